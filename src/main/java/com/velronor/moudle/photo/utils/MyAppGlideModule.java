/*
 * Plugs a custom loader into Glide's registry so that GalleryItem models decode to Bitmap through
 * loaders made by MediaModelLoaderFactory.
 */
package com.velronor.moudle.photo.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.velronor.moudle.photo.bean.GalleryItem;

import app.media2.MediaModelLoaderFactory;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {
    @Override
    public final void registerComponents(final Context context, final Glide glide, final Registry registry) {
        super.registerComponents(context, glide, registry);
        // Prepending puts this loader ahead of any already registered for the same model and
        // resource types, so Glide tries it first.
        registry.prepend(GalleryItem.class, Bitmap.class, new MediaModelLoaderFactory());
    }
}
