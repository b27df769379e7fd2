// Stand-in for the wireless-mic accessory SDK's device link (com.solvifen.swiss + its native library, not served):
// no mic exists on these machines, so it reports "no mic connected" until a test connects one, and keeps the last
// value of each parameter sent to the connected mic.
package com.solvifen.swiss.sdk;

import android.content.Context;

import com.solvifen.swiss.sdk.protocol.MessageType;

import java.util.HashMap;
import java.util.Map;

/** The link to the wireless mic receiver: reports its connection to the one listener the app starts it with. */
public final class MicAccessory {

    /** Told each time the mic receiver connects or goes away. */
    public interface ConnectListener {
        void onConnectChanged(boolean connected);
    }

    private static ConnectListener listener;
    private static boolean connected;
    private static final Map<String, Integer> received = new HashMap<>();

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
        if (!isConnected) {
            received.clear();
        }
        if (listener != null) {
            listener.onConnectChanged(isConnected);
        }
    }

    /** Sends one parameter to the mic receiver: a message of the given type, the parameter's code and its value. */
    public static synchronized void sendParam(MessageType type, int param, int value) {
        if (connected) {
            received.put(type + "/" + param, value);
        }
    }

    /** The receiver side: the last value the mic got for a parameter, or null. */
    public static synchronized Integer received(MessageType type, int param) {
        return received.get(type + "/" + param);
    }
}
