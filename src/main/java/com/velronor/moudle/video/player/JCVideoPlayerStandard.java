package com.velronor.moudle.video.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Timer;

import androidx.appcompat.app.x_2;
import app.click.TimerActionTask;
import app.photo.list.ClickHandler;
import config.ConfigManager;

/**
 * The standard player: adds a title, a battery icon, a thin bottom progress bar, a quality (url) selector and
 * controls that hide themselves after a while (TimerActionTask kind 17).
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {

    public static final int DISMISS_CONTROL_VIEW_MS = 2500;

    public TextView titleTextView;
    public ImageView batteryLevel;
    public BroadcastReceiver batteryReceiver;
    /** The thin progress bar shown while the controls are hidden. */
    public ProgressBar K;
    /** The quality selector popup (same as optionPopupWindow). */
    public PopupWindow U;
    public PopupWindow optionPopupWindow;
    public TextView optionTextView;
    public int currentOptionIndex;

    public Timer dismissControlViewTimer;
    public TimerActionTask dismissControlViewTimerTask;

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine(true);
        h.addView(titleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        batteryLevel = new ImageView(context);
        batteryLevel.setBackgroundResource(R.drawable.jc_battery_level_100);
        h.addView(batteryLevel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        batteryReceiver = new x_2(this, 8);

        optionTextView = new TextView(context);
        optionTextView.setTextColor(Color.WHITE);
        optionTextView.setPadding(16, 0, 16, 0);
        optionTextView.setVisibility(View.GONE);
        optionTextView.setOnClickListener(this);
        i.addView(optionTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        K = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        K.setMax(100);
        K.setProgressDrawable(getResources().getDrawable(R.drawable.jc_bottom_progress, null));
        K.setVisibility(View.INVISIBLE);
        addView(K, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (2 * context.getResources().getDisplayMetrics().density), Gravity.BOTTOM));
    }

    @Override
    public boolean setUp(java.util.LinkedHashMap urlMap, int defaultUrlMapIndex, int screen, Object... objects) {
        if (!super.setUp(urlMap, defaultUrlMapIndex, screen, objects)) {
            return false;
        }
        titleTextView.setText(objects != null && objects.length > 0 && objects[0] != null ? objects[0].toString() : "");
        currentOptionIndex = currentUrlIndex;
        boolean localOnly = objects != null && objects.length > 1 && Boolean.TRUE.equals(objects[1]);
        if (urlMap.size() > 1 && !localOnly) {
            optionTextView.setText(String.valueOf(getKey(urlMap, currentUrlIndex)));
            optionTextView.setVisibility(View.VISIBLE);
        } else {
            optionTextView.setVisibility(View.GONE);
        }
        return true;
    }

    /** Switches to the url at index, continuing from the current position. */
    public void switchOption(int index) {
        if (urlMap == null || index < 0 || index >= urlMap.size()) {
            return;
        }
        int position = getCurrentPositionWhenPlaying();
        boolean wasActive = currentState != CURRENT_STATE_NORMAL && currentState != CURRENT_STATE_ERROR;
        currentUrlIndex = index;
        currentOptionIndex = index;
        ConfigManager.getInstance().currentOptionLabel = String.valueOf(getKey(urlMap, index));
        if (wasActive) {
            seekToOnPrepared = position;
            cancelProgressTimer();
            setUiWithStateAndScreen(CURRENT_STATE_PREPARING_CHANGING_URL);
            if (surface != null) {
                prepareMediaPlayer();
            }
        }
    }

    public void showOptionPopup() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundResource(R.drawable.jc_clarity_popwindow_bg);
        ArrayList keys = new ArrayList(urlMap.keySet());
        ClickHandler listener = new ClickHandler(1, this, layout);
        for (int index = 0; index < keys.size(); index++) {
            TextView item = new TextView(getContext());
            item.setText(String.valueOf(keys.get(index)));
            item.setTag(index);
            item.setPadding(24, 12, 24, 12);
            item.setTextColor(index == currentOptionIndex ? Color.parseColor("#fff85959") : Color.WHITE);
            item.setOnClickListener(listener);
            layout.addView(item);
        }
        optionPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        U = optionPopupWindow;
        optionPopupWindow.showAsDropDown(optionTextView);
    }

    @Override
    public void onClick(View v) {
        if (v == optionTextView) {
            if (urlMap != null && urlMap.size() > 1) {
                showOptionPopup();
            }
            return;
        }
        if (v == textureContainer) {
            toggleControls();
            return;
        }
        super.onClick(v);
        startDismissControlViewTimer();
    }

    public void toggleControls() {
        if (i.getVisibility() == View.VISIBLE) {
            i.setVisibility(View.INVISIBLE);
            h.setVisibility(View.INVISIBLE);
            b.setVisibility(View.INVISIBLE);
            if (o != SCREEN_WINDOW_TINY) {
                K.setVisibility(View.VISIBLE);
            }
            cancelDismissControlViewTimer();
        } else {
            showControls();
            startDismissControlViewTimer();
        }
    }

    public void showControls() {
        i.setVisibility(View.VISIBLE);
        h.setVisibility(View.VISIBLE);
        b.setVisibility(View.VISIBLE);
        K.setVisibility(View.INVISIBLE);
        if (!isAttachedToWindow()) {
            return;
        }
        try {
            getContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setUiWithStateAndScreen(int state) {
        super.setUiWithStateAndScreen(state);
        if (state == CURRENT_STATE_PLAYING) {
            startDismissControlViewTimer();
        } else if (state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_ERROR || state == CURRENT_STATE_AUTO_COMPLETE) {
            cancelDismissControlViewTimer();
            if (i != null) {
                showControls();
            }
        }
    }

    @Override
    public void w(int percent, int position, int duration) {
        super.w(percent, position, duration);
        if (percent != 0) {
            K.setProgress(percent);
        }
    }

    public void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        dismissControlViewTimer = new Timer();
        dismissControlViewTimerTask = new TimerActionTask(this, 17);
        dismissControlViewTimer.schedule(dismissControlViewTimerTask, DISMISS_CONTROL_VIEW_MS);
    }

    public void cancelDismissControlViewTimer() {
        if (dismissControlViewTimerTask != null) {
            dismissControlViewTimerTask.cancel();
            dismissControlViewTimerTask = null;
        }
        if (dismissControlViewTimer != null) {
            dismissControlViewTimer.cancel();
            dismissControlViewTimer = null;
        }
    }

    @Override
    public void release() {
        super.release();
        cancelDismissControlViewTimer();
        if (optionPopupWindow != null) {
            optionPopupWindow.dismiss();
        }
    }
}
