/*
 * Shows a grid of PhotoItems as square cells and switches them between a browsing look and a
 * selection look. The selectionMode flag and each item's selected flag decide what
 * onBindViewHolder draws, so those flags must change before the adapter is notified.
 * PhotoViewHolder changes both flags and handles taps and long presses. It reaches the picker
 * fragment through selectController.
 */
package app.photo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.photo.R;
import com.velronor.moudle.photo.bean.PhotoItem;
import com.calvetec.hohempro.baselib.utils.GlideUtils;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import app.gallery.PhotoPickerFragment;

import java.util.ArrayList;

public final class PhotoAdapter extends RecyclerView.Adapter {
    public PhotoPickerFragment selectController;
    public ArrayList items;
    public boolean selectionMode;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
        PhotoItem photoItem = (PhotoItem) this.items.get(i);
        photoItem.getClass();
        GlideUtils.getInstance().getClass();
        GlideUtils.displayImage(photoViewHolder.imageView, photoItem.uri);
        ViewGroup.LayoutParams layoutParams = photoViewHolder.rootLayout.getLayoutParams();
        UiAudioHelper.getInstance().getClass();
        // Every cell is sized to a third of the screen width, e.g. 1080 pixels gives 360 by 360,
        // so three cells fill a row.
        int screenWidthWithNotch = UiAudioHelper.getScreenWidthWithNotch(photoViewHolder.itemView.getContext()) / 3;
        layoutParams.height = screenWidthWithNotch;
        layoutParams.width = screenWidthWithNotch;
        photoViewHolder.rootLayout.setLayoutParams(layoutParams);
        // In selection mode the overlay is always shown. A selected item is dimmed to 0.6 with the
        // pressed background and check mark. An unselected one stays opaque with the normal
        // background and no check.
        if (this.selectionMode) {
            if (photoItem.selected) {
                photoViewHolder.showLayer.setVisibility(View.VISIBLE);
                photoViewHolder.lookButton.setVisibility(View.VISIBLE);
                photoViewHolder.rootLayout.setAlpha(0.6f);
                photoViewHolder.showLayer.setBackgroundResource(R.drawable.bg_show_del_preseed);
                photoViewHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                photoViewHolder.showLayer.setVisibility(View.VISIBLE);
                photoViewHolder.lookButton.setVisibility(View.VISIBLE);
                photoViewHolder.rootLayout.setAlpha(1.0f);
                photoViewHolder.showLayer.setBackgroundResource(R.drawable.bg_show_del_normal);
                photoViewHolder.checkBox.setVisibility(View.GONE);
            }
        } else {
            // Outside selection mode the overlay is hidden and the cell is fully opaque.
            photoViewHolder.showLayer.setVisibility(View.GONE);
            photoViewHolder.lookButton.setVisibility(View.GONE);
            photoViewHolder.rootLayout.setAlpha(1.0f);
        }
        // Runs after every branch, so the look button ends hidden on each bind.
        photoViewHolder.lookButton.setVisibility(View.GONE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PhotoViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pro_image, viewGroup, false));
    }
}
