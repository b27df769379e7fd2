/*
 * Dismiss listener that clears one dialog-related reference on CameraActivityKt, picked by which.
 * Values 0 and 2 clear the gesture helper, 1 clears the first panel view, and any other value
 * clears the alert dialog, so a dismissed dialog's reference is not left on the activity.
 */
package com.velronor.moudle.camera.activity;

import android.content.DialogInterface;

public final class CameraDismissListener implements DialogInterface.OnDismissListener {

    public final CameraActivityKt activity;
    public final int which;

    public CameraDismissListener(int i, CameraActivityKt cameraActivityKt) {
        this.which = i;
        this.activity = cameraActivityKt;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {

        switch (which) {

            case 0:
                this.activity.setGestureHelper(null);
                break;
            case 1:
                this.activity.setFirstPanelView(null);
                break;
            case 2:
                this.activity.setGestureHelper(null);
                break;
            default:
                this.activity.setAlertDialog(null);
        }
    }
}
