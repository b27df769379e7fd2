/*
 * Clickable span for the policy text that opens PrivacyActivity with a page URL and a title. Type
 * 0 uses the user-agreement string and ApiUrls.userAgreementUrl, while any other type uses the
 * privacy-policy string and ApiUrls.privacyPolicyUrl; both types are drawn the same way.
 */
package com.calvetec.hohempro.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import logging.PreferencesUtils;
import app.media4.AppManager;
import app.ui.HomeUtils;
import com.jalsanor.gopro.R;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import api.ApiUrls;

public final class PolicyLinkSpan extends ClickableSpan {
    public final int type;
    public final PrivatePolicyActivity activity;

    public PolicyLinkSpan(PrivatePolicyActivity privatePolicyActivity, int i) {
        this.type = i;
        this.activity = privatePolicyActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseLibActivity baseLibActivity;
        switch (this.type) {
            case 0:
                baseLibActivity = this.activity;
                String string = baseLibActivity.currentActivity.getResources().getString(R.string.HH_Me_Setting_UserAgreement);
                Intent intent = new Intent(baseLibActivity.currentActivity, PrivacyActivity.class);
                HomeUtils.getInstance().getClass();
                String url = ApiUrls.userAgreementUrl;
                PreferencesUtils.isChineseLanguage();
                // The URL and title travel as the extras url and title.
                intent.putExtra("url", url);
                intent.putExtra("title", string);
                AppManager.getInstance().getClass();
                // setFlags replaces any existing flags with CLEAR_TOP, so if a PrivacyActivity is
                // already in the task, the activities above it close instead of another one being
                // stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                baseLibActivity.currentActivity.startActivity(intent);
                return;
            default:
                baseLibActivity = this.activity;
                String string2 = baseLibActivity.currentActivity.getResources().getString(R.string.HH_Me_Setting_PrivacyPolicy);
                Intent intent2 = new Intent(baseLibActivity.currentActivity, PrivacyActivity.class);
                HomeUtils.getInstance().getClass();
                String str3 = ApiUrls.privacyPolicyUrl;
                PreferencesUtils.isChineseLanguage();
                intent2.putExtra("url", str3);
                intent2.putExtra("title", string2);
                AppManager.getInstance().getClass();
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                baseLibActivity.currentActivity.startActivity(intent2);
                return;
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.type) {
            case 0:
                // This overrides ClickableSpan's default link colour and underline, so both links
                // show in the theme colour without an underline.
                textPaint.setColor(this.activity.getResources().getColor(R.color.colorVelronorTheme, null));
                textPaint.setUnderlineText(false);
                return;
            default:
                textPaint.setColor(this.activity.getResources().getColor(R.color.colorVelronorTheme, null));
                textPaint.setUnderlineText(false);
                return;
        }
    }
}
