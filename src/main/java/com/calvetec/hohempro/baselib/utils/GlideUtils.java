/*
 * Loads images into ImageViews through Glide, with centre cropping for every source except
 * bitmaps. Every method skips the load when the view's context is an Activity that is finishing,
 * and catches and prints exceptions thrown while starting the load. All but displayBitmap also
 * ignore a null view, with a log line.
 */
package com.calvetec.hohempro.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public final class GlideUtils {

    public static volatile GlideUtils instance;

    public static GlideUtils getInstance() {
        if (instance == null) {
            synchronized (GlideUtils.class) {
                instance = new GlideUtils();
            }
        }
        return instance;
    }

    /**
     * An existing regular file is loaded as a File and anything else as the raw string; the
     * placeholder id shows until the load ends, and both source and transformed images are disk
     * cached.
     */
    public static void displayImageWithPlaceholder(ImageView imageView, String filePath, int id) {
        if (imageView == null) {
            Log.e("GlideText", "GlideUtils -> display -> imageView " + filePath);
            return;
        }
        Context context = imageView.getContext();
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        try {
            File file = new File(filePath);
            Glide.with(context).load(file.isFile() ? file : filePath).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(id).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the Uri with Glide's default disk caching.
     */
    public static void displayImage(ImageView imageView, Uri localImg) {
        if (imageView == null) {
            Log.e("GlideText", "GlideUtils -> display -> imageView is null");
            return;
        }
        Context context = imageView.getContext();
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        try {
            Glide.with(context).load(localImg).centerCrop().into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same file-or-string choice as displayImageWithPlaceholder, without a placeholder or
     * an explicit cache strategy.
     */
    public static void displayFile(ImageView imageView, String filePath) {

        if (imageView == null) {
            Log.e("GlideText", "GlideUtils -> display -> imageView is null");
            return;
        }
        Context context = imageView.getContext();
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        try {
            File file = new File(filePath);
            Glide.with(context).load(file.isFile() ? file : filePath).centerCrop().into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * The view is used before any check, so a null imageView throws NullPointerException here.
     */
    public static void displayBitmap(ImageView imageView, Bitmap bitmap) {
        Context context = imageView.getContext();
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        try {
            Glide.with(context).load(bitmap).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
