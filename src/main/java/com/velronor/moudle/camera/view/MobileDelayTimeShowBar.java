/*
 * Inflates a small bar that shows a time text and turns its inner layout by 270 degrees. initView
 * also registers the bar with the shared orientation listener. The text is written through
 * setGenerateTime, and getmTvTime exposes the TextView directly.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velronor.moudle.camera.R;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import app.camera.callback.PermissionHelper;

public class MobileDelayTimeShowBar extends RelativeLayout {

    public TextView timeView;
    public RelativeLayout itemLayout;

    public MobileDelayTimeShowBar(Context context) {
        super(context);
        // Inflation must come before initView, which looks up the inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_delayed_time_show_bar, this);
        initView();
    }

    public MobileDelayTimeShowBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_delayed_time_show_bar, this);
        initView();
    }

    public MobileDelayTimeShowBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_delayed_time_show_bar, this);
        initView();
    }

    public final void initView() {
        timeView = findViewById(R.id.tv_time);
        itemLayout = findViewById(R.id.rl_item_main);

        // Registers with the orientation listener through a callback that holds this bar.
        UiAudioHelper.getInstance().enableOrientationListener(getContext(), new PermissionHelper(this, 12));
        // Sets a fixed starting angle that is in effect before any orientation callback arrives.
        itemLayout.setRotation(270);
    }

    public TextView getmTvTime() {
        return timeView;
    }

    public void setGenerateTime(String time) {
        // Replaces the shown text as given, with no formatting.
        timeView.setText(time);
    }

}
