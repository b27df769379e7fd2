/*
 * Builds an OkHttp client whose cookie jar is filled from cookies stored in SharedPreferences,
 * along with a Handler on the main thread and a Gson instance. The constructor decodes each stored
 * preference value into a Cookie and adds these cookies to an in-memory CookieCache. It then gives
 * the cache and a preference-backed store to the jar and builds the client with that jar.
 * getAppName chooses a display name string based on the running package.
 */
package app.network;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.bluetooth2.DeviceHelper;
import app.callback.MultiCallback;

import com.calvetec.hohempro.activity.videoeditor.ActivityChooseTemplate;
import com.calvetec.hohempro.baselib.R;
import com.calvetec.hohempro.baselib.network.okhttp.cookie.persistence.SerializableCookie;

import cookie.CookieCache;
import persistence.PrefsCookieStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.OkHttpClient;

public final class NetworkManager {

    public final Handler mainHandler;
    public final com.google.gson.Gson gson;
    public static NetworkManager instance;
    public OkHttpClient client;

    /**
     * Only the package org.example.plus gets app_pro_name; org.example.basic and every other
     * package fall back to app_name.
     */
    public static String getAppName(ActivityChooseTemplate c) {
        String packageName = c.getApplicationInfo().packageName;
        if ("org.example.basic".equals(packageName)) {
            return c.getResources().getString(R.string.app_name);
        }

        if ("org.example.plus".equals(packageName)) {
            return c.getResources().getString(R.string.app_pro_name);
        }

        return c.getResources().getString(R.string.app_name);
    }


    public NetworkManager(ActivityChooseTemplate c) {
        StringCallback stringCallback = new StringCallback();
        this.client = (new okhttp3.OkHttpClient());
        Object deviceHelperInstance = DeviceHelper.instance;
        CookieCache cookieStore = new CookieCache();
        MultiCallback cookieCallback = new MultiCallback(c);
        DeviceHelper helper = new DeviceHelper(10, false);
        SharedPreferences preferences = (SharedPreferences) cookieCallback.target;
        helper.obj1 = cookieStore;
        helper.obj2 = new PrefsCookieStore(preferences);
        // Each preference value is read as one encoded cookie. Values that decode to null are
        // skipped, and a value that is not a String fails the cast with ClassCastException.
        ArrayList cookies = new ArrayList(preferences.getAll().size());
        Iterator iterator = preferences.getAll().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry value = (Map.Entry) iterator.next();
            SerializableCookie serializableCookie = new SerializableCookie();
            Cookie cookie = serializableCookie.decode((String) value.getValue());
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        // Filled before the client is built, so the cache holds the stored cookies from the moment
        // it is constructed.
        cookieStore.addAll(cookies);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // The cookie jar is helper, which pairs the memory store with the preference-backed
        // store.
        this.client = builder.cookieJar(helper).build();
        Looper temp = Looper.getMainLooper();
        // Bound to the main looper, so work posted to it runs on the UI thread.
        this.mainHandler = new Handler(temp);
        this.gson = new com.google.gson.Gson();
    }
}
