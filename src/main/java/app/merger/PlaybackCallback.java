package app.merger;

/**
 * 回放状态回调
 */
public interface PlaybackCallback {
    /**
     * Progress of the running playback; the fragment passes it on unchanged.
     */
    void onProgress(float progress);
    void onMessage(String message);
    void onFinished();
}
