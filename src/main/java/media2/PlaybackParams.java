/*
 * Bundles a PlaybackHandler, a VideoRecorder and a speed factor in final fields set once by the
 * constructor.
 */
package media2;

import media.recorder.VideoRecorder;

public final class PlaybackParams {

    public final PlaybackHandler merger;
    public final VideoRecorder track;
    public final float speed;

    public PlaybackParams(PlaybackHandler merger, VideoRecorder track, float speed) {
        this.merger = merger;
        this.track = track;
        this.speed = speed;
    }
}
