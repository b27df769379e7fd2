package w2;

import media.recorder.VideoRecorder;

/** Listener the recorder hands to its encoders; it keeps the recorder they report to. */
public final class BilocationViewListener {

    public final VideoRecorder recorder;

    public BilocationViewListener(VideoRecorder recorder) {
        this.recorder = recorder;
    }
}
