/*
 * Reads and writes SegmentedProject drafts as JSON files named after the project, with a .json
 * suffix, inside the draft directory from FilePathUtils.getOrCreateDir. Loading and saving both
 * add the suffix and then resolve the file through getSegmentedProjectFile, which takes a complete
 * file name. Callers of the two path helpers must therefore add .json themselves. Loading returns
 * null for an empty name, a missing file or any read or parse error. Saving removes any existing
 * file, creates a new one and writes the Gson output as UTF-8, and it returns true only when that
 * write finishes.
 */
package com.velronor.moment.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calvetec.hohempro.baselib.utils.FilePathUtils;

import app.camera.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;

/**
 * 打开和保存草稿的方法
 */
public class SegmentedUtils {

    public static SegmentedProject getSegmentedProject(Context context, String name) {
        if (!TextUtils.isEmpty(name)) {
            File projectReadFile = getSegmentedProjectFile(context, name + ".json");
            if (projectReadFile.exists()) {
                // FileReader uses the platform default charset, which is UTF-8 on Android and
                // matches the bytes that saveSegmentedProject writes.
                try (FileReader reader = new FileReader(projectReadFile)) {
                    // Gson returns null for an empty file, so an empty draft also loads as null.
                    return new Gson().fromJson(reader, SegmentedProject.class);
                } catch (Exception e) {
                    // Any failure, malformed JSON included, is printed and reported as null, the
                    // same result as a missing file.
                    e.printStackTrace();
                    return null;
                }
            } else {
                // 只获取并释放 Logger2 的类锁
                synchronized (Logger2.class) {
                }
            }
        }
        return null;
    }

    public static File getSegmentedProjectFile(Context context, String name) {
        // The name is used as the whole file name; no suffix is added here.
        File file = new File(FilePathUtils.getOrCreateDir(context, "draft"), name);
        return file;
    }

    public static String getSegmentedProjectPath(Context context,String name) {
        File file = getSegmentedProjectFile(context,name);
        return file.getAbsolutePath();
    }


    public static boolean saveSegmentedProject(Context context, SegmentedProject project) {
        // A null project or an empty name saves nothing and returns false.
        if (project != null && !TextUtils.isEmpty(project.getName())) {
            File projectSaveFile = getSegmentedProjectFile(context, project.getName() + ".json");
            // Deleting first is what lets createNewFile below succeed. If the delete fails, a
            // warning is logged, createNewFile returns false, the old file stays and the method
            // returns false.
            if (projectSaveFile.exists()) {
                if (projectSaveFile.delete()) {
                    // 只获取并释放 Logger2 的类锁
                    synchronized (Logger2.class) {
                    }
                } else {
                    Logger2.logW();
                }
            }
            try {
                String progressJson = new Gson().toJson(project);
                if (progressJson != null) {
                    // createNewFile returns false when the file already exists, which skips the
                    // write and falls through to false.
                    if (projectSaveFile.createNewFile()) {
                        try (FileOutputStream fos = new FileOutputStream(projectSaveFile)) {
                            fos.write(progressJson.getBytes(StandardCharsets.UTF_8));
                            fos.flush();
                        }
                        // True is reached only after write and flush finish without an exception;
                        // try-with-resources has closed the stream by then.
                        return true;
                    }
                }
            } catch (Exception e) {
                // If the write fails partway, a newly created and possibly partial file stays on
                // disk while the method returns false.
                e.printStackTrace();
            }
        }
        return false;
    }
}
