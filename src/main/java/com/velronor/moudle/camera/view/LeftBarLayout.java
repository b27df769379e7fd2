/*
 * Builds a vertical side bar: a RecyclerView fed by a LeftBarAdapter, under a header that is
 * widened for the notch. initViews inflates the layout, wires the adapter back to this view and
 * applies the current orientation from DeviceState. onOrientationChanged reverses the list order
 * and sets the item rotation to 270 degrees in portrait, and restores both in landscape. The
 * listener field is only stored and returned here.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.camera.R;
import com.calvetec.hohempro.baselib.Imp.OrientationType;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import adapter.LeftBarAdapter;
import core.DeviceState;

import java.util.ArrayList;

public class LeftBarLayout extends RelativeLayout {
    /**
     * Assigned in every constructor before initViews, which passes it to the notch helper.
     */
    public final Context context;
    public RelativeLayout container;
    public LeftBarListener leftBarListener;
    public LeftBarAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    public LeftBarLayout(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    /**
     * Colors the inner container rather than this view. It works only after initViews has set
     * container.
     */
    @Override
    public void setBackgroundColor(int color) {
        container.setBackgroundColor(color);
    }

    public final void initViews(Context context){
        inflate(context, R.layout.layout_left_bar,this);
        View vHeader = this.findViewById(R.id.lbl_v_header);
        UiAudioHelper.getInstance().applyNotchWidth(this.context, vHeader);

        container = (RelativeLayout)findViewById(R.id.relativeLayout);
        recyclerView = (RecyclerView)findViewById(R.id.rv_left_bar_home_top);

        adapter = new LeftBarAdapter();
        // The adapter starts with an empty item list, an item height of 10 and no rotation. It
        // also holds a back reference to this layout.
        adapter.items = new ArrayList<>();
        adapter.itemHeight = 10;
        adapter.rotation = 0;
        adapter.leftBarLayout = this;
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        DeviceState state = DeviceState.getInstance();
        // Applies the current device orientation right away, so the bar matches it when built.
        onOrientationChanged((OrientationType)state.orientation);
    }

    /**
     * Null or any other orientation value changes nothing. notifyDataSetChanged rebinds every
     * item, so each one picks up the new rotation. Reversing the layout in portrait puts the first
     * item at the bottom.
     */
    public final void onOrientationChanged(OrientationType orientation) {
        if (orientation == OrientationType.LANDSCAPE && layoutManager != null) {
            layoutManager.setReverseLayout(false);
            adapter.rotation = 0;
            adapter.notifyDataSetChanged();
        } else if (orientation == OrientationType.PORTRAIT && layoutManager != null) {
            layoutManager.setReverseLayout(true);
            adapter.rotation = 270;
            adapter.notifyDataSetChanged();
        }
    }

    public LeftBarListener getLeftBarLayoutListener() {
        return leftBarListener;
    }

    public void setLeftBarLayoutListener(LeftBarListener leftBarListener) {
        this.leftBarListener = leftBarListener;
    }

    public LeftBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public LeftBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }
}
