package com.calvetec.hohempro.baselib.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/** Loads album thumbnails into image views with Glide; a null view is ignored. */
public final class ImageLoader {

    public static void loadPath(ImageView view, String path) {
        if (view == null || path == null) {
            return;
        }
        Glide.with(view.getContext()).load(new File(path)).into(view);
    }

    public static void loadBitmap(ImageView view, Bitmap bitmap) {
        if (view == null || bitmap == null) {
            return;
        }
        Glide.with(view.getContext()).load(bitmap).into(view);
    }
}
