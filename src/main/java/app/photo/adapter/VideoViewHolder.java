/*
 * Handles taps on one cell of VideoAdapter's list and drives VideoListFragment's preview and
 * delete selection. Outside delete mode, a tap on the cell or the look button opens
 * VideoListActivity at the tapped index, handing over every video's path through
 * PreviewDataHolder. In delete mode, a tap toggles the video and updates the fragment's
 * selectedList, checkedPositions and selection text. A long press restarts delete mode with
 * nothing selected.
 */
package app.photo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.photo.R;
import com.velronor.moudle.photo.bean.VideoInfo;
import com.velronor.moudle.photo.ui.VideoListActivity;

import app.gallery.VideoListFragment;
import app.media4.AppManager;
import store.PreviewDataHolder;

import java.util.ArrayList;

public final class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final VideoAdapter adapter;
    public final ImageView checkBox;
    public final ImageView lookButton;
    public final RelativeLayout rootLayout;
    public final RelativeLayout showLayer;
    public final ImageView thumbnail;

    public VideoViewHolder(VideoAdapter videoAdapter, View view) {
        super(view);
        this.adapter = videoAdapter;
        this.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_select_video_main);
        this.thumbnail = (ImageView) view.findViewById(R.id.iv_select_video_image);
        this.lookButton = (ImageView) view.findViewById(R.id.iv_select_video_look_image);
        this.showLayer = (RelativeLayout) view.findViewById(R.id.rl_select_video_show_image);
        this.checkBox = (ImageView) view.findViewById(R.id.iv_select_video_check);
        this.rootLayout.setOnClickListener(this);
        this.rootLayout.setOnLongClickListener(this);
        this.lookButton.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int adapterPosition = getAdapterPosition();
        // -1 is RecyclerView's NO_POSITION; a tap on a holder with no bound position is ignored.
        if (adapterPosition == -1) {
            return;
        }
        int id = view.getId();
        int lookImageId = R.id.iv_select_video_look_image;
        VideoAdapter videoAdapter = this.adapter;
        if (id == lookImageId) {
            VideoListFragment videoListFragment = videoAdapter.listener;
            videoListFragment.getClass();
            Intent intent = new Intent();
            intent.setClass(videoListFragment.context, VideoListActivity.class);
            ArrayList videoPaths = new ArrayList();
            // Paths are copied in videoList order, so currentIndex points at the tapped video only
            // while that list matches the adapter's order.
            for (int index = 0; index < videoListFragment.videoList.size(); index++) {
                videoPaths.add(videoListFragment.videoList.get(index).path);
            }
            // The path list goes through the shared holder, not the intent; only the index travels
            // as an extra.
            PreviewDataHolder.getInstance().second = videoPaths;
            intent.putExtra("currentIndex", adapterPosition);
            AppManager appManager = AppManager.getInstance();
            Context context = videoListFragment.context;
            appManager.getClass();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            return;
        }
        if (view.getId() == R.id.rl_select_video_main) {
            // inDeleteMode decides whether a tap on the main cell previews or toggles; the look
            // button above always previews.
            if (!videoAdapter.inDeleteMode) {
                VideoListFragment videoListFragment = videoAdapter.listener;
                videoListFragment.getClass();
                Intent intent = new Intent();
                intent.setClass(videoListFragment.context, VideoListActivity.class);
                ArrayList videoPaths = new ArrayList();
                for (int index = 0; index < videoListFragment.videoList.size(); index++) {
                    videoPaths.add(videoListFragment.videoList.get(index).path);
                }
                PreviewDataHolder.getInstance().second = videoPaths;
                intent.putExtra("currentIndex", adapterPosition);
                AppManager appManager = AppManager.getInstance();
                Context context = videoListFragment.context;
                appManager.getClass();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                return;
            }
            VideoInfo videoInfo = videoAdapter.items.get(adapterPosition);
            // Flips the flag first, so the branch below reads the new state: true means the video
            // was just selected.
            videoAdapter.items.get(adapterPosition).selected = !videoInfo.selected;
            // Stores the current position on the item so the same value can be removed from
            // checkedPositions when it is deselected.
            int position = videoInfo.position = getAdapterPosition();
            if (videoInfo.selected) {
                VideoListFragment videoListFragment = videoAdapter.listener;
                videoListFragment.selectedList.add(videoInfo);
                ArrayList checkedPositions = videoListFragment.checkedPositions;
                checkedPositions.add(Integer.valueOf(videoInfo.position));
                videoListFragment.updateSelectionText(checkedPositions.size());
            } else {
                VideoListFragment videoListFragment = videoAdapter.listener;
                // An Integer argument picks remove(Object): position 4 removes the value 4, not
                // the entry at index 4.
                videoListFragment.checkedPositions.remove(Integer.valueOf(position));
                ArrayList selectedList = videoListFragment.selectedList;
                selectedList.remove(videoInfo);
                // After a removal the count shown comes from selectedList; after a selection it
                // comes from checkedPositions.
                videoListFragment.updateSelectionText(selectedList.size());
            }
            // Only this row is rebound.
            videoAdapter.notifyItemChanged(adapterPosition);
        }
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        if (view.getId() == R.id.rl_select_video_main && getAdapterPosition() >= 0) {
            VideoListFragment videoListFragment = this.adapter.listener;
            getAdapterPosition();
            ArrayList checkedPositions = videoListFragment.checkedPositions;
            // Resets the selected flag only on videos in selectedList, then empties both lists, so
            // the selection text shows 0.
            for (int index = 0; index < videoListFragment.selectedList.size(); index++) {
                videoListFragment.selectedList.get(index).selected = false;
            }
            checkedPositions.clear();
            videoListFragment.selectedList.clear();
            VideoAdapter videoAdapter = videoListFragment.adapter;
            // The mode is switched on the fragment's adapter, and every cell is redrawn.
            videoAdapter.inDeleteMode = true;
            videoAdapter.notifyDataSetChanged();
            videoListFragment.bottomLayout.setVisibility(View.VISIBLE);
            videoListFragment.updateSelectionText(checkedPositions.size());
            // Returning true consumes the press, so no click follows it.
            return true;
        }
        return false;
    }
}
