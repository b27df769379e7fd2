/*
 * Value type for a capture resolution paired with a frame-rate range. Constructors that take one
 * fps value set both bounds to it; those without fps leave both at 0. equals and hashCode cover
 * all four fields, but compareTo looks only at width and upper fps. So two sizes with different
 * heights can compare as 0 yet still be unequal.
 */
package com.calvetec.camera2.bean;

import android.util.Size;

import androidx.annotation.Keep;

import java.util.Objects;

import java.io.Serializable;

/**
 * desc：自定义尺寸，fps
 */
@Keep
public class CustomSize implements Serializable, Comparable<CustomSize> {
    private int width;
    private int height;
    private int lowerFps;   //最小FPS
    private int upperFps;   //最大FPS

    public CustomSize() {
        // Delegates to the two-int constructor, which leaves both fps bounds at 0.
        this(0,0);
    }


    public CustomSize(Size size) {
        this(size.getWidth(), size.getHeight());
    }

    @Override
    public int compareTo(CustomSize customSize) {
        // Sorts in descending order: wider sizes first, then higher upper fps when widths are
        // equal. For example, 1920x1080@30 comes before 1280x720@60, and 1920x1080@60 comes before
        // 1920x1080@30.
        if (this.getWidth() > customSize.getWidth()) {
            return -1;
        } else if (this.getWidth() < customSize.getWidth()) {
            return 1;
        } else {
            if (this.getUpperFps() > customSize.getUpperFps()) {
                return -1;
            } else if (this.getUpperFps() < customSize.getUpperFps()) {
                return 1;
            } else
                return 0;
        }
    }

    public CustomSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public CustomSize(int width, int height, int upperFps) {
        this.upperFps = upperFps;
        this.lowerFps = upperFps;
        this.width = width;
        this.height = height;
    }

    public CustomSize(int width, int height, int lowerFps, int upperFps) {
        this.width = width;
        this.height = height;
        this.lowerFps = lowerFps;
        this.upperFps = upperFps;
    }

    public CustomSize(Size size, int upperFps) {
        this.upperFps = upperFps;
        this.lowerFps = upperFps;
        this.width = size.getWidth();
        this.height = size.getHeight();
    }

    public CustomSize(Size size, int lowerFps, int upperFps) {
        this.lowerFps = lowerFps;
        this.upperFps = upperFps;
        this.width = size.getWidth();
        this.height = size.getHeight();
    }
    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public float getScale(){
        // Returns height over width as a float, so 1920x1080 gives 0.5625. Width 0 gives infinity,
        // or NaN when height is also 0, as in the default instance.
        return height*1.0f /width;
    }

    public Size getSize() {
        // Builds a new Size on each call, so changes to the returned object do not reach this one.
        return new Size(this.width, this.height);
    }

    public int getLowerFps() {
        return lowerFps;
    }

    public int getUpperFps() {
        return upperFps;
    }

    /**
     * Fixes the rate by setting the lower and upper bounds to the same value.
     */
    public void setFps(int fps) {
        this.upperFps = fps;
        this.lowerFps = fps;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLowerFps(int lowerFps) {
        this.lowerFps = lowerFps;
    }

    public void setUpperFps(int upperFps) {
        this.upperFps = upperFps;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Copies all four fields in place, so every holder of this instance sees the new values.
     */
    public void set(CustomSize customSize) {
        this.width = customSize.width;
        this.height = customSize.height;
        this.lowerFps = customSize.lowerFps;
        this.upperFps = customSize.upperFps;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass instance never equals a plain CustomSize.
        if (o == null || getClass() != o.getClass()) return false;
        CustomSize that = (CustomSize) o;
        return width == that.width && height == that.height && upperFps == that.upperFps && lowerFps == that.lowerFps;
    }

    @Override
    public int hashCode() {
        return Objects.hash(width, height, lowerFps, upperFps);
    }

    @Override
    public String toString() {
        return "CustomSize{" +
                "width=" + width +
                ", height=" + height +
                ", lowerFps=" + lowerFps +
                ", upperFps=" + upperFps +
                '}';
    }
}
