/*
 * Callback pair driven by FileDownloadListener: onDownloaded on completion, onFinished on each
 * update.
 */
package com.calvetec.hohempro.baselib.utils;

import app.http2.HttpResult;

import java.io.File;

public interface DownloadCallback {
    void onDownloaded(File file, HttpResult config);
    void onFinished(HttpResult info);
}
