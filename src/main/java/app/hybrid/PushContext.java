package app.hybrid;

import android.content.Context;

/** The context a push client was created with. */
public final class PushContext {
    public final Context context;

    public PushContext(Context context) {
        this.context = context;
    }
}
