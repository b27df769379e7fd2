/*
 * Adapts TaskListener events to a DownloadCallback: onComplete casts the result to File and passes
 * it with its HttpResult to onDownloaded, each onUpdate is passed to onFinished, and onStart is
 * ignored.
 */
package com.calvetec.hohempro.baselib.utils;

import app.http2.HttpResult;
import task.TaskListener;

import java.io.File;

public final class FileDownloadListener extends TaskListener {
    public final DownloadCallback callback;

    public FileDownloadListener(DownloadCallback downloadCallback) {
        this.callback = downloadCallback;
    }

    @Override
    public void onComplete(Object result, HttpResult config) {
        File f = (File) result;
        callback.onDownloaded(f, config);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onUpdate(HttpResult info) {
        callback.onFinished(info);
    }
}
