package gimbal;

import android.content.Context;

import app.bluetooth2.BleScannerHolder;
import position.PositionProvider;

/** Gimbal actions of the moment patterns. */
public final class GimbalController {
    public static final GimbalController INSTANCE = new GimbalController();

    private GimbalController() {
    }

    /** Brings the motors back to their start position before a pattern runs. */
    public void resetMotor(Context context) {
        if (BleScannerHolder.instance.isConnected()) {
            GimbalCommands.gotoCenter(PositionProvider.CENTER_ALL);
        }
    }

    /** Switches the gimbal's work mode and keeps it as the stored mode. */
    public void setWorkMode(Context context, int mode) {
        context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).edit().putInt("WORK_MODE", mode).apply();
        if (BleScannerHolder.instance.isConnected()) {
            BleScannerHolder.instance.protocolState.setWorkMode(mode);
        }
    }
}
