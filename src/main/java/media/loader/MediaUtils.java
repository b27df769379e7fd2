/*
 * Static helpers: a no-op initialize, a scaled frame grab, and a class loader that searches its
 * own path before its parent.
 */
package media.loader;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import dalvik.system.DelegateLastClassLoader;

public abstract class MediaUtils {

    public static void initialize() {
    }

    public static Bitmap getScaledFrame(MediaMetadataRetriever retriever, long timeUs, int width, int height) {
        // OPTION_NEXT_SYNC takes the sync frame at or after timeUs, not the exact frame.
        return retriever.getScaledFrameAtTime(
                timeUs,
                MediaMetadataRetriever.OPTION_NEXT_SYNC,
                width,
                height
        );
    }

    public static DelegateLastClassLoader createClassLoader(ClassLoader parent, String path) {
        return new DelegateLastClassLoader(path, parent);
    }


}
