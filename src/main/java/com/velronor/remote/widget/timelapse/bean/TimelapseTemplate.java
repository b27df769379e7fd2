/*
 * A saved time-lapse plan made of a duration, a creation timestamp, an optional name and an
 * ordered list of TimeLapsePoint positions. getTemplateByPath and saveTemplate convert the whole
 * object to and from JSON files with Gson, so every non-transient field, including each point's
 * type and angles, is what ends up on disk. The duration helpers work like those of
 * DurationCenteredEntity: minutes and seconds by 60, and text from DpUtils.formatDuration.
 */
package com.velronor.remote.widget.timelapse.bean;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import threading.DpUtils;

import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@Keep
public class TimelapseTemplate {
    private int duration;

    private long createDate;

    private List<TimeLapsePoint> timeLapsePointList;

    private String templateName;

    public TimelapseTemplate() {
    }

    public TimelapseTemplate(int duration, long createDate, List<TimeLapsePoint> timeLapsePointList) {
        this.duration = duration;
        this.createDate = createDate;
        this.timeLapsePointList = timeLapsePointList;
    }

    public TimelapseTemplate(int duration, long createDate, List<TimeLapsePoint> list, String templateName) {
        this.duration = duration;
        this.createDate = createDate;
        this.timeLapsePointList = list;
        this.templateName = templateName;
    }

    /**
     * Returns null on any exception, such as a missing file, unreadable text or malformed JSON, so
     * callers must check for null; the stack trace is only printed.
     */
    public static TimelapseTemplate getTemplateByPath(String path) {
        try (FileReader reader = new FileReader(path)) {
            Gson gson = new Gson();
            TimelapseTemplate newsfeed = gson.fromJson(reader, TimelapseTemplate.class);
            reader.close();
            return newsfeed;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Overwrites any existing file at saveFilePath with UTF-8 JSON. Returns false only for an
     * IOException; other runtime exceptions reach the caller.
     */
    public static boolean saveTemplate(TimelapseTemplate template, String saveFilePath) {
        try (FileOutputStream fos = new FileOutputStream(saveFilePath)) {
            Gson gson = new Gson();
            String templateJson = gson.toJson(template);
            fos.write(templateJson.getBytes(StandardCharsets.UTF_8));
            fos.flush();
            fos.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getDuration() {
        return duration;
    }

    public String getDurationString(Context context) {
        return DpUtils.formatDuration(duration);
    }

    /**
     * Integer division, so a duration of 90 gives 1 minute and getSec gives the remaining 30.
     */
    public int getMin() {
        return (int) (duration / 60);
    }

    public int getSec() {
        return duration % 60;
    }

    public String getTemplateName() {
        return templateName;
    }

    /**
     * A null list, which Gson leaves when the JSON has no point list, yields a fresh empty list on
     * each call. Points added to that list are not kept in the template, so new ones must be
     * stored with setTimeLapsePointList.
     */
    public List<TimeLapsePoint> getTimeLapsePointList() {
        if (this.timeLapsePointList == null) {
            return new ArrayList<>();
        }
        return this.timeLapsePointList;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setTimeLapsePointList(List<TimeLapsePoint> timeLapsePointList) {
        this.timeLapsePointList = timeLapsePointList;
    }

    @Override
    public String toString() {
        return "TimelapseTemplate{" +
                "duration=" + duration +
                ", createDate=" + createDate +
                ", timeLapsePointList=" + timeLapsePointList +
                ", templateName=" + templateName +
                '}';
    }
}
