package playback;

import com.velronor.moment.solnenix.PlayerListener;

/** The one playback listener of the video detail screens; the newest screen's listener replaces the last. */
public final class PlaybackListenerHolder {
    public static PlayerListener listener;

    private PlaybackListenerHolder() {
    }
}
