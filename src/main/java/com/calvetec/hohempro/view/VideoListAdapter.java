/*
 * Binds MomentVideo entries to VideoViewHolder rows of an ExoVideoListView. Each bind sets the
 * texts and sizes the cover and player views to a 16:9 box that spans the screen width minus 32
 * dp. It then starts a Glide bitmap load whose CoverBitmapTarget fills the cover and blur images.
 * Holders create their players later, on click. When the adapter is detached from its
 * RecyclerView, it pauses and releases the players of every row it can still find.
 */
package com.calvetec.hohempro.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.ValueUtils;

import com.jalsanor.gopro.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.entity.MomentVideo;

import java.util.ArrayList;

/**
 * Adapter for the video rows. videoList starts empty and is filled by the caller through the public
 * list.
 */
public final class VideoListAdapter extends RecyclerView.Adapter {
    public final ExoVideoListView listView;
    /**
     * An index in this list equals the adapter position. VideoViewHolder reads the address from
     * here on click.
     */
    public final ArrayList<MomentVideo.ListsBean> videoList = new ArrayList<>();

    public VideoListAdapter(ExoVideoListView exoVideoListView) {
        super();
        this.listView = exoVideoListView;
    }

    @Override
    public final int getItemCount() {
        return this.videoList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder videoHolder = (VideoViewHolder) holder;
        Context context = videoHolder.itemView.getContext();
        MomentVideo.ListsBean bean = this.videoList.get(position);
        String subTitle = bean.subTitle;
        videoHolder.detailsView.setText(subTitle);
        videoHolder.titleView.setText(bean.title);
        View coverView = videoHolder.coverView;
        ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
        UiAudioHelper.getInstance();
        // For example, a 1080 px screen at density 3 gives 1080 - 96 = 984 px wide and 984 * 9 /
        // 16 = 553 px high, since integer division drops the half.
        int screenWidth = UiAudioHelper.getScreenWidth(context);
        UiAudioHelper.getInstance();
        int width = screenWidth - UiAudioHelper.dpToPxFloat(context, 32.0F);
        layoutParams.width = width;
        // 16:9 frame
        layoutParams.height = width * 9 / 16;
        coverView.setLayoutParams(layoutParams);
        // The same LayoutParams object goes to both views, so the cover and the player always
        // share one size.
        videoHolder.playerView.setLayoutParams(layoutParams);
        ((RequestBuilder) Glide.with(context).asBitmap().load(bean.cover).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(new CoverBitmapTarget(videoHolder, context));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ValueUtils.inflateView(parent, R.layout.item_course_exo_version, parent, false);
        return new VideoViewHolder(this, view);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        Log.d("ExoVideoListView", "onDetachedFromRecyclerView: ");
        // Only holders still attached at positions 0 to size - 1 are found; recycled holders are
        // not reached here.
        for (int index = 0; index < this.videoList.size(); index++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(index);
            if (holder instanceof VideoViewHolder) {
                VideoViewHolder videoHolder = (VideoViewHolder) holder;
                if (videoHolder.player != null) {
                    videoHolder.pausePlayback();
                    videoHolder.player.release();
                }
            }
        }
    }
}
