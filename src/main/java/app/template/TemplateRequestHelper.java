/*
 * Sends an asynchronous request for template data, skipping null or empty URLs. It lazily creates
 * the shared NetworkManager, appends a query string, and adds language, user-agent and version
 * headers, plus a session token when one exists. The call is enqueued with a MomentPlayCallback
 * that carries a TemplateJsonCallback for the same params, so the reply ends up as an EventBus
 * event.
 */
package app.template;

import android.os.Build;
import android.text.TextUtils;

import androidx.compose.foundation.text.x1_2;

import app.core.util.AppHelper;
import app.network.NetworkManager;

import callbacks.MomentPlayCallback;

import com.calvetec.hohempro.activity.videoeditor.ActivityChooseTemplate;
import com.calvetec.hohempro.baselib.utils.ColorPaintParams;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import debug.DebugLogger;

import java.util.Objects;

import logging.PreferencesUtils;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Request;

public abstract class TemplateRequestHelper {

    public static void fetchTemplate(ActivityChooseTemplate context, ColorPaintParams params) {

        String strUrl = (String) params.url;
        if (strUrl == null || "".equals(strUrl)) {
            return;
        }

        String url = (String) params.url;
        AppHelper[] postParams = (AppHelper[]) params.helpers;
        TemplateJsonCallback ReplyCallback = new TemplateJsonCallback(params);
        // Double-checked on the NetworkManager class, so concurrent first callers create only one
        // instance and later calls skip the lock.
        if (NetworkManager.instance == null) {
            synchronized (NetworkManager.class) {
                if (NetworkManager.instance == null) {
                    NetworkManager.instance = new NetworkManager(context);
                }
            }
        }

        NetworkManager networkManager = NetworkManager.instance;

        Request.Builder request = new Request.Builder();
        StringBuilder paramBuilder = new StringBuilder();
        // Requires at least one parameter
        Objects.requireNonNull(postParams[0]);
        paramBuilder.append("=");
        if (paramBuilder.toString().length() > 0) {
            url = DebugLogger.concatBuilder(url, "?").append(paramBuilder.toString()).toString();
        }
        String language = AppHelper.getInstance().getLanguageCode();
        String sessionToken = ((com.velronor.sign.utils.UserSessionManager) managers.ActivityComponentManager.appComponentOf(context.getApplication()).signUtilsProvider.get()).getToken();
        // The version header prefix is "ja" when the app name matches the fixed name (ignoring
        // case), and "a" otherwise.
        String logopre = NetworkManager.getAppName(context).equalsIgnoreCase("Acme Cam") ? "ja" : "a";
        String mVersionName = UiAudioHelper.getInstance().getVersionName(context);
        Headers.Builder headersBuilder = new Headers.Builder()
                .add("language-args", language);
        String appname = NetworkManager.getAppName(context);
        // An empty app name falls back to the fixed default before the user agent is built.
        if (appname.isEmpty()) {
            appname = "Acme Cam";
        }
        // The appended parts give version(brand model;android release), with "-beta" removed, so a
        // version of 2.1-beta contributes 2.1.
        StringBuilder ua = DebugLogger.concatBuilder(appname, "/");
        ua.append(UiAudioHelper.getInstance().getVersionName(context).replace("-beta", ""));
        ua.append("(");
        ua.append(android.os.Build.BRAND);
        ua.append(" ");
        ua.append(android.os.Build.MODEL);
        ua.append(";");
        ua.append("android ");
        ua.append(android.os.Build.VERSION.RELEASE);
        ua.append(")");
        headersBuilder.add("user-agent", ua.toString());
        headersBuilder.add("v0", x1_2.B(logopre).append(mVersionName.replace("-beta", "")).toString());
        // The token header is sent only when a non-empty token exists, so requests made without
        // one omit it.
        if (!TextUtils.isEmpty(sessionToken)) {
            headersBuilder.add("X-Session-Token", sessionToken);
        }

        Request req = request.url(url).headers(headersBuilder.build()).build();
        Call call = networkManager.client.newCall(req);
        // enqueue returns at once; OkHttp delivers the response to MomentPlayCallback on its own
        // dispatcher thread.
        call.enqueue(new MomentPlayCallback(networkManager, req, ReplyCallback, 18, false));
    }
}
