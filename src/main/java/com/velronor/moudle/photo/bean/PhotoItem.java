package com.velronor.moudle.photo.bean;

import android.net.Uri;

/** A photo of the photo picker and the album pages. */
public class PhotoItem {
    public String name;
    public String path;
    public String thumbnailPath;
    public Uri uri;
    public boolean selected;
    /** Adapter position recorded when the item is toggled. */
    public int position;

    public PhotoItem() {
    }

    public PhotoItem(String name, String path, Uri uri) {
        this.name = name;
        this.path = path;
        this.thumbnailPath = path;
        this.uri = uri;
    }

    @Override
    public String toString() {
        return "PhotoItem(name=" + name + ", path=" + path + ", selected=" + selected + ")";
    }
}
