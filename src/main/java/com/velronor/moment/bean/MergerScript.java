/*
 * Describes one clip in a MergerProject: whether it is a photo or a video, how long it shows,
 * where its dubbed audio track starts, its start time, integer codes for its filter and
 * transition, and the transition length. It is a plain holder with no checks, and both
 * constructors and the setters accept any value. getMediaDuration is the value that
 * MergerProject.getDuration sums, so the other fields do not affect a project's total length.
 */
package com.velronor.moment.bean;

public class MergerScript {

    //0是照片，1是视频
    private int mediaType;

    //  要添加照片或者视频的时长
    private double mediaDuration;
    //配音的音轨起始偏移位置
    private double audioStartOffset;
    // 开始时间
    private double startTime;
    // 是否添加滤镜,添加哪种滤镜
    private int filterType;
    // 转场类型
    private int transitionsType;
    // 转场持续时长
    private double transitionsDuration;

    /**
     * Leaves every field at 0, so a script that is never filled in reads as mediaType 0 with zero
     * duration and adds nothing to MergerProject.getDuration.
     */
    public MergerScript() {
    }

    public double getAudioStartOffset() {
        return audioStartOffset;
    }

    public int getFilterType() {
        return filterType;
    }

    /**
     * MergerProject.getDuration narrows this value to float when it adds it up.
     */
    public double getMediaDuration() {
        return mediaDuration;
    }

    public int getMediaType() {
        return mediaType;
    }

    public double getStartTime() {
        return startTime;
    }

    public double getTransitionsDuration() {
        return transitionsDuration;
    }

    public int getTransitionsType() {
        return transitionsType;
    }

    public void setAudioStartOffset(double audioStartOffset) {
        this.audioStartOffset = audioStartOffset;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setMediaDuration(double mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }

    public void setTransitionsDuration(double transitionsDuration) {
        this.transitionsDuration = transitionsDuration;
    }

    public void setTransitionsType(int transitionsType) {
        this.transitionsType = transitionsType;
    }

    @Override
    public String toString() {
        // Printed under the label MergeScript rather than the class name.
        return "MergeScript{" +
                "mediaType=" + mediaType +
                ", mediaDuration=" + mediaDuration +
                ", audioStartOffset=" + audioStartOffset +
                ", startTime=" + startTime +
                ", filterType=" + filterType +
                ", transitionsType=" + transitionsType +
                ", transitionsDuration=" + transitionsDuration +
                '}';
    }

    /**
     * Argument order is type, duration, audio offset, start time, filter, transition type,
     * transition duration. The first three doubles sit side by side, so swapping them still
     * compiles.
     */
    public MergerScript(int mediaType, double mediaDuration, double audioStartOffset, double startTime, int filterType, int transitionsType, double transitionsDuration) {
        this.mediaType = mediaType;
        this.mediaDuration = mediaDuration;
        this.audioStartOffset = audioStartOffset;
        this.startTime = startTime;
        this.filterType = filterType;
        this.transitionsType = transitionsType;
        this.transitionsDuration = transitionsDuration;
    }
}
