package com.velronor.moudle.camera.bean;

import com.calvetec.hohempro.baselib.utils.TimeUtils;

/** Texts of the recording time bar: elapsed time, timelapse output time and free storage. */
public class ShowTimeInfo {
    private String normalTime = "";
    private String delayTime = "";
    private String availableSize = "";

    public String getNormalTime() {
        return normalTime;
    }

    public void setNormalTime(String normalTime) {
        this.normalTime = normalTime;
    }

    public String getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    public String getAvailableSize() {
        return availableSize;
    }

    public void setAvailableSize(String availableSize) {
        this.availableSize = availableSize;
    }

    /** Back to the start of a recording: the elapsed time shows initialTimeMs, no timelapse time. */
    public void reset(long initialTimeMs) {
        normalTime = TimeUtils.formatTime(initialTimeMs);
        delayTime = "";
    }
}
