/*
 * Holds one square photo cell: the constructor finds the image and selection views, hides the
 * selection mark and sizes the cell, and bind shows an item's picture with a placeholder and makes
 * a tap open the image viewer through ClickHandler kind 0.
 */
package app.photo.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.photo.R;
import com.velronor.moudle.photo.bean.PhotoItem;
import com.calvetec.hohempro.baselib.utils.GlideUtils;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

public abstract class PhotoViewHolder extends RecyclerView.ViewHolder {

    public final ImageView photoView;
    public final ImageView selectView;

    public PhotoViewHolder(View itemView) {
        super(itemView);
        photoView = itemView.findViewById(R.id.iv_photo);
        selectView = itemView.findViewById(R.id.iv_select);

        selectView.setVisibility(View.GONE);
        // Square cells, four per screen width
        int s = UiAudioHelper.getInstance().getScreenWidthWithNotch(itemView.getContext()) / 4;
        // On a screen 1080 pixels wide, each cell is 270 by 270; integer division drops any
        // remainder.
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(s, s));
    }

    public final void bind(PhotoItem item) {
        selectView.setSelected(item.selected);
        // TextUtils.isEmpty treats null and "" alike, so the full path is used whenever no
        // thumbnail path is set.
        String path = TextUtils.isEmpty(item.thumbnailPath) ? item.path : item.thumbnailPath;
        GlideUtils.getInstance().displayImageWithPlaceholder(photoView, path, R.drawable.ic_default);
        // The click carries the same path that was displayed, so the viewer opens the thumbnail
        // whenever one was shown.
        photoView.setOnClickListener(new ClickHandler(0, this, path));
    }
}
