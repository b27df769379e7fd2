package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.util.Log;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function1;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * App helpers that the shrinker placed in this package: bitmap transforms, packed sizes,
 * player creation and a lowered grid call.
 */
public final class r3_2 {
    private r3_2() {
    }

    /** Whether an operation parameter index is the given one. */
    public static boolean C(int index, int parameter) {
        return index == parameter;
    }

    /** Packs two floats (width high, height low) into one long, as a compose Size. */
    public static long a(float width, float height) {
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xffffffffL);
    }

    /** Packs two ints (first high, second low) into one long, as a compose IntSize. */
    public static long a(int first, int second) {
        return ((long) first << 32) | (second & 0xffffffffL);
    }

    /** A new bitmap mirrored left-right and/or upside down. */
    public static Bitmap E(Bitmap source, boolean horizontal, boolean vertical) {
        Matrix matrix = new Matrix();
        matrix.postScale(horizontal ? -1f : 1f, vertical ? -1f : 1f);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /** A new bitmap rotated clockwise by the given degrees. */
    public static Bitmap l0(Bitmap source, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /** The centre of the bitmap cropped to the target aspect and scaled to width x height. */
    public static Bitmap t(Bitmap source, int width, int height) {
        return ThumbnailUtils.extractThumbnail(source, width, height);
    }

    /** Writes the bitmap as a JPEG file; false when it could not be written. */
    public static boolean m0(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return true;
        } catch (IOException e) {
            Log.e("r3_2", "save bitmap " + path + " failed: " + e);
            return false;
        }
    }

    /** Sets the requested screen orientation of the activity. */
    public static void n0(Activity activity, int orientation) {
        activity.setRequestedOrientation(orientation);
    }

    /** A new ExoPlayer with default components. */
    public static ExoPlayer q(Context context) {
        return new ExoPlayer.Builder(context).build();
    }

    /** A new ExoPlayer with default components. */
    public static ExoPlayer createDefaultPlayer(Context context) {
        return q(context);
    }

    /** A vertically scrolling grid (lowered composable call). */
    public static void l(GridCells columns, Modifier modifier, LazyGridState state, PaddingValues contentPadding,
                         boolean reverseLayout, Arrangement.Vertical verticalArrangement,
                         Arrangement.Horizontal horizontalArrangement, FlingBehavior flingBehavior,
                         boolean userScrollEnabled, Function1 content, Composer composer, int changed, int defaults) {
        LazyGridDslKt.LazyVerticalGrid(columns, modifier, state, contentPadding, reverseLayout, verticalArrangement,
                horizontalArrangement, flingBehavior, userScrollEnabled, content, composer, changed, defaults);
    }
}
