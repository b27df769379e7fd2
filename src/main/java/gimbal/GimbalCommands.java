package gimbal;

import app.bluetooth2.BleScannerHolder;
import com.calvetec.bean.BleMessage;

/**
 * Remote-control commands in the fixed 14-byte frame: AA 55 0C 00 00, command, six data bytes,
 * the sum of bytes 2..11, FF. Motion (103) carries the pan speed at 6..7, the tilt speed at 8..9
 * and the pitch speed at 10..11, each signed 16-bit, high byte first.
 */
public final class GimbalCommands {
    public static final int CMD_MOTION = 103;
    /** Recenter: data[0] selects what is recentered (see {@code position.PositionProvider}). */
    public static final int CMD_CENTER = 105;
    /** Switch between the phone's lenses as the gimbal tracks. */
    public static final int CMD_SWITCH_LENS = 106;

    private GimbalCommands() {
    }

    /** Joystick frames go out as track messages, which replace the ones still queued. */
    public static void sendJoystickFrame(byte[] frame) {
        BleScannerHolder.instance.sendBleMessage(frame, BleMessage.Type.TRACK, null);
    }

    public static void sendPitchSpeed(short speed) {
        byte[] data = new byte[6];
        data[4] = (byte) (speed >> 8);
        data[5] = (byte) speed;
        BleScannerHolder.instance.sendBleMessage(frame(CMD_MOTION, data), BleMessage.Type.TRACK, null);
    }

    public static void gotoCenter(int target) {
        BleScannerHolder.instance.sendMessage(frame(CMD_CENTER, new byte[]{(byte) target}));
    }

    public static void switchLens() {
        BleScannerHolder.instance.sendMessage(frame(CMD_SWITCH_LENS, new byte[0]));
    }

    static byte[] frame(int command, byte[] data) {
        byte[] f = new byte[14];
        f[0] = (byte) 0xAA;
        f[1] = 0x55;
        f[2] = 12;
        f[5] = (byte) command;
        System.arraycopy(data, 0, f, 6, Math.min(6, data.length));
        byte sum = 0;
        for (int i = 2; i <= 11; i++) {
            sum = (byte) (sum + f[i]);
        }
        f[12] = sum;
        f[13] = (byte) 0xFF;
        return f;
    }
}
