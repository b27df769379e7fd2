package app.listener;

import com.calvetec.hohempro.baselib.Imp.OrientationType;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import app.camera.state.MobileTimeDelayDialog;
import com.calvetec.hohempro.base.BaseHomeActivity;
import app.orientation.OrientationListener;

/**
 * Follows the phone's orientation. Mode 2 gates the home screen's dialogs (allowed at 0 and 270
 * degrees). Mode 3 drives the mobile time-lapse dialog: held upright (0 degrees) its panel is
 * turned to 270, held sideways (90 degrees) it stays unrotated.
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
        if (mode == 2) {
            // Home screen: dialogs may show only while the phone is at rotation 0 or 270.
            int rotation = UiAudioHelper.orientationToDegrees(orientationType);
            ((BaseHomeActivity) target).setDialogShowable(rotation == 0 || rotation == 270);
            return;
        }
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
