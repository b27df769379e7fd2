/*
 * Gesture listener that forwards taps to the shared BLE controller. A confirmed single tap sends
 * tap count 1 and a double tap sends tap count 2.
 */
package com.velronor.remote.remoteactivity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.bluetooth2.BleScannerHolder;

public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int valueType;

    public TapGestureListener(int valueType) {
        super();
        this.valueType = valueType;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // GestureDetector only keeps tracking a sequence when onDown returns true, and it needs
        // that tracking to report single and double taps later.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Both branches send the same event, so valueType does not change what is sent.
        switch (valueType) {
            case 0:
                // BleScannerHolder.instance and its controller must be set before any tap is
                // delivered here.
                BleScannerHolder.instance.controller.sendTapEvent(1);
                break;
            default:
                BleScannerHolder.instance.controller.sendTapEvent(1);
                break;
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        switch (valueType) {
            case 0:
                BleScannerHolder.instance.controller.sendTapEvent(2);
                break;
            default:
                BleScannerHolder.instance.controller.sendTapEvent(2);
                break;
        }
        return true;
    }
}
