/*
 * Static helpers over one private SharedPreferences file: typed getters and setters, a string-set
 * entry for popup ad URLs, a salted MD5 signature, and locale checks. refreshLocale must run
 * before the Chinese-locale checks, since they read the currentLocale it sets and treat a null
 * locale as non-Chinese. Setters use commit(), so each write blocks until stored.
 */
package logging;

import app.media4.RateLimiter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.LocaleList;
import android.util.Base64;
import android.util.Log;


import java.util.Objects;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public abstract class PreferencesUtils {
    public static final RateLimiter cacheLimiter = new RateLimiter(18, false);
    /** Salt prepended to the input before the MD5 hash in {@link #buildSignature(String)}. */
    public static final byte[] saltBytes = "SIGNATURE_SALT_PLACEHOLDER".getBytes(StandardCharsets.UTF_8);
    public static Locale currentLocale;

    /**
     * Argument order is context, default, key, unlike getBooleanPref and getStringPref, which take
     * the key before the default; putIntPref likewise takes the value before the key.
     */
    public static int getIntPref(Context context, int defaultValue, String key) {
        return context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    /**
     * Reads the popup ads URLs stored as a string set; falls back to a single string stored under the same key.
     */
    public static Set getPopupAdsUrls(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE);
        try {
            // Returns null when the key is absent; a ClassCastException means the key holds
            // another type.
            return sharedPreferences.getStringSet("KEY_POPUP_ADS_URL", null);
        } catch (ClassCastException exception) {
            Log.w("PreferencesUtils", "getStringSet: " + exception.getMessage());
            // If the stored value is not a String either, getString throws ClassCastException
            // again and it escapes this method.
            String singleString = sharedPreferences.getString("KEY_POPUP_ADS_URL", "");
            Object[] elements = new Object[1];
            elements[0] = singleString;
            HashSet<Object> set = new HashSet<Object>(1);
            // Rejects null and duplicate elements the way Set.of does; with a single element only
            // a null could trigger a throw.
            for (Object e : elements) {
                Objects.requireNonNull(e);
                if (!set.add(e)) {
                    throw new IllegalArgumentException("duplicate element: " + e);
                }
            }
            return Collections.unmodifiableSet(set);
        }
    }

    public static String buildSignature(String userId) {
        String s;
        try {
            // The salt bytes are decoded with the platform default charset, then the user id is
            // appended, so a null userId becomes the text null. The 32-char hex digest plus the
            // 4-char prefix and suffix gives 40 bytes, which Base64 with NO_WRAP turns into 56
            // characters on one line.
            s = "b49a" + md5Hex(new String(saltBytes) + userId) + "a2b3";
            return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP /* 2 */);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public static void refreshLocale(Context context) {
        if (context == null) return;
        // API 24 and up take the first entry of the configured locale list; older versions read
        // the single deprecated locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList localeList = context.getResources().getConfiguration().getLocales();
            Locale primary = localeList.get(0);
            currentLocale = primary;
        } else {
            currentLocale = context.getResources().getConfiguration().locale;
        }
        Objects.toString(currentLocale);
        currentLocale.getDisplayName();
        currentLocale.getCountry();
        currentLocale.getLanguage();
        currentLocale.getVariant();
        currentLocale.getScript();
        currentLocale.getDisplayCountry();
        currentLocale.getDisplayLanguage();
        isSimplifiedChinese();
        isTraditionalChinese();
        String androidVer = Build.VERSION.RELEASE;
    }

    public static boolean isChineseLanguage() {
        // Matches on the language code, so zh from any region or script counts; false before
        // refreshLocale has set a locale.
        return currentLocale != null && currentLocale.getLanguage().contains("zh");
    }

    public static boolean isNotMainlandChina() {
        Locale locale = currentLocale;
        if (locale != null) {
            String country = locale.getCountry();
            String language = currentLocale.getLanguage();
            // Both parts must match: zh_CN gives false, while zh_TW or en_CN give true, as does a
            // null locale.
            if (country.contains("CN") && language.contains("zh")) {
                return false;
            }
        }
        return true;
    }

    public static boolean isSimplifiedChinese() {
        Locale locale = currentLocale;
        if (locale != null) {
            String country = locale.getCountry();
            String language = currentLocale.getLanguage();
            String script = currentLocale.getScript();
            // getScript() is empty when no script is set, so zh_SG without a script gives false
            // while zh-Hans-SG gives true.
            if (language.contains("zh") && (script.contains("Hans") || country.contains("CN"))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTraditionalChinese() {
        Locale locale = currentLocale;
        if (locale != null) {
            String country = locale.getCountry();
            String language = currentLocale.getLanguage();
            String script = currentLocale.getScript();
            // A locale can pass both checks: zh-Hant-CN matches here by script and in
            // isSimplifiedChinese by country.
            if (language.contains("zh") && (script.contains("Hant") || country.contains("TW") || country.contains("HK"))) {
                return true;
            }
        }
        return false;
    }

    public static void putBooleanPref(Context ctx, String key, boolean val) {
        SharedPreferences pref = ctx.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, val);
        // The commit() result is discarded here, while putStringPref returns it to the caller.
        editor.commit();
    }

    public static void putIntPref(Context ctx, int val, String key) {
        SharedPreferences pref = ctx.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, val);
        editor.commit();
    }

    public static boolean putStringPref(Context ctx, String key, String val) {
        SharedPreferences pref = ctx.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, val);
        return editor.commit();
    }

    public static void putPopupAdsUrls(Context ctx, Set set) {
        SharedPreferences pref = ctx.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putStringSet("KEY_POPUP_ADS_URL", set);
        editor.commit();
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences pref = context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE);
        // A null context or preferences object yields the default instead of throwing.
        return pref == null ? defaultValue : pref.getBoolean(key, defaultValue);
    }

    public static String md5Hex(String input) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] digest = md.digest(input.getBytes(StandardCharsets.UTF_8));
        StringBuilder hexBuilder = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Masking turns a signed byte into 0 to 255, for example -1 into 255, printed as ff.
            int unsignedByte = b & 0xff;
            // Values below 16 get a leading zero, so 0x0a prints as 0a and the result is always 32
            // lowercase hex digits.
            if (unsignedByte < 0x10) {
                hexBuilder.append("0");
            }
            hexBuilder.append(Integer.toHexString(unsignedByte));
        }
        return hexBuilder.toString();
    }

    public static String getStringPref(Context ctx, String key, String defaultValue) {
        SharedPreferences pref = ctx.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE);
        return pref.getString(key, defaultValue);
    }
}
