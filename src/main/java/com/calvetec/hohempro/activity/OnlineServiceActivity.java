/*
 * Hosts an online service chat page in a WebView. Setup configures the web settings, installs a
 * WebViewChromeClientHandler, and loads the URL saved under "KEY_SERVICE_CHAT_URL" whenever the
 * system language differs from the one last loaded. Results from the file chooser come back
 * through onActivityResult: request code 128 carries picked content and 129 a camera capture into
 * cameraImageFile. Both are passed to the pending filePathCallback through deliverResult, which
 * answers the callback and then clears it. createTempFile names camera output files by time, and
 * paused tracks the pause state.
 */
package com.calvetec.hohempro.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.jalsanor.gopro.R;
import com.velronor.ui.webview.WebViewChromeClientHandler;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.baselib.utils.CallbackHolder;
import com.calvetec.hohempro.baselib.utils.FilePathUtils;
import com.calvetec.hohempro.baselib.view.PubToolBar;
import app.dialog.DialogCallback;
import app.media3.MediaAdapter;
import logging.PlatformAdapter;

import java.util.Objects;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OnlineServiceActivity extends BaseActivity {
   public static final int DEFAULT_CODE = 0;
   public WebView webView;
   public FrameLayout progressLayout;
   /**
    * The pending WebView file-chooser callback. deliverResult answers it once and sets it back to
    * null.
    */
   public ValueCallback filePathCallback;
   /**
    * Camera output for request 129; it is cleared once its Uri has been delivered.
    */
   public File cameraImageFile;
   public Locale locale;
   /**
    * Language of the last page load; it is null before the first load, which forces that load.
    */
   public String currentLanguage;
   public MediaAdapter languageHelper;
   public boolean paused = false;

   @Override
   public final int getLayoutId() {
      return R.layout.activity_online_service;
   }

   @Override
   public final void hideSystemUi() {
      super.hideSystemUi();
      PlatformAdapter.getInstance();
      this.getIntent().getStringExtra("ONLINE_PUT_CODE");
      this.locale = this.getResources().getConfiguration().locale;
      PubToolBar toolBar = (PubToolBar)this.findViewById(R.id.online_service_toolbar);
      toolBar.setTextTitle(R.string.online_service);
      toolBar.setPubToolBarLister(new CallbackHolder(this));
      this.webView = (WebView)this.findViewById(R.id.online_service_wv);
      this.progressLayout = (FrameLayout)this.findViewById(R.id.online_service_rl_process);
      WebSettings settings = this.webView.getSettings();
      this.webView.requestFocusFromTouch();
      settings.setJavaScriptEnabled(true);
      settings.setUseWideViewPort(true);
      settings.setLoadWithOverviewMode(true);
      settings.setSupportZoom(false);
      settings.setDisplayZoomControls(false);
      settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
      settings.supportMultipleWindows();
      settings.setSupportMultipleWindows(true);
      settings.setDomStorageEnabled(true);
      settings.setDatabaseEnabled(true);
      // -1 is WebSettings.LOAD_DEFAULT.
      settings.setCacheMode(-1);
      settings.setAllowFileAccess(true);
      settings.setNeedInitialFocus(true);
      settings.setLoadsImagesAutomatically(true);
      settings.setNeedInitialFocus(true);
      settings.setJavaScriptCanOpenWindowsAutomatically(true);
      settings.setDefaultTextEncodingName("UTF-8");
      WebViewChromeClientHandler chromeClient = new WebViewChromeClientHandler(this, 2);
      this.webView.setWebChromeClient(chromeClient);
      this.languageHelper = new MediaAdapter(this, new DialogCallback(this));
      PlatformAdapter.getInstance();
      this.locale.getLanguage();
      String language = this.currentLanguage;
      // reload only when the system language changed
      if (language == null || !language.equals(this.locale.getLanguage())) {
         this.webView.loadUrl(logging.PreferencesUtils.getStringPref(this, "KEY_SERVICE_CHAT_URL", ""));
         // Recording the language means a later call with an unchanged language skips the reload.
         this.currentLanguage = this.locale.getLanguage();
         this.languageHelper.reportDeviceInfo();
      }

   }

   /**
    * A null uri is answered with an empty array and any other uri with a one-element array. The
    * callback is cleared afterwards, and the method does nothing when no callback is pending.
    */
   public final void deliverResult(Uri uri) {
      ValueCallback callback = this.filePathCallback;
      if (callback != null) {
         if (uri == null) {
            callback.onReceiveValue(new Uri[0]);
         } else {
            callback.onReceiveValue(new Uri[]{uri});
         }

         this.filePathCallback = null;
      }

   }

   public final File createTempFile(String mimeType) {
      String timeStamp = (new SimpleDateFormat("yyyyMMdd_HHmmss")).format(new Date());
      if (mimeType.equals("video/*")) {
         return new File(FilePathUtils.getInstance().getCameraDir(this.currentActivity), androidx.privacysandbox.ads.adservices.java.internal.l_2.t("/TEMP_", timeStamp, ".mp4"));
      }
      return new File(FilePathUtils.getInstance().getCameraDir(this.currentActivity), androidx.privacysandbox.ads.adservices.java.internal.l_2.t("/TEMP_", timeStamp, ".jpg"));
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      PlatformAdapter.getInstance();
      if (data != null && data.getData() != null) {
         PlatformAdapter.getInstance();
         Objects.toString(data.getData());
      }

      try {
         // Only RESULT_OK and RESULT_CANCELED are handled; any other result code leaves
         // filePathCallback as it was.
         if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 128) {
               if (this.filePathCallback != null) {
                  // A null intent or empty data is delivered as null, which becomes an empty
                  // array.
                  this.deliverResult(data == null ? null : data.getData());
               }
            } else if (requestCode == 129) {
               // Request 129 uses the stored camera file rather than the intent data; with no file
               // stored, null is delivered.
               File file = this.cameraImageFile;
               Uri uri;
               if (file != null) {
                  uri = Uri.fromFile(file);
                  this.cameraImageFile = null;
               } else {
                  uri = null;
               }

               this.deliverResult(uri);
            }
         } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancel answers the callback with an empty array, whatever the request code.
            this.deliverResult(null);
         }
      } catch (Exception e) {
         e.printStackTrace();
         // Any exception still answers the pending callback with an empty array.
         this.deliverResult(null);
      }
   }

   @Override
   public final void onPause() {
      super.onPause();
      // Set in onPause and cleared in onResume, so it is true only while the activity is paused.
      this.paused = true;
   }

   @Override
   public final void onResume() {
      super.onResume();
      this.paused = false;
   }
}
