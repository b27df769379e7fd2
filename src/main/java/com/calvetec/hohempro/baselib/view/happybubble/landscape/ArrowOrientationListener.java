/*
 * Converts each orientation change to degrees and, when the value differs from the last one seen
 * and is 0 or 90, sets the arrow layout's phone direction to portrait or landscape and reapplies
 * its current arrow direction so the layout is rebuilt.
 */
package com.calvetec.hohempro.baselib.view.happybubble.landscape;

import com.calvetec.hohempro.baselib.Imp.OrientationType;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import app.orientation.OrientationListener;
import logging.PlatformAdapter;

/**
 * Updates the arrow layout when the device orientation changes.
 */
public final class ArrowOrientationListener implements OrientationListener {

    public final ArrowLayout arrowLayout;

    public ArrowOrientationListener(ArrowLayout arrowLayout) {
        this.arrowLayout = arrowLayout;
    }

    @Override
    public final void onOrientationChanged(OrientationType orientationType) {
        int degrees = UiAudioHelper.getInstance().orientationToDegrees(orientationType);
        PlatformAdapter.getInstance();
        if (arrowLayout.orientationDegrees != degrees) {
            if (degrees == 0) {
                arrowLayout.phoneDirection = ArrowLayout.PHONE_DIRECTION.PORTRAIT;
                arrowLayout.setArrowDirection(arrowLayout.arrowDirection);
            } else if (degrees == 90) {
                arrowLayout.phoneDirection = ArrowLayout.PHONE_DIRECTION.LANDSCAPE;
                arrowLayout.setArrowDirection(arrowLayout.arrowDirection);
            }
        }
        // Stored on every call, even for angles other than 0 or 90, so a later return to 0 or 90
        // still counts as a change.
        arrowLayout.orientationDegrees = degrees;
    }
}
