package app.bluetooth2;


import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import app.protocol.ByteUtils;
import app.protocol.ProtocolFrame;

/**
 * What the app knows about the connected gimbal: identity, versions, battery, modes and settings,
 * filled from the gimbal's replies ({@link #onMessageReceived}) and changed by the post and set
 * methods, which also send the matching command.
 * <p>
 * Frames use the {@link ProtocolFrame} layout: AA 55, length (LE), device id, command, data,
 * checksum, FF; data[0] (frame index 6) is the sub command where a command has one.
 */
public final class GimbalState {

    /** Device identity / init handshake ('I'); data[1] 0 = ready, 1 = needs the read commands. */
    public static final byte CMD_INIT = 'I';
    /** Bluetooth (sub 1) or MCU (sub 2) version: three bytes major, minor, patch. */
    public static final byte CMD_VERSION = '4';
    /** Firmware version as ASCII characters. */
    public static final byte CMD_FIRMWARE = '5';
    /** Serial number (ASCII, 8 bytes) followed by the production date (ASCII, 8 bytes). */
    public static final byte CMD_SERIAL = 'S';
    /**
     * Settings ('W', 0x57), as PtzSettingView.handleStatusPacket reads them: [0] left-right joystick reverse,
     * [1] its speed, [2] up-down reverse, [3] its speed, [4..7] motor orientation, response, state and smart roll
     * flags, [8..11] the activation code, [12] course mark, [13] pitch mark, [14] work mode, [15] follow mode.
     */
    public static final byte CMD_SETTINGS = 'W';
    /** Status: [0] device type, [1] follow mode, [2] work mode, [3] battery %, [4] flags, [5] gimbal status. */
    public static final byte CMD_STATUS = (byte) 0x84;
    /** Motion lapse: [0] control, then four parameters. */
    public static final byte CMD_MOTION_LAPSE = (byte) 0x91;
    /** Small adjustment: [0] 1 = correction tilt/roll, 3 = coder tilt/roll/pan. */
    public static final byte CMD_SMALL_ADJUSTMENT = (byte) 0x9A;
    /** Follow speeds: [0] 3, then tilt, roll, pan. */
    public static final byte CMD_FOLLOW_SPEED = (byte) 0xC1;
    /** Follow speeds as set by the app: [0] enabled, then tilt, roll, pan. */
    public static final byte CMD_FOLLOW = (byte) 0x7D;
    /** Remote controller: [0] 1, then controller version and serial. */
    public static final byte CMD_REMOTE = (byte) 0xCB;
    /** Interval mode: [0] 1 short, 3 long. */
    public static final byte CMD_INTERVAL_MODE = (byte) 0xD2;
    /** Course mark, pitch mark, work mode, follow mode. */
    public static final byte CMD_WORK_MODE = (byte) 0x7A;
    /** Phone motion (AppHelper.CMD_MOTION). */
    public static final byte CMD_JOYSTICK = (byte) 0x78;
    /**
     * Joystick settings, as PtzSettingItemView.getCPByte sends them: left-right reverse and speed, up-down reverse
     * and speed.
     */
    public static final byte CMD_JOYSTICK_SETTINGS = (byte) 0x79;
    /** Motor: [0] axis (1 tilt, 2 roll, 3 pan, 4 auto, 5 response), [1] value. */
    public static final byte CMD_MOTOR = (byte) 0x86;
    /** AB move duration index. */
    public static final byte CMD_AB_DURATION = (byte) 0x76;
    /** Rotation (LCP) speed 21..120. */
    public static final byte CMD_LCP_SPEED = (byte) 0x77;
    /** Restore the gimbal's settings to their defaults (no data). */
    public static final byte CMD_RESTORE = (byte) 0x75;
    /** App state: [0] 1 foreground / 0 background, [1] 1 connected, [2] 1 camera screen open. */
    public static final byte CMD_APP_STATE = (byte) 0x44;

    /** A known product, matched by the start of its advertised name. */
    public static final class Profile {
        public final String namePrefix;
        public final String model;
        public final String productName;
        public final int deviceType;
        private final int iconRes;
        private final int productImage;
        private final int coverImage;

        Profile(String namePrefix, String model, String productName, int deviceType, int iconRes, int productImage,
                int coverImage) {
            this.namePrefix = namePrefix;
            this.model = model;
            this.productName = productName;
            this.deviceType = deviceType;
            this.iconRes = iconRes;
            this.productImage = productImage;
            this.coverImage = coverImage;
        }

        public boolean matches(String name) {
            return name != null && name.startsWith(namePrefix);
        }

        public int getIconRes(String name) {
            return iconRes;
        }

        public int iconFor(String name) {
            return iconRes;
        }

        public int getResId(String name) {
            return productImage;
        }

        public int getProductImage(String name) {
            return productImage;
        }

        public int getCoverImage(String name) {
            return coverImage;
        }
    }

    private static final Profile[] PROFILES = {
            new Profile("GoPro Flui", "imt202", "Fluid Pro AI", 85, com.calvetec.hohempro.baselib.R.mipmap.icon_gopro_connection_m6g,
                    com.calvetec.hohempro.baselib.R.mipmap.img_single_product_gopro, com.calvetec.hohempro.baselib.R.mipmap.img_gopro_mine_product),
    };

    private static volatile GimbalState instance;

    public static GimbalState getInstance() {
        if (instance == null) {
            synchronized (GimbalState.class) {
                if (instance == null) {
                    instance = new GimbalState();
                }
            }
        }
        return instance;
    }

    public static Profile findProfileByName(String name) {
        if (name == null) {
            return null;
        }
        for (Profile p : PROFILES) {
            if (p.matches(name)) {
                return p;
            }
        }
        return null;
    }

    public static Profile findProfileByModel(String model) {
        for (Profile p : PROFILES) {
            if (p.model.equals(model)) {
                return p;
            }
        }
        return null;
    }

    public static Profile findDeviceInfo(String name) {
        return findProfileByName(name);
    }

    public static boolean isSupportedDevice(String name) {
        return findProfileByName(name) != null;
    }

    /** A small-adjustment byte holds tenths of a degree. */
    public static float byteToAdjustment(byte value) {
        return value / 10f;
    }

    /** Sends course mark, pitch mark, work mode and follow mode. */
    public static void postFourBytes(byte courseMark, byte pitchMark, byte workMode, byte followMode) {
        getInstance().send(CMD_WORK_MODE, new byte[]{courseMark, pitchMark, workMode, followMode});
    }

    /** Sends the joystick settings. */
    public static void postFourBytesEncrypted(byte lrReverse, byte lrSpeed, byte udReverse, byte udSpeed) {
        getInstance().send(CMD_JOYSTICK_SETTINGS, new byte[]{lrReverse, lrSpeed, udReverse, udSpeed});
    }

    public final Map<String, VelronorPeripheral> peripheralMap = new LinkedHashMap<>();

    private boolean foreground = true;
    private boolean connected;
    private boolean timelapseMode;
    private boolean inCamera;

    public byte deviceId;
    public int deviceType;
    /** The product type the Inception start frame asks for (0x43, 0x45, 0x14, 0x15, 0x54 get 45/20): the device type. */
    public int getProductType() { return deviceType; }
    /** The sub type the work-mode options ask for (69 offers the custom mode): the device type. */
    public int getSubType() { return deviceType; }
    public String bluetoothName = "";
    public String bluetoothAddress = "";
    public String deviceName = "";
    public String modelName = "";
    public String productModel = "";
    public String serialNumber = "";
    public String productDate = "";
    public String remoteSerialNumber = "";
    public String bufferHead = "";
    public String bufferTail = "";
    public String firmwareVersion = "";
    public int firmwareVersionCode;
    public String bluetoothVersion = "";
    public int bluetoothVersionCode;
    public String controllerVersion = "";
    public String aiVersion = "";
    public boolean aiModuleStarted;

    public float battery;
    /** Set while the gimbal reports it is charging. */
    public boolean isAiTracking;
    public int gimbalStatus;
    public boolean isSceneLocked;

    public byte workMode;
    public byte followMode;
    /** The work-mode page's record-mode switch (1 on), as last sent. */
    public byte workModeFlag;
    public byte motorResponse = 1;
    public byte motorOrientationFlag;
    public byte motorStateFlag;
    public byte smartRollFlag = 1;
    private byte tiltMotorResponse;
    private byte rollMotorResponse;
    private byte panMotorResponse;
    private byte autoMotorForce;
    public byte portraitOrientation;
    public byte bootOrientation;
    public byte lrJoystickMode;
    public byte lrJoystickReverse;
    public byte lrJoystickSpeed;
    public byte udJoystickReverse;
    public byte udJoystickSpeed;
    public byte tiltFollowSpeed;
    public byte rollFollowSpeed;
    public byte panFollowSpeed;
    public byte coderTilt;
    public byte coderRoll;
    public byte coderPan;
    public byte tiltCorrection;
    public byte rollCorrection;
    public int lcpStrength;
    private int abDuration;
    public boolean beepEnabled;
    public boolean savePreferences;

    /** Forgets the device, its name too: an empty name means no gimbal (the remote screens read it so). */
    public synchronized void reset() {
        bluetoothName = "";
        deviceId = 0;
        deviceType = 0;
        productModel = "";
        serialNumber = "";
        productDate = "";
        remoteSerialNumber = "";
        bufferHead = "";
        bufferTail = "";
        firmwareVersion = "";
        firmwareVersionCode = 0;
        bluetoothVersion = "";
        bluetoothVersionCode = 0;
        controllerVersion = "";
        aiVersion = "";
        aiModuleStarted = false;
        battery = 0f;
        isAiTracking = false;
        gimbalStatus = 0;
        workMode = 0;
        followMode = 0;
        timelapseMode = false;
        peripheralMap.clear();
    }

    public boolean isConnected() {
        return connected;
    }

    /** Connected and done reading the device info, so it takes commands. */
    public boolean isReady() {
        return connected && BleSessionState.getInstance().dataAccepted;
    }

    public boolean isEnabled() {
        return isReady();
    }

    public void notifyConnected(boolean connected) {
        this.connected = connected;
        sendAppState();
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
        if (connected) {
            sendAppState();
        }
    }

    private void sendAppState() {
        send(CMD_APP_STATE, new byte[]{(byte) (foreground ? 1 : 0), (byte) (connected ? 1 : 0), (byte) (inCamera ? 1 : 0)});
    }

    // ---- device kind ----

    public boolean isMode17() { return deviceType == 17; }
    public boolean isMode18() { return deviceType == 18; }
    public boolean isMode19() { return deviceType == 19; }
    public boolean isMode20() { return deviceType == 20; }
    public boolean isMode34() { return deviceType == 34; }
    /** The M6 gimbal (device type 0x43). */
    public boolean isM6Model() { return deviceType == 0x43; }
    public boolean isMode36() { return deviceType == 36; }
    public boolean isMode49() { return deviceType == 49; }
    public boolean isMode69() { return deviceType == 69; }
    public boolean isMode82() { return deviceType == 82; }
    public boolean isMode83() { return deviceType == 83; }
    public boolean isMode84() { return deviceType == 84; }
    public boolean isMode85() { return deviceType == 85; }

    /** Devices whose joystick and follow speeds are sent raw instead of as levels. */
    public boolean isActiveMode() {
        return deviceType == 36 || deviceType == 85;
    }

    public boolean isStreamingMode() {
        return deviceType == 19 || deviceType == 49;
    }

    public boolean isTiger() {
        return deviceType == 82 || deviceType == 83 || deviceType == 84;
    }

    public boolean isTiger110D() {
        return deviceType == 84;
    }

    public boolean isGimbalRocker() {
        return deviceType == 18;
    }

    public boolean isHorizonMode() {
        return deviceType == 66 || deviceType == 68;
    }

    public boolean isLegacyDevice() {
        return deviceType > 0 && deviceType < 30;
    }

    public boolean usesBootLoader() {
        return deviceType == 34 || deviceType == 35 || deviceType == 36;
    }

    public boolean usesNewBootLoader() {
        return deviceType == 69 || deviceType == 85;
    }

    public boolean hasVersionLimit() {
        return deviceType == 20 || deviceType == 21;
    }

    public boolean usesM7Names() {
        return isMode69();
    }

    /** Modes 0 and 1 are pan-follow and pan-tilt-follow; some older types swap them. */
    public boolean isFollowMode() {
        return !(deviceType == 17 || deviceType == 33 || deviceType == 34);
    }

    public boolean isPanFollowFirst() {
        return isFollowMode();
    }

    public boolean isLockMode() {
        return workMode == 2;
    }

    public boolean isRemoteMode() {
        return workMode == 3 || timelapseMode;
    }

    public boolean isSmartTracking() {
        return isSmartTrack();
    }

    /** Whether the camera screen is open, sent to the gimbal with the app state. */
    public void setInCamera(boolean inCamera) {
        this.inCamera = inCamera;
        if (connected) {
            sendAppState();
        }
    }

    public boolean isSmartTrack() {
        return (gimbalStatus & 0x01) != 0;
    }

    public boolean isBusy() {
        return (gimbalStatus & 0x02) != 0;
    }

    public boolean isPaused() {
        return (gimbalStatus & 0x04) != 0;
    }

    public boolean isLocked() {
        return (gimbalStatus & 0x08) != 0;
    }

    /** The connection-dialog trio is the modes 82/83/84 trio under other names (the REMOTE dialog's devices). */
    public boolean isPendingConnect() {
        return isMode82();
    }

    public boolean isPendingPair() {
        return isMode83();
    }

    public boolean isPendingWake() {
        return isMode84();
    }

    public boolean isThreeAxisMove() {
        return !isMode49();
    }

    public boolean isOpenSmartRoll() {
        return smartRollFlag == 0;
    }

    /** The record mode the work-mode page shows: what its switch set. */
    public boolean getRecordMode() {
        return workModeFlag != 0;
    }

    public boolean supportsFollow() { return isTiger(); }
    /** Per-axis follow sliders: the settings give them only to gimbals that are neither 69 nor active. */
    public boolean supportsFollowV2() { return false; }
    public boolean supportsPanTilt() { return deviceType == 20 || deviceType == 21 || deviceType == 35 || deviceType == 36 || deviceType == 69 || deviceType == 85; }
    public boolean usesLongIntervals() { return deviceType == 69 || deviceType == 85; }
    public boolean supportsAbDuration() { return deviceType == 36 || deviceType == 69 || deviceType == 85; }
    public boolean supportsLcpSpeed() { return isTiger(); }
    public boolean supportsBeep() { return deviceType == 69 || deviceType == 85; }
    public boolean supportsExtraSetting() { return deviceType == 69 || deviceType == 85; }
    public boolean supportsLightOrientation() { return deviceType == 36; }
    public boolean supportsSpecialFeature() { return deviceType == 69 || deviceType == 85; }
    public boolean supportsTutorial() { return deviceType == 20 || deviceType == 22 || deviceType == 23; }
    public boolean supportsAiDetector() { return aiVersion != null && !aiVersion.isEmpty(); }

    public boolean hasController() { return controllerVersion != null && !controllerVersion.isEmpty(); }
    public boolean hasAiDetector() { return supportsAiDetector(); }
    public boolean hasFillLight() { return deviceType == 83 || deviceType == 84; }
    public boolean hasFollowSpeed() { return deviceType == 69 || deviceType == 85; }
    public boolean hasMotorForce() { return isMode82(); }
    public boolean hasProductGuide() { return supportsTutorial(); }
    public boolean hasStartUpOrientation() { return supportsLightOrientation() || isActiveMode(); }
    public boolean hasBleName() { return bluetoothName != null && !bluetoothName.isEmpty(); }
    public boolean hasBluetoothDevice() { return productModel != null && !productModel.isEmpty(); }
    public boolean hasDeviceName() { return deviceName != null && !deviceName.isEmpty(); }

    // ---- battery ----

    /** Number of steps of the battery icon: 4 for newer gimbals, else 0 (voltage thresholds). */
    public int getSensitivityLevel() {
        return deviceType >= 30 ? 4 : 0;
    }

    /** Battery percentage as a level 0..4. */
    public int getBatteryLevel() {
        if (battery >= 80f) return 4;
        if (battery >= 55f) return 3;
        if (battery >= 30f) return 2;
        if (battery >= 10f) return 1;
        return 0;
    }

    // ---- settings ----

    public int abDuration() {
        return abDuration;
    }

    public int getAbMoveTimeIndex() {
        return abDuration;
    }

    public void setAbDuration(int index) {
        abDuration = index;
        send(CMD_AB_DURATION, new byte[]{(byte) index});
    }

    /** Left-right joystick speed as the settings row that sends it: 2, 5 and 9 are levels 0, 1 and 2. */
    public int lrJoystickSpeedLevel() {
        return speedLevel(lrJoystickSpeed, 2, 5);
    }

    /** Up-down joystick speed as the settings row that sends it: 1, 3 and 7 are levels 0, 1 and 2. */
    public int udJoystickSpeedLevel() {
        return speedLevel(udJoystickSpeed, 1, 3);
    }

    private static int speedLevel(byte speed, int low, int middle) {
        int s = speed & 0xFF;
        if (s <= low) return 0;
        if (s <= middle) return 1;
        return 2;
    }

    public int tiltMotorResponse() { return tiltMotorResponse; }
    public int rollMotorResponse() { return rollMotorResponse; }
    public int panMotorResponse() { return panMotorResponse; }

    public void setLcpRotationSpeed(byte speed) {
        lcpStrength = speed;
        send(CMD_LCP_SPEED, new byte[]{speed});
    }

    public void setTiltMotorForce(byte value) {
        tiltMotorResponse = value;
        send(CMD_MOTOR, new byte[]{1, value});
    }

    public void setRollMotorForce(byte value) {
        rollMotorResponse = value;
        send(CMD_MOTOR, new byte[]{2, value});
    }

    public void setPanMotorForce(byte value) {
        panMotorResponse = value;
        send(CMD_MOTOR, new byte[]{3, value});
    }

    public void setAutoMotorForce(byte value) {
        autoMotorForce = value;
        send(CMD_MOTOR, new byte[]{4, value});
    }

    public void setMotorResponse(int level) {
        motorResponse = (byte) level;
        send(CMD_MOTOR, new byte[]{5, (byte) level});
    }

    /** Stores the mode and sends it with the current joystick marks and follow mode. */
    public void setWorkMode(int mode) {
        workMode = (byte) mode;
        postFourBytes((byte) (lrJoystickMode == 0 ? 1 : 0), (byte) (lrJoystickMode == 1 ? 1 : 0), workMode,
                followMode);
    }

    public void postWorkMode(int mode) {
        setWorkMode(mode);
    }

    /** Coder adjustment: tilt, roll, pan. */
    public void postCoderSmallAdjustment() {
        send(CMD_SMALL_ADJUSTMENT, new byte[]{3, coderTilt, coderRoll, coderPan});
    }

    /** Correction adjustment: tilt, roll. */
    public void postSmallAdjustment() {
        send(CMD_SMALL_ADJUSTMENT, new byte[]{1, tiltCorrection, rollCorrection});
    }

    /** A motion-lapse frame: control (1..5 add point, 100 delete, 101 start, 103 stop, 110/112 point angles). */
    public byte[] buildMotionCommand(byte control, int a, int b, int c, int d) {
        return ProtocolFrame.buildFrame(deviceId, CMD_MOTION_LAPSE,
                new byte[]{control, (byte) a, (byte) b, (byte) c, (byte) d});
    }

    /** Enters (or leaves) motion-lapse mode; reset clears the points on the gimbal. */
    public void postMotionLapseSetMode(boolean enter, boolean reset) {
        timelapseMode = enter;
        sendFrame(buildMotionCommand((byte) 98, enter ? 1 : 0, reset ? 1 : 0, 0, 0));
    }

    public void updateMode(boolean enter, boolean reset) {
        postMotionLapseSetMode(enter, reset);
    }

    /** A tap on the remote's shutter circle, sent as a key event: 1 for a single tap, 2 for a double tap. */
    public void sendTapEvent(int taps) {
        send(codec.BleCommandCodec.CMD_KEY_EVENT, new byte[]{(byte) taps});
    }

    /** Asks the gimbal for its status (battery, modes). */
    public void queryStatus() {
        send(CMD_STATUS, new byte[0]);
    }

    /** Asks the gimbal to restore its default settings, then reads them back. */
    public void restoreSettings() {
        send(CMD_RESTORE, new byte[0]);
        postInitCommand();
    }

    /** Asks the gimbal for its status and settings. */
    public void postInitCommand() {
        send(CMD_STATUS, new byte[0]);
        send(CMD_FOLLOW_SPEED, new byte[]{3, 0, 0, 0, 0, 0, 0, 0});
        send(CMD_SMALL_ADJUSTMENT, new byte[]{3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
    }

    /**
     * Where frames go: the BLE manager's send queue, set when the manager is built
     * (BleServerManager's constructor). Before that no link exists and frames are dropped.
     */
    public volatile Consumer<byte[]> sender;

    private void sendFrame(byte[] frame) {
        Consumer<byte[]> out = sender;
        if (out != null) {
            out.accept(frame);
        }
    }

    private void send(byte command, byte[] data) {
        sendFrame(ProtocolFrame.buildFrame(deviceId, command, data));
    }

    // ---- replies ----

    /** Updates the state from one frame received from the gimbal. */
    public synchronized void onMessageReceived(byte[] frame) {
        if (frame == null || frame.length < 8 || frame[0] != (byte) 0xAA || frame[1] != 0x55) {
            return;
        }
        int len = ProtocolFrame.getFrameLength(frame);
        int dataLen = Math.min(len - 6, frame.length - 8);
        if (dataLen < 0) {
            return;
        }
        byte[] d = new byte[dataLen];
        System.arraycopy(frame, 6, d, 0, dataLen);
        byte cmd = frame[5];
        if (deviceId == 0) {
            deviceId = frame[4];
        }
        switch (cmd) {
            case CMD_STATUS:
                if (d.length >= 6) {
                    deviceType = d[0] & 0xFF;
                    followMode = d[1];
                    workMode = d[2];
                    battery = d[3] & 0xFF;
                    isAiTracking = (d[4] & 0x01) != 0;
                    aiModuleStarted = (d[4] & 0x02) != 0;
                    isSceneLocked = (d[4] & 0x04) != 0;
                    gimbalStatus = d[5] & 0xFF;
                    BleSessionState.getInstance().deviceInfo.setBatteryState(getSensitivityLevel(), battery <= 0f);
                }
                break;
            case CMD_VERSION:
                // [0] 1 Bluetooth / 2 controller, the version in [2..4] (frame[8..10], as DeviceHelper reads it)
                if (d.length >= 5) {
                    String v = (d[2] & 0xFF) + "." + (d[3] & 0xFF) + "." + (d[4] & 0xFF);
                    if (d[0] == 1) {
                        bluetoothVersion = v;
                        bluetoothVersionCode = versionCode(d[2], d[3], d[4]);
                    } else if (d[0] == 2) {
                        controllerVersion = v;
                    }
                }
                break;
            case CMD_FIRMWARE: {
                String v = ascii(d, 0, d.length);
                firmwareVersion = v;
                try {
                    firmwareVersionCode = Integer.parseInt(v.replace(".", ""));
                } catch (NumberFormatException e) {
                    firmwareVersionCode = 0;
                }
                break;
            }
            case CMD_SERIAL:
                serialNumber = ascii(d, 0, Math.min(8, d.length));
                productDate = d.length > 8 ? ascii(d, 8, Math.min(16, d.length)) : "";
                bufferHead = serialNumber;
                bufferTail = productDate;
                break;
            case CMD_FOLLOW_SPEED:
            case CMD_FOLLOW:
                if (d.length >= 4 && (d[0] == 3 || cmd == CMD_FOLLOW)) {
                    tiltFollowSpeed = d[1];
                    rollFollowSpeed = d[2];
                    panFollowSpeed = d[3];
                }
                break;
            case CMD_SETTINGS:
                if (d.length >= 16) {
                    lrJoystickReverse = d[0];
                    lrJoystickSpeed = d[1];
                    udJoystickReverse = d[2];
                    udJoystickSpeed = d[3];
                    motorOrientationFlag = d[4];
                    motorResponse = d[5];
                    motorStateFlag = d[6];
                    smartRollFlag = d[7];
                    lrJoystickMode = (byte) (d[12] == 1 ? 0 : 1);
                    workMode = d[14];
                    followMode = d[15];
                }
                break;
            case CMD_SMALL_ADJUSTMENT:
                if (d.length >= 3 && d[0] == 1) {
                    tiltCorrection = d[1];
                    rollCorrection = d[2];
                } else if (d.length >= 4 && d[0] == 3) {
                    coderTilt = d[1];
                    coderRoll = d[2];
                    coderPan = d[3];
                }
                break;
            case CMD_WORK_MODE:
                if (d.length >= 4) {
                    lrJoystickMode = (byte) (d[0] == 1 ? 0 : 1);
                    workMode = d[2];
                    followMode = d[3];
                }
                break;
            case CMD_JOYSTICK_SETTINGS:
                if (d.length >= 4) {
                    lrJoystickReverse = d[0];
                    lrJoystickSpeed = d[1];
                    udJoystickReverse = d[2];
                    udJoystickSpeed = d[3];
                }
                break;
            case CMD_REMOTE:
                if (d.length >= 4 && d[0] == 1) {
                    controllerVersion = (d[1] & 0xFF) + "." + (d[2] & 0xFF) + "." + (d[3] & 0xFF);
                    remoteSerialNumber = d.length > 4 ? ascii(d, 4, d.length) : "";
                }
                break;
            case CMD_AB_DURATION:
                if (d.length >= 1) {
                    abDuration = d[0];
                }
                break;
            case CMD_LCP_SPEED:
                if (d.length >= 1) {
                    lcpStrength = d[0] & 0xFF;
                }
                break;
            default:
                break;
        }
    }

    private static int versionCode(byte major, byte minor, byte patch) {
        return (major & 0xFF) * 1000000 + (minor & 0xFF) * 1000 + (patch & 0xFF);
    }

    private static String ascii(byte[] d, int from, int to) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < to; i++) {
            if (d[i] != 0) {
                sb.append((char) (d[i] & 0xFF));
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return "GimbalState{name=" + bluetoothName + ", type=" + deviceType + ", workMode=" + workMode
                + ", battery=" + battery + ", fw=" + firmwareVersion + ", ble=" + bluetoothVersion + "}";
    }

    /** Hex of a frame, for logs. */
    static String hex(byte[] frame) {
        return ByteUtils.toHexString(frame, true);
    }
}
