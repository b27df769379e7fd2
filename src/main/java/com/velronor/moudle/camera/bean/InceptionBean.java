/*
 * Groups timing and speed settings for a motion sequence: delays and durations in milliseconds,
 * signed integer speeds, an optional Direction and a list of restortion times. Each field starts
 * from a fixed default, and most have a getter and a setter. startRestorationDelayMillis can only
 * be put back to its default, and direction can be set and printed but not read back in this
 * class.
 */
package com.velronor.moudle.camera.bean;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class InceptionBean {

    Direction direction;
    /**
     * The default 1000 is repeated in resetStartRestorationDelayMillis; change both together, or a
     * reset will not match a new instance.
     */
    long startRestorationDelayMillis = 1000;
    //触边时延时
    long goBorderDelayMillis = 2300;
    long runTimeMillis = 14500;
    long stopRunTimeMillis = 200;
    long rotaryTimeMillis = 1300;
    long stopTimeZeroMillis = 200;
    /**
     * Starts empty rather than null, but setRestortionTimes may replace it with any list,
     * including null.
     */
    List<Long> restortionTimes = new ArrayList<>();
    int stopBackSpeed = -500;
    int runSpeed = 82;
    //触边时回退速度
    int goBorderSpeed = -200;

    final public int getGoBorderSpeed() {
        return goBorderSpeed;
    }

    final public long getRotaryTimeMillis() {
        return rotaryTimeMillis;
    }

    final public int getRunSpeed() {
        return runSpeed;
    }

    final public long getRunTimeMillis() {
        return runTimeMillis;
    }

    final public long getStartRestorationDelayMillis() {
        return startRestorationDelayMillis;
    }

    final public int getStopBackSpeed() {
        return stopBackSpeed;
    }

    final public long getStopRunTimeMillis() {
        return stopRunTimeMillis;
    }

    final public long getStopTimeZeroMillis() {
        return stopTimeZeroMillis;
    }

    final public void setDirection(Direction direction) {
        this.direction = direction;
    }

    final public void setGoBorderDelayMillis(long goBorderDelayMillis) {
        this.goBorderDelayMillis = goBorderDelayMillis;
    }

    final public void setGoBorderSpeed(int goBorderSpeed) {
        this.goBorderSpeed = goBorderSpeed;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here. The raw type
     * means the elements are not checked to be Long.
     */
    final public void setRestortionTimes(ArrayList restortionTimes) {
        this.restortionTimes = restortionTimes;
    }

    final public long getGoBorderDelayMillis() {
        return goBorderDelayMillis;
    }

    final public void setRotaryTimeMillis(long rotaryTimeMillis) {
        this.rotaryTimeMillis = rotaryTimeMillis;
    }

    final public void setRunSpeed(int runSpeed) {
        this.runSpeed = runSpeed;
    }

    /**
     * Raw List return: callers get the stored list and must cast the elements themselves.
     */
    final public List getRestortionTimes() {
        return restortionTimes;
    }

    final public void setRunTimeMillis(long runTimeMillis) {
        this.runTimeMillis = runTimeMillis;
    }

    final public void resetStartRestorationDelayMillis() {
        this.startRestorationDelayMillis = 1000;
    }

    final public void setStopBackSpeed(int stopBackSpeed) {
        this.stopBackSpeed = stopBackSpeed;
    }

    final public void setStopRunTimeMillis(long stopRunTimeMillis) {
        this.stopRunTimeMillis = stopRunTimeMillis;
    }

    final public void setStopTimeZeroMillis(long stopTimeZeroMillis) {
        this.stopTimeZeroMillis = stopTimeZeroMillis;
    }

    @NonNull
    @Override
    public final String toString() {
        return "InceptionBean{" + "direction=" + direction + ", startRestorationDelayMillis=" + startRestorationDelayMillis + ", goBorderDelayMillis=" + goBorderDelayMillis + ", runTimeMillis=" + runTimeMillis + ", stopRunTimeMillis=" + stopRunTimeMillis + ", rotaryTimeMillis=" + rotaryTimeMillis + ", stopTimeZeroMillis=" + stopTimeZeroMillis + ", restortionTimes=" + restortionTimes + ", stopBackSpeed=" + stopBackSpeed + ", runSpeed=" + runSpeed + ", goBorderSpeed=" + goBorderSpeed + '}';
    }

    /**
     * Four direction values; the direction field is null until setDirection is called.
     */
    public enum Direction {
        H_180,
        H_270,
        V_180,
        V_270,
    }

}
