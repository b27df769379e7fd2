package com.velronor.moudle.photo.bean;

/** A photo of the gallery with its size and orientation. */
public class GalleryPhotoItem extends GalleryItem {
    public int width;
    public int height;
    public int orientation;
    public long duration;

    public GalleryPhotoItem(int type, int id, String name, String path, String relativePath, long dateAdded) {
        super(type, id, name, path, relativePath, dateAdded);
    }
}
