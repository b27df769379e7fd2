/*
 * Shows the about screen: a toolbar titled with the about-us string and a label holding the app's
 * version. The views are set up in hideSystemUi after the base class runs, and the version name
 * comes from UiAudioHelper.
 */
package com.calvetec.hohempro.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.baselib.view.PubToolBar;

/**
 * @apiNote 关于页面
 */
public class AboutHomePro extends BaseActivity {

    public TextView tvCurrentVersion;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_about_velronor_pro;
    }


    @Override
    public final void hideSystemUi() {
        // The base setup runs first, before the views below are looked up.
        super.hideSystemUi();
        PubToolBar toolbar = findViewById(R.id.toolbar);
        setupToolBar(toolbar, R.string.HH_Me_Setting_AboutUs);
        ImageView ivIcon = findViewById(R.id.iv_icon);
        tvCurrentVersion = findViewById(R.id.tv_current_version);
        UiAudioHelper instance = UiAudioHelper.getInstance();
        String versionName = instance.getVersionName(currentActivity);
        String version = currentActivity.getResources().getString(R.string.current_version);
        // The label reads the localised current-version prefix directly followed by the version
        // name, with no separator added.
        tvCurrentVersion.setText(version + versionName);
    }

}
