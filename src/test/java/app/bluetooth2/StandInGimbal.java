package app.bluetooth2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Test stand-in for a gimbal: a BLE peripheral behind Robolectric's shadowed GATT that speaks the
 * gimbal protocol as the app's code uses it.
 * <p>
 * Use: create it, hand {@link #scanResult(int)} to the app's scan callback (or let the app find
 * {@link #device} by address), and idle the main looper. When the app calls connectGatt the
 * stand-in offers service FFE0 (the app writes FFE1, notifications come from FFE2), reports the
 * connection, reassembles the frames the app writes and answers them, split into notification
 * packets of the negotiated size. Everything it does runs on the main looper, posted, so a test
 * drives it with {@code ShadowLooper.idleMainLooper()}.
 * <p>
 * Frames: {@code AA 55 len(LE, = total - 2) addr cmd data... sum(bytes 2..end-2) FF}. The legacy
 * 14-byte remote frames ({@code AA 55 0C 00 00 cmd d0..d5 sum FF}) follow the same layout.
 */
public final class StandInGimbal implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {

    public static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    /** The app writes here. */
    public static final UUID APP_WRITE_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    /** The gimbal notifies here. */
    public static final UUID GIMBAL_NOTIFY_UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static final int CMD_IDENTITY = 'I';
    public static final int CMD_SERIAL = 'S';
    public static final int CMD_PRODUCT = 'T';
    public static final int CMD_FIRMWARE = '5';
    public static final int CMD_VERSION = '4';
    public static final int CMD_WHO = 'W';
    public static final int CMD_STATUS = 0x84;
    public static final int CMD_INTERVAL = 0xD2;
    public static final int CMD_FOLLOW_SPEED = 0xC1;
    public static final int CMD_SMALL_ADJUSTMENT = 0x9A;
    public static final int CMD_REMOTE = 0xCB;
    public static final int CMD_WORK_MODE = 0x7A;
    public static final int CMD_LEGACY_MOTION = 103;

    public final BluetoothDevice device;
    public final String name;

    // Gimbal state, as reported in status frames. Tests may change it and call pushStatus().
    public volatile int deviceType = 85;
    public volatile int followMode = 0;
    public volatile int workMode = 0;
    public volatile int battery = 80;
    /** Bit 0 charging/tracking, bit 1 AI module, bit 2 scene locked. */
    public volatile int flags = 0;
    /** Bit 0 smart track, 1 busy, 2 paused, 3 locked. */
    public volatile int gimbalStatus = 0;
    /** Attitude in tenths of a degree. */
    public volatile int pitch = 0;
    public volatile int roll = 0;
    public volatile int yaw = 0;
    public volatile int deviceId = 0x1234;
    /** True: the identity reply asks the app to run the full read sequence; false: ready at once. */
    public volatile boolean needsInit = true;
    /** Eight ASCII characters, read by the app as the firmware version. */
    public volatile String firmwareVersion = "01.02.03";
    public volatile int intervalMode = 1;
    public volatile int tiltSpeed = 5;
    public volatile int rollSpeed = 5;
    public volatile int panSpeed = 5;
    /** Last legacy joystick frame values (pan, tilt), s16 big endian in the frame. */
    public volatile int joystickA = 0;
    public volatile int joystickB = 0;

    /** Every complete frame the app wrote, in order. */
    public final List<byte[]> received = Collections.synchronizedList(new ArrayList<>());
    /** Every packet sent to the app, in order. */
    public final List<byte[]> sent = Collections.synchronizedList(new ArrayList<>());

    private final Map<Integer, Function<byte[], byte[]>> answers = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream inBuffer = new ByteArrayOutputStream();
    private int packetSize = 20;
    private boolean silent;
    private int refusedStatus = BluetoothGatt.GATT_SUCCESS;
    private int refusedState;

    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private BluetoothGattCharacteristic notifyChar;

    /** Image transmission host setting (see com.velronor.remote.TransmissionHost); runs with the stand-in use this machine. */
    public static final String TRANSMISSION_HOST_PROPERTY = "velronor.transmission.host";

    static {
        if (System.getProperty(TRANSMISSION_HOST_PROPERTY) == null) {
            System.setProperty(TRANSMISSION_HOST_PROPERTY, "127.0.0.1");
        }
    }

    public StandInGimbal(String address, String name) {
        this.name = name;
        // the adapter's own device object, so the app finds this gimbal again by address (reconnect)
        this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(name);
        shadow.setGattConnectionInterceptor(this);
    }

    /** A scan result for this gimbal, advertising its name and service FFE0. */
    public ScanResult scanResult(int rssi) {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream adv = new ByteArrayOutputStream();
        adv.write(new byte[]{2, 0x01, 0x06}, 0, 3);
        adv.write(new byte[]{3, 0x03, (byte) 0xE0, (byte) 0xFF}, 0, 4);
        adv.write(nameBytes.length + 1);
        adv.write(0x09);
        adv.write(nameBytes, 0, nameBytes.length);
        ScanRecord record = ScanRecord.parseFromBytes(adv.toByteArray());
        return new ScanResult(device, record, rssi, SystemClock.elapsedRealtimeNanos());
    }

    /**
     * Makes the gimbal visible to BLE scans: scans started later get its scan result (if their
     * filters match), and scans already running are told at once. Turns the adapter on if needed.
     */
    public void advertise(int rssi) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter);
        shadowAdapter.setEnabled(true);
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        ShadowBluetoothLeScanner shadowScanner = Shadow.extract(scanner);
        ScanResult result = scanResult(rssi);
        shadowScanner.addScanResult(result);
        for (ScanCallback callback : new ArrayList<>(shadowScanner.getScanCallbacks())) {
            main.post(() -> callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result));
        }
    }

    /**
     * Test set-up: grants the BLE permissions and has the app's connection manager connect this gimbal (as the connect
     * screen does after a tap), then runs the main looper until the link is up and the status is in.
     */
    public void linkApp() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT);
        com.calvetec.hohempro.view.PermissionManager.checkAllPermissions(app);
        ((ShadowBluetoothAdapter) Shadow.extract(BluetoothAdapter.getDefaultAdapter())).setEnabled(true);
        startAppBle(app);
        BleScannerHolder.manager.connect(com.calvetec.bean.BleBaseDevice.fromBluetoothDevice(device));
        runApp(6000);
        pushStatus();
        runApp(1000);
    }

    /**
     * What the app's start does once the BLE permissions are granted (a test grants them after the app started):
     * the manager reads the adapter and notes the phone's Bluetooth state.
     */
    public static void startAppBle(android.content.Context app) {
        BleScannerHolder.manager.start(app);
    }

    /** Puts the phone online (the firmware check after connecting runs only with internet). */
    public static void goOnline() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
    }

    /**
     * After a test: each test starts the Application again while statics stay, so the app's upgrade manager is
     * unregistered from the event bus (the next Application registers it again), the app's link and any upgrade are
     * dropped, its session (what it read from the gimbal) forgotten, and the BLE manager left as a new process has it.
     */
    public static void afterTest() {
        Object upgrades = com.calvetec.hohempro.baselib.utils.GimbalUpgradeManager.getInstance();
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(upgrades)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(upgrades);
        }
        if (BleScannerHolder.manager.connectingDevice != null) {
            BleScannerHolder.manager.disconnect();
        }
        // an upgrade this test started ends with its app
        if (BleScannerHolder.manager.transport != null) {
            BleScannerHolder.manager.transport.reset();
        }
        BleScannerHolder.manager.acceptState = com.calvetec.bean.BleAcceptState.DATA_ACCEPT;
        ((com.calvetec.hohempro.baselib.utils.GimbalUpgradeManager) upgrades).upgradeStarted = false;
        BleSessionState.INSTANCE = null;
        // first cancel the scan-restart task: run on the shared Timer with the adapter dropped below, it throws
        // (adapter.getBondedDevices) and ends the Timer's thread for every later test ("Timer already cancelled")
        if (BleScannerHolder.manager.scanRestartTask != null) {
            BleScannerHolder.manager.scanRestartTask.cancel();
            BleScannerHolder.manager.scanRestartTask = null;
            BleScannerHolder.manager.scanTaskScheduled = false;
            // and let a run of it already under way end before the adapter goes: the Timer runs one task at a time
            java.util.concurrent.CountDownLatch idle = new java.util.concurrent.CountDownLatch(1);
            BleScannerHolder.manager.timer.schedule(new java.util.TimerTask() {
                @Override
                public void run() {
                    idle.countDown();
                }
            }, 0L);
            try {
                idle.await(2, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // the next test's app has a new Bluetooth adapter: drop the one this test's app cached
        BleScannerHolder.manager.bluetoothAdapter = null;
        BleScannerHolder.manager.scanning = false;
        // a new process has listed no device or bond yet, and no auto reconnect (the connect screen turns it on and
        // off only when destroyed)
        synchronized (BleScannerHolder.manager.devicesByAddress) {
            BleScannerHolder.manager.devicesByAddress.clear();
        }
        BleScannerHolder.manager.bondedDeviceSet.clear();
        BleScannerHolder.manager.autoReconnect = false;
        // a new process has not seen the phone's Bluetooth state yet, nor any gimbal (a later gimbal of the same name
        // would otherwise keep this one's device type)
        Controller.getInstance().setPhoneState(com.calvetec.bean.PhoneState.UNKNOWN);
        BleScannerHolder.manager.protocolState.reset();
    }

    /**
     * Runs the main looper for the given simulated time in 100 ms steps, sleeping 40 ms of real time per step: the
     * app's send queue drains on a java.util.Timer thread (one packet per 40 ms), whose writes reach the stand-in
     * only in real time.
     */
    public static void runApp(long millis) {
        for (long t = 0; t < millis; t += 100) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Replaces the answer to a command: the function gets the request data and returns reply data, or null for none. */
    public void answer(int cmd, Function<byte[], byte[]> reply) {
        answers.put(cmd & 0xFF, reply);
    }

    /** While silent, the stand-in records writes but answers none (to test time-outs). */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /**
     * Makes connect attempts fail: the GATT reports the given error status with the given state (e.g. 133 with
     * STATE_DISCONNECTED, as a gimbal out of reach; or with STATE_CONNECTED, a link that failed to set up).
     */
    public void refuseConnections(int status, int newState) {
        refusedStatus = status;
        refusedState = newState;
    }

    public boolean isConnected() {
        return gatt != null;
    }

    /** Frames the app wrote with the given command. */
    public List<byte[]> receivedWith(int cmd) {
        List<byte[]> out = new ArrayList<>();
        synchronized (received) {
            for (byte[] f : received) {
                if ((f[5] & 0xFF) == (cmd & 0xFF)) {
                    out.add(f);
                }
            }
        }
        return out;
    }

    /** Sends an unsolicited status frame, as the gimbal does when its state changes. */
    public void pushStatus() {
        notifyApp(frame(0, CMD_STATUS, statusData()));
    }

    /** Drops the link as a gimbal switched off would. */
    public void disconnect() {
        BluetoothGatt g = gatt;
        if (g == null) {
            return;
        }
        gatt = null;
        main.post(() -> ((ShadowBluetoothGatt) Shadow.extract(g)).notifyDisconnection(device.getAddress()));
    }

    @Override
    public void onNewGattConnection(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = Shadow.extract(newGatt);
        if (refusedStatus != BluetoothGatt.GATT_SUCCESS) {
            BluetoothGattCallback callback = shadow.getGattCallback();
            int status = refusedStatus;
            int state = refusedState;
            main.post(() -> callback.onConnectionStateChange(newGatt, status, state));
            return;
        }
        BluetoothGattService service = new BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic writeChar = new BluetoothGattCharacteristic(APP_WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        notifyChar = new BluetoothGattCharacteristic(GIMBAL_NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notifyChar.addDescriptor(new BluetoothGattDescriptor(CCCD_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(writeChar);
        service.addCharacteristic(notifyChar);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notifyChar);

        appCallback = shadow.getGattCallback();
        shadow.setGattCallback(new Relay());
        gatt = newGatt;
        main.post(() -> shadow.notifyConnection(device.getAddress()));
    }

    /** Passes every callback on to the app and watches the app's writes and the MTU. */
    private final class Relay extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            appCallback.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            appCallback.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            appCallback.onCharacteristicWrite(g, c, status);
            if (APP_WRITE_UUID.equals(c.getUuid()) && c.getValue() != null) {
                byte[] bytes = c.getValue().clone();
                main.post(() -> onAppBytes(bytes));
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS && mtu > 23) {
                packetSize = mtu - 3;
            }
            appCallback.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            appCallback.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            appCallback.onReadRemoteRssi(g, rssi, status);
        }

        @Override
        public void onConnectionUpdated(BluetoothGatt g, int interval, int latency, int timeout, int status) {
            appCallback.onConnectionUpdated(g, interval, latency, timeout, status);
        }
    }

    /** Joins written packets into frames; bytes that start no AA 55 frame are dropped. */
    private void onAppBytes(byte[] bytes) {
        inBuffer.write(bytes, 0, bytes.length);
        while (true) {
            byte[] buf = inBuffer.toByteArray();
            int start = 0;
            while (start + 1 < buf.length && !(buf[start] == (byte) 0xAA && buf[start + 1] == 0x55)) {
                start++;
            }
            if (start + 4 > buf.length) {
                // Too short to read the length: keep a frame start, or a trailing AA that may begin one.
                inBuffer.reset();
                if (start + 1 < buf.length) {
                    inBuffer.write(buf, start, buf.length - start);
                } else if (buf.length > 0 && buf[buf.length - 1] == (byte) 0xAA) {
                    inBuffer.write(0xAA);
                }
                return;
            }
            int total = ((buf[start + 2] & 0xFF) | ((buf[start + 3] & 0xFF) << 8)) + 2;
            if (total < 8) {
                inBuffer.reset();
                inBuffer.write(buf, start + 2, buf.length - start - 2);
                continue;
            }
            if (start + total > buf.length) {
                inBuffer.reset();
                inBuffer.write(buf, start, buf.length - start);
                return;
            }
            byte[] frame = Arrays.copyOfRange(buf, start, start + total);
            inBuffer.reset();
            inBuffer.write(buf, start + total, buf.length - start - total);
            if (checksumOk(frame)) {
                received.add(frame);
                onFrame(frame);
            }
        }
    }

    private void onFrame(byte[] f) {
        int addr = f[4] & 0xFF;
        int cmd = f[5] & 0xFF;
        byte[] data = Arrays.copyOfRange(f, 6, f.length - 2);
        applyRequest(cmd, data);
        if (silent) {
            return;
        }
        Function<byte[], byte[]> custom = answers.get(cmd);
        byte[] reply = custom != null ? custom.apply(data) : defaultReply(cmd, data);
        if (reply != null) {
            notifyApp(frame(addr, cmd, reply));
        }
    }

    /** Commands that change the gimbal's state. */
    private void applyRequest(int cmd, byte[] d) {
        if (cmd == CMD_WORK_MODE && d.length >= 4) {
            workMode = d[2];
            followMode = d[3];
        } else if (cmd == CMD_LEGACY_MOTION && d.length >= 4) {
            joystickA = (short) (((d[0] & 0xFF) << 8) | (d[1] & 0xFF));
            joystickB = (short) (((d[2] & 0xFF) << 8) | (d[3] & 0xFF));
        } else if (cmd == CMD_INTERVAL && d.length >= 1 && d[0] != 0) {
            intervalMode = d[0];
        }
    }

    /** Reply data per command, shaped as the app's parsers read it; unknown commands are echoed. */
    private byte[] defaultReply(int cmd, byte[] d) {
        switch (cmd) {
            case CMD_IDENTITY:
                return new byte[]{0, (byte) (needsInit ? 1 : 0)};
            case CMD_SERIAL:
                // frame[10..12] hardware, frame[14..17] serial, frame[18..21] extra (zero: none)
                return concat(ascii("SN" + "\0\0"), ascii("V10"), new byte[]{0}, ascii("0001"), new byte[4]);
            case CMD_PRODUCT:
                // frame[8..13] three code parts, frame[17..] suffix
                return concat(ascii("\0\0" + "HM" + "01" + "02" + "\0\0\0"), ascii("A1B2C"));
            case CMD_FIRMWARE:
                return ascii((firmwareVersion + "        ").substring(0, 8));
            case CMD_VERSION:
                return new byte[]{1, 1, 0, 12, 0, 0, 0};
            case CMD_STATUS:
                return statusData();
            case CMD_INTERVAL:
                return new byte[]{d.length > 0 ? d[0] : 1, (byte) intervalMode};
            case CMD_FOLLOW_SPEED:
                return new byte[]{3, (byte) tiltSpeed, (byte) rollSpeed, (byte) panSpeed, 0, 0, 0, 0};
            case CMD_SMALL_ADJUSTMENT: {
                byte[] r = new byte[12];
                r[0] = d.length > 0 ? d[0] : 1;
                return r;
            }
            case CMD_REMOTE:
                return new byte[]{1, 0, 0, 0, 1, 0, 3, 0, 0, 0, 0, 0};
            case CMD_WHO: {
                // frame[14..17] = 01 02 03 04 is the code the app accepts
                byte[] r = new byte[16];
                r[8] = 1;
                r[9] = 2;
                r[10] = 3;
                r[11] = 4;
                return r;
            }
            default:
                return d;
        }
    }

    private byte[] statusData() {
        byte[] s = new byte[24];
        s[0] = (byte) deviceType;
        s[1] = (byte) followMode;
        s[2] = (byte) workMode;
        s[3] = (byte) battery;
        s[4] = (byte) flags;
        s[5] = (byte) gimbalStatus;
        putShort(s, 6, pitch);
        putShort(s, 8, roll);
        putShort(s, 10, yaw);
        s[17] = (byte) (deviceId >> 8);
        s[18] = (byte) deviceId;
        return s;
    }

    /** Sends a frame to the app as notifications of at most packetSize bytes each. */
    private void notifyApp(byte[] frame) {
        main.post(() -> {
            BluetoothGatt g = gatt;
            if (g == null || notifyChar == null) {
                return;
            }
            for (int i = 0; i < frame.length; i += packetSize) {
                byte[] packet = Arrays.copyOfRange(frame, i, Math.min(frame.length, i + packetSize));
                sent.add(packet);
                notifyChar.setValue(packet);
                appCallback.onCharacteristicChanged(g, notifyChar, packet);
            }
        });
    }

    /** Builds {@code AA 55 len addr cmd data sum FF}. */
    public static byte[] frame(int addr, int cmd, byte[] data) {
        byte[] f = new byte[data.length + 8];
        f[0] = (byte) 0xAA;
        f[1] = 0x55;
        int len = f.length - 2;
        f[2] = (byte) len;
        f[3] = (byte) (len >> 8);
        f[4] = (byte) addr;
        f[5] = (byte) cmd;
        System.arraycopy(data, 0, f, 6, data.length);
        int sum = 0;
        for (int i = 2; i < f.length - 2; i++) {
            sum += f[i];
        }
        f[f.length - 2] = (byte) sum;
        f[f.length - 1] = (byte) 0xFF;
        return f;
    }

    private static boolean checksumOk(byte[] f) {
        int sum = 0;
        for (int i = 2; i < f.length - 2; i++) {
            sum += f[i];
        }
        return (byte) sum == f[f.length - 2];
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) (v >> 8);
        b[at + 1] = (byte) v;
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }
}
