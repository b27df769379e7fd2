package app.video.editor;

/** Told by the encoder thread when an encode of its config starts and when its file is complete. */
public final class EncoderCallback {
    public final EncoderConfig config;
    public volatile boolean encoding;
    public volatile String outputPath;

    public EncoderCallback(EncoderConfig config) {
        this.config = config;
    }

    public void onStarted(String path) {
        outputPath = path;
        encoding = true;
    }

    public void onStopped(String path) {
        outputPath = path;
        encoding = false;
    }
}
