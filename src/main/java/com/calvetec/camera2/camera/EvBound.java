package com.calvetec.camera2.camera;

/** Exposure compensation range of a camera in EV: lowest and highest value and the step between values. */
public class EvBound {
    public final float minValue;
    public final float maxValue;
    public final float step;

    public EvBound(float minValue, float maxValue, float step) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
    }
}
