package com.velronor.moudle.camera.bean;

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
}
