/*
 * Describes one physical camera for zoom control: its id, facing, equivalent focal length, focal
 * ratio relative to the main lens, and supported zoom range. Instances are immutable, though
 * getZoomRange returns the held range object. FocalLengthComparator orders instances by ascending
 * equivalent focal length, so sorting a list puts the shortest focal length first.
 */
package com.calvetec.camera2.bean;

import android.util.Range;

import com.calvetec.camera2.camera.LensFacing;

import java.util.Comparator;

public class CameraZoomInfo {
    private final String cameraId;
    private final LensFacing lensFacing;
    private final float equivalentFocalLength;
    private final float focalRatioForMain; //焦比 参考普通镜头
    private final Range<Float> zoomRange;

    public CameraZoomInfo(String id, LensFacing lensFacing, float focalLength, Range<Float> zoomRange) {
        this.cameraId = id;
        this.lensFacing = lensFacing;
        this.equivalentFocalLength = focalLength;
        this.zoomRange = zoomRange;
        // This form treats the lens as the main one with ratio 1, so getRealZoomRatio returns its
        // input unchanged.
        this.focalRatioForMain = 1;
    }

    public CameraZoomInfo(String id, LensFacing lensFacing, float equivalentFocalLength, Range<Float> zoomRange, float focalRatioForMain) {
        this.cameraId = id;
        this.lensFacing = lensFacing;
        this.equivalentFocalLength = equivalentFocalLength;
        this.zoomRange = zoomRange;
        this.focalRatioForMain = focalRatioForMain;
    }

    public static float focalLengthOf(CameraZoomInfo cameraZoomInfo) {
        return cameraZoomInfo.equivalentFocalLength;
    }

    public String getCameraId() {
        return cameraId;
    }

    public float getEquivalentFocalLength() {
        return equivalentFocalLength;
    }

    public float getFocalRatioForMain() {
        return focalRatioForMain;
    }

    public LensFacing getLensFacing() {
        return lensFacing;
    }

    //最大等效变焦比率
    public float getMaxEquivalentZoomRatio() {
        return zoomRange.getUpper();
    }

    //最小等效变焦比率
    public float getMinEquivalentZoomRatio() {
        return zoomRange.getLower();
    }

    //真实变焦比率
    public float getRealZoomRatio(float zoomRatio) {
        // Converts a ratio measured against the main lens into this lens's own ratio. For example,
        // with focalRatioForMain 2, an overall 4x becomes 2x on this lens.
        return zoomRatio / focalRatioForMain;
    }

    //等效变焦范围
    public Range<Float> getZoomRange() {
        return zoomRange;
    }
    @Override
    public String toString() {
        // focalRatioForMain is not included in this text.
        return "CameraZoomInfo{" +
                "cameraId='" + cameraId + '\'' +
                ", lensFacing=" + lensFacing +
                ", equivalentFocalLength=" + equivalentFocalLength +
                ", zoomRange=" + zoomRange +
                '}';
    }
    public static class FocalLengthComparator implements Comparator<CameraZoomInfo> {
        @Override
        public int compare(CameraZoomInfo o1, CameraZoomInfo o2) {
            // Uses explicit comparisons instead of subtraction. If either focal length is NaN,
            // both tests are false and the result is 0.
            if (CameraZoomInfo.focalLengthOf(o1) > CameraZoomInfo.focalLengthOf(o2)) {
                return 1;
            } else if (CameraZoomInfo.focalLengthOf(o1) < CameraZoomInfo.focalLengthOf(o2)) {
                return -1;
            }
            return 0;
        }
    }
}
