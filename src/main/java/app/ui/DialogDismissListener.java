package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import dialog.ConfirmDialog;
import dialog.ConfirmListener;

/**
 * Closes a confirm dialog whichever button is pressed; its shared instance also loads cover and
 * avatar images and prepares picked or cropped image files.
 */
public final class DialogDismissListener implements ConfirmListener {

    private static final String TAG = "DialogDismissListener";
    /** Longest side of an image that is uploaded. */
    private static final int MAX_IMAGE_SIDE = 1080;

    private static volatile DialogDismissListener instance;

    public final int kind;

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    public static DialogDismissListener getInstance() {
        if (instance == null) {
            synchronized (DialogDismissListener.class) {
                if (instance == null) {
                    instance = new DialogDismissListener(0);
                }
            }
        }
        return instance;
    }

    @Override
    public void onResult(ConfirmDialog dialog, boolean confirmed) {
        dialog.dismiss();
    }

    /** Loads a cover into the view; position only names the request in the log. */
    public static void loadImage(ImageView view, String url, int position) {
        if (view == null) {
            return;
        }
        Log.d(TAG, "loadImage: position = " + position);
        Glide.with(view).load(url).apply(new RequestOptions().centerCrop()).into(view);
    }

    public void loadAvatar(ImageView view, String url) {
        if (view == null) {
            return;
        }
        Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }

    /** Shrinks a cropped image in place so that its longest side is at most 1080 px. */
    public static void processFile(String path) {
        if (path == null) {
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        if (longest <= MAX_IMAGE_SIDE) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return;
        }
        float scale = MAX_IMAGE_SIDE / (float) longest;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
        try (OutputStream out = new FileOutputStream(path)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.w(TAG, "processFile: " + e.getMessage());
        } finally {
            if (scaled != bitmap) {
                scaled.recycle();
            }
            bitmap.recycle();
        }
    }

    /** Makes a written file visible to the media store. */
    public static void syncFile(Context context, String path) {
        if (context == null || path == null) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    /** True when the image (file path or content uri) can be decoded. */
    public static boolean validateImage(String image) {
        if (image == null || image.isEmpty()) {
            return false;
        }
        if (image.startsWith("content:") || image.startsWith("file:")) {
            return true;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image, bounds);
        return bounds.outWidth > 0 && bounds.outHeight > 0;
    }

    /**
     * A file path for the image: a plain path is returned as it is; a content uri is copied into
     * the cache folder first. Null if it cannot be read.
     */
    public static String readImagePath(Context context, String image) {
        if (image == null) {
            return null;
        }
        Uri uri = Uri.parse(image);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return image;
        }
        if ("file".equals(scheme)) {
            return uri.getPath();
        }
        File out = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "readImagePath: " + e.getMessage());
            return null;
        }
    }
}
