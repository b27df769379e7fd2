/*
 * Shows each folder in a RecyclerView as a card with a cover image, a name and its picture count.
 * onCreateViewHolder builds MonthPhotoHolder instances, wires their thumbnail and two text views,
 * and points each holder's host at the current folderListener. onBindViewHolder then fills those
 * views from the FolderInfo at the bound position. The folders list and the listener are public
 * fields set from outside, and the listener must be assigned before holders are created for them
 * to receive it.
 */
package app.photo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.photo.R;
import com.velronor.moudle.photo.ui.FolderSelectListener;
import com.calvetec.hohempro.baselib.utils.GlideUtils;

import app.photo.model.FolderInfo;
import app.media2.CollectionUtils;
import app.photo2.MonthPhotoHolder;

import java.util.ArrayList;

public final class FolderListAdapter extends RecyclerView.Adapter {
    public FolderSelectListener folderListener;
    public ArrayList folders;

    @Override
    public final int getItemCount() {
        // Returns 0 when CollectionUtils.isEmpty accepts the list, so size is only read from a
        // non-empty list and an unset list shows no rows.
        return CollectionUtils.isEmpty(this.folders) ? 0 : this.folders.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof MonthPhotoHolder) {
            MonthPhotoHolder monthPhotoHolder = (MonthPhotoHolder) viewHolder;
            FolderInfo folderInfo = (FolderInfo) this.folders.get(i);
            monthPhotoHolder.getClass();
            // A null entry leaves the holder's views as they were, so a recycled holder keeps the
            // previous folder's cover and text.
            if (folderInfo != null) {
                GlideUtils.getInstance().getClass();
                GlideUtils.displayImageWithPlaceholder(monthPhotoHolder.imageView, folderInfo.getCoverPath(), R.mipmap.ic_picture);
                monthPhotoHolder.titleView.setText(folderInfo.getName());
                // The picture count goes into the holder's dateView as plain digits, e.g. a count
                // of 42 shows "42".
                monthPhotoHolder.dateView.setText(String.valueOf(folderInfo.getPictureCount()));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        FolderSelectListener folderSelectListener = this.folderListener;
        MonthPhotoHolder monthPhotoHolder = new MonthPhotoHolder(View.inflate(context, R.layout.holder_gallery_folder_list_item, null));
        // The listener is copied into the holder once, so replacing folderListener later only
        // reaches holders created afterwards; the holder itself is registered as the item's click
        // listener.
        monthPhotoHolder.host = folderSelectListener;
        monthPhotoHolder.imageView = (ImageView) monthPhotoHolder.itemView.findViewById(R.id.iv_folder_thumbnail);
        monthPhotoHolder.titleView = (TextView) monthPhotoHolder.itemView.findViewById(R.id.tv_folder_name);
        monthPhotoHolder.dateView = (TextView) monthPhotoHolder.itemView.findViewById(R.id.tv_picture_num);
        monthPhotoHolder.itemView.setOnClickListener(monthPhotoHolder);
        return monthPhotoHolder;
    }
}
