/*
 * Shows a web page with a title bar. The page is ApiUrls.privacyUrl unless the intent supplies a
 * "url" extra. onCreate configures the WebView, takes the title from the "title" extra, calls
 * loadPageOrShowError, and binds PrivacyClickListener instances 0, 1 and 2 to the left, right and
 * reload views. loadPageOrShowError checks connectivity and either loads the page or swaps in the
 * no-network layout. The WebView's pause and resume follow the activity, and onDestroy tears it
 * down.
 */
package com.calvetec.hohempro.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiUrls;
import com.jalsanor.gopro.R;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import app.ui.HomeUtils;

public class PrivacyActivity extends BaseLibActivity {
   public static final int DEFAULT_STATE = 0;
   public String url = "";
   public WebView webView;
   public String title = "";
   public LinearLayout noNetworkLayout;
   public ImageView errorImage;

   /**
    * With a network, the WebView is shown and the page loaded; without one, the no-network layout
    * replaces the WebView and the error image is hidden.
    */
   public final void loadPageOrShowError() {
      if (HomeUtils.isNetworkAvailable(this)) {
         this.noNetworkLayout.setVisibility(View.GONE);
         this.webView.setVisibility(View.VISIBLE);
         String pageUrl = ApiUrls.privacyUrl;
         // The extra takes precedence over the default, even when it holds null; in that case url
         // becomes null and nothing is loaded.
         if (this.getIntent().hasExtra("url")) {
            pageUrl = this.getIntent().getStringExtra("url");
         }

         this.url = pageUrl;
         if (pageUrl != null) {
            this.webView.loadUrl(this.url);
         }
      } else {
         this.noNetworkLayout.setVisibility(View.VISIBLE);
         this.webView.setVisibility(View.GONE);
         this.errorImage.setVisibility(View.GONE);
      }

   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setStatusBarColorCompat(this.currentActivity.getResources().getColor(R.color.color_FFFFFF));
      this.setContentView(R.layout.activity_privacy);
      this.webView = (WebView)this.findViewById(R.id.webView);
      WebSettings settings = this.webView.getSettings();
      settings.setDomStorageEnabled(true);
      settings.setLoadWithOverviewMode(true);
      settings.setUseWideViewPort(true);
      settings.setSupportZoom(true);
      settings.setBuiltInZoomControls(true);
      settings.setDisplayZoomControls(false);
      settings.setSupportMultipleWindows(true);
      settings.setMixedContentMode(0);
      // -1 is WebSettings.LOAD_DEFAULT.
      settings.setCacheMode(-1);
      settings.setLoadsImagesAutomatically(true);
      settings.setAllowFileAccess(true);
      settings.setAllowContentAccess(true);
      TextView titleView = (TextView)this.findViewById(R.id.tv_title);
      RelativeLayout topLayout = (RelativeLayout)this.findViewById(R.id.rl_top);
      this.noNetworkLayout = (LinearLayout)this.findViewById(R.id.no_network_private);
      this.errorImage = (ImageView)this.findViewById(R.id.imageView);
      topLayout.setBackgroundResource(R.color.color_FFFFFF);
      titleView.setSelected(true);
      // The no-network layout starts hidden; loadPageOrShowError decides the final visibility.
      this.noNetworkLayout.setVisibility(View.GONE);
      String titleExtra = "";
      if (this.getIntent().hasExtra("title")) {
         titleExtra = this.getIntent().getStringExtra("title");
      }

      this.title = titleExtra;
      // A missing or empty title keeps the text set in the layout.
      if (titleExtra != null && titleExtra.length() > 0) {
         titleView.setText(this.title);
      }

      // The views used by loadPageOrShowError are bound above, so this call has to come after
      // them.
      this.loadPageOrShowError();
      this.findViewById(R.id.rl_left).setOnClickListener(new PrivacyClickListener(this, 0));
      this.findViewById(R.id.rl_right).setOnClickListener(new PrivacyClickListener(this, 1));
      this.findViewById(R.id.tv_load_network).setOnClickListener(new PrivacyClickListener(this, 2));
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();

      // WebView teardown errors are swallowed so that onDestroy always finishes; destroy() runs
      // after the child views are removed.
      try {
         this.webView.removeAllViews();
         this.webView.destroy();
         this.noNetworkLayout.removeAllViews();
      } catch (Exception e) {
      }

   }

   @Override
   public final void onPause() {
      super.onPause();
      // The WebView is paused and resumed together with the activity, through this and onResume.
      this.webView.onPause();
   }

   @Override
   public final void onResume() {
      super.onResume();
      this.webView.onResume();
   }
}
