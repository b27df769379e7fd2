package com.calvetec.camera2.camera;

/** Exposure compensation index of a camera, in steps of the camera's compensation step. */
public class CameraExposureCompensation {
    public int index;

    public CameraExposureCompensation(int index) {
        this.index = index;
    }
}
