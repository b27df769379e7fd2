/*
 * Static helpers wrapping platform constructors: an MPEG-4 MediaMuxer that writes to an open file
 * descriptor, a Configuration colorMode setter, RGB color spaces built either from transfer
 * parameters or from explicit transfer functions with a value range, and bitmaps with a chosen
 * config, alpha and color space.
 */
package app.recorder;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.media.MediaMuxer;
import android.util.DisplayMetrics;

import java.util.function.DoubleUnaryOperator;

import java.io.FileDescriptor;
import java.io.IOException;

public abstract class MediaFactory {
    public static MediaMuxer createMediaMuxer(FileDescriptor fd) throws IOException {
        // Throws IOException if the muxer cannot be set up on this descriptor.
        return new MediaMuxer(fd, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static ColorSpace.Rgb.TransferParameters createTransferParameters(double a, double b, double c, double d, double e, double f, double g) {
        return new ColorSpace.Rgb.TransferParameters(a, b, c, d, e, f, g);
    }

    public static ColorSpace.Rgb createRgbColorSpace(String name, float[] primaries, float[] white, ColorSpace.Rgb.TransferParameters transfer) {
        return new ColorSpace.Rgb(name, primaries, white, transfer);
    }

    public static ColorSpace.Rgb createRgbColorSpaceWithWhitePoint(String name, float[] primaries, float[] white, DoubleUnaryOperator oetf, DoubleUnaryOperator eotf, float min, float max) {
        // min and max bound the range of component values the color space accepts.
        return new ColorSpace.Rgb(name, primaries, white, oetf, eotf, min, max);
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config, boolean hasAlpha, ColorSpace colorSpace) {
        // Casting null to DisplayMetrics selects the overload that takes a color space, without
        // tying the bitmap to any display's metrics.
        return Bitmap.createBitmap((DisplayMetrics)null, width, height, config, hasAlpha, colorSpace);
    }


}
