package callbacks;

import app.bluetooth2.BleScannerHolder;
import com.velronor.moudle.camera.CameraController;
import com.velronor.moudle.camera.RecordController;
import frame.RecordSession;

/**
 * Delayed steps of the camera gimbal controllers. Kind 20 ends a zoom step of a
 * {@link CameraController} (app.callbacks.TaskRunnable kind 20: the stop frame, then the photo
 * countdown); kind 21 sends the stored record start frame of a {@link RecordController} to the
 * gimbal and starts its countdown.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20:
                new app.callbacks.TaskRunnable(target, 20).run();
                return;
            case 21: {
                RecordController controller = (RecordController) target;
                byte[] frame = RecordSession.getInstance().frameData;
                if (frame != null) {
                    BleScannerHolder.manager.sendMessage(frame);
                }
                controller.countingDown = true;
                controller.preTimer.start();
                return;
            }
            default:
                return;
        }
    }
}
