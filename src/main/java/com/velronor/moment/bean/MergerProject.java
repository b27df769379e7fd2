/*
 * Holds a template-style project: descriptive strings, a declared item count and an ordered list
 * of MergerScript entries, one per clip. Total length is not stored. getDuration works it out on
 * each call by summing the scripts' media durations, so changing the script list changes the
 * result without any field to keep in sync. The list is kept by reference through both the
 * constructor and setScripts, so later changes made through the caller's list also show here. The
 * amount count is set on its own and nothing here compares it with the number of scripts.
 */
package com.velronor.moment.bean;

import java.util.ArrayList;
import java.util.List;

public class MergerProject {
    private String storyId;
    private String thumbnail;
    private String demoVideo;
    private String title;
    private String description;
    //一共多少张照片和视频
    private int amount;
    private String foreground;
    private String backgroundMusic;
    /**
     * Null until it is set. getDuration treats a null list the same as an empty one.
     */
    private ArrayList<MergerScript> scripts;

    public MergerProject() {
    }

    public int getAmount() {
        return amount;
    }

    public String getBackgroundMusic() {
        return backgroundMusic;
    }

    public String getDemoVideo() {
        return demoVideo;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Adds each script's double mediaDuration into a float and returns 0 for a null or empty list.
     * For example, scripts of 2.5 and 3.0 give 5.5. The float sum holds about seven significant
     * digits.
     */
    public float getDuration() {
        float durations = 0;
        List<MergerScript> mergeScripts = getScripts();
        if (mergeScripts != null) {
            for (MergerScript script : mergeScripts) {
                durations += script.getMediaDuration();
            }
        }
        return durations;
    }

    public String getForeground() {
        return foreground;
    }

    public ArrayList<MergerScript> getScripts() {
        return scripts;
    }

    public String getStoryId() {
        return storyId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBackgroundMusic(String backgroundMusic) {
        this.backgroundMusic = backgroundMusic;
    }

    public void setDemoVideo(String demoVideo) {
        this.demoVideo = demoVideo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setForeground(String foreground) {
        this.foreground = foreground;
    }

    public void setScripts(ArrayList<MergerScript> scripts) {
        this.scripts = scripts;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // The printed labels MergeProject and mergeScripts differ from the class and field names.
        return "MergeProject{" +
                "storyId='" + storyId + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", demoVideo='" + demoVideo + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", amount=" + amount +
                ", foreground='" + foreground + '\'' +
                ", backgroundMusic='" + backgroundMusic + '\'' +
                ", mergeScripts=" + scripts +
                '}';
    }

    /**
     * Stores the list reference exactly as setScripts does.
     */
    public MergerProject(String storyId, String thumbnail, String demoVideo, String title, String description, int amount, String foreground, String backgroundMusic, ArrayList<MergerScript> scripts) {
        this.storyId = storyId;
        this.thumbnail = thumbnail;
        this.demoVideo = demoVideo;
        this.title = title;
        this.description = description;
        this.amount = amount;
        this.foreground = foreground;
        this.backgroundMusic = backgroundMusic;
        this.scripts = scripts;
    }
}
