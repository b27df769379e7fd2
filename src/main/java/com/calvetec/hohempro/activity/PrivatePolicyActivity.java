/*
 * Shows the policy consent screen and decides where a consent tap leads. hideSystemUi binds the
 * views and turns the user agreement and privacy policy titles inside the privacy text into
 * tappable PolicyLinkSpan links, numbered 0 and 1. A consent tap on a simplified Chinese device
 * opens a PermissionHintDialog. On any other locale it stores the ANGREEN_PROTOCOL flag as true,
 * starts HomeActivity with flag 67108864 (FLAG_ACTIVITY_CLEAR_TOP) and finishes this screen.
 */
package com.calvetec.hohempro.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.jalsanor.gopro.R;
import app.dialog.PermissionHintDialog;
import com.velronor.moudle.camera.view.PopupDismissListener;
import com.calvetec.hohempro.base.BaseActivity;
import app.media4.AppManager;
import logging.PreferencesUtils;

public class PrivatePolicyActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_FLAG = 0;

    public TextView tvDetails , tvDisagree  ;

    //自定义提示框
    public PermissionHintDialog dialog ;

    //跳转首页
    public final Intent launchIntent = new Intent();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_private_policy;
    }

    @Override
    public final void hideSystemUi() {
        super.hideSystemUi();
        // Views are bound after super.hideSystemUi() has run, and both the consent and the
        // disagree views send their taps to onClick.
        tvDetails = findViewById(R.id.tv_details);
        TextView tvDetails_01 = findViewById(R.id.tv_details_01);
        TextView tvDetails_02 = findViewById(R.id.tv_details_02);
        tvDisagree = findViewById(R.id.tv_disagree);
        TextView tvConsent = findViewById(R.id.tv_consent);//同意以上所有政策
        tvConsent.setOnClickListener(this);
        tvDisagree.setOnClickListener(this);

        String info = currentActivity.getResources().getString(R.string.privacy_info);

        SpannableStringBuilder style = new SpannableStringBuilder(info);
        // Index 0 is the link laid over the user agreement title and index 1 the one over the
        // privacy policy title.
        PolicyLinkSpan clickableSpan1 = new PolicyLinkSpan(this, 0);
        PolicyLinkSpan clickableSpan2 = new PolicyLinkSpan(this, 1);

        String sp1 = currentActivity.getResources().getString(R.string.HH_Me_Setting_UserAgreement);
        int sp1Start = info.indexOf(sp1);
        // The span reaches one character past each end of the title, so that character (for
        // example a bracket) is tappable too: a title of length 4 found at index 10 gets the span
        // 9 to 15. The title must occur in info with a character on each side, or the indexes fall
        // outside the text.
        style.setSpan(clickableSpan1, sp1Start - 1, sp1Start + sp1.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String sp2 = currentActivity.getResources().getString(R.string.HH_Me_Setting_PrivacyPolicy);
        int sp2Start = info.indexOf(sp2);
        style.setSpan(clickableSpan2, sp2Start - 1, sp2Start + sp2.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what makes the spans react to taps, and the fully transparent
        // highlight keeps a pressed link from showing a colored background.
        tvDetails.setMovementMethod(LinkMovementMethod.getInstance());
        tvDetails.setHighlightColor(Color.parseColor("#00000000"));
        tvDetails.setText(style);

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_consent) {//同意以上所有政策

            PreferencesUtils.getBooleanPref(currentActivity, "HINT_PERMISSION", false);

            if(PreferencesUtils.isSimplifiedChinese()){//如果是中文就先显示提示弹窗

                // The dialog is built and shown only while the field is null, so repeated taps on
                // consent do not stack dialogs.
                if(dialog == null) {

                    dialog = new PermissionHintDialog(currentActivity, com.calvetec.hohempro.baselib.R.style.style_dialog);
                    dialog.activity = currentActivity;
                    dialog.listener = new MultiCallbackAdapter(this, 3);

                    dialog.setOnDismissListener(new PopupDismissListener(this, 1));

                    dialog.show();

                }

            }else {//不是中文就直接走正常流程

                // Consent is stored before leaving, so the flag is already written when the home
                // screen starts.
                PreferencesUtils.putBooleanPref(currentActivity, "ANGREEN_PROTOCOL", true);

                launchIntent.setClass(currentActivity, HomeActivity.class);
                animType = 2;
                // 启动首页
                androidx.recyclerview.widget.o_2.u(AppManager.getInstance(), launchIntent, 67108864, currentActivity, launchIntent);
                // finish removes this screen once the home launch is handed off, so Back does not
                // return to it.
                finish();

            }


        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置导航栏背景色
        getWindow().setNavigationBarColor(Color.parseColor("#000000"));
    }
}
