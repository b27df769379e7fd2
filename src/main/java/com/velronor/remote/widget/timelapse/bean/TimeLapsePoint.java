/*
 * Holds one pan/tilt/roll position plus a type that marks it undefined or completed.
 * MAX_POINT_COUNT states a limit of five points that this class does not enforce itself; code that
 * keeps lists of points has to apply it.
 */
package com.velronor.remote.widget.timelapse.bean;

import androidx.annotation.Keep;

@Keep
public class TimeLapsePoint {
    public static final int TYPE_UNDEFINED = 0;
    public static final int TYPE_COMPLETED = 1;

    public static final int MAX_POINT_COUNT = 5;

    private int type;

    private float panDegree;
    private float tiltDegree;
    private float rollDegree;

    /**
     * Leaves type at 0, which is TYPE_UNDEFINED, and every angle at 0; Gson can use this
     * no-argument constructor when it reads templates.
     */
    public TimeLapsePoint() {}
    public TimeLapsePoint(int type, float panDeg, float tiltDeg, float rollDeg) {
        this.type = type;
        this.panDegree = panDeg;
        this.tiltDegree = tiltDeg;
        this.rollDegree = rollDeg;
    }

    public float getPanDegree() {
        return panDegree;
    }

    public float getRollDegree() {
        return rollDegree;
    }

    public float getTiltDegree() {
        return tiltDegree;
    }

    public int getType() {
        return type;
    }

    public void setPanDegree(float panDegree) {
        this.panDegree = panDegree;
    }

    public void setRollDegree(float rollDegree) {
        this.rollDegree = rollDegree;
    }

    public void setTiltDegree(float tiltDegree) {
        this.tiltDegree = tiltDegree;
    }

    public void setType(int type) {
        this.type = type;
    }
}
