package callback;

import app.photo.zoom.TopBarListener;

/**
 * The top bar listener of the photo screen; target is the screen (LayoutTopBar casts it).
 */
public final class CompletionCallback implements TopBarListener {
    public final Object target;

    public CompletionCallback(Object target) {
        this.target = target;
    }
}
