package app.media2;

import android.util.Size;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velronor.moudle.photo.bean.GalleryItem;

import java.io.File;

import logging.PreferencesUtils;

/** Loads gallery media into image views through Glide, at full size or as grid thumbnails. */
public final class GalleryMediaLoader {

    /** Thumbnail size of the choose strip. */
    public static final Size defaultSize = new Size(100, 100);
    /** Thumbnail size of the gallery grid. */
    public static final Size thumbnailSize = new Size(256, 256);
    /** Size of a preview frame. */
    public static final Size size = new Size(1080, 1920);

    private GalleryMediaLoader() {
    }

    /** The photo, or the first frame of the video, at the view's size. */
    public static void load(GalleryItem item, ImageView view) {
        if (item == null || view == null) {
            return;
        }
        Glide.with(view).load(item.path).into(view);
    }

    /** A small centre-cropped thumbnail for grids. */
    public static void loadThumbnail(GalleryItem item, ImageView view) {
        if (item == null || view == null) {
            return;
        }
        Glide.with(view)
                .load(item.path)
                .apply(new RequestOptions().override(thumbnailSize.getWidth(), thumbnailSize.getHeight()).centerCrop())
                .into(view);
    }

    /** The photo or video the camera saved last (stored under NEW_THUMBNAIL), as a thumbnail; the view stays as it is if there is none, and a file gone since shows the default album icon. */
    public static void loadThumbnail(ImageView view) {
        String latest = PreferencesUtils.getStringPref(view.getContext(), "NEW_THUMBNAIL", "");
        if (latest.isEmpty()) {
            return;
        }
        if (!new File(latest).exists()) {
            view.setImageResource(com.velronor.moudle.camera.R.mipmap.ic_camera_album);
            return;
        }
        Glide.with(view)
                .load(latest)
                .apply(new RequestOptions().override(thumbnailSize.getWidth(), thumbnailSize.getHeight()).centerCrop())
                .into(view);
    }
}
