package app.media4;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import app.bluetooth2.BleScannerHolder;
import app.util.AppHelper;

/**
 * Work-mode frames that set the gimbal's pitch mark when the camera changes mode: 2 while a
 * moment or time-lapse runs, 3 for the other modes. Course mark, work mode and style come from the
 * stored gimbal settings.
 */
public final class CameraCommands {

    public static final CameraCommands INSTANCE = new CameraCommands();

    /** Pitch mark of the normal shooting modes. */
    public static final int PITCH_MARK_NORMAL = 3;

    private CameraCommands() {
    }

    /** The work-mode frame with the given pitch mark. */
    public static byte[] buildCommand(Context context, int pitchMark) {
        SharedPreferences prefs = context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE);
        int courseMark = prefs.getInt("COURS_MARK", -1);
        int workMode = prefs.getInt("WORK_MODE", 0);
        int style = prefs.getInt("STEADY_STYLE", 0);
        return AppHelper.buildRawCommand(new byte[]{(byte) courseMark, (byte) pitchMark, (byte) workMode, (byte) style});
    }

    /**
     * Sends the normal-mode pitch mark on the given handler, followed by the recentre command, so
     * the gimbal leaves the special mode after a dialog closes.
     */
    public void scheduleSend(Context context, Handler handler) {
        Context app = context.getApplicationContext();
        handler.postDelayed(() -> BleScannerHolder.instance.sendMessage(buildCommand(app, PITCH_MARK_NORMAL)), 80L);
        handler.postDelayed(() -> BleScannerHolder.instance.sendMessage(AppHelper.buildShortCommand()), 160L);
    }
}
