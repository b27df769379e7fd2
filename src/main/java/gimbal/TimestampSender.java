package gimbal;

import android.content.Context;
import android.os.Handler;

import app.bluetooth2.BleScannerHolder;
import app.media4.CameraCommands;
import app.util.AppHelper;

/**
 * Marks the start of a moment on the gimbal: the pitch mark 2 ("moment running") goes out on the
 * camera handler, followed by the recentre command.
 */
public final class TimestampSender {
    public static final TimestampSender INSTANCE = new TimestampSender();
    public static final int PITCH_MARK_MOMENT = 2;

    private TimestampSender() {
    }

    public void send(Context context, Handler handler) {
        Context app = context.getApplicationContext();
        handler.postDelayed(() -> BleScannerHolder.instance.sendMessage(CameraCommands.buildCommand(app, PITCH_MARK_MOMENT)), 80L);
        handler.postDelayed(() -> BleScannerHolder.instance.sendMessage(AppHelper.buildShortCommand()), 160L);
    }
}
