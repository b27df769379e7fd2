/*
 * Glide factory that builds a new GalleryItemLoader on each build call without using the
 * multi-factory; teardown has nothing to release.
 */
package app.media2;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class MediaModelLoaderFactory implements ModelLoaderFactory {
    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
        return new GalleryItemLoader();
    }

    @Override
    public final void teardown() {
    }
}
