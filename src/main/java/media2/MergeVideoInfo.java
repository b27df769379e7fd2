/*
 * A plain holder for one clip's path, size and rotation; toString prints all four under the label
 * MergeVideo.
 */
package media2;

public final class MergeVideoInfo {

    public String videoPath;
    public int height, width, orientation;

    @Override
    public String toString() {
        return "MergeVideo{" +
                "videoPath='" + videoPath + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", orientation=" + orientation +
                '}';
    }
}
