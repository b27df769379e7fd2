package org.slf4j.helpers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.compose.runtime.Composer;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.calvetec.camera2.camera.CaptureFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * App helpers that the shrinker placed in this package (not slf4j): copying captures into the
 * shared media store, packed sizes, dp conversion and the Hilt view-model factory of lowered
 * screens. The client builder base of gms.client extends it.
 */
public class c {
    /** Description text of a gimbal work mode, as BleCommandCodec.getWorkModeDescription words it. */
    public static int t(int workMode) {
        switch (workMode & 0xFF) {
            case 1:
                return com.velronor.remote.R.string.HH_Camera_Setting_Gimbal_WorkMode_Des_PTF;
            case 2:
                return com.velronor.remote.R.string.HH_Camera_Setting_Gimbal_WorkMode_Des_LOCK;
            case 3:
                return com.velronor.remote.R.string.HH_Camera_Setting_Gimbal_WorkMode_Des_POV;
            default:
                return com.velronor.remote.R.string.HH_Camera_Setting_Gimbal_WorkMode_Des_PF;
        }
    }

    /** Icon of a gimbal work mode, as the status bar shows it; custom axis modes are 0x80..0x87. */
    public static int u(int workMode) {
        switch (workMode & 0xFF) {
            case 0:
                return com.velronor.remote.R.drawable.ic_m7_status_work_mode_pf;
            case 1:
                return com.velronor.remote.R.drawable.ic_m7_status_work_mode_ptf;
            case 3:
                return com.velronor.remote.R.drawable.ic_m7_status_work_mode_pov;
            case 0x80:
                return com.velronor.remote.R.drawable.ic_m7_status_work_mode_pf_c;
            case 0x81:
                return com.velronor.remote.R.drawable.ic_m7_status_work_mode_ptf_c;
            case 0x83:
                return com.velronor.remote.R.drawable.ic_m7_status_work_mode_pov_c;
            case 0x84:
                return com.velronor.remote.R.drawable.ic_m7_status_work_mode_tf;
            case 0x85:
                return com.velronor.remote.R.drawable.ic_m7_status_work_mode_rf;
            case 0x86:
                return com.velronor.remote.R.drawable.ic_m7_status_work_mode_trf;
            case 0x87:
                return com.velronor.remote.R.drawable.ic_m7_status_work_mode_prf;
            default:
                return com.velronor.remote.R.drawable.ic_m7_status_work_mode_c;
        }
    }

    private static final String TAG = "MediaStoreSaver";

    public c() {
    }

    /**
     * Keeps a capture as it is: a video is added to the shared media store (from Android 10) or
     * announced to the media scanner (before), so it shows in the gallery.
     */
    public static void C(Context context, CaptureFile captureFile) {
        if (captureFile == null || captureFile.filePath == null) {
            return;
        }
        File file = new File(captureFile.filePath);
        if (!file.exists()) {
            Log.w(TAG, "capture file missing: " + captureFile.filePath);
            return;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            if ("picture".equals(captureFile.type)) {
                captureFile.uri = F(context, captureFile.filePath, file.getName(), false);
            } else {
                captureFile.uri = G(context, captureFile.filePath, file.getName());
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            context.sendBroadcast(intent);
        }
    }

    /** Copies a video into the shared media store; the uri of the new entry, or null on failure. */
    public static Uri G(Context context, String srcPath, String displayName) {
        return insert(context, srcPath, displayName, false);
    }

    /** Copies an image into the shared media store; the uri of the new entry, or null on failure. */
    public static Uri F(Context context, String srcPath, String displayName, boolean pending) {
        return insert(context, srcPath, displayName, true);
    }

    private static Uri insert(Context context, String srcPath, String displayName, boolean image) {
        if (srcPath == null) {
            return null;
        }
        File src = new File(srcPath);
        String name = displayName == null || displayName.isEmpty() ? src.getName() : displayName;
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        String mime = mimeType(name, image);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        Uri collection;
        if (Build.VERSION.SDK_INT >= 29) {
            // DCIM/<dcimFolderName>, where CameraMediaHelper.publishMediaFile says the copy is (the gallery lists it)
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, com.calvetec.hohempro.baselib.utils.FilePathUtils.getDcimSubPath());
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
            collection = image
                    ? MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    : MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), com.calvetec.hohempro.baselib.utils.FilePathUtils.dcimFolderName);
            dir.mkdirs();
            values.put(MediaStore.MediaColumns.DATA, new File(dir, name).getAbsolutePath());
            collection = image ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        Uri uri = null;
        try {
            uri = resolver.insert(collection, values);
            if (uri == null) {
                return null;
            }
            try (InputStream in = new FileInputStream(src); OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) {
                    throw new java.io.IOException("no output stream for " + uri);
                }
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            if (Build.VERSION.SDK_INT >= 29) {
                ContentValues done = new ContentValues();
                done.put(MediaStore.MediaColumns.IS_PENDING, 0);
                resolver.update(uri, done, null, null);
            }
            return uri;
        } catch (Exception e) {
            Log.e(TAG, "copy " + srcPath + " failed: " + e);
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            return null;
        }
    }

    private static String mimeType(String name, boolean image) {
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot + 1).toLowerCase() : "";
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime != null) {
            return mime;
        }
        return image ? "image/jpeg" : "video/mp4";
    }

    /** File path of a media store entry, or null when the store does not tell it. */
    public static String s(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "query path of " + uri + " failed: " + e);
        }
        return null;
    }

    /** Packs a width and height in dp into one long (width high, height low), as a compose DpSize. */
    public static long o(float width, float height) {
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xffffffffL);
    }

    /** Packs an x and y in dp into one long (x high, y low), as a compose DpOffset. */
    public static long I(int x, int y) {
        return o((float) x, (float) y);
    }

    /** Pixels of a dp value on this screen, rounded. */
    public static int v(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The Hilt view-model factory for the owner (lowered hiltViewModel()), read in the caller's composition. */
    public static ViewModelProvider.Factory k(ViewModelStoreOwner owner, Composer composer) {
        return HiltViewModelKt.createHiltViewModelFactory(owner, composer, 0);
    }
}
