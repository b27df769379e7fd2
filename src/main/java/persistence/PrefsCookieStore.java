package persistence;

import android.content.Context;
import android.content.SharedPreferences;

import okhttp3.Cookie;

/** Persistent cookies in shared preferences, one entry per cookie. */
public class PrefsCookieStore {
    public final SharedPreferences preferences;

    public PrefsCookieStore(Context context) {
        this.preferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public PrefsCookieStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Key of a cookie: scheme, domain and path, then its name, e.g. "https://a.com/|sid". */
    public static String createCookieKey(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }
}
