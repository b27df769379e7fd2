/*
 * Supplies device-level helpers: a small thumbnail for a video content Uri, an MD5 hex digest, and
 * a device identifier that persists across launches. getDeviceId reads device.txt from the folder
 * given by FilePathUtils.getInstance().getInfoDir. When that file is absent, empty or unreadable,
 * it hashes a fresh random UUID with md5 and stores the digest through saveDeviceId, so the next
 * call reads the same value back. Two independent static fields back the double-checked
 * getInstance and the unsynchronized getLazyInstance.
 */
package com.calvetec.hohempro.baselib.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.CancellationSignal;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Size;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public final class DeviceUtils {

    public static volatile DeviceUtils instance;

    public static DeviceUtils getInstance() {
        if (instance == null) {
            synchronized (DeviceUtils.class) {
                if (instance == null) {
                    instance = new DeviceUtils();
                }
            }
        }
        return instance;
    }

    public static Bitmap getVideoThumbnail(Context context, Uri videoUri) {
        ContentResolver cr = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = true;
        options.inSampleSize = 10;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            options.outConfig = Bitmap.Config.RGB_565;
        }
        try {
            String[] projection = {MediaStore.Video.Media._ID};
            // The row id is read first because the legacy thumbnail call needs it; a null cursor
            // or an empty result throws here and becomes a null return through the outer catch.
            Cursor query = cr.query(videoUri, projection, null, null, null);
            long id;
            try {
                query.moveToFirst();
                id = query.getLong(0);
            } finally {
                query.close();
            }
            Bitmap bitmap = null;
            // From API 29 the thumbnail comes from ContentResolver.loadThumbnail, bounded to 128
            // by 128 with a signal that nothing cancels; older releases use the MINI_KIND
            // thumbnail looked up by row id with the sampling options above.
            if (Build.VERSION.SDK_INT >= 29) {
                bitmap = cr.loadThumbnail(videoUri, new Size(128, 128), new android.os.CancellationSignal());
            } else {
                bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, id,
                        MediaStore.Video.Thumbnails.MINI_KIND, options);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Hashes the bytes in the platform default charset and returns 32 lowercase hex digits; a null
     * argument or a missing MD5 provider is caught and gives an empty string.
     */
    public static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (int i = 0; i < hash.length; i++) {
                // Bytes are signed, so negatives are shifted into 0..255 and values below 16 get a
                // leading zero: byte -1 becomes 255 and then ff, byte 10 becomes 0a, keeping two
                // digits per byte.
                int value = hash[i];
                if (value < 0) {
                    value += 256;
                }
                if (value < 16) hex.append("0");
                hex.append(Integer.toHexString(value));
            }
            return hex.toString().toLowerCase(Locale.ENGLISH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDeviceId(Context context) {
        String deviceId = null;
        try {

            String filePath = FilePathUtils.getInstance().getInfoDir(context) + File.separator + "device.txt";
            File file = new File(filePath);
            if (file.exists()) {
                Log.i("tagalOg", "file Path" + file.getAbsolutePath());
                StringBuffer deviceNum = new StringBuffer();
                // The whole file is read as UTF-8 one character at a time and returned unchanged,
                // with no trimming of whitespace or line breaks.
                FileInputStream is = new FileInputStream(file);
                InputStreamReader isr = new InputStreamReader(is, "UTF-8");
                BufferedReader br = new BufferedReader(isr);
                try {
                    int data = 0;
                    while ((data = br.read()) > -1) {
                        deviceNum.append((char) data);
                    }
                } finally {
                    br.close();
                }
                deviceId = deviceNum.toString();
            } else {
                deviceId = "";
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("tagalOg", "e : " + e.toString());

            deviceId = null;
        }
        // A missing file, an empty file and an IOException all reach this branch; each pass makes
        // a new UUID, so the id stays the same across calls only once a save has succeeded.
        if (null == deviceId || deviceId.length() <= 0) {

            /** 不存在 保存文件 */
            StringBuilder deviceNum = new StringBuilder();
            String deviceId1 = "DS_VENDOR_1245";
            try {
                if (deviceNum.length() <= 0) {
                    // 生成标识符
                    deviceNum.append(UUID.randomUUID().toString().replace("-", ""));
                }
                // The 32-character UUID hex is hashed again; an empty md5 result is neither saved
                // nor replaced, so it is returned as is, while an exception returns the fixed
                // fallback string without saving it.
                deviceId1 = DeviceUtils.md5(deviceNum.toString());
                if (deviceId1.length() > 0) {
                    saveDeviceId(context, deviceId1);
                }
            } catch (Exception e) {
                deviceId1 = "DS_VENDOR_1245";
            }
            return deviceId1;
        }
        return deviceId;
    }

    /**
     * Truncates and rewrites device.txt with the id as UTF-8; any error is printed and dropped, so
     * callers get no signal of failure.
     */
    public static void saveDeviceId(Context context, String id) {
        try {
            String filePath = FilePathUtils.getInstance().getInfoDir(context) + File.separator + "device.txt";
            File file = new File(filePath);
            FileOutputStream os = new FileOutputStream(file);
            OutputStreamWriter osw = new OutputStreamWriter(os, "UTF-8");
            try {
                osw.write(id);
            } finally {
                osw.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Kept apart from instance, so getLazyInstance and getInstance can hand out different objects;
     * getLazyInstance takes no lock.
     */
    public static DeviceUtils sInstance = null;

    public static DeviceUtils getLazyInstance() {
        if (null == sInstance)
            sInstance = new DeviceUtils();
        return sInstance;
    }


}
