/*
 * Adds an integer duration to a text entry and splits it into minutes and seconds by 60, so 125
 * gives getMin 2 and getSec 5. The display string comes from DpUtils.formatDuration, and the
 * Context argument goes unused.
 */
package com.velronor.remote.widget.timelapse.bean;

import android.content.Context;

import androidx.annotation.Keep;

import threading.DpUtils;

@Keep
public class DurationCenteredEntity extends CenteredEntity {
    private int duration;

    public DurationCenteredEntity(int type) {
        super(type);
    }
    public DurationCenteredEntity(int type, int duration) {
        super(type);
        this.duration = duration;
    }

    public static DurationCenteredEntity createDurationCenteredEntity(int duration) {
        return new DurationCenteredEntity(TYPE_TEXT, duration);
    }

    public int getDuration() {
        return duration;
    }

    public String getDurationString(Context context) {
        return DpUtils.formatDuration(this.duration);
    }

    public int getMin() {
        return (int) (this.duration / 60);
    }

    /**
     * Java's % keeps the sign, so a duration of -65 gives getMin -1 and getSec -5.
     */
    public int getSec() {
        return this.duration % 60;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

}
