/*
 * Draft model that SegmentedUtils saves and loads as JSON: name, description, creation and
 * modification timestamps, a material count and a list of SegmentedVideo entries. When saved, the
 * name is also used as the file name. getSegmentedVideoSafety finds an entry by its timeline
 * position, not by its list index, so the list does not need to be sorted or have consecutive
 * positions. videoCount is stored separately and is not worked out from the list.
 */
package com.velronor.moment.bean;

import java.util.List;

public class SegmentedProject {

    //草稿名
    private String name;

    //草稿描述
    private String description;

    //创建 时间戳
    private long createTime;

    //更新 时间戳
    private long modifiedTime;

    //素材数量
    private int videoCount;

    //素材存放路径
    private List<SegmentedVideo> segmentedVideos;

    /**
     * Leaves name null, and SegmentedUtils.saveSegmentedProject refuses to save a project whose
     * name is empty.
     */
    public SegmentedProject() {
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public String getName() {
        return name;
    }

    /**
     * 这是安全获取
     */
    public SegmentedVideo getSegmentedVideoSafety(int position) {
        // A null list returns null, the same result as no match, so callers cannot tell the two
        // cases apart.
        if (segmentedVideos == null)
            return null;
        // Linear scan that returns the first entry with a matching position. For example, with
        // positions [2, 0, 1], asking for position 1 returns the third element. If two entries
        // share a position, the later one is never returned.
        for (SegmentedVideo segmentedVideo : segmentedVideos) {
            if (segmentedVideo.getPosition() == position)
                return segmentedVideo;
        }
        return null;
    }

    public List<SegmentedVideo> getSegmentedVideos() {
        return segmentedVideos;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSegmentedVideos(List<SegmentedVideo> segmentedVideos) {
        this.segmentedVideos = segmentedVideos;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    @Override
    public String toString() {
        return "SegmentedProject{" +
                "name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", createTime=" + createTime +
                ", modifiedTime=" + modifiedTime +
                ", videoCount=" + videoCount +
                ", segmentedVideos=" + segmentedVideos +
                '}';
    }

    /**
     * Stores the given list reference as it is.
     */
    public SegmentedProject(String name, String description, long createTime, long modifiedTime, int videoCount, List<SegmentedVideo> segmentedVideos) {
        this.name = name;
        this.description = description;
        this.createTime = createTime;
        this.modifiedTime = modifiedTime;
        this.videoCount = videoCount;
        this.segmentedVideos = segmentedVideos;
    }
}
