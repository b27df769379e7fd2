/*
 * Resolves the app's media and data folders, creates them on demand, and builds time-stamped names
 * for images, videos and panorama folders. Static helpers work from a Context and fall back to
 * internal storage when app-specific external storage is unavailable. The singleton's methods read
 * basePath for the assets folder and the pre-Q layouts, and read context in createPanoDir and
 * createVideoFile, so callers set those fields first. The static dcimFolderName names the DCIM
 * subfolder for every helper that uses it, and getInstance and get share one double-checked
 * singleton.
 */
package com.calvetec.hohempro.baselib.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FilePathUtils {

    /**
     * Shared formatters for names: dateTimeFormat puts an underscore between the date digits and
     * the time digits, while compactFormat runs them together.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
    public static final SimpleDateFormat compactFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    public String basePath;
    /**
     * Epoch milliseconds of the previous createVideoFile call, 0 before the first; compared by
     * whole second to keep names made within one second apart.
     */
    public long lastVideoTime = 0L;
    public Context context;

    public static volatile FilePathUtils instance;

    public static String dcimFolderName;

    public static FilePathUtils getInstance() {
        if (instance == null) {
            synchronized (FilePathUtils.class) {
                if (instance == null) {
                    instance = new FilePathUtils();
                }
            }
        }
        return instance;
    }

    public static FilePathUtils get() {
        if (instance == null) {
            synchronized (FilePathUtils.class) {
                if (instance == null) {
                    instance = new FilePathUtils();
                }
            }
        }
        return instance;
    }

    /**
     * getExternalFilesDir returns null when shared storage is unavailable; the fallback is the
     * root of internal files, so relativePath is dropped and every caller's subfolder lands in
     * that same directory.
     */
    public static File getExternalFilesDirOrDefault(Context context, String relativePath) {
        File result = context.getExternalFilesDir(relativePath);
        if (result == null) {
            Log.w("FilePathUtils", "getExternalFilesDir: getExternalFilesDir is null!!!");
            result = context.getFilesDir();
        }
        return result;
    }


    /**
     * With dcimFolderName set to Foo this yields DCIM/Foo; if the name was never set, the string
     * concatenation yields DCIM/null.
     */
    public static String getDcimSubPath() {
        return Environment.DIRECTORY_DCIM + File.separator + dcimFolderName;
    }


    public static File getDcimDir(Context context) {
        File dcim = getExternalFilesDirOrDefault(context, getDcimSubPath());
        if (!dcim.exists()) {
            dcim.mkdirs();
        }
        return dcim;
    }


    public static File getDraftVideoDir(FragmentActivity activity) {
        return getOrCreateDir(activity, "draft" + File.separator + "video");
    }

    /**
     * Creates the folder when it is absent or the path is not a directory; the mkdirs result is
     * not checked before the File is returned.
     */
    public static File getOrCreateDir(Context context, String relativePath) {
        File dir = getExternalFilesDirOrDefault(context, relativePath);
        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Uses the public DCIM folder on shared storage; a failed mkdirs is only logged and the File
     * is still returned, while an exception falls back to the app-specific DCIM subfolder.
     */
    public static File getExternalDcimDir(Context context) {

        try {
            File dcia = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File subDir = new File(dcia, dcimFolderName);
            if (!subDir.exists() || !subDir.isDirectory()) {
                if (!subDir.mkdirs()) {
                    Log.w("FilePathUtils", "getExternalDCIM: make dir failed");
                }
            }
            return subDir;
        } catch (Exception e) {
            e.printStackTrace();
            return getDcimDir(context);
        }
    }

    public final String getAssetsDir() {
        File dir = new File(basePath + "/.assets");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }



    /**
     * From Android Q the folder sits under the app-specific external DCIM; earlier releases use
     * basePath/DCIM/<dcimFolderName>, so basePath must be set on that path.
     */
    public final String getPhotoDir(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String path = getExternalFilesDirOrDefault(context, Environment.DIRECTORY_DCIM + File.separator + dcimFolderName).getAbsolutePath();
            File folder = new File(path);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            return folder.getAbsolutePath();
        } else {
            File folder = new File(basePath + File.separator + "DCIM" + File.separator + dcimFolderName);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            return folder.getAbsolutePath();
        }
    }


    public final String getImageFilePath(AppCompatActivity activity) {
        String dir = getPhotoDir(activity.getApplicationContext());
        String separator = File.separator;
        TimeUtils.getInstance();
        SimpleDateFormat format = TimeUtils.DATE_FORMAT;
        // applyPattern changes the shared TimeUtils.DATE_FORMAT for every other user too; names
        // follow IMG_yyyyMMdd_HHmmss.jpg.
        format.applyPattern("yyyyMMdd_HHmmss");
        // Two calls within one second return the same path, because no millisecond suffix is added
        // here.
        return dir + separator + "IMG_" + format.format(new Date()) + ".jpg";
    }

    public static Uri getVideoContentUri() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
    }


    /**
     * Needs the instance context field; calls within the same second resolve to the same PANO
     * folder, which is then reused.
     */
    public final File createPanoDir() {
        File dcim = getDcimDir(context);
        String panoDirName = "PANO" + compactFormat.format(new java.util.Date());
        File panoDir = new File(dcim, panoDirName);
        if (!panoDir.exists() || !panoDir.isDirectory()) {
            panoDir.mkdirs();
        }
        return panoDir;
    }

    /**
     * true picks the app-specific DCIM folder and false the public one; only a File object is
     * built, and no file is created.
     */
    public final File createVideoFile(boolean useGaode) {
        File parent = useGaode ? getDcimDir(context) : getExternalDcimDir(context);


        String part = null;
        long now = System.currentTimeMillis();

        java.util.Date date = new java.util.Date(now);
        part = dateTimeFormat.format(date);
        // two videos within the same second get the milliseconds appended
        if (lastVideoTime > 0L && lastVideoTime / 1000L == now / 1000L) {
            // The suffix is the raw millisecond remainder, not padded: a previous call at second S
            // plus 250 ms and this one at S plus 5 ms give VID_<stamp>_5.mp4.
            part += "_" + now % 1000L;
        }
        lastVideoTime = now;
        String fileName = "VID_" + part + ".mp4";
        return new File(parent, fileName);
    }

    /**
     * From Q this returns the app-specific DCIM folder; earlier releases create
     * basePath/DCIM/Camera and return its absolute path.
     */
    public final String getCameraDir(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String path = getExternalFilesDirOrDefault(context, Environment.DIRECTORY_DCIM).getAbsolutePath();
            return path;

        } else {
            File folder = new File(basePath + File.separator + "DCIM" + File.separator + "Camera/");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            return folder.getAbsolutePath();
        }

    }

    /**
     * Holds device.txt for DeviceUtils: the app-specific Downloads folder from Q, otherwise
     * basePath/.info, created when missing.
     */
    public final String getInfoDir(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String path = getExternalFilesDirOrDefault(context, Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir.getAbsolutePath();

        } else {
            File dir = new File(basePath + "/.info");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir.getAbsolutePath();
        }
    }

    /** Kind of media file a path is made for. */
    public enum Type {
        IMAGE,
        VIDEO
    }
}
