/*
 * A folder-list row that, once host is set, opens the clicked folder's month view in the hosting
 * PhotoActivity. On click it sets the tab state, looks up the folder at the row's adapter
 * position, and retitles the bar. It then hands the folder to the month adapter and switches to
 * the MONTH view type.
 */
package app.photo2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.photo.ui.FolderSelectListener;
import com.velronor.moudle.photo.ui.PhotoActivity;

import app.photo.adapter.FolderListAdapter;

import app.photo.model.FolderInfo;

import app.media2.CollectionUtils;

public final class MonthPhotoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView titleView;

    public FolderSelectListener host;

    public ImageView imageView;

    public TextView dateView;

    public MonthPhotoHolder(View view) {
        super(view);
    }

    @Override
    public void onClick(View v) {
        if(host != null) {
            // The position is read at click time, so it reflects the row's current place in
            // folderAdapter.
            int adapterPosition = getAdapterPosition();
            PhotoActivity activity = host.activity;
            activity.tabManager.setState(5);
            FolderListAdapter adapter = activity.folderAdapter;
            FolderInfo folder = null;
            if(!CollectionUtils.isEmpty(adapter.folders)){
                folder = (FolderInfo) adapter.folders.get(adapterPosition);
            }
            // String concatenation turns a null folder name into the text "null".
            activity.titleBar.setTvTitle("" + folder.getName());
            activity.monthAdapter.setFolder(folder);
            activity.switchViewType(PhotoActivity.ViewType.MONTH, 0);
        }
    }
}
