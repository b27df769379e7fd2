/*
 * Sets up the FAQ screen. It sets the toolbar title and, when the network is up, posts the device
 * number to the FAQ list endpoint through a Controller that is given this activity, which is a
 * HelpListCallback. Without network it shows the no-network dialog and sends nothing. The device
 * number comes from the "PHONE_DEVICES_ID" preference, or from DeviceUtils when that preference is
 * empty.
 */
package com.calvetec.hohempro.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.baselib.utils.DeviceUtils;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.baselib.view.AniSelectView;
import com.calvetec.hohempro.baselib.view.PubToolBarV2;
import com.calvetec.hohempro.entity.ProductTypeEntity;

import java.util.ArrayList;

import api.ApiUrls;
import callback.HelpListCallback;
import app.handler.DispatchAdapter;
import logging.PlatformAdapter;
import logging.PreferencesUtils;
import app.http.HttpRequestManager;
import app.http2.HttpParams;
import app.bluetooth2.Controller;

public class FqaMainActivity extends BaseActivity implements HelpListCallback {
    public PubToolBarV2 toolbar;
    public Controller faqPresenter;
    public final ProductTypeEntity productType = null;

    public FqaMainActivity() {
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fqa_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColorCompat(currentActivity.getResources().getColor(R.color.color_f2f2f2));
    }

    @Override
    public void hideSystemUi() {
        super.hideSystemUi();
        ViewPager viewPager = findViewById(R.id.viewPager);
        AniSelectView tablayout = findViewById(R.id.aniSelectView);
        toolbar = findViewById(R.id.pubToolbarV2);
        toolbar.setTextTitle(currentActivity.getResources().getString(R.string.HHPro_Main_FAQ));

        // The network is checked once, during view setup. If it is down, this code makes no
        // further request.
        boolean isConnected = UiAudioHelper.getInstance().isNetworkConnected(currentActivity);
        PlatformAdapter.getInstance();

        if (isConnected) {
            faqPresenter = new Controller(this);
            String deviceNumber = PreferencesUtils.getStringPref(currentActivity, "PHONE_DEVICES_ID", "");

            PlatformAdapter.getInstance();

            // A missing preference yields the default "", which has length 0 and triggers the
            // DeviceUtils fallback.
            if (deviceNumber.length() == 0) {
                deviceNumber = DeviceUtils.getLazyInstance().getDeviceId(currentActivity);
            }

            HttpParams urlParameters = new HttpParams();
            urlParameters.putStringParam("deviceNumber", deviceNumber);
            faqPresenter.sendPost(ApiUrls.faqListUrl, urlParameters);
        } else {
            HttpRequestManager.getInstance().showNoNetworkDialog(currentActivity);
        }

        // The toolbar listener is set in both branches, so the toolbar keeps working offline.
        toolbar.setPubToolBarLister(new DispatchAdapter(this, 16));
    }

}
