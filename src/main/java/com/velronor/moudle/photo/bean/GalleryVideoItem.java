package com.velronor.moudle.photo.bean;

import com.calvetec.hohempro.baselib.utils.MediaFileUtils;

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

    /** The text of the preview page's duration label (GalleryPreviewAdapter): the length, as getDurationText. */
    public String getTitle() {
        return getDurationText();
    }

    /** The length as MediaFileUtils.formatDuration gives it: mm:ss, or HH:mm:ss from one hour on. */
    public String getDurationText() {
        return MediaFileUtils.formatDuration(duration);
    }
}
