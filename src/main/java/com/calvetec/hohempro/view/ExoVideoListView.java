/*
 * Vertical RecyclerView that owns a VideoListAdapter built with this view and exposes that
 * adapter's list of MomentVideo.ListsBean items.
 */
package com.calvetec.hohempro.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.hohempro.entity.MomentVideo;

import java.util.ArrayList;
import java.util.List;

public class ExoVideoListView extends RecyclerView {

    public final VideoListAdapter adapter = new VideoListAdapter(this);

    public int selectedIndex = -1;

    public ExoVideoListView(Context context) {
        this(context, null, 0);
    }

    public ExoVideoListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoVideoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
    }

    /**
     * Returns the adapter's live list, so changes made to it show only after the adapter is
     * notified.
     */
    public List<MomentVideo.ListsBean> getVideoList() {
        return adapter.videoList;
    }

    /**
     * Copies the given items into the adapter's existing list, so later changes to the caller's
     * list have no effect here, then notifies through the adapter's listView field.
     */
    public void setVideoList(List<MomentVideo.ListsBean> videoList) {
        ArrayList<MomentVideo.ListsBean> videos = adapter.videoList;
        videos.clear();
        videos.addAll(videoList);
        adapter.listView.adapter.notifyDataSetChanged();
    }
}
