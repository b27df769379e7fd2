/*
 * Static file helpers that copy a bundled asset once into the app's private models directory, read
 * a file's modification time and byte count, format that count with a unit, sort files with
 * directories kept apart from plain files, and write a string to a file. The methods share no
 * state except isDebug, which only gates log output. getFileSize chains getFileLength into
 * formatFileSize.
 */
package com.velronor.visionsdk.utils;

import android.content.Context;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public class FileUtil {

    private static final String TAG = "FileUtil";

    public static final String DATE_FORMAT_TYPE = "yyyy/MM/dd HH:mm:ss";


    /**
     * When true, exportAssetToPrivate logs how creating the models directory went; no other method
     * here reads it.
     */
    public static boolean isDebug;

    public static String exportAssetToPrivate(Context context, String assetName) {
        File privateAppDir = new File(context.getFilesDir(), "models");
        boolean exists = privateAppDir.isDirectory();
        boolean exists1 = privateAppDir.exists();
        if (!exists || !exists1) {
            boolean result = privateAppDir.mkdirs();
            if (result) {
                if (isDebug) Log.d(TAG, "exportAssetToPrivate: mkdirs success");
            } else {
                if (isDebug) Log.d(TAG, "exportAssetToPrivate: ");
            }
        }
        // A null return tells the caller the models directory could not be made.
        if (!privateAppDir.exists()) {
            return null;
        }

        File exportFile = new File(privateAppDir, assetName);
        // An existing copy is returned as is, so a file already saved under this name is never
        // refreshed from the assets.
        if (exportFile.exists()) {
            return exportFile.getAbsolutePath();
        }

        // Any exception while opening or copying makes the method return null instead of a path.
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = context.getAssets().open(assetName);
            out = new FileOutputStream(exportFile);
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            out.flush();
            out.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(out);
            exportFile.delete();
            return null;
        } finally {
            closeQuietly(out);
            closeQuietly(in);
        }
        return exportFile.getAbsolutePath();
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Picks the largest unit the length reaches, in steps of 1024, and prints two decimals. For
     * example, 1536 becomes 1536/1024 = 1.5, shown as "1.50KB". The "#.00" pattern would print 0
     * as ".00", which is why zero gets its own "0B" case.
     */
    private static String formatFileSize(long fileLen) {
        DecimalFormat df = new DecimalFormat("#.00");

        if (fileLen == 0)
            return "0B";

        if (fileLen < 1024) {
            return df.format((double) fileLen) + "B";
        } else if (fileLen < 1048576) {
            return df.format((double) fileLen / 1024) + "KB";
        } else if (fileLen < 1073741824) {
            return df.format((double) fileLen / 1048576) + "MB";
        } else {
            return df.format((double) fileLen / 1073741824) + "GB";
        }

    }

    

    public static String getFileLastModifiedTime(File f) {
        Calendar cal = Calendar.getInstance();
        long time = f.lastModified();
        // Formats lastModified in the default time zone. A missing file reports 0, which prints as
        // the epoch moment.
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_TYPE);
        cal.setTimeInMillis(time);
        return formatter.format(cal.getTime());
    }

    /**
     * The count comes from available() on a fresh stream, so it is limited to int range even
     * though it is returned as a long. An open or read failure is logged and leaves 0.
     */
    public static long getFileLength(File f) {
        if (f.isDirectory()) //如果f是目录，则返回0
            return 0;

        long availableLen = 0;
        InputStream in = null; // 阻塞流

        try {
            in = new FileInputStream(f);
            availableLen = in.available(); // 返回此输入流下一个方法调用可以不受阻塞地从此输入流读取（或跳过）的估计剩余字节数

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return availableLen;
    }

    

    /**
     * A null or missing file yields an empty string. A directory yields "0B", because
     * getFileLength returns 0 for it.
     */
    public static String getFileSize(File f) {
        if (f != null) {
            if (f.exists()) {
                return formatFileSize(getFileLength(f));
            }
        }
        return "";
    }

    public static List<File> sortByFileName(List<File> files) {
        return sortByFileName(files, true);
    }

    /**
     * Copies the list into an array and sorts that, leaving the passed list untouched. The result
     * is a fixed-size list view over the sorted array. Within each group names compare with
     * String.compareTo, so "Zeta" sorts before "alpha".
     */
    public static List<File> sortByFileName(List<File> files, final boolean ascending) {
        File[] tmpFiles = files.toArray(new File[0]);
        // directories always come before files here, whatever ascending says
        Arrays.sort(tmpFiles, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                if (f1.isDirectory() && f2.isFile())
                    return -1;
                if (f1.isFile() && f2.isDirectory())
                    return 1;
                return f1.getName().compareTo(f2.getName());
            }

            @Override
            public boolean equals(Object obj) {
                return true;
            }

        });

        return Arrays.asList(tmpFiles);
    }

    

    /**
     * This overload defaults ascending to false, while the list overload passes true.
     */
    public static List<File> sortByFileName(File[] files) {
        return sortByFileName(files, false);
    }

    

    /**
     * Sorts the caller's array in place, and the returned list is backed by it. With ascending
     * true, plain files come before directories. With false, directories come first. Names inside
     * each group always compare in ascending order.
     */
    public static List<File> sortByFileName(File[] files, final boolean ascending) {
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                if (f1.isDirectory() && f2.isFile())
                    return ascending ? 1 : -1;
                if (f1.isFile() && f2.isDirectory())
                    return ascending ? -1 : 1;
                return f1.getName().compareTo(f2.getName());
            }
        });

        return Arrays.asList(files);
    }

    /**
     * Creates the directory and the file when they are missing, then overwrites the file with text
     * in FileWriter's default charset. Returns null if the file cannot be created or written.
     */
    public static File writeStringToFile(File dir, String fileName, String text) {
        File file = new File(dir, fileName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if(!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(file);
            fileWriter.write(text);
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        } finally {
            closeQuietly(fileWriter);
        }
        return file;
    }
}
