package codec;

import android.content.Context;

import com.velronor.remote.R;

import app.bluetooth2.GimbalState;
import app.protocol.ProtocolFrame;

/**
 * Encodes and decodes gimbal frames that several screens share: key events, time-lapse points,
 * packed offsets, and the names of the work modes.
 */
public final class BleCommandCodec {

    /** Command of a key event frame; its first data byte is the key code. */
    public static final byte CMD_KEY_EVENT = (byte) 0xA5;

    private BleCommandCodec() {
    }

    /** Throws IllegalStateException with the formatted message when check is false. */
    public static void checkState(String message, Object[] args, boolean check) {
        if (!check) {
            throw new IllegalStateException(String.format(message, args));
        }
    }

    public static boolean isValidFrame(byte[] data) {
        return data != null && ProtocolFrame.isValidFrame(data);
    }

    /** Key code of a key event frame (for example 0x21 shutter, 0x22 back), or Integer.MIN_VALUE. */
    public static int keyCode(byte[] data) {
        if (isValidFrame(data) && data[5] == CMD_KEY_EVENT) {
            return data[6] & 0xFF;
        }
        return Integer.MIN_VALUE;
    }

    public static int parseCommand(byte[] data) {
        return keyCode(data);
    }

    public static int getFeatureId(byte[] data) {
        return keyCode(data);
    }

    public static int decodeStatus(byte[] data) {
        return keyCode(data);
    }

    public static int parseResultCode(byte[] data) {
        return keyCode(data);
    }

    /**
     * A motion-lapse point (index 1..5) with pan and tilt as signed 16-bit values and one extra
     * byte.
     */
    public static byte[] buildDelayCommand(int pan, int tilt, int index, int extra) {
        byte[] payload = {
                (byte) index,
                (byte) (pan >> 8), (byte) pan,
                (byte) (tilt >> 8), (byte) tilt,
                (byte) extra
        };
        return ProtocolFrame.buildFrame(GimbalState.getInstance().deviceId, GimbalState.CMD_MOTION_LAPSE, payload);
    }

    /**
     * Legacy 14-byte frame: AA 55 0C 00 00, command, three 16-bit big-endian values, sum of
     * [2..11], FF.
     */
    public static byte[] encode(int command, int first, int second, int third) {
        byte[] frame = new byte[14];
        frame[0] = (byte) 0xAA;
        frame[1] = 0x55;
        frame[2] = 12;
        frame[5] = (byte) command;
        frame[6] = (byte) (first >> 8);
        frame[7] = (byte) first;
        frame[8] = (byte) (second >> 8);
        frame[9] = (byte) second;
        frame[10] = (byte) (third >> 8);
        frame[11] = (byte) third;
        byte sum = 0;
        for (int i = 2; i <= 11; i++) {
            sum = (byte) (sum + frame[i]);
        }
        frame[12] = sum;
        frame[13] = (byte) 0xFF;
        return frame;
    }

    /** Two ints in one long: x in the high 32 bits, y in the low 32 bits. */
    /**
     * Packs the four switches of a microphone record mode into one code, two bits each, the first switch in
     * the highest bits: (CLOSE, CLOSE, FOURTH, OPEN) gives 0b00_00_11_01 = 13.
     */
    public static int encodeMode(com.solvifen.swiss.sdk.protocol.ModeFlag first, com.solvifen.swiss.sdk.protocol.ModeFlag second,
                                 com.solvifen.swiss.sdk.protocol.ModeFlag third, com.solvifen.swiss.sdk.protocol.ModeFlag fourth) {
        return (first.getCode() << 6) | (second.getCode() << 4) | (third.getCode() << 2) | fourth.getCode();
    }

    public static long pack(int x, int y) {
        return (((long) x) << 32) | (y & 0xFFFFFFFFL);
    }

    /** Title of a work mode of the M7-type gimbals. */
    public static String getWorkModeName(Context context, byte mode) {
        switch (mode & 0xFF) {
            case 0:
                return context.getString(R.string.HH_Camera_Setting_Gimbal_WorkMode_PF_M7);
            case 1:
                return context.getString(R.string.HH_Camera_Setting_Gimbal_WorkMode_PTF_M7);
            case 3:
                return context.getString(R.string.HH_Camera_Setting_Gimbal_WorkMode_POV_M7);
            default:
                return context.getString(R.string.HH_Camera_Setting_Gimbal_CustomWorkMode);
        }
    }

    /** Description of a work mode. */
    public static String getWorkModeDescription(Context context, byte mode) {
        switch (mode & 0xFF) {
            case 1:
                return context.getString(R.string.HH_Camera_Setting_Gimbal_WorkMode_Des_PTF);
            case 2:
                return context.getString(R.string.HH_Camera_Setting_Gimbal_WorkMode_Des_LOCK);
            case 3:
                return context.getString(R.string.HH_Camera_Setting_Gimbal_WorkMode_Des_POV);
            default:
                return context.getString(R.string.HH_Camera_Setting_Gimbal_WorkMode_Des_PF);
        }
    }
}
