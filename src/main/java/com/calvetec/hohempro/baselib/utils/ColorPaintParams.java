package com.calvetec.hohempro.baselib.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import media.StartOnPreparedListener;

/**
 * Holder used in three ways, chosen by the constructor: the shared tip helper of the camera
 * screens (getInstance: short tips turned to the current screen rotation), the background-music
 * player of a moment (kind 8), and the parameters of a template request (url, helpers, type).
 */
public final class ColorPaintParams {
    private static volatile ColorPaintParams instance;
    private static final Timer timer = new Timer("tip-timer", true);

    /** Where rotated tips are drawn; with no container a plain toast is shown. */
    public static ViewGroup container;
    /** Removes the tip on screen when it runs; null when no tip is pending. */
    public static TimerTask pendingTask;
    /** The tip view currently on screen. */
    public View attachedView;

    public final int kind;

    public Object mediaPlayer;
    public Object listener;
    public int duration;
    public int startPosition;

    public Object url;
    public Object helpers;
    public int type;

    public ColorPaintParams() {
        this.kind = 0;
    }

    public ColorPaintParams(char unused, int kind) {
        this.kind = kind;
    }

    public ColorPaintParams(Object url, Object helpers, int type) {
        this.kind = type;
        this.url = url;
        this.helpers = helpers;
        this.type = type;
    }

    public static ColorPaintParams getInstance() {
        if (instance == null) {
            synchronized (ColorPaintParams.class) {
                if (instance == null) {
                    instance = new ColorPaintParams();
                }
            }
        }
        return instance;
    }

    /** Shows a short tip turned by rotation degrees (0, 90, 180, 270). */
    public void showTip(Context context, int resId, int rotation) {
        showTip(context, context.getString(resId), rotation);
    }

    public void showTip(View anchor, int resId, int rotation) {
        showTip(anchor.getContext(), resId, rotation);
    }

    public void showTips(Context context, int resId, int rotation) {
        showTip(context, resId, rotation);
    }

    public void showToast(Context context, int resId, int rotation) {
        showTip(context, resId, rotation);
    }

    public void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(Context context, String message, int toastDuration) {
        Toast.makeText(context, message, toastDuration).show();
    }

    private void showTip(Context context, CharSequence text, int rotation) {
        ViewGroup parent = container;
        if (parent == null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            return;
        }
        hideTip();
        TextView tipView = new TextView(context);
        tipView.setText(text);
        tipView.setGravity(Gravity.CENTER);
        parent.addView(tipView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        attachedView = tipView;
        applyOrientation(rotation);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                tipView.post(() -> {
                    if (attachedView == tipView) {
                        hideTip();
                    }
                });
            }
        };
        pendingTask = task;
        timer.schedule(task, 2000L);
    }

    /** Turns the tip on screen to the given rotation in degrees. */
    public void applyOrientation(int rotation) {
        if (attachedView != null) {
            attachedView.setRotation(rotation);
        }
    }

    private void hideTip() {
        if (pendingTask != null) {
            pendingTask.cancel();
            pendingTask = null;
        }
        View view = attachedView;
        attachedView = null;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Music player role: loads the asset (or file) into mediaPlayer through the listener, the
     * screen's context; playback starts at startPosition once prepared.
     */
    public void setDataSource(String path) throws IOException {
        MediaPlayer player = (MediaPlayer) mediaPlayer;
        player.reset();
        MediaFileUtils.setPlayerSource((Context) listener, player, path);
        player.setOnPreparedListener(new StartOnPreparedListener(this, 0));
    }
}
