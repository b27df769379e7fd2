/*
 * Shows a web page in a WebView, loaded from the "url" intent extra or from
 * ApiUrls.defaultAgreementUrl when the extra is absent. rl_left gets an l_2 listener with code 12.
 */
package com.calvetec.hohempro.activity;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.l_2;
import com.jalsanor.gopro.R;
import com.calvetec.hohempro.base.BaseActivity;
import api.ApiUrls;

/**
 * 用户协议
 */
public class AgreementActivity extends BaseActivity{

    public RelativeLayout leftLayout;
    public WebView webView;
    public String url = "";

    @Override
    public final int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public final void hideSystemUi() {
        super.hideSystemUi();
        // When the extra is present its value is loaded as is, without any check.
        if (getIntent().hasExtra("url")){
            url = getIntent().getStringExtra("url");
        }
        else {
            url = ApiUrls.defaultAgreementUrl;
        }
        webView = findViewById(R.id.webView);
        leftLayout = findViewById(R.id.rl_left);

        webView.loadUrl(url);
        leftLayout.setOnClickListener(new l_2(this,12));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Child views are removed first, then the WebView itself is destroyed along with the
        // screen.
        webView.removeAllViews();
        webView.destroy();
    }
}
