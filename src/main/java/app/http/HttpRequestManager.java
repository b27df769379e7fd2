/*
 * Sends HTTP requests through one shared OkHttp client and announces each outcome on the EventBus.
 * request checks connectivity, rebuilds the common headers for GET, POST and POST_JSON, builds the
 * body for the chosen method and passes it to send. send adds the headers and session token and
 * queues the call. Successful bodies go to onResult, which posts an HttpReply and, for three known
 * URLs, a parsed entity as well; failures post an HttpReply with a null body. The static
 * application field must be set before any request or getAppName call.
 */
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import api.ApiUrls;
import com.calvetec.hohempro.entity.BindDeviceData;
import com.calvetec.hohempro.entity.CountryEntity;
import com.calvetec.hohempro.entity.UserInfoEntity;
import logging.PreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HttpRequestManager {

    /**
     * Must be assigned before use, because getAppName, request and send read it without a null
     * check.
     */
    public static BaseApplication application;
    public static final String logTag = HttpRequestManager.class.getSimpleName();
    /**
     * Volatile so that the double-checked lock in getInstance cannot hand another thread a
     * half-built instance.
     */
    public static volatile HttpRequestManager instance;
    /**
     * Created on the first offline request and reused afterwards; it is reset to null when showing
     * it fails.
     */
    public CommonDialog networkDialog = null;
    /** Headers every request carries; addCommonHeaders builds them. */
    public static HttpHeaders commonHeaders = new HttpHeaders();
    public static final com.google.gson.Gson gson;
    public final OkHttpClient client = new OkHttpClient();

    static {
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        // Numbers parsed into untyped Object fields become lazily parsed numbers instead of
        // Double, so large integer ids keep all their digits.
        ToNumberPolicy policy = ToNumberPolicy.LAZILY_PARSED_NUMBER;
        Objects.requireNonNull(policy);
        builder.setObjectToNumberStrategy(policy);
        gson = builder.create();
    }

    /**
     * Replaces commonHeaders with a freshly built set of three headers: language-args, user-agent
     * and v0. The v0 value is the prefix followed by the version name with every "-beta" removed;
     * for example, a version "2.3.1-beta" with the default prefix gives "a2.3.1".
     */
    public static void addCommonHeaders(BaseApplication app) {
        String str = "a";
        // The prefix becomes "ja" when the app name equals the literal used below as the fallback
        // product name, compared without regard to case.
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
        if (appName.length() > 0) {
            productName = appName;
        }

        final String brand = Build.BRAND;
        final String model = Build.MODEL;
        UiAudioHelper.getInstance();
        String currentVersion = UiAudioHelper.getVersionName(HttpRequestManager.application);
        String release = Build.VERSION.RELEASE;
        // The user-agent is assembled from the product name, "/", the version with "-beta"
        // removed, and the device brand, model and Android release.
        StringBuilder ua = DebugLogger.concatBuilder(productName, "/");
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

        // The whole map is swapped in at once, so a key put into the old map elsewhere does not
        // survive the next call.
        commonHeaders = httpHeaders;
    }

    /**
     * Reads the package name from the static application field and the strings from the app
     * argument's resources. The pro package gets app_pro_name, and every other package, including
     * the one tested first, gets app_name.
     */
    public static String getAppName(BaseApplication app) {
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
     * Lazily creates the single instance under the class lock; the second null check stops two
     * threads that both saw null from each building one.
     */
    public static HttpRequestManager getInstance() {
        if (HttpRequestManager.instance == null) {
            synchronized (HttpRequestManager.class) {
                if (HttpRequestManager.instance == null) {
                    HttpRequestManager.instance = new HttpRequestManager();
                }
            }
        }
        return HttpRequestManager.instance;
    }

    /**
     * params must match the method: HttpParams for GET and POST, byte[] for PUT and
     * UPLOAD_SINGLE_FILE, and JSONObject for POST_JSON; any other type throws ClassCastException
     * at the cast.
     */
    public final void request(RequestMethod method, String url, Object params) {
        AppHelper.getInstance();
        BaseApplication context = HttpRequestManager.application;
        // Without a network only the dialog is shown: nothing is sent and no HttpReply is posted,
        // so a caller waiting for one hears nothing.
        if (!AppHelper.Companion.isNetworkAvailable(context)) {
            this.showNoNetworkDialog(HttpRequestManager.application);
        } else {
            switch (method) {
                case GET: {
                    BaseApplication getContext = HttpRequestManager.application;
                    HttpParams httpParams = (HttpParams) params;
                    httpParams.toString();
                    GetRequest getRequest = new GetRequest(url);
                    getRequest.requester = this;
                    HttpRequestManager.addCommonHeaders(getContext);
                    HttpUrl.Builder query = HttpUrl.get(getRequest.url).newBuilder();
                    // Every value of a key becomes its own query parameter; for example, {"id":
                    // ["1", "2"]} adds "?id=1&id=2". The url variable itself stays unchanged, so
                    // onResult still matches it.
                    for (Map.Entry<String, List<String>> entry : httpParams.urlParamsMap.entrySet()) {
                        for (String value : entry.getValue()) {
                            query.addQueryParameter(entry.getKey(), value);
                        }
                    }
                    send(new Request.Builder().url(query.build()).get(), url, params, commonHeaders);
                    return;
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
                    // The body is url-encoded or multipart, depending on whether postParams
                    // carries files; see formBody.
                    send(new Request.Builder().url(postRequest.url).post(formBody(postParams)), url, params, commonHeaders);
                    return;
                }
                case PUT:
                case UPLOAD_SINGLE_FILE: {
                    byte[] bytes = (byte[]) params;
                    RequestBody body = RequestBody.create(bytes, MediaType.parse("application/octet-stream"));
                    Request.Builder builder = new Request.Builder().url(url);
                    // These two methods send the raw bytes as application/octet-stream and get an
                    // empty header set instead of the common headers; send still adds the session
                    // token.
                    send(method == RequestMethod.PUT ? builder.put(body) : builder.post(body), url, params, new HttpHeaders());
                    return;
                }
                case POST_JSON: {
                    BaseApplication jsonContext = HttpRequestManager.application;
                    JSONObject jsonObject = (JSONObject) params;
                    HttpRequestManager.addCommonHeaders(jsonContext);
                    RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
                    send(new Request.Builder().url(url).post(body), url, params, commonHeaders);
                    return;
                }
                // Any other RequestMethod is ignored, and no reply is posted.
                default:
                    return;
            }

        }
    }

    /** Form fields, or a multipart body when the params carry files. */
    public static RequestBody formBody(HttpParams params) {
        // With no file entries the result is a url-encoded form of every key and value, which is
        // empty if urlParamsMap is empty.
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            return form.build();
        }
        // Otherwise a multipart form carries all text fields first, then one part per File under
        // its key, named after the file; values that are not File objects are skipped without
        // notice.
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                multipart.addFormDataPart(entry.getKey(), value);
            }
        }
        for (Map.Entry<String, List<Object>> entry : params.fileParamsMap.entrySet()) {
            for (Object value : entry.getValue()) {
                if (value instanceof File) {
                    File file = (File) value;
                    multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")));
                }
            }
        }
        return multipart.build();
    }

    /** Adds the headers and the stored session token, then sends the call off the main thread. */
    public final void send(Request.Builder builder, String url, Object params, HttpHeaders headers) {
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // The token is read anew for every call, so a changed token applies to the next request.
        String token = ((com.velronor.sign.utils.UserSessionManager) managers.ActivityComponentManager.appComponentOf(application).signUtilsProvider.get()).getToken();
        if (token != null && !token.isEmpty()) {
            builder.header("X-Session-Token", token);
        }
        // enqueue runs the call on OkHttp's own threads, so both callbacks and the EventBus posts
        // they make happen off the main thread; subscribers must choose their thread mode to
        // match.
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MediaFileUtils.logDebug(logTag, "request failed: URL = " + url + ", " + e);
                // A failed request goes out as a reply without a body, so the screen that asked releases its guard.
                EventBus.getDefault().post(new HttpReply(url, params, null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full before close(), because a closed response can no longer
                // be read; a missing body becomes the empty string.
                String body = response.body() != null ? response.body().string() : "";
                response.close();
                MediaFileUtils.logDebug(logTag, "response: URL = " + url + ", code = " + response.code());
                // Only 2xx codes reach onResult; any other code posts a reply with a null body,
                // the same as a network failure. A null body therefore means failure, and "" means
                // success with an empty body.
                if (response.isSuccessful()) {
                    onResult(url, params, body);
                } else {
                    EventBus.getDefault().post(new HttpReply(url, params, null));
                }
            }
        });
    }

    /**
     * Hands every reply to the screen that asked: it goes out on the event bus as an HttpReply
     * with the params it was asked with. The profile's "data" object also goes out as a
     * UserInfoEntity, the country list and the bound-device list as arrays of their entities.
     */
    public static void onResult(String url, Object params, String body) {
        // The plain reply goes out before any parsing, so it is posted even when the parsing below
        // fails.
        EventBus.getDefault().post(new HttpReply(url, params, body));
        try {
            // url is the string given to request, before any GET query was added, so this
            // comparison is an exact match on that string.
            if (url.equals(ApiUrls.userInfoUrl)) {
                JSONObject data = new JSONObject(body).optJSONObject("data");
                if (data != null) {
                    EventBus.getDefault().post(gson.fromJson(data.toString(), UserInfoEntity.class));
                }
            } else if (url.equals(ApiUrls.countryListUrl)) {
                // Countries sit under "data"."lists" (see CountryBean); the pickers take the array.
                JSONObject data = new JSONObject(body).optJSONObject("data");
                if (data != null) {
                    // A missing "lists" array throws and is caught below, so no array is posted in
                    // that case.
                    EventBus.getDefault().post(gson.fromJson(data.getJSONArray("lists").toString(), CountryEntity[].class));
                }
            } else if (url.equals(ApiUrls.BIND_DEVICE_LIST)) {
                // Here "data" must be an array; an object under that key yields null, and nothing
                // extra is posted.
                org.json.JSONArray data = new JSONObject(body).optJSONArray("data");
                if (data != null) {
                    EventBus.getDefault().post(gson.fromJson(data.toString(), BindDeviceData[].class));
                }
            }
        } catch (Exception e) {
            // Bad JSON, including the empty body of a successful call, is logged and dropped; only
            // the entity post is lost.
            MediaFileUtils.logDebug(logTag, "response parse failed: URL = " + url + ", " + e);
        }
    }

    /**
     * Builds the reminder dialog once and reuses it, showing it only when it is not already
     * visible, so repeated offline requests do not stack dialogs.
     */
    public final void showNoNetworkDialog(Context context) {
        try {
            String title = context.getResources().getString(R.string.HH_Public_Reminder);
            String content = context.getResources().getString(R.string.HH_Public_NoNetwork);
            String cancel = context.getResources().getString(R.string.HH_Public_Cancel);
            String confirm = context.getResources().getString(R.string.HH_Public_Confirm);
            if (networkDialog == null) {
               networkDialog = new CommonDialog(context, title, content, cancel, confirm, new DeviceHelper(14, this, context, false));
            }
            if (!networkDialog.isShowing()) {
                networkDialog.show();
            }
        } catch (Exception e) {
            // On any failure the cached dialog is dropped, so the next call builds a new one.
            networkDialog = null;
        }
    }
}
