package player;

import androidx.media3.common.MediaItem;

/** One media item of an export composition, with its audio or its video left out where asked. */
public final class EditedClip {
    public final MediaItem mediaItem;
    public final boolean removeAudio;
    public final boolean removeVideo;

    public EditedClip(MediaItem mediaItem) {
        this(mediaItem, false, false);
    }

    public EditedClip(MediaItem mediaItem, boolean removeAudio, boolean removeVideo) {
        this.mediaItem = mediaItem;
        this.removeAudio = removeAudio;
        this.removeVideo = removeVideo;
    }
}
