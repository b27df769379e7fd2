/*
 * Account settings screen: six rows that open profile editing, password change, the user
 * agreement, the privacy policy, account deletion, or a sign-out confirmation dialog. Views are
 * looked up and click listeners set in hideSystemUi, and onClick dispatches on the clicked view's
 * id. Every navigation branch reuses the single sharedIntent, sets its target class and hands it
 * to o_2.u along with AppManager and this activity. inject pulls the session manager from the
 * generated component once.
 */
package com.calvetec.hohempro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import api.ApiUrls;
import appcore.MultiTypeListener;
import com.jalsanor.gopro.R;
import com.velronor.sign.utils.UserSessionManager;
import com.calvetec.hohempro.activity.vm.ProfileViewModel;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.baselib.view.PubToolBar;
import app.di.ActivityComponent;
import app.dialog.CommonDialog;
import logging.PreferencesUtils;
import app.media4.AppManager;
import androidx.lifecycle.ViewModelProvider;
import app.ui.HomeUtils;

/**
 * @apiNote 账号管理页面
 */
public class AccountManagerActivity extends BaseActivity implements View.OnClickListener {
    public PubToolBar toolbar;
    public RelativeLayout modifiedDataLayout;
    public RelativeLayout changePasswordLayout;
    public RelativeLayout privacyPolicyLayout;
    public RelativeLayout userProtocolLayout;
    public RelativeLayout logoutAccountLayout;
    public RelativeLayout exitLoginLayout;
    /**
     * Obtained through ViewModelProvider on this activity, so the same instance is kept across
     * configuration changes.
     */
    public ProfileViewModel viewModel2;
    /**
     * Guards inject so the session manager is looked up only on the first call.
     */
    public boolean hasInjected = false;
    /**
     * One Intent reused for every navigation; extras put for PrivacyActivity stay on it for later
     * launches, and a second putExtra with the same key replaces the earlier value.
     */
    public final Intent sharedIntent;


    public AccountManagerActivity(){
        super();
        // Registers a listener built with this activity and the code 17, to run once the
        // activity's context becomes available.
        addOnContextAvailableListener(new androidx.appcompat.app.g_2(this,17));
        sharedIntent = new Intent();
    }
    @Override
    public final void inject() {

        if (!hasInjected) {
            hasInjected = true;
            // The generated component is cast to ActivityComponent; a component of another type
            // fails here with ClassCastException.
            signUtils = (UserSessionManager) ((ActivityComponent) generatedComponent())
                    .appComponent.signUtilsProvider.get();
        }

    }
    @Override
    public final int getLayoutId() {
        return R.layout.layout_account_manager;
    }

    @Override
    public final void hideSystemUi() {
        // Base setup runs first; the views below must exist in the layout from getLayoutId.
        super.hideSystemUi();
        toolbar = this.findViewById(R.id.pubToolbar);
        LinearLayout linearLayoutInfo = findViewById(R.id.ly_info);
        modifiedDataLayout = findViewById(R.id.rl_modified_data);
        changePasswordLayout = findViewById(R.id.rl_change_password);
        privacyPolicyLayout = findViewById(R.id.rl_privacy_policy);
        userProtocolLayout = findViewById(R.id.rl_user_protocol);
        logoutAccountLayout = findViewById(R.id.rl_logout_account);
        exitLoginLayout = findViewById(R.id.rl_exit_login);
        setupToolBar(toolbar, R.string.HH_Me_Setting);
        changePasswordLayout.setOnClickListener(this);
        changePasswordLayout.setOnClickListener(this);
        userProtocolLayout.setOnClickListener(this);
        privacyPolicyLayout.setOnClickListener(this);
        logoutAccountLayout.setOnClickListener(this);
        exitLoginLayout.setOnClickListener(this);
        modifiedDataLayout.setOnClickListener(this);
        // The ViewModel is created here, after the views are bound.
        viewModel2 = new ViewModelProvider(this).get(ProfileViewModel.class);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, since it reads resources through currentActivity.
        setStatusBarColorCompat(currentActivity.getResources().getColor(R.color.color_f7f7f7));
    }

    @Override
    public void onClick(View v) {
        // Each branch matches one row id; a click on any other view does nothing.
        if (v.getId() == R.id.rl_modified_data) {//个人资料
            sharedIntent.setClass(currentActivity, UserInfoActivity.class);
            androidx.recyclerview.widget.o_2.u(AppManager.getInstance(), sharedIntent, 67108864, currentActivity, sharedIntent);
        }else  if (v.getId() == R.id.rl_change_password) {//修改密码
            sharedIntent.setClass(currentActivity, ForgetPwdActivity.class);
            androidx.recyclerview.widget.o_2.u(AppManager.getInstance(), sharedIntent, 67108864, currentActivity, sharedIntent);
        } else if (v.getId() == R.id.rl_user_protocol) {//用户协议
            // The agreement and policy branches both target PrivacyActivity and differ only in the
            // title string and the URL taken from ApiUrls, passed under the keys title and url.
            String title  =  currentActivity.getResources().getString(R.string.HH_Me_Setting_UserAgreement);
            sharedIntent.setClass(currentActivity, PrivacyActivity.class);
            sharedIntent.putExtra("title", title);
            HomeUtils.getInstance();
            String url = ApiUrls.userProtocolUrl;
            PreferencesUtils.isChineseLanguage();
            sharedIntent.putExtra("url",url);
            androidx.recyclerview.widget.o_2.u(AppManager.getInstance(), sharedIntent, 67108864, currentActivity, sharedIntent);
        } else if (v.getId() == R.id.rl_privacy_policy) {//隐私政策
            String title  = currentActivity.getResources().getString(R.string.HH_Me_Setting_PrivacyPolicy);
            sharedIntent.setClass(currentActivity, PrivacyActivity.class);
            sharedIntent.putExtra("title", title);
            HomeUtils.getInstance();
            String url = ApiUrls.privacyPolicyUrl;
            PreferencesUtils.isChineseLanguage();
            sharedIntent.putExtra("url",url);
            androidx.recyclerview.widget.o_2.u(AppManager.getInstance(), sharedIntent, 67108864, currentActivity, sharedIntent);
        } else if (v.getId() == R.id.rl_logout_account) {//注销账号
            sharedIntent.setClass(currentActivity, DeleteAccountActivity.class);
            androidx.recyclerview.widget.o_2.u(AppManager.getInstance(), sharedIntent, 67108864, currentActivity, sharedIntent);
        } else if (v.getId() == R.id.rl_exit_login) {//退出登录

            String title   =currentActivity.getResources().getString(R.string.HH_Public_Reminder);
            String content   =currentActivity.getResources().getString(R.string.HH_Me_Setting_SignOutTips);
            String btnContent   =currentActivity.getResources().getString(R.string.HH_Public_Cancel);
            String btnText   =currentActivity.getResources().getString(R.string.HH_Public_Confirm);
            // Shows a confirm dialog with the reminder title, the sign-out tip and cancel/confirm
            // labels; MultiTypeListener built with code 14 receives the button action.
            new CommonDialog(currentActivity,title,content,btnContent,btnText,new MultiTypeListener(this,14)).show();
        }
    }

}
