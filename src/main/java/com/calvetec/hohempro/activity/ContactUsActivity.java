/*
 * Fills the contact screen once BaseActivity calls hideSystemUi: it sets a fixed email and toolbar
 * title, reads the device language and picks the social and phone rows to match. Only Chinese
 * shows the QR code and phone rows; every other language gets the English layout.
 */
package com.calvetec.hohempro.activity;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import logging.PlatformAdapter;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.baselib.view.PubToolBar;

public class ContactUsActivity extends BaseActivity {

    public TextView phoneNumberText;
    public RelativeLayout phoneNumberLayout;
    public TextView socialText;
    public TextView socialContentText;
    public TextView emailText;
    public RelativeLayout qrCodeLayout;

    public PubToolBar toolbar;

    public TextView phoneNumberLabel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    public final void hideSystemUi() {
        super.hideSystemUi();    // 调用父类方法


        phoneNumberLabel = findViewById(R.id.tv_phone_number_text);
        qrCodeLayout = findViewById(R.id.rl_two_code);

        // One Chinese phrase in the label is swapped for another; text without that phrase is left
        // unchanged.
        String originalText = phoneNumberLabel.getText().toString();
        String replacedInChinese = originalText.replace("电话号码", "客服热线");
        phoneNumberLabel.setText(replacedInChinese);


        toolbar = findViewById(R.id.pubToolbar);
        phoneNumberLayout = findViewById(R.id.rl_phone_number);
        phoneNumberText = findViewById(R.id.tv_phone_number);
        RelativeLayout emailLayout = findViewById(R.id.rl_email);
        emailText = findViewById(R.id.tv_email);
        RelativeLayout socialLayout = findViewById(R.id.rl_social);
        socialText = findViewById(R.id.tv_social);
        socialContentText = findViewById(R.id.tv_social_content);

        emailText.setText("service@vendor.example");

        setupToolBar(toolbar, R.string.contact_us);
        // API 24 and later read the first locale of the locale list; older versions use the single
        // deprecated locale field.
        String language = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? currentActivity.getResources().getConfiguration().getLocales().get(0)
                : currentActivity.getResources().getConfiguration().locale).getLanguage();
        PlatformAdapter.getInstance();
        // Every language code except "zh" counts as English, e.g. "fr" gives English and only "zh"
        // gives Chinese.
        String languageName = language.equalsIgnoreCase("en") || !language.equalsIgnoreCase("zh") ? "English" : "中文";

        // The English layout hides the QR code and phone rows and shows the social label from
        // resources.
        if (languageName.equals("English")) {
            qrCodeLayout.setVisibility(View.GONE);
            phoneNumberLayout.setVisibility(View.GONE);
            socialText.setText(currentActivity.getResources().getString(R.string.HH_Me_Profile_FaceBook));
            socialContentText.setText(currentActivity.getResources().getString(R.string.social_number));
        } else {
            qrCodeLayout.setVisibility(View.VISIBLE);
            phoneNumberLayout.setVisibility(View.VISIBLE);
            // The phone number is set only in the Chinese branch, where its row is visible.
            phoneNumberText.setText("400 000 0000");
            socialText.setText(currentActivity.getResources().getString(R.string.weichat_number));
            socialContentText.setText(currentActivity.getResources().getString(R.string.social_number));
        }
    }
}
