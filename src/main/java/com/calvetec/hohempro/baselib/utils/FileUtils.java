/*
 * Static helpers copy an asset or a file in 1 KB chunks, delete a regular file, and start a
 * download through the shared Downloader. downloadFile points the Downloader at the FilePathUtils
 * assets folder with one core thread, builds and saves a TransferTask, and wraps the caller's
 * DownloadCallback in a FileDownloadListener. It then either reports an already finished task
 * through postFinish or postError, or resets the task's status and queues it for execution. Copy
 * errors are printed and not rethrown.
 */
package com.calvetec.hohempro.baselib.utils;

import android.content.Context;
import android.text.TextUtils;

import app.http2.HttpResult;
import downloader.Downloader;
import errors.TaskException;
import holder.DownloaderHolder;
import mainthread.MainThreadRunner;
import notifier.StartNotifyRunnable;
import request.FileRequest;
import scheduler.PriorityTaskRunnable;
import store.TaskStore;
import task.ProgressNotifyRunnable;
import task.TaskThreadPool;
import task.TransferTask;

import java.util.concurrent.ConcurrentHashMap;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {

    public static volatile FileUtils instance;

    public static FileUtils getInstance() {
        if (instance == null) {
            synchronized (FileUtils.class) {
                instance = new FileUtils();
            }
        }
        return instance;
    }

    /**
     * Copies the asset to the target path in 1 KB chunks; the parent folder must already exist, an
     * existing file is overwritten, and IOExceptions are printed rather than thrown.
     */
    public static void copyAssetToFile(Context mContext, String assetsName, String fileTargetPath) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = mContext.getAssets().open(assetsName);
            File file = new File(fileTargetPath);
            file.createNewFile();
            fos = new FileOutputStream(file);

            byte[] buffer = new byte[1024];
            int byteCount;
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
            // closeQuietly in the finally block also closes the streams when the copy throws
            // partway.
            is.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(is);
            closeQuietly(fos);
        }
    }

    /**
     * The target is deleted and recreated before the source is opened, so a missing source leaves
     * an empty target file behind; every exception is printed and swallowed.
     */
    public static void copyFile(String fileFromPath, String fileToPath) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            int byteRead;
            File fileTo = new File(fileToPath);
            if (fileTo.exists()) {
                fileTo.delete();
            }
            fileTo.createNewFile();

            fileInputStream = new FileInputStream(fileFromPath);

            fileOutputStream = new FileOutputStream(fileToPath);

            byte[] buffer = new byte[1024];
            while ((byteRead = fileInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, byteRead);
            }
            fileInputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileInputStream);
            closeQuietly(fileOutputStream);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the path names an existing regular file and delete succeeds;
     * directories, missing paths and a null path give false.
     */
    public static boolean deleteFile(String filePath) {
        try {
            File file = new File(filePath);
            if (file.isFile() && file.exists())
                return file.delete();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public static void downloadFile(String fileUrl, final DownloadCallback callback) {
        // The name is the text after the last slash, e.g. files/fw.bin gives fw.bin; a trailing
        // slash gives an empty name, so the task keeps its own name.
        String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1, fileUrl.length());
        Downloader downloader = DownloaderHolder.instance;
        // Changes the shared Downloader instance itself, not just this task.
        downloader.folder = FilePathUtils.getInstance().getAssetsDir();
        ((TaskThreadPool) downloader.threadPool).corePoolSize = 1;
        final TransferTask downloadTask = Downloader.request(fileUrl, new FileRequest(fileUrl));
        HttpResult progress = downloadTask.progress;
        progress.priority = 1000;
        if (fileName != null && !TextUtils.isEmpty(fileName.trim())) {
            downloadTask.progress.fileName = fileName;
        }
        // save must run before the check below, which throws unless the tag is in both the
        // downloader's task map and TaskStore.
        downloadTask.save();
        final FileDownloadListener listener = new FileDownloadListener(callback);
        // A listener already registered under this key is replaced.
        downloadTask.listeners.put("DesListener", listener);
        downloadTask.restarting = false;
        String tag = progress.tag;
        if (((ConcurrentHashMap) downloader.taskMap).get(tag) == null || TaskStore.instance.find(progress.tag) == null) {
            throw new IllegalStateException("you must call DownloadTask#save() before DownloadTask#start()\uff01");
        }
        int status = progress.status;
        // Statuses 0, 3 and 4 are started, status 5 is checked against its stored file, and any
        // other status returns without notifying the callback.
        if (status != 0 && status != 3 && status != 4) {
            // a finished task only reports its file, or an error if the file is missing or incomplete
            if (status == 5) {
                if (progress.filePath == null) {
                    downloadTask.postError(progress, new TaskException("the file of the task with tag:" + progress.tag
                            + " may be invalid or damaged, please call the method restart() to download again\uff01"));
                } else {
                    File file = new File(progress.filePath);
                    // The file counts as finished only if it exists and its length equals
                    // totalSize; otherwise an error is posted.
                    if (file.exists() && file.length() == progress.totalSize) {
                        downloadTask.postFinish(new File(progress.filePath), progress);
                    } else {
                        downloadTask.postError(progress, new TaskException("the file " + progress.filePath
                                + " may be invalid or damaged, please call the method restart() to download again\uff01"));
                    }
                }
            }
        } else {
            // The task is stored with status 0 and a start notice is posted to the main thread,
            // then it is stored with status 1 and a zero progress notice, and only then queued on
            // the executor with its priority of 1000.
            progress.speed = 0L;
            progress.status = 0;
            TransferTask.updateStore(progress);
            MainThreadRunner.post(new StartNotifyRunnable(downloadTask, progress));
            progress.speed = 0L;
            progress.status = 1;
            TransferTask.updateStore(progress);
            MainThreadRunner.post(new ProgressNotifyRunnable(downloadTask, progress, 0));
            PriorityTaskRunnable runnable = new PriorityTaskRunnable(progress.priority, downloadTask);
            downloadTask.executor.execute(runnable);
        }
    }
}
