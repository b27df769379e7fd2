package app.core;

import android.content.Context;

import com.calvetec.hohempro.baselib.Imp.OrientationType;

import java.util.ArrayList;
import java.util.HashSet;

import session.KeySession;

/**
 * Phone orientation manager: tracks the device orientation through {@link PhoneOrientationListener}
 * while a screen is attached.
 */
public final class AppConfig {

    private static volatile AppConfig instance;

    /** Current phone orientation, updated by the listener. */
    public volatile OrientationType orientation = OrientationType.PORTRAIT;

    /** The key session whose handshake is in flight, and the sessions waiting for it. */
    public Object pendingCallback;
    public final HashSet<KeySession> pendingSet = new HashSet<>();

    private Context appContext;
    private PhoneOrientationListener listener;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /** Snapshot of the current orientation. */
    public static OrientationState getOrientationState() {
        return new OrientationState(getInstance().orientation);
    }

    public OrientationType getValue() {
        return orientation;
    }

    public OrientationType getOrientationType() {
        return orientation;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
        if (listener == null) {
            listener = new PhoneOrientationListener(this, appContext);
        }
    }

    /** A handshake failed: every waiting session takes the error, and none stays pending. */
    public void reportError(Exception e, boolean fromResponse) {
        pendingCallback = null;
        ArrayList<KeySession> waiting = new ArrayList<>(pendingSet);
        pendingSet.clear();
        for (KeySession session : waiting) {
            session.onError(e, fromResponse);
        }
    }

    /** Starts following the sensor while the given screen is in the foreground. */
    public void attach(Context context) {
        if (listener == null) {
            init(context);
        }
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    public void detach() {
        if (listener != null) {
            listener.disable();
        }
    }

    public void stopPolling() {
        detach();
    }

    /** An orientation read at one moment. */
    public static final class OrientationState {
        public final OrientationType value;

        public OrientationState(OrientationType value) {
            this.value = value;
        }
    }
}
