/*
 * Base class for screens built on FirmwareUpgradeActivity. inject fills signUtils once from the
 * generated dependency component. onCreate sets the layout from the subclass's getLayoutId and
 * applies system UI flags. The class keeps UiAudioHelper's activity reference pointed at a live
 * BaseActivity. finish removes the activity from AppManager's stack before finishing.
 */
package com.calvetec.hohempro.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.g_2;

import com.velronor.ble.upgrade.FirmwareUpgradeActivity;
import com.velronor.sign.utils.UserSessionManager;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.baselib.view.PubToolBar;

import app.di.ActivityComponent;

import app.media4.AppManager;

import app.camera.controller.ListController;


import app.ui.Logger2;

public abstract class BaseActivity extends FirmwareUpgradeActivity {
    public UserSessionManager signUtils;
    /**
     * Guards inject, so later calls keep the first signUtils instead of fetching a new one.
     */
    public boolean injected = false;

    public BaseActivity() {
        // The listener is added in the constructor because it has to be in place before the
        // activity gets its context, which happens before onCreate.
        addOnContextAvailableListener( new g_2(this, 27));
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            // The generated component must be an ActivityComponent,
            // or the cast throws ClassCastException.
            ActivityComponent activityComponent = (ActivityComponent) generatedComponent();
            this.signUtils = (UserSessionManager) activityComponent.appComponent.signUtilsProvider.get();
        }
    }

    public void hideSystemUi() {
        // Replaces all system UI visibility flags with exactly these two. Content is laid out
        // behind the status bar, and the bar draws dark icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public final void setupToolBar(PubToolBar toolBar, int titleResID) {
        toolBar.setTextTitle(titleResID);
        toolBar.setPubToolBarLister(new ListController(this));
    }

    @Override
    public void finish() {
        // Popping before super.finish means the stack no longer holds this activity by the time
        // the framework begins tearing it down.
        AppManager.getInstance().popActivity(this);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger2.log("BaseActivity", "onCreate: E");
        super.onCreate(savedInstanceState);
        UiAudioHelper uiAudioHelper = UiAudioHelper.getInstance();
        // The helper keeps the first activity that reaches here until that activity is
        // destroyed; then it moves to the activity on top.
        if (uiAudioHelper.activity == null) {
            uiAudioHelper.activity = this;
        }
        // getLayoutId is called again for the log line, so it should return the same value each
        // time.
        setContentView(getLayoutId());
        Logger2.log("BaseActivity", "onCreate: getLayoutID() = " + getLayoutId());
        hideSystemUi();
        Logger2.log("BaseActivity", "onCreate: X");
    }

    @Override
    public void onDestroy() {
        UiAudioHelper uiAudioHelper = UiAudioHelper.getInstance();
        if (uiAudioHelper.activity == this) {
            Activity top = AppManager.getInstance().getTopActivity();
            // If the top activity is this one or is not a BaseActivity, the reference becomes
            // null, and the next BaseActivity to reach onCreate claims it.
            uiAudioHelper.activity = top instanceof BaseActivity && top != this ? (BaseActivity) top : null;
        }
        super.onDestroy();
    }

    public abstract int getLayoutId();
}
