// Stub: stands in for PRDownloader's download task (com.mindorks.android:prdownloader is not served).
package com.downloader.internal;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;
import com.downloader.Status;
import com.downloader.request.DownloadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches one request over HTTP into a ".temp" file, renamed on success; callbacks run on the main thread. */
final class DownloadRunnable implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final DownloadRequest request;

    DownloadRunnable(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (request.getStatus() == Status.CANCELLED) return;
        request.setStatus(Status.RUNNING);
        OnStartOrResumeListener start = request.getOnStartOrResumeListener();
        if (start != null) MAIN.post(start::onStartOrResume);
        File dir = new File(request.getDirPath());
        File target = new File(dir, request.getFileName());
        File temp = new File(dir, request.getFileName() + ".temp");
        HttpURLConnection connection = null;
        try {
            dir.mkdirs();
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setConnectTimeout(20_000);
            connection.setReadTimeout(20_000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                Error error = new Error();
                error.setServerError(true);
                error.setResponseCode(code);
                fail(error);
                return;
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            long lastReport = 0;
            OnProgressListener progressListener = request.getOnProgressListener();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (request.getStatus() == Status.CANCELLED) return;
                    out.write(buffer, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    if (progressListener != null && now - lastReport >= 100) {
                        lastReport = now;
                        Progress progress = new Progress(done, total);
                        MAIN.post(() -> progressListener.onProgress(progress));
                    }
                }
            }
            if (progressListener != null) {
                Progress progress = new Progress(done, total);
                MAIN.post(() -> progressListener.onProgress(progress));
            }
            if (target.exists()) target.delete();
            if (!temp.renameTo(target)) throw new IOException("cannot rename " + temp + " to " + target);
            request.setStatus(Status.COMPLETED);
            DownloadRequestQueue.getInstance().finish(request);
            OnDownloadListener listener = request.getOnDownloadListener();
            if (listener != null) MAIN.post(listener::onDownloadComplete);
        } catch (IOException | RuntimeException e) {
            Error error = new Error();
            error.setConnectionError(true);
            error.setThrowable(e);
            fail(error);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private void fail(Error error) {
        request.setStatus(Status.FAILED);
        DownloadRequestQueue.getInstance().finish(request);
        OnDownloadListener listener = request.getOnDownloadListener();
        if (listener != null) MAIN.post(() -> listener.onError(error));
    }
}
