/*
 * Shows the start guide screen in a portrait or a landscape layout. onCreate sets the layout,
 * locks portrait on every SDK level except Android 8.0 (O) and adds the activity to AppManager. It
 * then wires listeners into the three layouts and an orientation listener, and starts with the
 * portrait layout. onDestroy clears the main-thread handler and removes the activity from
 * AppManager, pairing the push made in onCreate.
 */
package com.calvetec.hohempro.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.baselib.Imp.OrientationType;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.view.PubStartBootLayout;
import com.calvetec.hohempro.view.StartBootLanLayout;
import com.calvetec.hohempro.view.StartBootProLayout;
import app.callbacks.DispatchHandler;
import app.callback.MultiCallback;
import app.callback.CallbackDispatcher;
import app.callbacks2.ViewCallbackAdapter;
import app.handler.DispatchAdapter;
import app.media4.AppManager;

import java.util.ArrayList;

public class StartBootActivity extends Activity {

    // 竖屏布局
    public StartBootProLayout proLayout;
    // 横屏布局
    public StartBootLanLayout lanLayout;
    public PubStartBootLayout pubLayout;


    public final int permissionRequestCode = 10020;

    public final int bootRequestCode = 1021;

    public StartBootActivity() {
        new ArrayList<>();
    }

    public OrientationType orientation = OrientationType.NORMAL;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_boot);

        // Android 8.0 上不固定竖屏
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The activity is pushed here and popped in onDestroy, so it stays registered from
        // onCreate to onDestroy.
        AppManager.getInstance().pushActivity(this);
        proLayout = findViewById(R.id.startBootProLayout);
        lanLayout = findViewById(R.id.startBootLanLayout);
        pubLayout = findViewById(R.id.pubStartBootLayout);
        pubLayout.setBootVideoDialogListener(new MultiCallback(this, 16));

        lanLayout.setStartBootLanLayoutListener(new ViewCallbackAdapter(this, 16));
        proLayout.setListener(new DispatchAdapter(this, 17));
        UiAudioHelper.getInstance().enableOrientationListener(this, new CallbackDispatcher(this, 17));
        // The portrait layout is shown first, however the device is held at that moment.
        showLayoutFor(OrientationType.PORTRAIT);
    }

    /**
     * 根据横竖屏选择拉页显示布局
     *
     * @param orientation 屏幕方向
     */
    public final void showLayoutFor(OrientationType orientation) {
        // 三个布局都隐藏
        proLayout.setVisibility(View.GONE);
        // All three layouts are hidden first and then only proLayout or lanLayout is made visible,
        // so pubLayout stays hidden after any call to this method.
        lanLayout.setVisibility(View.GONE);
        pubLayout.setVisibility(View.GONE);
        //竖屏
        if (orientation == OrientationType.PORTRAIT) {
            proLayout.setVisibility(View.VISIBLE);
            lanLayout.setVisibility(View.GONE);
        } else {
            proLayout.setVisibility(View.GONE);
            lanLayout.setVisibility(View.VISIBLE);
        }


    }


    public final DispatchHandler handler = new DispatchHandler(this, Looper.getMainLooper(), 26);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so nothing queued on the
        // handler runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        AppManager.getInstance().popActivity(this);
    }
}
