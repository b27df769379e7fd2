package app.http;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import app.http2.HttpParams;

/**
 * One reply of a request sent through HttpRequestManager.request: the address, the params the
 * request carried and the reply's body (null when the request failed). Every reply goes out on
 * the event bus, where the screens (BaseLibActivity, BaseLibFragment register there) take the
 * replies of the addresses they asked.
 */
public final class HttpReply {
    public final String url;
    public final Object params;
    public final String body;

    public HttpReply(String url, Object params, String body) {
        this.url = url;
        this.params = params;
        this.body = body;
    }

    /** Whether this is the reply of url, asked with the form param key set to value (any value for a null key). */
    public boolean isFor(String url, String key, String value) {
        if (!this.url.equals(url)) {
            return false;
        }
        if (key == null) {
            return true;
        }
        List<String> values = params instanceof HttpParams ? ((HttpParams) params).urlParamsMap.get(key) : null;
        return values != null && values.contains(value);
    }

    /** The reply's "data" as text; empty when the reply holds none. */
    public String dataText() {
        try {
            return new JSONObject(body).optString("data");
        } catch (Exception e) {
            return "";
        }
    }

    /** The reply's "data" array as entities of type; empty when the reply holds none. */
    public <T> ArrayList<T> dataList(Class<T[]> type) {
        try {
            org.json.JSONArray data = new JSONObject(body).optJSONArray("data");
            if (data != null) {
                return new ArrayList<>(Arrays.asList(HttpRequestManager.gson.fromJson(data.toString(), type)));
            }
        } catch (Exception e) {
            com.calvetec.hohempro.baselib.utils.MediaFileUtils.logDebug(HttpRequestManager.logTag, "reply parse failed: URL = " + url + ", " + e);
        }
        return new ArrayList<>();
    }
}
