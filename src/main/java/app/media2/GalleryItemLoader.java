/*
 * Glide model loader that accepts every GalleryItem and keys each load on the item itself. The
 * bitmap work goes to GalleryThumbnailFetcher, and the requested width, height and options are
 * ignored.
 */
package app.media2;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.velronor.moudle.photo.bean.GalleryItem;

/**
 * 为 GalleryItem 提供缩略图加载逻辑，支持本地的图片、视频
 */
public final class GalleryItemLoader implements ModelLoader<GalleryItem, Bitmap> {

    @Override
    public boolean handles(@NonNull GalleryItem item) {
        // Photos and videos are both accepted here; the fetcher branches on the item's type.
        return true;
    }

    @Nullable
    @Override
    public LoadData<Bitmap> buildLoadData(@NonNull GalleryItem item, int width, int height, @NonNull Options options) {
        return new LoadData<>(new ObjectKey(item), new GalleryThumbnailFetcher(item));
    }
}
