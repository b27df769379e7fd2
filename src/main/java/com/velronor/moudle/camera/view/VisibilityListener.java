/*
 * Declares two no-argument callbacks, one for showing and one for hiding.
 */
package com.velronor.moudle.camera.view;

public interface VisibilityListener {

    void onShow();

    void onHide();
}
