// Stub: stands in for the message sender of the Xiaomi MiPush SDK (not served); plain stand-in:
// there is no push service to send to, so a message is only logged.
package mipush;

import android.content.Context;
import android.util.Log;

import com.xiaomi.push.gg_2;
import com.xiaomi.push.hf_2;
import com.xiaomi.push.service.an_2;

public final class PushManager {
    private static PushManager instance;

    private PushManager() {
    }

    public static synchronized PushManager get(Context context) {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void sendMessage(hf_2 message, gg_2 action, boolean encrypt, boolean isCommand, Object metaInfo, boolean needAck,
            String packageName, String appId, boolean compress, boolean toService, an_2 options) {
        Log.d("PushManager", "no push service: " + action + " message " + message.id + " (" + message.type + ") not sent");
    }
}
