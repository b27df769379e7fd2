/*
 * TaskListener whose callbacks do nothing; onComplete only casts the result to File, so a non-File
 * result throws ClassCastException.
 */
package com.calvetec.hohempro.baselib.utils;

import app.http2.HttpResult;
import task.TaskListener;

import java.io.File;

public final class EmptyDownloadListener extends TaskListener {
    @Override
    public void onComplete(Object result, HttpResult config) {
        File f = (File) result;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onUpdate(HttpResult info) {
    }
}
