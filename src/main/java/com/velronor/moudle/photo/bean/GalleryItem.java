package com.velronor.moudle.photo.bean;

/** One media file of the gallery; {@code type} 17 is a photo, any other value a video. */
public class GalleryItem {
    public static final int TYPE_PHOTO = 17;
    public static final int TYPE_VIDEO = 32;

    public final int type;
    public final int mediaType;
    public final int id;
    public final String name;
    public final String path;
    public final String relativePath;
    public final long dateAdded;
    public final long timestamp;
    public boolean selected;

    public GalleryItem(int type, int id, String name, String path, String relativePath, long dateAdded) {
        this.type = type;
        this.mediaType = type;
        this.id = id;
        this.name = name;
        this.path = path;
        this.relativePath = relativePath;
        this.dateAdded = dateAdded;
        this.timestamp = dateAdded;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(type=" + type + ", id=" + id + ", name=" + name + ", path=" + path + ")";
    }
}
