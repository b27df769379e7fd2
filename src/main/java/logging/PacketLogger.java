package logging;

import android.util.Log;

import hex.HexUtils;

import java.util.Locale;

/** Logs BLE packets as hex, upper or lower case. */
public final class PacketLogger {
    private static final String TAG = "PacketLogger";

    private PacketLogger() {
    }

    public static void print(byte[] packet, boolean lowerCase) {
        String hex = HexUtils.encode(packet);
        Log.d(TAG, lowerCase ? hex : hex.toUpperCase(Locale.ENGLISH));
    }
}
