/*
 * Mutable holder for the current camera setup: mode, lens, output size with frame rate, flash mode
 * and a first-init flag. Setters replace fields without any checks. getCustomSize returns the held
 * object itself, so changes made through it show up in this property.
 */
package com.calvetec.camera2.bean;

import com.calvetec.camera2.camera.FlashMode;
import com.calvetec.camera2.camera.LensFacing;

/**
 * desc：相机属性
 */
public class CameraProperty {
    private CameraMode cameraMode;
    private LensFacing lensFacing;
    /**
     * The default output is 1920x1080 at 30 fps; the three-argument constructor sets both the
     * lower and upper fps to 30.
     */
    private CustomSize customSize = new CustomSize(1920,1080,30);
    private FlashMode flashMode = FlashMode.OFF;

    /**
     * Starts false and changes only through setFirstInit.
     */
    private boolean isFirstInit = false;

    /**
     * This form leaves cameraMode and lensFacing null until they are set.
     */
    public CameraProperty() {
    }

    public CameraProperty(CameraMode cameraMode, LensFacing lensFacing) {
        this.cameraMode = cameraMode;
        this.lensFacing = lensFacing;
    }

    public CameraMode getCameraMode() {
        return cameraMode;
    }

    public CustomSize getCustomSize() {
        return customSize;
    }

    public FlashMode getFlashMode() {
        return flashMode;
    }

    public LensFacing getLensFacing() {
        return lensFacing;
    }

    public boolean isFirstInit() {
        return isFirstInit;
    }

    public void setCameraMode(CameraMode cameraMode) {
        this.cameraMode = cameraMode;
    }

    public void setCustomSize(CustomSize customSize) {
        this.customSize = customSize;
    }

    public void setFirstInit(boolean firstInit) {
        isFirstInit = firstInit;
    }

    public void setFlashMode(FlashMode flashMode) {
        this.flashMode = flashMode;
    }

    public void setLensFacing(LensFacing lensFacing) {
        this.lensFacing = lensFacing;
    }

    @Override
    public String toString() {
        return "CameraProperty{" +
                "cameraMode=" + cameraMode +
                ", lensFacing=" + lensFacing +
                ", customSize=" + customSize +
                ", flashMode=" + flashMode +
                ", isFirstInit=" + isFirstInit +
                '}';
    }
}
