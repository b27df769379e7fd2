package app.media2;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Size;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velronor.moudle.photo.bean.GalleryItem;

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

    /** The newest photo or video on the device, as a thumbnail; the view stays as it is if there is none. */
    public static void loadThumbnail(ImageView view) {
        Uri latest = findLatestMedia(view.getContext().getContentResolver());
        if (latest == null) {
            return;
        }
        Glide.with(view)
                .load(latest)
                .apply(new RequestOptions().override(thumbnailSize.getWidth(), thumbnailSize.getHeight()).centerCrop())
                .into(view);
    }

    private static Uri findLatestMedia(ContentResolver resolver) {
        Uri files = MediaStore.Files.getContentUri("external");
        String[] projection = {MediaStore.Files.FileColumns._ID};
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
        String[] args = {
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
        };
        try (Cursor cursor = resolver.query(files, projection, selection, args,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(files, cursor.getLong(0));
            }
        } catch (SecurityException e) {
            return null;
        }
        return null;
    }
}
