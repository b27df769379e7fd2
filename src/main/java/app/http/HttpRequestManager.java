package app.http;

import java.util.Objects;

import android.content.Context;
import android.os.Build;

import androidx.compose.foundation.text.x1_2;

import com.google.gson.ToNumberPolicy;
import com.calvetec.hohempro.baselib.R;
import com.calvetec.hohempro.baselib.base.BaseApplication;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.http.bean.RequestMethod;


import app.bluetooth2.DeviceHelper;
import logging.DebugLogger;
import app.core.util.AppHelper;
import app.dialog.CommonDialog;
import app.http2.HttpHeaders;
import app.http2.HttpParams;
import app.request.GetRequest;
import app.request.PostRequest;

import org.json.JSONObject;

public final class HttpRequestManager {

    /**
     * Must be set before any request or header build; getAppName and request read it directly and
     * throw NullPointerException while it is null.
     */
    public static BaseApplication application;
    public static final String logTag = HttpRequestManager.class.getSimpleName();
    public static volatile HttpRequestManager instance;
    public CommonDialog networkDialog = null;

    static {
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        // LAZILY_PARSED_NUMBER keeps JSON numbers unparsed until read instead of forcing them to
        // double.
        ToNumberPolicy policy = ToNumberPolicy.LAZILY_PARSED_NUMBER;
        Objects.requireNonNull(policy);
        builder.setObjectToNumberStrategy(policy);
        builder.create();
    }

    public static void addCommonHeaders(BaseApplication app) {
        // Version header prefix is "a", or "ja" when the app name equals "Pivot Cam" ignoring
        // case.
        String str = "a";
        if (HttpRequestManager.getAppName(app).equalsIgnoreCase("Pivot Cam")) {
            str = "ja";
        }

        HttpHeaders httpHeaders = new HttpHeaders();
        AppHelper.getInstance();
        app.getApplicationContext();
        String languageCode = AppHelper.getLanguageCode();
        UiAudioHelper.getInstance();
        String versionName = UiAudioHelper.getVersionName(app);
        httpHeaders.headersMap.put("language-args", languageCode);
        String appName = HttpRequestManager.getAppName(app);
        String productName = "Pivot Cam";
        // An empty app name falls back to "Pivot Cam" in the user agent.
        if (appName.length() > 0) {
            productName = appName;
        }

        final String brand = Build.BRAND;
        final String model = Build.MODEL;
        UiAudioHelper.getInstance();
        // Read from the static application rather than the app argument.
        String currentVersion = UiAudioHelper.getVersionName(HttpRequestManager.application);
        String release = Build.VERSION.RELEASE;
        StringBuilder ua = DebugLogger.concatBuilder(productName, "/");
        // "-beta" is removed, so "2.1.0-beta" is sent as "2.1.0"; the v0 header does the same.
        ua.append(currentVersion.replace("-beta", ""));
        ua.append("(");
        androidx.recyclerview.widget.o_2.s(ua, brand, " ", model, ";android ");
        String version = androidx.privacysandbox.ads.adservices.java.internal.l_2.x(ua, release, ")");
        if (version != null) {
            httpHeaders.headersMap.put("user-agent", version);
        }

        StringBuilder sb2 = x1_2.B(str);
        sb2.append(versionName.replace("-beta", ""));
        String versionHeader = sb2.toString();
        if (versionHeader != null) {
            httpHeaders.headersMap.put("v0", versionHeader);
        }

        throw null;
    }

    public static String getAppName(BaseApplication app) {
        // Package comes from the static application, strings from app; unknown packages use
        // app_name, as the hohemjoy package does.
        String packageName = HttpRequestManager.application.getApplicationInfo().packageName;
        String appName;
        if ("com.velronor.hohemjoy".equals(packageName)) {
            appName = app.getResources().getString(R.string.app_name);
        } else {
            if ("com.calvetec.hohempro".equals(packageName)) {
                appName = app.getResources().getString(R.string.app_pro_name);
            } else {
                appName = app.getResources().getString(R.string.app_name);
            }
        }
        return appName;
    }

    /**
     * Creates the shared instance on first call and returns it afterwards.
     */
    public static HttpRequestManager getInstance() {
        if (HttpRequestManager.instance == null) {
            synchronized (HttpRequestManager.class) {
                HttpRequestManager.instance = new HttpRequestManager();
            }
        }
        return HttpRequestManager.instance;
    }

    public final void request(RequestMethod method, String url, Object params) {
        AppHelper.getInstance();
        BaseApplication context = HttpRequestManager.application;
        // Offline, nothing is sent; the no-network dialog is shown instead.
        if (!AppHelper.isNetworkAvailable(context)) {
            this.showNoNetworkDialog(HttpRequestManager.application);
        } else {
            // params type depends on method: HttpParams for GET and POST, byte[] for PUT and
            // UPLOAD_SINGLE_FILE, JSONObject for POST_JSON; any other type throws
            // ClassCastException.
            switch (method) {
                case GET: {
                    BaseApplication getContext = HttpRequestManager.application;
                    HttpParams httpParams = (HttpParams) params;
                    httpParams.toString();
                    GetRequest getRequest = new GetRequest(url);
                    getRequest.requester = this;
                    HttpRequestManager.addCommonHeaders(getContext);
                    throw null;
                }
                case POST: {
                    BaseApplication postContext = HttpRequestManager.application;
                    HttpParams postParams = (HttpParams) params;
                    String urlMessage = x1_2.v("post: URL = ", url);
                    MediaFileUtils.logDebug(HttpRequestManager.logTag, urlMessage);
                    MediaFileUtils.logDebug(HttpRequestManager.logTag, "post: params = " + postParams.toString());
                    PostRequest postRequest = new PostRequest(url);
                    postRequest.requester = this;
                    HttpRequestManager.addCommonHeaders(postContext);
                    throw null;
                }
                case PUT:
                case UPLOAD_SINGLE_FILE: {
                    byte[] bytes = (byte[]) params;
                    new HttpHeaders();
                    throw null;
                }
                case POST_JSON: {
                    BaseApplication jsonContext = HttpRequestManager.application;
                    JSONObject jsonObject = (JSONObject) params;
                    HttpRequestManager.addCommonHeaders(jsonContext);
                    throw null;
                }
                default:
                    return;
            }

        }
    }

    public final void showNoNetworkDialog(Context context) {
        try {
            String title = context.getResources().getString(R.string.HH_Public_Reminder);
            String content = context.getResources().getString(R.string.HH_Public_NoNetwork);
            String cancel = context.getResources().getString(R.string.HH_Public_Cancel);
            String confirm = context.getResources().getString(R.string.HH_Public_Confirm);
            // Built once and reused; the isShowing check keeps repeated offline calls from
            // stacking dialogs.
            if (networkDialog == null) {
               networkDialog = new CommonDialog(application, title, content, cancel, confirm, new DeviceHelper(14, this, context, false));
            }
            if (!networkDialog.isShowing()) {
                networkDialog.show();
            }
        } catch (Exception e) {
            // Any failure drops the cached dialog so the next call builds a fresh one.
            networkDialog = null;
        }
    }
}
