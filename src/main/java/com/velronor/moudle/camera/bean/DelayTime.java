package com.velronor.moudle.camera.bean;

/** One timelapse duration or interval choice: its label and its length in milliseconds. */
public class DelayTime {
    private final String strTime;
    private final long time;

    public DelayTime(String strTime, long time) {
        this.strTime = strTime;
        this.time = time;
    }

    public String getStrTime() {
        return strTime;
    }

    public long getTime() {
        return time;
    }
}
