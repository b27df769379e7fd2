package progress;

import androidx.collection.e_2;

/** Progress of a firmware transfer: start, stop, cancel, progress in percent, and a failure. */
public interface ProgressiveCallback {
    void onStart();

    void onStop();

    void onCancel();

    void onProgress(float progress);

    void onError(e_2 error);
}
