package app.dialog;

/** Told the index of the tab an AniSelectView switched to. */
public interface ProgressListener {
    void onProgress(int index);
}
