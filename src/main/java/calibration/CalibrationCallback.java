package calibration;

import android.app.Activity;

import com.velronor.moudle.camera.activity.CameraActivityKt;

import app.media4.AppManager;
import dialog.ConfirmDialog;
import dialog.ConfirmListener;

/**
 * Buttons of the gimbal AI calibration prompt (kind 12, gimbal settings row AI_MINOR_ADJUSTMENTS):
 * both close the dialog; confirm opens the AI face adjustment of the camera screen when that
 * screen is the one on top.
 */
public final class CalibrationCallback implements ConfirmListener {
    public final int kind;

    public CalibrationCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(ConfirmDialog dialog, boolean confirmed) {
        dialog.dismiss();
        if (!confirmed) {
            return;
        }
        Activity top = AppManager.getInstance().getTopActivity();
        if (top instanceof CameraActivityKt) {
            ((CameraActivityKt) top).switchToFaceAdjustment();
        }
    }
}
