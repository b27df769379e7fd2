package com.calvetec.camera2.camera;

/**
 * Each field starts null, so readers must check before unboxing.
 */
public final class CameraSettings {

    public Integer exposureCompensation = null;
    public Integer isoValue = null;
    public Long exposureTimeNanos = null;
}
