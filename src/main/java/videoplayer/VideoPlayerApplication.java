package videoplayer;

import androidx.media3.common.Player;

/** Holds the one player shared by the community video screens (null until a screen creates it). */
public final class VideoPlayerApplication {
    public static Player longVideoPlayer;

    private VideoPlayerApplication() {
    }
}
