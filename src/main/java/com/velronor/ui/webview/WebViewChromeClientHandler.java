/*
 * A WebChromeClient whose behaviour depends on kind, which also fixes the runtime type of
 * listener. For progress, 0 expects a Function1 taking the progress, 1 a WebView, and any other
 * value an OnlineServiceActivity. Progress is then forwarded, used to turn on image loading, or
 * used to show and hide a progress layout. Only kind 2 handles file choosing itself, through a
 * dialog on the activity.
 */
package com.velronor.ui.webview;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.click.ImagePathsCallback;
import logging.PlatformAdapter;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.activity.DismissDispatcher;
import com.calvetec.hohempro.activity.OnlineServiceActivity;
import com.calvetec.hohempro.view.FullWidthDialog;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;

public final class WebViewChromeClientHandler extends WebChromeClient {
    public final int kind;
    public final Object listener;

    public WebViewChromeClientHandler(Object obj,int i) {
        this.kind = i;
        this.listener = obj;
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        switch (this.kind){
            case 0:{
                // The listener sees each progress value before the default handling runs; a
                // listener of another type throws ClassCastException.
                Integer valueOf = i;
                ((Function1<Integer,?>) listener).invoke(valueOf);
                super.onProgressChanged(webView, i);
            }
            break;
            case 1:{
                super.onProgressChanged(webView, i);
                // Acts only at exactly 100, turning on automatic image loading for the listener
                // WebView, which need not be the webView argument.
                if (i == 100) {
                    ((WebView) listener).getSettings().setLoadsImagesAutomatically(true);
                }
            }
            break;
            default:{
                super.onProgressChanged(webView, i);
                OnlineServiceActivity onlineServiceActivity = (OnlineServiceActivity) listener;
                // Progress 100 hides progressLayout with GONE; any value below, such as 60, makes
                // it VISIBLE again.
                if (i == 100) {
                    onlineServiceActivity.progressLayout.setVisibility(View.GONE);
                } else {
                    onlineServiceActivity.progressLayout.setVisibility(View.VISIBLE);
                }
            }
            break;
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        switch (this.kind){
            // Only kind 2 handles the chooser; kinds 0 and 1 fall to the default branch and return
            // what super returns.
            case 2:{
                try {
                    PlatformAdapter.getInstance();
                    int i = OnlineServiceActivity.DEFAULT_CODE;
                    Arrays.toString(fileChooserParams.getAcceptTypes());
                    OnlineServiceActivity onlineServiceActivity = (OnlineServiceActivity) this.listener;
                    // Stored in the activity's filePathCallback field, where it outlives this
                    // call.
                    onlineServiceActivity.filePathCallback = valueCallback;
                    FullWidthDialog fullWidthDialog = new FullWidthDialog(onlineServiceActivity);
                    fullWidthDialog.contentViewId = R.layout.dialog_online_service_goto;
                    fullWidthDialog.addCancelView(R.id.online_service_goto_album);
                    fullWidthDialog.addCancelView(R.id.online_service_goto_camera);
                    fullWidthDialog.setOnDismissListener(new DismissDispatcher(onlineServiceActivity, 1));
                    fullWidthDialog.resultListener = new ImagePathsCallback(7,onlineServiceActivity, fileChooserParams);
                    fullWidthDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returned even when setup threw, since the exception is only printed; under
                // WebChromeClient, true means this client takes charge of the callback.
                return true;
            }
            default:{
                return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
            }

        }
    }
}
