package app.media2;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Image-view helpers for the gallery thumbnails. */
public final class ImageViewUtils {
    private ImageViewUtils() {
    }

    /** Cancels any load into view and frees the image it shows. */
    public static void clear(ImageView view) {
        Glide.with(view).clear(view);
        view.setImageDrawable(null);
    }
}
