package app.media2;

import android.util.Size;

/** Size of the gallery thumbnails that the Glide fetcher decodes. */
public final class ThumbnailConstants {
    public static final Size THUMBNAIL_SIZE = new Size(256, 256);

    private ThumbnailConstants() {
    }
}
