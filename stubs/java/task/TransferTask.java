// Stub: stands in for OkServer's DownloadTask (com.lzy.okgo/okserver is not served): one file download.
package task;

import app.http2.HttpResult;
import holder.DownloaderHolder;
import mainthread.MainThreadRunner;
import request.FileRequest;
import store.TaskStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/** Fetches progress.url into progress.folder/progress.fileName, reporting to its listeners on the main thread. */
public final class TransferTask implements Runnable {
    public final HttpResult progress;
    public final Map<String, TaskListener> listeners = new ConcurrentHashMap<>();
    public final Executor executor;
    public boolean restarting;

    public TransferTask(String tag, FileRequest request) {
        HttpResult p = new HttpResult();
        p.tag = tag;
        p.url = request.url;
        p.folder = DownloaderHolder.instance.folder;
        p.request = request;
        p.status = HttpResult.NONE;
        this.progress = p;
        this.executor = (Executor) DownloaderHolder.instance.threadPool;
    }

    /** Records the task in the task store. */
    public TransferTask save() {
        TaskStore.instance.replace(progress);
        return this;
    }

    public static void updateStore(HttpResult progress) {
        TaskStore.instance.replace(progress);
    }

    public void postError(HttpResult progress, Throwable error) {
        progress.speed = 0L;
        progress.status = HttpResult.ERROR;
        progress.exception = error;
        updateStore(progress);
        MainThreadRunner.post(new ProgressNotifyRunnable(this, progress, 0));
    }

    public void postFinish(File file, HttpResult progress) {
        progress.speed = 0L;
        progress.fraction = 1.0f;
        progress.status = HttpResult.FINISH;
        updateStore(progress);
        ProgressNotifyRunnable notify = new ProgressNotifyRunnable(this, progress, 1);
        notify.file = file;
        MainThreadRunner.post(notify);
    }

    @Override
    public void run() {
        HttpResult p = progress;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(p.url).openConnection();
            connection.setConnectTimeout(30_000);
            connection.setReadTimeout(30_000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                postError(p, new IOException("HTTP " + code + " for " + p.url));
                return;
            }
            if (p.fileName == null || p.fileName.trim().isEmpty()) {
                String path = connection.getURL().getPath();
                p.fileName = path.substring(path.lastIndexOf('/') + 1);
            }
            File folder = new File(p.folder);
            folder.mkdirs();
            File file = new File(folder, p.fileName);
            p.filePath = file.getAbsolutePath();
            p.totalSize = connection.getContentLengthLong();
            p.currentSize = 0L;
            p.status = HttpResult.LOADING;
            long windowStart = System.currentTimeMillis();
            long windowBytes = 0L;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    p.currentSize += n;
                    windowBytes += n;
                    long now = System.currentTimeMillis();
                    if (now - windowStart >= 300) {
                        p.speed = windowBytes * 1000L / (now - windowStart);
                        p.fraction = p.totalSize > 0 ? (float) p.currentSize / p.totalSize : 0f;
                        windowStart = now;
                        windowBytes = 0L;
                        updateStore(p);
                        MainThreadRunner.post(new ProgressNotifyRunnable(this, p, 0));
                    }
                }
            }
            if (p.totalSize < 0) p.totalSize = p.currentSize;
            postFinish(file, p);
        } catch (IOException | RuntimeException e) {
            postError(p, e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
