/*
 * RecyclerView adapter that lists templates as rounded thumbnails for ActivityChooseTemplate.
 * onCreateViewHolder inflates item_choose_template and caches two sizes in the holder.
 * onBindViewHolder sizes and borders each thumbnail by its selected flag, loads the cover with
 * Glide and attaches an ItemClickListener. That listener updates the flags in items and reports
 * the position through callback. items and activity are set from outside and are used without null
 * checks.
 */
package video.editor.support;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calvetec.hohempro.activity.videoeditor.ActivityChooseTemplate;
import com.calvetec.hohempro.baselib.bean.ItemVideoInfo;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import app.callback.MultiCallback;
import app.util2.ValueUtils;

import java.util.ArrayList;

public final class TemplateAdapter extends RecyclerView.Adapter {
    /**
     * Holds ItemVideoInfo entries. ItemClickListener rewrites every flag on each click, leaving
     * exactly the clicked one selected.
     */
    public ArrayList items;
    public ActivityChooseTemplate activity;
    /**
     * May be null; ItemClickListener then skips the notification.
     */
    public MultiCallback callback;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder)holder;
        ItemVideoInfo item = (ItemVideoInfo)this.items.get(position);
        boolean c = item.isSelected();

        ImageView thumbnail = itemHolder.thumbnail;
        ViewGroup.LayoutParams layoutParams = thumbnail.getLayoutParams();
        View dim;
        // Selected items get the white rounded border and the larger size; others get the
        // black_alpha_50 background and the smaller size. Width and height are set together so the
        // thumbnail stays square.
        if (c) {
            dim = itemHolder.border;
            dim.setBackgroundResource(R.drawable.shape_rectangle_white_border_round_8);
            layoutParams.width = layoutParams.height = itemHolder.selectedSize;
        } else {
            dim = itemHolder.border;
            dim.setBackgroundResource(R.color.black_alpha_50);
            layoutParams.width = layoutParams.height = itemHolder.unselectedSize;
        }
        thumbnail.setLayoutParams(layoutParams);
        UiAudioHelper helper = UiAudioHelper.getInstance();
        ActivityChooseTemplate activity = this.activity;
        // The corner radius is 8 dp converted to pixels for the activity's display.
        RoundedCorners rounded = new RoundedCorners(UiAudioHelper.dpToPxFloat(activity, 8.0f));
        RequestManager requestMgr = Glide.with((Context) activity);
        String cover = item.getCover();
        // Only covers starting with "http" are loaded from the network; any other value shows the
        // launcher icon. Both paths use the same center-crop plus rounded-corner transform.
        if (cover.startsWith("http")) {
            RequestOptions options = new RequestOptions().transform(new Transformation[]{new CenterCrop(), rounded});
            requestMgr.load(item.getCover()).apply(options).into(thumbnail);
        } else {
            RequestOptions options = new RequestOptions().transform(new Transformation[]{new CenterCrop(), rounded});
            requestMgr.load(Integer.valueOf(R.mipmap.ic_launcher)).apply(options).into(thumbnail);
        }
        // A fresh listener is attached on each bind with the current position, so a rebound view
        // reports the item it now shows.
        thumbnail.setOnClickListener(new ItemClickListener(this, position, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both sizes are read once per holder and reused by every later bind of that holder.
        View view = ValueUtils.inflateView(parent, R.layout.item_choose_template, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        Resources resources = view.getContext().getResources();
        holder.selectedSize = resources.getDimensionPixelSize(R.dimen.size_edit_template_selected);

        Resources resources4 = view.getContext().getResources();

        holder.unselectedSize = resources4.getDimensionPixelSize(R.dimen.size_edit_template_unselected);

        holder.thumbnail = (ImageView) view.findViewById(R.id.item_choose_media);
        holder.border = view.findViewById(R.id.item_choose_view_border);
        return holder;
    }
}
