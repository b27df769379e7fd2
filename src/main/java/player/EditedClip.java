package player;

import androidx.media3.common.MediaItem;

/** One media item of an export composition. */
public final class EditedClip {
    public final MediaItem mediaItem;

    public EditedClip(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }
}
