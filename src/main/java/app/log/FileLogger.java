/*
 * Writes each message to logcat under the BlueToothState tag. While external storage is mounted,
 * it also appends the message as one timestamped line to a per-day text file in swiss/log. Every
 * call formats under a class lock, creates the directory if needed, then opens, writes and closes
 * the file.
 */
package app.log;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class FileLogger {
    public static final Boolean enabled = true;
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static void log(String msg) {
        Log.i("BlueToothState", msg);

        if (enabled) {
            String type = String.valueOf('i');
            Date now = new Date();
            String nowStr;
            String text;
            // SimpleDateFormat is not thread-safe, so the two shared formatters are used only
            // inside this class-level lock.
            synchronized (FileLogger.class) {
                nowStr = FileLogger.dateFormat.format(now);
                // The fields are joined by four spaces in this order: the time, the level letter
                // i, the tag, then the message.
                text = FileLogger.dateTimeFormat.format(now) + "    " + type + "    " + "BlueToothState" + "    " + msg;
            }
            String path = "";

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                path = Environment.getExternalStorageDirectory() + File.separator + "swiss" + File.separator + "log";
            }
            // When storage is not mounted, path stays empty and only the logcat line is written.
            if (path != null && !"".equals(path)) {
                try {
                    File destDir = new File(path);
                    if (!destDir.exists()) {
                        destDir.mkdirs();
                    }
                    // The file name begins with the day's date, so a new file starts each day and
                    // later calls that day append to it.
                    File fe = new File(path + File.separator + nowStr + "AcmeDemo" + "_log" + ".txt");
                    FileWriter fw = new FileWriter(fe, true);
                    BufferedWriter bw = new BufferedWriter(fw);
                    // The nested finally blocks close bw and then fw even if a write fails. Any
                    // IOException is printed and swallowed.
                    try {
                        bw.write(text);
                        bw.newLine(); //换行
                    } finally {
                        try {
                            bw.close();
                        } finally {
                            fw.close();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
