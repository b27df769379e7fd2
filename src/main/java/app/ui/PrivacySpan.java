/*
 * Clickable span for one of the two terms in the privacy text. Kind 0 opens the user agreement and
 * any other kind opens the privacy policy, each in PrivacyActivity with a page URL and a localized
 * title. Both kinds draw the term in the theme colour without an underline.
 */
package app.ui;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.activity.PrivacyActivity;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;

import api.ApiUrls;
import logging.PreferencesUtils;
import app.media4.AppManager;

/**
 * Created in pairs by HomeUtils.linkPrivacyText, one per term.
 */
public final class PrivacySpan extends ClickableSpan {
    public final int kind;
    public final BaseLibActivity activity;

    public PrivacySpan(BaseLibActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Both branches build the same intent and differ only in the title string and the URL they
     * pass.
     */
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Kind 0: the user agreement.
            case 0: {
                String userAgreement =
                        activity.getResources().getString(R.string.HH_Me_Setting_UserAgreement);
                Intent intent = new Intent(activity, PrivacyActivity.class);
                HomeUtils.getInstance().getClass();
                // The URL is the same whatever the language; the result of isChineseLanguage below
                // is discarded.
                String url = ApiUrls.userAgreementUrl;
                PreferencesUtils.isChineseLanguage();
                intent.putExtra("url", url);
                intent.putExtra("title", userAgreement);
                AppManager.getInstance().getClass();
                // CLEAR_TOP means an existing PrivacyActivity in the task is brought forward with
                // the activities above it finished, so repeated taps do not stack copies.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                return;
            }
            // Every kind other than 0 opens the privacy policy.
            default: {
                String privacyPolicy =
                        activity.getResources().getString(R.string.HH_Me_Setting_PrivacyPolicy);
                Intent intent = new Intent(activity, PrivacyActivity.class);
                HomeUtils.getInstance().getClass();
                String url = ApiUrls.privacyPolicyUrl;
                PreferencesUtils.isChineseLanguage();
                intent.putExtra("url", url);
                intent.putExtra("title", privacyPolicy);
                AppManager.getInstance().getClass();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                return;
            }
        }
    }

    /**
     * Replaces ClickableSpan's default link look: the colour comes from the app theme and the
     * underline is removed. Both branches draw the same way.
     */
    @Override
    public final void updateDrawState(TextPaint paint) {
        switch (this.kind) {
            case 0: {
                paint.setColor(activity.getColor(R.color.colorVelronorTheme)); // specified color
                paint.setUnderlineText(false);
                return;
            }
            default: {
                paint.setColor(activity.getColor(R.color.colorVelronorTheme)); // specified color
                paint.setUnderlineText(false);
                return;
            }
        }
    }
}
