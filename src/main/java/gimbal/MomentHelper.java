package gimbal;

import com.velronor.moudle.camera.CameraHandler;
import com.velronor.moudle.camera.view.ActionCallback;
import com.velronor.moudle.camera.view.MomentPlayView;

import app.bluetooth2.BleScannerHolder;

/**
 * Helper of the moment screen: as the example video's callback it closes the example video; the
 * shared instance keeps the camera handler; queryBattery asks the gimbal for its status.
 */
public final class MomentHelper implements ActionCallback {
    private static final MomentHelper INSTANCE = new MomentHelper(null);

    public final MomentPlayView view;
    public CameraHandler handler;

    public MomentHelper(MomentPlayView view) {
        this.view = view;
    }

    public static MomentHelper getInstance() {
        return INSTANCE;
    }

    public static void queryBattery() {
        if (BleScannerHolder.instance.isConnected()) {
            BleScannerHolder.instance.protocolState.queryStatus();
        }
    }

    @Override
    public void onAction() {
        if (view != null) {
            view.hideExampleVideo();
        }
    }
}
