package com.calvetec.hohempro.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvetec.hohempro.baselib.R;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.velronor.ui.userprofile.UserProfileWebViewClient;

/**
 * Shows an outside web page (extras "url" and "title") with a back and a share button. Without a
 * network a notice is shown instead; tapping it tries again.
 */
public class OuterWebViewActivity extends BaseLibActivity {
    public static final int DEFAULT_CODE = 0;

    public String url;
    public String title;
    public WebView webView;
    public TextView titleText;
    public TextView noNetworkView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        int barHeight = dp(48);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        RelativeLayout bar = new RelativeLayout(this);
        ImageView backView = new ImageView(this);
        backView.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        backView.setPadding(dp(12), dp(12), dp(12), dp(12));
        backView.setOnClickListener(new OuterWebViewClickListener(this, 1));
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(barHeight, barHeight);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        bar.addView(backView, backParams);

        titleText = new TextView(this);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setSingleLine(true);
        titleText.setText(title);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(titleText, titleParams);

        ImageView shareView = new ImageView(this);
        shareView.setImageResource(android.R.drawable.ic_menu_share);
        shareView.setPadding(dp(12), dp(12), dp(12), dp(12));
        shareView.setOnClickListener(new OuterWebViewClickListener(this, 2));
        RelativeLayout.LayoutParams shareParams = new RelativeLayout.LayoutParams(barHeight, barHeight);
        shareParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        bar.addView(shareView, shareParams);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        FrameLayout content = new FrameLayout(this);
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new UserProfileWebViewClient(this, 1));
        webView.setWebChromeClient(new JsDialogChromeClient());
        content.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        noNetworkView = new TextView(this);
        noNetworkView.setText(R.string.HH_Public_NoNetwork);
        noNetworkView.setGravity(Gravity.CENTER);
        noNetworkView.setVisibility(View.GONE);
        noNetworkView.setOnClickListener(new OuterWebViewClickListener(this, 0));
        content.addView(noNetworkView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        setContentView(root);
        checkNetwork();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Loads the page when a network is available, otherwise shows the no-network notice. */
    public void checkNetwork() {
        if (UiAudioHelper.isNetworkConnected(this)) {
            noNetworkView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            if (url != null) {
                webView.loadUrl(url);
            }
        } else {
            webView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
