/*
 * View lifecycle callback for start, stop, progress, cancellation and a final e_2 result.
 */
package app.callbacks3;

import androidx.collection.e_2;

public interface ViewCallback {
    void onStart();
    void onStop();
    void onProgress(float y);
    void onCancel();
    void onResult(e_2 result);
}
