/*
 * Immutable value tying a camera id to a zoom range and an angle range. zoomSpan gives the width
 * of the zoom range, and toString lists all five fields.
 */
package com.velronor.moudle.camera.view;

import androidx.privacysandbox.ads.adservices.java.internal.l_2;

public final class ScaleMarker {
    public final int cameraId;

    public final float zoomLower;
    public final float zoomUpper;

    public final float angleStart;
    public final float angleEnd;

    public final float zoomSpan() {
        // For example, a range from 1.0 to 3.5 gives 2.5. Nothing orders the bounds, so upper
        // below lower gives a negative span.
        return (this.zoomUpper - this.zoomLower);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("ScaleMarker{cameraId=");
        sb2.append(this.cameraId);
        sb2.append(", zoomLower=");
        sb2.append(this.zoomLower);
        sb2.append(", zoomUpper=");
        sb2.append(this.zoomUpper);
        sb2.append(", angleStart=");
        sb2.append(this.angleStart);
        sb2.append(", angleEnd=");
        return l_2.u(sb2, this.angleEnd, '}');
    }

    /**
     * The arguments are ordered zoom range, angle range, then camera id, unlike the field order.
     */
    public ScaleMarker(float _zoomLower, float _zoomUpper, float f, float _angleEnd, int _cameraId) {
        this.cameraId = _cameraId;
        this.zoomLower = _zoomLower;
        this.zoomUpper = _zoomUpper;
        this.angleStart = f;
        this.angleEnd = _angleEnd;
    }
}
