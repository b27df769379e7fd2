package player;

import app.camera.control.CameraControl;
import app.camera.state.HitchcockDialog;
import app.dialog.DialogResultListener;
import app.dialog.LandscapeDialog;
import app.orientation.OrientationListener;

import com.calvetec.hohempro.baselib.Imp.OrientationType;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.velronor.moudle.camera.activity.CameraActivityCallback;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.view.intelligencezoom.IntelligenceZoomView;

/**
 * Turns the Hitchcock dialog with the phone, and answers IntelligenceZoomView's "leave smart
 * Hitchcock while recording?" dialog.
 */
public final class ActivityCallback implements OrientationListener, DialogResultListener {
    public final Object target;

    public ActivityCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onOrientationChanged(OrientationType orientationType) {
        HitchcockDialog dialog = (HitchcockDialog) target;
        int degrees = UiAudioHelper.orientationToDegrees(orientationType);
        if (degrees == 0) {
            dialog.setOrientation(270);
        } else if (degrees == 90) {
            dialog.setOrientation(0);
        }
    }

    @Override
    public void onResult(LandscapeDialog dialog, boolean result) {
        dialog.dismiss();
        if (result) {
            IntelligenceZoomView view = (IntelligenceZoomView) target;
            CameraControl camera = ((CameraActivityCallback) view.listener).getActivity();
            camera.stopVideoRecording();
            camera.switchPattern(PatternType.MOMENT);
        }
    }
}
