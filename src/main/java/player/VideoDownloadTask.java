package player;

/** An export failure with its error code (5001: video frame processing failed). */
public class VideoDownloadTask extends Exception {
    public final int errorCode;

    public VideoDownloadTask(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
