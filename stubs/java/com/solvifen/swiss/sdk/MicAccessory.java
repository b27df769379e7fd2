// Stand-in for the wireless-mic accessory SDK's device link (com.solvifen.swiss + its native library, not served):
// no mic exists on these machines, so it reports "no mic connected" until a test connects one.
package com.solvifen.swiss.sdk;

import android.content.Context;

/** The link to the wireless mic receiver: reports its connection to the one listener the app starts it with. */
public final class MicAccessory {

    /** Told each time the mic receiver connects or goes away. */
    public interface ConnectListener {
        void onConnectChanged(boolean connected);
    }

    private static ConnectListener listener;
    private static boolean connected;

    private MicAccessory() {
    }

    /** Starts the link and reports the current connection at once. */
    public static synchronized void start(Context context, ConnectListener connectListener) {
        listener = connectListener;
        connectListener.onConnectChanged(connected);
    }

    public static synchronized boolean isConnected() {
        return connected;
    }

    /** The receiver side: a mic plugged in (true) or pulled out (false). */
    public static synchronized void setConnected(boolean isConnected) {
        connected = isConnected;
        if (listener != null) {
            listener.onConnectChanged(isConnected);
        }
    }
}
