package callback;

import app.dialog.LandscapeDialog;

/** Results handed back to a screen: a saved file's path, or the answer of the landscape dialog. */
public interface ResultCallback {

    default void onResult(String path) {
    }

    default void onResult(LandscapeDialog dialog, boolean isFromPreview) {
    }
}
