package com.velronor.moudle.photo.bean;

import android.net.Uri;

/** A video of the video list page. */
public class VideoInfo {
    public String path;
    public Uri uri;
    public boolean selected;
    /** Adapter position recorded when the item is toggled. */
    public int position;

    public VideoInfo() {
    }

    public VideoInfo(String path, Uri uri) {
        this.path = path;
        this.uri = uri;
    }
}
