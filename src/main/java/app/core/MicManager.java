package app.core;

import android.content.Context;

/** Holds the one external-mic controller of the app under the names its callers use. */
public final class MicManager {

    public static final MicController controller = new MicController();
    public static final MicController micController = controller;
    public static final MicController instance = controller;
    public static final MicController INSTANCE = controller;

    private MicManager() {
    }

    /** Stops the external mic when a screen that recorded with it goes away. */
    public static void release(Context context) {
        controller.stop(context);
    }
}
