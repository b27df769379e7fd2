package com.velronor.moudle.camera.bean;

/**
 * One stage of the smart inception shot: the record-time window in milliseconds and the value the
 * stage moves from and to over that window.
 */
public class SmartInceptionStageInfo {
    private final int startTime;
    private final int endTime;
    private final float startValue;
    private final float endValue;
    /** Change of the value per 10 ms step. */
    private float ratio;
    private int stepCount;

    public SmartInceptionStageInfo(int startTime, int endTime, float startValue, float endValue) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getStart() {
        return startTime;
    }

    public int getEnd() {
        return endTime;
    }

    /** The value at the start of the window. */
    public float getOrigin() {
        return startValue;
    }

    /** The value reached at the end of the window. */
    public float getPosition() {
        return endValue;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }
}
