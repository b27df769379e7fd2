/*
 * Handles the results of unregister and register push messages. For a register result with error
 * code zero whose package is already in appInfoMap, it fills that entry's registration id, secret,
 * version name and valid flag, puts it in the store's in-memory map and saves it as JSON in
 * preferences. Both handlers then generate a command message through PushMessageHelper; the
 * register handler passes its regId as a one-element list, or null when the regId is empty.
 */
package app.hybrid;

import android.content.Context;
import android.text.TextUtils;

import androidx.compose.foundation.text.x1_2;

import com.xiaomi.mipush.sdk.PushMessageHelper;
import com.xiaomi.push.ee_2;
import com.xiaomi.push.g_2;
import com.xiaomi.push.hh_2;
import com.xiaomi.push.hn;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public abstract class HybridPushCommands {
    /**
     * Shared registry keyed by package name; handleRegister only updates entries already present
     * here, so a package must be added before its register result arrives or nothing is persisted.
     */
    public static final HashMap<String, HybridAppInfo> appInfoMap = new HashMap<>();

    static {
        new HashMap<>();
    }

    public static void handleUnregister(hn pushMessage) {
        PushMessageHelper.generateCommandMessage(ee_2.COMMAND_UNREGISTER.a_5,
                null, pushMessage.a_6, pushMessage.d_4, null, null);
        pushMessage.a_5();
    }

    public static void handleRegister(Context context, hh_2 pushMessage) {
        HybridAppInfo hybridAppInfo;
        String packageName = pushMessage.c_4();
        long errorCode = pushMessage.a_6();
        // A nonzero error code skips storing but still reaches the command message at the end.
        if (errorCode == 0) {
            hybridAppInfo = appInfoMap.get(packageName);
            if (hybridAppInfo != null) {
                String regId = pushMessage.e_4;
                String regSecret = pushMessage.f_3;
                hybridAppInfo.regId = regId;
                hybridAppInfo.regSecret = regSecret;
                Context appContext = hybridAppInfo.context;
                // The version name is looked up for the package of the entry's own context, not
                // for packageName taken from the message.
                hybridAppInfo.versionName = g_2.a(appContext, appContext.getPackageName());
                hybridAppInfo.valid = true;
                HybridAppInfoStore store = HybridAppInfoStore.getInstance(context);
                ((HashMap) store.infos).put(packageName, hybridAppInfo);
                // Serialize the app info to JSON; null when serialization fails
                String serialize;
                try {
                    JSONObject object = new JSONObject();
                    object.put("appId", hybridAppInfo.appId);
                    object.put("appToken", hybridAppInfo.appToken);
                    object.put("regId", hybridAppInfo.regId);
                    object.put("regSec", hybridAppInfo.regSecret);
                    object.put("vName", hybridAppInfo.versionName);
                    object.put("valid", hybridAppInfo.valid);
                    object.put("paused", hybridAppInfo.paused);
                    object.put("envType", hybridAppInfo.envType);
                    object.put("regResource", hybridAppInfo.regResource);
                    serialize = object.toString();
                } catch (Throwable e) {
                    logging.PushLog.logError(e);
                    // On failure the preference write below receives null instead of JSON.
                    serialize = null;
                }
                String prefKey = x1_2.v("hybrid_app_info_", packageName);
                // commit() writes synchronously, so the entry is saved before handleRegister
                // returns.
                HybridAppInfoStore.getPreferences(store.context).edit().putString(prefKey, serialize).commit();
            }
        }
        ArrayList<String> list = null;
        String regId = pushMessage.e_4;
        // The list stays null when regId is null or empty, so the command message then carries no
        // registration id.
        if (!TextUtils.isEmpty(regId)) {
            list = new ArrayList<>();
            list.add(regId);
        }
        // Sent whatever the error code and whether or not the package was known.
        PushMessageHelper.generateCommandMessage(ee_2.COMMAND_REGISTER.a_5, list, pushMessage.a_7, pushMessage.d_4, null, null);
    }
}
