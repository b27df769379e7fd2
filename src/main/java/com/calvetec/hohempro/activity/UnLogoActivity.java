/*
 * hideSystemUi sizes a status bar placeholder, binds the screen's views and shows the version
 * name. It also gives the version label a DebouncedClickListener that carries the version code.
 * Five views share this activity as their click listener, and onClick switches on the view id.
 * Each navigation case points the single openAct intent at its target and passes it to o_2.u,
 * together with FLAG_ACTIVITY_CLEAR_TOP and this activity. Login and register also finish this
 * screen, and the back icon only finishes it.
 */
package com.calvetec.hohempro.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import api.ApiUrls;
import app.media4.AppManager;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

/**
 * Screen shown when no user is logged in. It offers login, registration, the user agreement and
 * device information, and shows the app version.
 */
public class UnLogoActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_STATE;

    public TextView loginRegisterV, loginPagerAgreementV;
    public ImageView loginBackV, loginDeviceInfoView;

    /**
     * Reused for every navigation click and changed only by setClass and putExtra, so the title
     * and url extras set for the agreement screen stay on it for any later target.
     */
    public final Intent openAct = new Intent();

    public TextView loginPagerStartWorkV;
    public TextView appVersionV;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_unlogin;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
    }

    @Override
    public final void hideSystemUi() {
        super.hideSystemUi();

        View statusBarSpacer = findViewById(R.id.home_status_bar_placeholder);
        int height = com.google.common.reflect.b_2.B(getWindow());
        // A zero or negative height leaves the placeholder with its layout size and visibility
        // unchanged.
        if (height > 0) {
            ViewGroup.LayoutParams layoutParams = statusBarSpacer.getLayoutParams();
            layoutParams.height = height;
            statusBarSpacer.setLayoutParams(layoutParams);
            statusBarSpacer.setVisibility(View.VISIBLE);
        }

        loginPagerStartWorkV = findViewById(R.id.tv_login);
        loginRegisterV = findViewById(R.id.tv_register);
        loginPagerAgreementV = findViewById(R.id.tv_agreement_user);
        loginBackV = findViewById(R.id.iv_back);
        loginDeviceInfoView = findViewById(R.id.iv_device_information);
        appVersionV = findViewById(R.id.tv_app_version);
        TextView enjoyVelronorV = findViewById(R.id.tv_enjoy_velronor);

        loginPagerStartWorkV.setOnClickListener(this);
        loginRegisterV.setOnClickListener(this);
        loginPagerAgreementV.setOnClickListener(this);
        loginBackV.setOnClickListener(this);
        loginDeviceInfoView.setOnClickListener(this);

        String versionName = UiAudioHelper.getInstance().getVersionName(currentActivity);
        appVersionV.setText("APP V" + versionName);

        UiAudioHelper.getInstance();
        PackageManager packageManager = currentActivity.getPackageManager();
        String versionCode;
        try {
            // Turns the integer versionCode into a string; if the package lookup fails, the code
            // falls back to "1".
            versionCode = "" + packageManager.getPackageInfo(currentActivity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = "1";
        }

        appVersionV.setOnClickListener(new DebouncedClickListener(this, versionCode));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        Intent intent = this.openAct;
        switch (viewId) {
            case R.id.tv_login:

                intent.setClass(currentActivity, LoginActivity.class);
                androidx.recyclerview.widget.o_2.u(AppManager.getInstance(), intent, Intent.FLAG_ACTIVITY_CLEAR_TOP, currentActivity, intent);
                // Finishing removes this screen, so going back from login or registration does not
                // return here; the device information and agreement cases keep this screen in
                // place.
                finish();
                break;
            case R.id.tv_register:

                intent.setClass(currentActivity, RegisterActivity.class);
                androidx.recyclerview.widget.o_2.u(AppManager.getInstance(), intent, Intent.FLAG_ACTIVITY_CLEAR_TOP, currentActivity, intent);
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_device_information:
                intent.setClass(currentActivity, DeviceInfoActivity.class);

                androidx.recyclerview.widget.o_2.u(AppManager.getInstance(), intent, Intent.FLAG_ACTIVITY_CLEAR_TOP, currentActivity, intent);
                break;
            case R.id.tv_agreement_user:
                intent.setClass(currentActivity, PrivacyActivity.class);
                intent.putExtra("title", currentActivity.getResources().getString(R.string.HH_Me_Setting_UserAgreement));
                intent.putExtra("url", ApiUrls.userAgreementUrl);
                androidx.recyclerview.widget.o_2.u(AppManager.getInstance(), intent, Intent.FLAG_ACTIVITY_CLEAR_TOP, currentActivity, intent);
                break;
            default:
                break;
        }
    }
}
