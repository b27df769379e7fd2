package com.velronor.remote.widget.timelapse;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.timelapse.TimelapsePointAdapter;
import keypoint.PointSpec;

/** A horizontal list of the key points of a motion time-lapse, optionally ending in an add cell. */
public class TimelapsePointRecyclerView extends RecyclerView {
    private final List<Object> points = new ArrayList<>();
    public final TimelapsePointAdapter pointAdapter = new TimelapsePointAdapter(points);

    public TimelapsePointRecyclerView(Context context) {
        this(context, null);
    }

    public TimelapsePointRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelapsePointRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(pointAdapter);
    }

    public void setPoints(List<?> list) {
        points.clear();
        if (list != null) {
            points.addAll(list);
        }
        pointAdapter.notifyDataSetChanged();
    }

    /** Whether the trailing add cell is shown; read-only lists (templates) hide it. */
    public void setShowAdd(boolean show) {
        pointAdapter.showAddItem = show;
        pointAdapter.showActions = show;
        pointAdapter.notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        pointAdapter.selectedPosition = position;
        pointAdapter.notifyDataSetChanged();
        smoothScrollToPosition(Math.max(position, 0));
    }

    public void setTimeLapsePointClickListener(PointSpec listener) {
        pointAdapter.pointSpec = listener;
        pointAdapter.notifyDataSetChanged();
    }
}
