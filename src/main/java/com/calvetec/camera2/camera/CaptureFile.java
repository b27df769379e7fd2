package com.calvetec.camera2.camera;

import android.net.Uri;

/*
 CaptureFile carries metadata about a captured media file: its type, uri, file path,
 dimensions (width, height), frame rate and orientation.
 */

public final class CaptureFile {
    /**
     * Only type is final; the other fields can be filled in after construction.
     */
    public final String type;
    public Uri uri;
    public String filePath;
    public int width, height;
    public int frameRate;
    public int orientation;

    /**
     * uri stays null, and frameRate and orientation stay 0, until the caller sets them.
     */
    public CaptureFile(int width, int height, String type, String filePath) {
        this.type = type;
        this.filePath = filePath;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "CaptureFile{" +
                "type='" + type + '\'' +
                ", uri='" + uri + '\'' +
                ", filePath='" + filePath + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", frameRate=" + frameRate +
                ", orientation=" + orientation +
                '}';
    }
}
