package androidx.appcompat.widget;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

/** A memory cache; kind 1 holds video thumbnails by path, each counted by its bitmap's bytes. */
public final class l2_2 extends LruCache<Object, Object> {
    public final int kind;

    public l2_2(int maxSize, int kind) {
        super(maxSize);
        this.kind = kind;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        if (kind == 1) {
            return ((Bitmap) value).getByteCount();
        }
        return super.sizeOf(key, value);
    }

    /** The cached value of key, or null. */
    public Object o(Object key) {
        return get(key);
    }
}
