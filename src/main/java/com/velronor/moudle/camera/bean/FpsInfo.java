/*
 * Describes one frame-rate choice: an upper fps, an optional lower fps, a display name and
 * selection flags. Instances come from the name-and-fps constructor or from a CustomSize range.
 * They sort by upper fps and are equal when name and both rates match, so the selection flags
 * never affect equality or hashing.
 */
package com.velronor.moudle.camera.bean;

import androidx.annotation.NonNull;

import com.calvetec.camera2.bean.CustomSize;

import java.util.Objects;

public class FpsInfo implements Comparable {
    int fps;
    String name;
    boolean isChecked;
    boolean isUse;
    int lowerFps;

    public FpsInfo() {
    }

    public FpsInfo(String name, int fps) {
        this.name = name;
        this.isChecked = false;
        this.fps = fps;
        this.isUse = true;
    }

    /**
     * Builds the name from the range: lower 30 and upper 30 give "30FPS", while lower 15 and upper
     * 30 give "15-30FPS". The result ends with isUse true and isChecked false.
     */
    public static FpsInfo fromCustomSize(CustomSize fps) {
        FpsInfo fpsInfo = new FpsInfo();
        fpsInfo.isUse = false;
        fpsInfo.lowerFps = fps.getLowerFps();
        fpsInfo.fps = fps.getUpperFps();
        if (fps.getLowerFps() == fps.getUpperFps()) {
            fpsInfo.name = fps.getUpperFps() + "FPS";
        } else {
            fpsInfo.name = fps.getLowerFps() + "-" + fps.getUpperFps() + "FPS";
        }
        fpsInfo.isChecked = false;
        fpsInfo.isUse = true;
        return fpsInfo;
    }

    final public int getFps() {
        return fps;
    }

    @NonNull
    final public String getName() {
        return name;
    }

    final public boolean isChecked() {
        return isChecked;
    }

    final public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Orders by upper fps only, so 15-30FPS and 30FPS compare as 0 even though equals is false. A
     * non-FpsInfo argument throws ClassCastException.
     */
    @Override
    public final int compareTo(@NonNull Object o) {
        FpsInfo other = (FpsInfo) o;
        return fps - other.fps;
    }

    /**
     * name is dereferenced on this side, so it must be set before equals is called on this
     * instance.
     */
    @Override
    final public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FpsInfo fpsInfo = (FpsInfo) o;
        return lowerFps == fpsInfo.lowerFps && fps == fpsInfo.fps && name.equals(fpsInfo.name);
    }

    @Override
    final public int hashCode() {
        return Objects.hash(name, lowerFps, fps);
    }

    final public int getLowerFps() {
        return lowerFps;
    }

    @NonNull
    @Override
    public final String toString() {
        return "FpsInfo{" + "name='" + name + '\'' + ", isChecked=" + isChecked + ", fps=" + fps + ", isUse=" + isUse + '}';
    }
}
