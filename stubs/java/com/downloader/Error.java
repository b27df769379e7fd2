// Stub: stands in for PRDownloader's Error (com.mindorks.android:prdownloader is not served).
package com.downloader;

/** Why a download failed: a server answer outside 2xx, or a connection/IO failure. */
public class Error {
    private boolean isServerError;
    private boolean isConnectionError;
    private int responseCode;
    private Throwable throwable;

    public boolean isServerError() {
        return isServerError;
    }

    public void setServerError(boolean serverError) {
        isServerError = serverError;
    }

    public boolean isConnectionError() {
        return isConnectionError;
    }

    public void setConnectionError(boolean connectionError) {
        isConnectionError = connectionError;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
