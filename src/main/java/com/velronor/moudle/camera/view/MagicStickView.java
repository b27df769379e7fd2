/*
 * Inflates a side panel with a beauty list and a filter list, and sizes the panel's main layout
 * from the screen width. Each list has its own adapter over a list owned by this view, and both
 * adapters get this view as their layout. initView hides the beauty section, registers an
 * orientation listener and then calls applyRotation(270, true) for the first sizing. applyRotation
 * gets its width from getLayoutWidth, which reads the current visibility of both sections, so any
 * visibility change should happen before the panel is resized. The last applied angle is kept so
 * that repeated calls with the same angle do nothing unless forced.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MagicStickAdapter;
import adapter.MagicStickListener;
import app.camera.controller.MagicStickReadyCallback;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.MagicStickInfo;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import logging.PlatformAdapter;

import java.util.ArrayList;

public class MagicStickView extends RelativeLayout implements MagicStickListener {

    /**
     * Kept for screen-size queries and for building the layout managers.
     */
    public final Context context;
    public RelativeLayout mainLayout;
    public RelativeLayout beautyLayout;
    public TextView beautyTitle;
    public RecyclerView beautyRecycler;
    public MagicStickAdapter beautyAdapter;
    public RelativeLayout filterLayout;
    public TextView filterTitle;
    public RecyclerView filterRecycler;
    public MagicStickAdapter filterAdapter;
    /**
     * Owned by this view and passed by reference to its adapter in initView, so filling this list
     * and notifying the adapter updates the shown rows.
     */
    public final ArrayList<MagicStickInfo> filterItems = new ArrayList<>();
    public final ArrayList<MagicStickInfo> beautyItems = new ArrayList<>();


    public MagicStickView(Context context) {
        super(context);
        this.context = context;
        // The layout must be inflated before initView, because initView looks up its children with
        // findViewById.
        LayoutInflater.from(context).inflate(R.layout.layout_magic_stick, this);
        initView();
    }

    public MagicStickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_magic_stick, this);
        initView();
    }

    public MagicStickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_magic_stick, this);
        initView();
    }

    public void setMagicStickViewListener(MagicStickViewListener listener) {

    }

    /**
     * Returns 4/15 of the notch-inclusive screen width when both sections are visible, and 1/8
     * otherwise. For a width of 2400, both visible gives 2400 * 4 / 15 = 640, and one or none
     * gives 300. Multiplying before dividing keeps the integer result exact here.
     */
    private int getLayoutWidth() {
        int width = UiAudioHelper.getInstance().getScreenWidthWithNotch(context);
        if (filterLayout.getVisibility() == View.VISIBLE && beautyLayout.getVisibility() == View.VISIBLE) {
            return width * 4 / 15;
        }
        if (beautyLayout.getVisibility() == View.VISIBLE) {
            return width / 8;
        }
        if (filterLayout.getVisibility() == View.VISIBLE) {
            return width / 8;
        }
        return width / 8;
    }

    public final void initView() {
        mainLayout = findViewById(R.id.rl_main);
        beautyLayout = findViewById(R.id.rl_beauty);
        beautyTitle = findViewById(R.id.tv_beauty);
        beautyRecycler = findViewById(R.id.rv_beauty);
        filterLayout = findViewById(R.id.rl_filter);
        filterTitle = findViewById(R.id.tv_filter);
        filterRecycler = findViewById(R.id.rv_filter);

        // Each adapter wraps a different list, so the two sections never share rows.
        beautyAdapter = new MagicStickAdapter(beautyItems);
        filterAdapter = new MagicStickAdapter(filterItems);
        beautyAdapter.layout = this;
        filterAdapter.layout = this;
        LinearLayoutManager magicLayoutManager = new LinearLayoutManager(context);
        LinearLayoutManager filterLayoutManager = new LinearLayoutManager(context);
        beautyRecycler.setLayoutManager(magicLayoutManager);
        filterRecycler.setLayoutManager(filterLayoutManager);

        beautyRecycler.setAdapter(beautyAdapter);
        filterRecycler.setAdapter(filterAdapter);

        // The beauty section starts hidden, so the first sizing uses width / 8.
        beautyLayout.setVisibility(View.GONE);
        // Records when the panel was set up, in milliseconds.
        startTime = System.currentTimeMillis();

        // Registers with the shared orientation listener through a callback that holds this view.
        UiAudioHelper.getInstance().enableOrientationListener(context, new MagicStickReadyCallback(this, 9));

        // Passing init as true makes the first sizing run whatever the stored angle is.
        applyRotation(270, true);
    }

    public long startTime = 0;

    /**
     * Last applied angle in degrees, compared in applyRotation to skip repeated relayouts.
     */
    public int rotation = 0;

    /**
     * Resizes the panel for the given rotation; {@code init} forces it even when the rotation is unchanged.
     */
    public final void applyRotation(int rotation, boolean init) {
        if (this.rotation != rotation || init) {
            this.rotation = rotation;
            ViewGroup.LayoutParams params = mainLayout.getLayoutParams();
            int width = UiAudioHelper.getInstance().getScreenWidthWithNotch(context);
            int height = UiAudioHelper.getInstance().getScreenHeight(context);
            // The width depends on which sections are visible, and the height is the full screen
            // height.
            width = getLayoutWidth();
            params.width = width;
            params.height = height;
            PlatformAdapter.getInstance();

            // Only visible sections get their title rotated and their rows rebound. A hidden
            // section keeps its old title angle until it is shown and rotated again.
            if (beautyLayout.getVisibility() == View.VISIBLE) {
                beautyTitle.setRotation(rotation);
                beautyAdapter.notifyDataSetChanged();
            }
            if (filterLayout.getVisibility() == View.VISIBLE) {
                filterTitle.setRotation(rotation);
                filterAdapter.notifyDataSetChanged();
            }

            // The new width and height are applied together at the end, so they take effect in a
            // single layout update.
            mainLayout.setLayoutParams(params);
        }

    }

    @Override
    public final void onMagicStickTypeChanged(MagicStickInfo.Type type) {
    }

}
