package androidx.recyclerview.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import java.util.List;

import app.bluetooth2.BleSessionState;
import app.settings.ui.SettingBean;

/** App helpers that the shrinker merged into this package: device flags, gimbal frames, intents, strings. */
public final class o_2 {
    private o_2() {
    }

    /** The connected gimbal's BLE firmware speaks the current command framing. */
    public static boolean z() {
        return BleSessionState.getInstance().isCompatibleFirmware();
    }

    /** The connected gimbal's PTZ firmware is new enough for direct queries and the new mode set. */
    public static boolean v() {
        return BleSessionState.getInstance().isVersionSupported();
    }

    /** 14-byte rotation frame (command 101): AA 55, length 12, signed value at [6..7], sum of [2..11] at [12], FF. */
    public static byte[] w(int value) {
        byte[] buffer = new byte[14];
        buffer[0] = -86;
        buffer[1] = 85;
        buffer[2] = 12;
        buffer[5] = (byte) 101;
        buffer[6] = (byte) (value >> 8);
        buffer[7] = (byte) (value & 0xff);
        byte crc = 0;
        for (int i = 2; i <= 11; i++) {
            crc = (byte) (crc + buffer[i]);
        }
        buffer[12] = crc;
        buffer[13] = -1;
        return buffer;
    }

    /** Adds the flags to the intent and starts the target from the given context. */
    public static void u(Object manager, Intent intent, int flags, Context context, Intent target) {
        intent.addFlags(flags);
        context.startActivity(target);
    }

    /** Appends a text option built from a string resource. */
    @SuppressWarnings("unchecked")
    public static void j(Context context, int resId, String value, List list) {
        list.add(SettingBean.Companion.createTextValue(context.getString(resId), value));
    }

    public static void i(int value, String message, String tag) {
        Log.i(tag, message + value);
    }

    public static String c(Object value, String prefix) {
        return prefix + value;
    }

    public static Intent c(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, flags);
        }
        return context.registerReceiver(receiver, filter);
    }

    public static void s(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }

    /** The element n places from the end of the list. */
    public static Object a(int n, List list) {
        return list.get(list.size() - n);
    }
}
