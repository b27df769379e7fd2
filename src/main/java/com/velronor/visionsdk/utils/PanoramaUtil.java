package com.velronor.visionsdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Joins the frames of a panorama sweep, in order, side by side at a common height and writes the
 * result as a JPEG. Results: 0 done, -1 no frame could be read or written, -2 out of time.
 */
public final class PanoramaUtil {
    private static final int MAX_HEIGHT = 1080;

    private PanoramaUtil() {
    }

    /** The two mode arguments are kept for callers; frames are always joined left to right. */
    public static int createPanorama(List<String> framePaths, String outputPath, int mode, int flags) {
        return stitch(framePaths, outputPath, Long.MAX_VALUE);
    }

    /** As {@link #createPanorama} but gives up with -2 after timeoutMs milliseconds. */
    public static int createPanoramaLimited(List<String> framePaths, String outputPath, int mode, int flags,
                                            int timeoutMs) {
        return stitch(framePaths, outputPath, SystemClock.elapsedRealtime() + Math.max(0, timeoutMs));
    }

    private static int stitch(List<String> framePaths, String outputPath, long deadline) {
        if (framePaths == null || framePaths.isEmpty() || outputPath == null) {
            return -1;
        }
        List<Bitmap> frames = new ArrayList<>();
        int height = Integer.MAX_VALUE;
        for (String path : framePaths) {
            if (SystemClock.elapsedRealtime() > deadline) {
                recycle(frames);
                return -2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                frames.add(bitmap);
                height = Math.min(height, bitmap.getHeight());
            }
        }
        if (frames.isEmpty()) {
            return -1;
        }
        height = Math.min(height, MAX_HEIGHT);
        int width = 0;
        for (Bitmap frame : frames) {
            width += Math.round(frame.getWidth() * (float) height / frame.getHeight());
        }
        Bitmap out;
        try {
            out = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            recycle(frames);
            return -1;
        }
        Canvas canvas = new Canvas(out);
        int x = 0;
        for (Bitmap frame : frames) {
            int w = Math.round(frame.getWidth() * (float) height / frame.getHeight());
            canvas.drawBitmap(frame, null, new Rect(x, 0, x + w, height), null);
            x += w;
        }
        recycle(frames);
        if (SystemClock.elapsedRealtime() > deadline) {
            out.recycle();
            return -2;
        }
        try (FileOutputStream stream = new FileOutputStream(outputPath)) {
            out.compress(Bitmap.CompressFormat.JPEG, 95, stream);
        } catch (IOException e) {
            return -1;
        } finally {
            out.recycle();
        }
        return 0;
    }

    private static void recycle(List<Bitmap> frames) {
        for (Bitmap frame : frames) {
            frame.recycle();
        }
        frames.clear();
    }
}
