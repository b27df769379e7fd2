/*
 * Builds a thumbnail near a target size from a video file with MediaMetadataRetriever. On API 31+
 * an embedded picture, when present, is decoded with DownsampleListener. Otherwise a frame is
 * pulled, scaled through MediaUtils on API 30+ or with a Matrix below that. RuntimeExceptions are
 * rethrown as IOException, and the retriever is released in finally.
 */
package app.media2;

import java.util.Objects;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.util.Size;

import com.velronor.moudle.camera.activity.CameraApiHelper;


import java.io.File;
import java.io.IOException;

public abstract class GalleryThumbnails extends ThumbnailUtils {
    /**
     * Missing width or height metadata makes parseInt throw NumberFormatException, and a null
     * frame makes requireNonNull throw. Both surface as IOException.
     */
    public static Bitmap decodeThumbnail(File file, Size size) throws IOException {
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());

            // API 31 及以上优先解码内嵌的预览图
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                byte[] data = retriever.getEmbeddedPicture();
                DownsampleListener listener = new DownsampleListener(size);
                // With no embedded picture, even on API 31+, control falls through to frame
                // extraction.
                if (data != null) {
                    ImageDecoder.Source source = ImageDecoder.createSource(data);
                    // 按目标尺寸降采样解码
                    return ImageDecoder.decodeBitmap(source, listener);
                }
            }

            int distWidth = size.getWidth();
            int distHeight = size.getHeight();
            int orgWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int orgHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            Bitmap decoded;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {// 30
                CameraApiHelper.clear();
                MediaMetadataRetriever.BitmapParams params = CameraApiHelper.createBitmapParams();
                params.setPreferredConfig(Bitmap.Config.ARGB_8888);
                // The unscaled frame is taken only when the target exceeds the video on both axes.
                // For example, a 1920x1080 video with a 256x256 target takes the scaled path.
                if (distWidth > orgWidth && distHeight > orgHeight) {
                    decoded = MediaUtils.getFrameAtTime(retriever, params);
                } else {
                    decoded = MediaUtils.getScaledFrameAtTime(retriever, distWidth, distHeight, params);
                }
                Objects.requireNonNull(decoded);
                return decoded;
            } else {
                // Below API 30 the sync frame closest to time 0 is used.
                decoded = retriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (decoded != null) {
                    int width = decoded.getWidth();
                    int height = decoded.getHeight();
                    float hScale = (float) distWidth / width;
                    float vScale = (float) distHeight / height;
                    // The larger ratio makes both sides reach at least the target. For example, a
                    // 1920x1080 frame and a 256x256 target give 0.133 and 0.237, so the result is
                    // about 455x256. Frames smaller than the target are scaled up.
                    float scale = Math.max(hScale, vScale);

                    Matrix mtx = new Matrix();
                    mtx.postScale(scale, scale);
                    Bitmap reusePicture = Bitmap.createBitmap(decoded, 0, 0, width, height, mtx, false);
                    if (!decoded.isRecycled()) {
                        decoded.recycle();
                    }
                    decoded = reusePicture;
                }
                Objects.requireNonNull(decoded);
                return decoded;
            }
        } catch (RuntimeException e) {
            throw new IOException("Failed to create thumbnail", e);
        } finally {
            // Runs on every exit, including the early embedded-picture return and the wrapped
            // exceptions.
            retriever.release();
        }
    }
}
