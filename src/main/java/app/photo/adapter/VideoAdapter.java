/*
 * Shows video thumbnails as square grid cells, each a third of the screen width, and draws a
 * selection overlay while inDeleteMode is true. items and inDeleteMode are read on every bind, so
 * a change to either only shows after the adapter is notified. Each holder is built with a
 * reference to this adapter.
 */
package app.photo.adapter;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velronor.moudle.photo.R;
import com.velronor.moudle.photo.bean.VideoInfo;
import com.calvetec.hohempro.baselib.utils.GlideUtils;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import java.util.ArrayList;

import app.gallery.VideoListFragment;

public final class VideoAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

	public VideoListFragment listener;
	public ArrayList<VideoInfo> items;
	public boolean inDeleteMode;

	@Override
	public final int getItemCount() {
		// items must be set before the list is laid out, since a null list throws here.
		return items.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
		VideoInfo bean = items.get(i);

		// From Android 11 on the thumbnail is loaded from the content uri, before that from the file path
		if (Build.VERSION.SDK_INT >= 30) {
			if (bean.uri != null) {
				GlideUtils.getInstance().displayImage(videoViewHolder.thumbnail, bean.uri);
			} else {
				// Cancels a load still running for this recycled holder and empties the cell.
				Glide.with(videoViewHolder.thumbnail).clear(videoViewHolder.thumbnail);
			}
		} else {
			GlideUtils.getInstance().displayFile(videoViewHolder.thumbnail, bean.path);
		}
		ViewGroup.LayoutParams layoutParams = videoViewHolder.rootLayout.getLayoutParams();
		// Example: a screen width of 1080 pixels gives 360-pixel square cells, and integer
		// division drops any remainder.
		layoutParams.width = layoutParams.height = UiAudioHelper.getInstance().getScreenWidthWithNotch(videoViewHolder.itemView.getContext()) / 3;
		videoViewHolder.rootLayout.setLayoutParams(layoutParams);
		// Each branch sets alpha and visibility again because a recycled holder still carries the
		// state of the item it showed before.
		if (inDeleteMode) {
			// A selected item is dimmed to 0.6 alpha and gets the pressed background and a visible
			// check box. An unselected one keeps full alpha and the normal background, and its
			// check box is hidden.
			if (bean.selected) {
				videoViewHolder.showLayer.setVisibility(View.VISIBLE);
				videoViewHolder.lookButton.setVisibility(View.VISIBLE);
				videoViewHolder.rootLayout.setAlpha(0.6f);
				videoViewHolder.showLayer.setBackgroundResource(R.drawable.bg_show_del_preseed);
				videoViewHolder.checkBox.setVisibility(View.VISIBLE);
			} else {
				videoViewHolder.showLayer.setVisibility(View.VISIBLE);
				videoViewHolder.lookButton.setVisibility(View.VISIBLE);
				videoViewHolder.rootLayout.setAlpha(1.0f);
				videoViewHolder.showLayer.setBackgroundResource(R.drawable.bg_show_del_normal);
				videoViewHolder.checkBox.setVisibility(View.GONE);
			}
		} else {
			videoViewHolder.showLayer.setVisibility(View.GONE);
			videoViewHolder.lookButton.setVisibility(View.GONE);
			videoViewHolder.rootLayout.setAlpha(1.0f);
		}
		videoViewHolder.lookButton.setVisibility(View.GONE);
	}

	@Override
	public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new VideoViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pro_video, viewGroup, false));
	}

}
