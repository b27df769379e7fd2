package config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.CRC32;

import app.protocol.ProtocolFrame;

/**
 * Commands of the firmware-upgrade handshake.
 * <p>
 * The gimbal is put into and out of upgrade mode with a {@link ProtocolFrame} frame of command
 * 0x66 (102), which it answers with a frame of the same command. In upgrade mode its boot loader
 * takes boot commands: a 32-bit little-endian command word (target byte, 0x55, group, operation
 * from the high byte down), the payload, and the CRC32 of both, little-endian. It answers with the
 * same command word first, then the reply data and its CRC32.
 */
public final class ProtocolConfig {

    public static final ProtocolConfig INSTANCE = new ProtocolConfig();

    /** Command of the upgrade-mode switch frame. */
    public static final byte CMD_UPGRADE_MODE = 102;

    public static final int TEST_CONNECT = 0xF555A300;
    public static final int GET_BOOT_VER = 0xF555A301;
    public static final int GET_APP_VER = 0xF555A311;
    public static final int SET_APP_VER = 0xF555A312;
    public static final int GET_DEV_NAME = 0xF555A315;
    public static final int GET_APP_TIME = 0xF555A326;
    public static final int SET_APP_TIME = 0xF555A327;
    public static final int GET_APP_SIZE = 0xF555A332;
    public static final int SET_APP_SIZE = 0xF555A335;
    public static final int GET_APP_STATUS = 0xF555A340;
    public static final int CAM_TRANSFER = 0xF555A236;
    public static final int SET_APP_CURSOR = 0xA455A300;
    public static final int GET_APP_CURSOR = 0xA455A355;
    public static final int SET_APP_CRC32 = 0xA455A359;
    public static final int RUN_APP = 0xA455A372;
    public static final int WRITE_AREA = 0xA455A3FF;
    public static final int WRITE_AREA_ENC1 = 0xA455A4FF;
    public static final int WRITE_AREA_ENC2 = 0xA455A5FF;

    /** Asks the gimbal to enter upgrade mode. */
    public final byte[] startCommand = ProtocolFrame.buildFrame((byte) 0, CMD_UPGRADE_MODE, new byte[]{1});
    /** Asks the gimbal to leave upgrade mode. */
    public final byte[] stopCommand = ProtocolFrame.buildFrame((byte) 0, CMD_UPGRADE_MODE, new byte[]{0});
    /** Checks that the boot loader answers. */
    public final byte[] transferCommand = bootCommand(TEST_CONNECT, new byte[0]);

    /** A plain gimbal frame: device id, command and data. */
    public static final class Frame {
        public final byte deviceId;
        public final byte command;
        public final byte[] data;

        public Frame(byte deviceId, byte command, byte[] data) {
            this.deviceId = deviceId;
            this.command = command;
            this.data = data;
        }

        public byte[] toBytes() {
            return ProtocolFrame.buildFrame(deviceId, command, data);
        }
    }

    /** The status query (command 0x84, no data). */
    public static final Frame defaultFrame = new Frame((byte) 0, (byte) 0x84, new byte[0]);

    private ProtocolConfig() {
    }

    public byte[] getDeviceNameCommand() {
        return bootCommand(GET_DEV_NAME, new byte[0]);
    }

    /** Switches the boot loader over to the external camera module. */
    public static byte[] extCamCommand() {
        return bootCommand(CAM_TRANSFER, new byte[0]);
    }

    /** A fresh leave-upgrade-mode frame. */
    public static byte[] createCommand() {
        return INSTANCE.stopCommand.clone();
    }

    public static byte[] bootCommand(int word, byte[] payload) {
        ByteBuffer buf = ByteBuffer.allocate(8 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
        buf.putInt(word);
        buf.put(payload);
        CRC32 crc = new CRC32();
        crc.update(buf.array(), 0, 4 + payload.length);
        buf.putInt((int) crc.getValue());
        return buf.array();
    }

    /** The command word a boot-loader reply starts with, or 0 when it is shorter than 4 bytes. */
    public static int replyWord(byte[] reply) {
        if (reply == null || reply.length < 4) {
            return 0;
        }
        return ByteBuffer.wrap(reply).order(ByteOrder.LITTLE_ENDIAN).getInt(0);
    }
}
