package com.velronor.moudle.camera.bean;

/**
 * The two gimbal points of a moving timelapse. Each axis is set as the offset of the first point
 * and its compute call places the second point opposite it, so the sweep is centred on the start.
 */
public class DelayPointInfo {
    private int pan;
    private int tilt;
    private int panFirst;
    private int panSecond;
    private int tiltFirst;
    private int tiltSecond;

    public void setPan(int pan) {
        this.pan = pan;
    }

    public void setTilt(int tilt) {
        this.tilt = tilt;
    }

    public void computePan() {
        panFirst = pan;
        panSecond = -pan;
    }

    public void computeTilt() {
        tiltFirst = tilt;
        tiltSecond = -tilt;
    }

    public int getPanFirst() {
        return panFirst;
    }

    public int getPanSecond() {
        return panSecond;
    }

    public int getTiltFirst() {
        return tiltFirst;
    }

    public int getTiltSecond() {
        return tiltSecond;
    }
}
