/*
 * Describes one material on a draft timeline: whether its file is in private or external storage,
 * its position on the timeline, its full path, its size and its rotation. compareTo orders
 * instances by position only, so sorting a list of them puts it in timeline order, and
 * SegmentedProject.getSegmentedVideoSafety finds them by the same position. The two factory
 * methods create an entry of the chosen storage type at position 0 with no path, leaving the rest
 * for the caller to fill in.
 */
package com.velronor.moment.bean;

public class SegmentedVideo implements Comparable<SegmentedVideo> {

    /**
     * 私有路径
     */
    public static final int TYPE_PRIVATE_PATH = 0;
    /**
     * 外部路径
     */
    public static final int TYPE_EXTERNAL_PATH = 1;

    //存储类型，0为私有目录下，1为外部目录下
    private int type;
    //所在时间轴上的位置
    private int position;

    //视频或者图片全路径
    private String videoPath;

    /**
     * Width and height stay 0 unless they are set or passed to the six-argument constructor.
     */
    private int width;
    private int height;
    //旋转角度
    private int orientation;

    public SegmentedVideo() {
    }

    /**
     * Returns type 1 at position 0 with a null path. Entries made this way all share position 0
     * until setPosition is called, and a lookup by position then returns only the first of them.
     */
    public static SegmentedVideo newExternalVideo(){
        return new SegmentedVideo(TYPE_EXTERNAL_PATH,0,null);
    }

    public static SegmentedVideo newPrivateVideo(){
        return new SegmentedVideo(TYPE_PRIVATE_PATH,0,null);
    }

    public int getHeight() {
        return height;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "SegmentedVideo{" +
                "type=" + type +
                ", position=" + position +
                ", videoPath='" + videoPath + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", orientation=" + orientation +
                '}';
    }

    /**
     * Leaves width, height and orientation at 0.
     */
    public SegmentedVideo(int type, int position, String videoPath) {
        this.type = type;
        this.position = position;
        this.videoPath = videoPath;
    }

    @Override
    public int compareTo(SegmentedVideo o) {
        // Returns -1, 0 or 1 based on position alone. For example, positions 3 and 5 give -1, and
        // two entries with equal positions give 0 even when their paths differ.
        int result = 0;
        if (this.position < o.position)
            result = -1;
        else if (this.position > o.position)
            result = 1;
        return result;
    }

    public SegmentedVideo(int type, int position, String videoPath, int width, int height, int orientation) {
        this.type = type;
        this.position = position;
        this.videoPath = videoPath;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
    }
}
