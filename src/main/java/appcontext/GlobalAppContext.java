package appcontext;

import android.content.Context;

/** Holds the application context for code that runs without one at hand. */
public final class GlobalAppContext {
    public static volatile Context context;

    private GlobalAppContext() {
    }
}
