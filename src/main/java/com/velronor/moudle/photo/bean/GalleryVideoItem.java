package com.velronor.moudle.photo.bean;

import java.util.Locale;

/** A video of the gallery with its size, rotation and length in milliseconds. */
public class GalleryVideoItem extends GalleryItem {
    public int width;
    public int height;
    public int orientation;
    public int rotation;
    public long duration;

    public GalleryVideoItem(int type, int id, String name, String path, String relativePath, long dateAdded) {
        super(type, id, name, path, relativePath, dateAdded);
    }

    public String getTitle() {
        return name;
    }

    /** The length as m:ss, or h:mm:ss from one hour on. */
    public String getDurationText() {
        long seconds = duration / 1000L;
        long hours = seconds / 3600L;
        long minutes = (seconds % 3600L) / 60L;
        long secs = seconds % 60L;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%d:%02d", minutes, secs);
    }
}
