/*
 * Glide data fetcher that makes one thumbnail bitmap for one gallery item, working synchronously
 * inside loadData. Photos (type 17) go through platform thumbnail utilities, and every other type
 * goes through GalleryThumbnails.decodeThumbnail. cleanup and cancel are empty, so a started
 * decode runs to the end.
 */
package app.media2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Build;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.velronor.moudle.photo.bean.GalleryItem;

import java.io.File;
import java.io.IOException;

public final class GalleryThumbnailFetcher implements DataFetcher {
    public final GalleryItem item;

    @Override
    public final Class getDataClass() {
        return Bitmap.class;
    }

    public GalleryThumbnailFetcher(GalleryItem item) {
        this.item = item;
    }

    @Override
    public final void loadData(Priority priority, DataCallback callback) {
        Bitmap bitmap = null;
        int type = item.type;
        String absolutePath = item.path;
        if (type == 17) {
            // On API 29+ the File-based call is tried at THUMBNAIL_SIZE. On IOException it falls
            // back to the path-based MINI_KIND call, which returns null on failure.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                try {
                    bitmap = ThumbnailUtils.createImageThumbnail(new File(absolutePath), ThumbnailConstants.THUMBNAIL_SIZE, null);
                } catch (IOException e) {
                    // 如果使用自带的缩略图获取方法失败可以使用通用的方式获取
                    bitmap = ThumbnailUtils.createImageThumbnail(absolutePath, android.provider.MediaStore.Images.Thumbnails.MINI_KIND);
                }
            } else {
                // Below API 29 the full image is decoded and then center-cropped to 256x256.
                Bitmap temp = BitmapFactory.decodeFile(absolutePath);
                bitmap = ThumbnailUtils.extractThumbnail(temp, 256, 256);
            }
        } else {
            try {
                // If decoding fails, the callback receives the load failure with its cause.
                bitmap = GalleryThumbnails.decodeThumbnail(new File(absolutePath), ThumbnailConstants.THUMBNAIL_SIZE);
            } catch (IOException e) {
                callback.onLoadFailed(e);
                return;
            }
        }
        // A null bitmap is handed over as ready data, not as a load failure.
        callback.onDataReady(bitmap);
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
