package app.hybrid;

import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.v_2;
import com.xiaomi.push.gg_2;
import com.xiaomi.push.gt;
import com.xiaomi.push.hf_2;

import java.util.Map;

/**
 * Stand-in for the push SDK's service client, which hands messages to the vendor's push service.
 * That service is not part of this build, so each message is logged and dropped.
 */
public final class PushSender {
    private static final String TAG = "PushSender";
    private static volatile PushSender instance;

    public final Context context;

    private PushSender(Context context) {
        this.context = context;
    }

    public static PushSender getInstance(Context context) {
        if (instance == null) {
            synchronized (PushSender.class) {
                if (instance == null) {
                    instance = new PushSender(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void send(hf_2 message, gg_2 action, gt packet) {
        Log.i(TAG, "no push service, dropped " + action + " message " + message);
    }

    public void sendMessage(hf_2 message, gg_2 action, boolean encrypt, Map<String, String> extras) {
        Log.i(TAG, "no push service, dropped " + action + " message " + message);
    }

    public void send(String key, v_2 command, boolean enable, Map<String, String> extras) {
        Log.i(TAG, "no push service, dropped " + command + " for " + key);
    }
}
