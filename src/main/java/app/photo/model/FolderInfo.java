package app.photo.model;

import java.util.ArrayList;
import java.util.List;

/** A photo folder (album): its name, cover and the photos in it. */
public class FolderInfo {

    private String name;
    private String coverPath;
    private List photos;

    public FolderInfo(String name, String coverPath, List photos) {
        this.name = name;
        this.coverPath = coverPath;
        this.photos = photos == null ? new ArrayList() : photos;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public List getPhotos() {
        return photos;
    }

    public void setPhotos(List photos) {
        this.photos = photos == null ? new ArrayList() : photos;
    }

    public int getPictureCount() {
        return photos.size();
    }
}
