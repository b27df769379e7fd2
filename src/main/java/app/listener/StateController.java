package app.listener;

import com.calvetec.hohempro.baselib.Imp.OrientationType;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import app.camera.state.MobileTimeDelayDialog;
import app.orientation.OrientationListener;

/**
 * Turns a dialog's layout with the phone. Mode 3 drives the mobile time-lapse dialog: held upright
 * (0 degrees) its panel is turned to 270, held sideways (90 degrees) it stays unrotated.
 */
public final class StateController implements OrientationListener {
    public final Object target;
    public final int mode;

    public StateController(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onOrientationChanged(OrientationType orientationType) {
        if (mode != 3) {
            return;
        }
        int degrees = UiAudioHelper.orientationToDegrees(orientationType);
        MobileTimeDelayDialog dialog = (MobileTimeDelayDialog) target;
        if (degrees == 0) {
            dialog.applyRotation(270);
        } else if (degrees == 90) {
            dialog.applyRotation(90);
        }
    }
}
