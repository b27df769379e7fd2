/*
 * Wraps one BLE gimbal peripheral. It keeps scan data such as name, address, signal and bond
 * state, opens and closes the GATT link, and moves bytes both ways. connect starts the link; the
 * GATT callback then finds the service, records the characteristics, turns on notifications and
 * may ask for a larger MTU. notifyConnected then hands the bleMessages queue, filled by
 * addMessages, to a repeating timer task and reports the connection to the manager. Incoming
 * notifications go through handleCharacteristic, which joins split frames in a buffer before
 * publishing them on the EventBus and to the BleServerManager. Only identity and scan fields are
 * parceled, not the connection.
 */
package com.calvetec.bean;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.ArrayMap;
import android.util.Log;

import androidx.activity.PlatformApiCompat;

import logging.PreferencesUtils;

import java.util.Objects;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.UUID;

import app.ble.handshake.BleUuids;

import app.bluetooth2.BleScanListener;
import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.bluetooth2.DeviceHelper;
import app.bluetooth2.GimbalState;
import app.bluetooth2.BleResponse;
import app.bluetooth2.SendMessageTimeTask;

import org.greenrobot.eventbus.EventBus;

import connection.DeviceConnectionManager;

import app.camera.Logger2;

import app.protocol.ProtocolFrame;
import app.protocol.ByteUtils;

import config.ProtocolConfig;

/**
 * Two devices are equal when their addresses match. The GATT handle, characteristics, queue and
 * listener belong to this instance and are not copied by parceling.
 */
public class BleBaseDevice implements Parcelable {
private static final String TAG = "BleBaseDevice";
    private static final boolean DEBUG = false;

    private BluetoothDevice bluetoothDevice;
    /**
     * Non-null from connect until disconnect closes it; connect returns early while it is set, so
     * a second connect without a disconnect does nothing.
     */
    private BluetoothGatt mGatt;
    /**
     * Comes from WRITE_UUID and is the characteristic whose notifications are turned on. Incoming
     * data on it is tagged as channel 1.
     */
    private BluetoothGattCharacteristic mCharacteristic;
    /**
     * Comes from NOTIFY_UUID and is the default target of sendRaw when no UUID is given.
     */
    private BluetoothGattCharacteristic mWriteCharacteristic;
    /**
     * Payload size used when splitting outgoing data. It starts at the 20-byte minimum and is
     * raised only after an MTU request is accepted or granted.
     */
    private int mtuSize = 20;
    /**
     * Chosen in onServicesDiscovered; the MTU request adds SIZE_UNAVAILABLE_MTU on top of this
     * value.
     */
    private int mtuTargetSize = 20;

    private String bleName = "";
    private String productName = "null";
    private String mAddress = "";
    private int signal = 0;
    private boolean isPair = false;
    private BleConnectStatus connectStatus = BleConnectStatus.BLE_DISCONNECT;
    private boolean isLowGimbalVersion = false;
    /**
     * Read by the GATT callbacks outside the lock, so each callback copies it to a local once.
     * disconnect sets it to null, after which the callbacks send no notices.
     */
    private volatile BleScanListener connectionListener = null;

    /**
     * Stays 0 until updateRssiTimestamp runs, so isRssiExpired measures from boot until then.
     */
    private long lastRssiUpdateTimestamp;

    private static final int SIZE_UNAVAILABLE_MTU = 9; // MTU bytes not available for payload
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Writable characteristics keyed by UUID for sendRaw. It is cleared at each service discovery
     * so characteristics from an earlier link are never reused.
     */
    private final Map<UUID, BluetoothGattCharacteristic> writeCharacteristicMap = new ArrayMap<>();
    /**
     * Outgoing chunks waiting to be sent. addMessages and removeMessages lock on the list itself,
     * not on this object, and the list is handed to the send task in notifyConnected.
     */
    private final List<BleMessage> bleMessages = new ArrayList<>();
    private Timer sendMessageTimer = null;
    private SendMessageTimeTask sendMessageTimeTask = null;
    /**
     * Period of the send task; its first run comes 500 ms after connecting.
     */
    private static final int INTERVAL_SEND_MESSAGE = 40;  //ms

    private static final int SIZE_MIN_MTU = 20;
    public static final String CONNECTION_FAILURE_GATT_ERROR = "GATT_ERROR";
    public static final String CONNECTION_FAILURE_SERVICE_ERROR = "GATT_SERVICES_ERROR";

    /**
     * Rebuilds a device through the Parcel constructor, which reads fields in the order
     * writeToParcel writes them.
     */
    public static final Creator<BleBaseDevice> CREATOR = new Creator<BleBaseDevice>() {
        @Override
        public BleBaseDevice createFromParcel(Parcel in) {
            return new BleBaseDevice(in);
        }

        @Override
        public BleBaseDevice[] newArray(int size) {
            return new BleBaseDevice[size];
        }
    };

    /**
     * Builds a device from a scan result. The product name becomes a fixed name when GimbalState
     * has a profile for the advertised name, and "" otherwise. The address is also copied into
     * mAddress, so getAddress has a fallback.
     */
    public static BleBaseDevice fromBluetoothDevice(BluetoothDevice device) {
        BleBaseDevice baseDevice = new BleBaseDevice(device);
        String scannerBleName = device.getName();

        String pName = "";
        if (GimbalState.findProfileByName(scannerBleName) != null) {
            pName = "Fluid Pro AI";
        }

        baseDevice.setProductName(pName);

        baseDevice.setBleName(scannerBleName);
        baseDevice.mAddress = device.getAddress();
        // Paired means fully bonded; a bond still in progress counts as not paired.
        baseDevice.setPair(device.getBondState() == BluetoothDevice.BOND_BONDED);

        return baseDevice;
    }

    public final void updateRssiTimestamp() {
        lastRssiUpdateTimestamp = SystemClock.elapsedRealtime();
    }

    @Override
    public final String toString() {
        return "BleBaseDevice{" +
                "bleName='" + bleName + '\'' +
                ", mAddress='" + mAddress + '\'' +
                ", mtuSize=" + mtuSize +
                ", signal=" + signal +
                ", isPair=" + isPair +
                '}';
    }

    public final BluetoothGatt getGatt() {
        return mGatt;
    }

    public final void setPair(boolean pair) {
        this.isPair = pair;
    }

    public final int getMtuSize() {
        return mtuSize;
    }

    @Override
    public final boolean equals(Object obj) {
        // 来自比对设备，比较逻辑以 mac 地址为唯一标识
        if (obj instanceof BleBaseDevice) {
            BleBaseDevice baseDevice = (BleBaseDevice) obj;
            // Compares getAddress values, which may come from the live BluetoothDevice or from the
            // cached mAddress.
            return getAddress().equals(baseDevice.getAddress());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same address that equals compares, so the two stay consistent.
        return (getAddress() == null) ? 0 : getAddress().hashCode();
    }


    /**
     * A paired device is kept for 20 s without a signal update and an unpaired one for 10 s. For
     * example, a paired device last updated 15 s ago is not expired, but an unpaired one is.
     */
    public final boolean isRssiExpired() {
        long elapsed = SystemClock.elapsedRealtime() - lastRssiUpdateTimestamp;
        if (isPair) {
            return elapsed > 20 * 1000;
        } else {
            return elapsed > 10 * 1000;
        }
    }

    /** Model code of the product this device is (from its advertised name), or "" if unknown. */
    public final String getModel() {
        GimbalState.Profile profile = GimbalState.findProfileByName(bleName);
        return profile == null ? "" : profile.model;
    }

    public final String getProductName() {
        return productName;
    }

    public final int getSignal() {
        return signal;
    }

    /**
     * Splits bytes into chunks of at most mtu bytes and queues them in order. For 45 bytes and mtu
     * 20, count is ceil(2.25) = 3 and remLength runs 25, 5, -15. That gives chunks of 20, 20 and
     * -15 + 20 = 5 bytes. An exact multiple such as 40 bytes gives two full chunks, and empty
     * input queues a single empty chunk.
     */
    public final void addMessages(final byte[] bytes, final int mtu, BleMessage.Type type, UUID uuid) {
        int length = bytes.length;
        int count = bytes.length > mtu ? Double.valueOf(Math.ceil((float) length / mtu)).intValue() : 1;
        int remLength = length;
        // split message
        synchronized (bleMessages) {
            for (int i = 0; i < count; i++) {
                remLength -= mtu;
                int byteSize = remLength > 0 ? mtu : (remLength + mtu);
                byte[] message = new byte[byteSize];
                System.arraycopy(bytes, i * mtu, message, 0, message.length);
                bleMessages.add(new BleMessage(message, type, uuid));
            }
        }
    }

    /**
     * 按指定类型清除出现在缓存中的信息
     */
    public final void removeMessages(final BleMessage.Type type) {
        // A null type empties the whole queue. Otherwise only entries of that type are removed,
        // and null entries stay.
        synchronized (bleMessages) {
            Objects.toString(type);
            bleMessages.size();
            if (type == null) {
                bleMessages.clear();
            } else {
                for (Iterator<BleMessage> iterator = bleMessages.iterator(); iterator.hasNext(); ) {
                    BleMessage message = iterator.next();
                    if (message != null && message.getType() == type) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Needs the Bluetooth permission and no open GATT. It stores the listener before connecting so
     * the first callback can already report to it.
     */
    public final void connect(Context context, DeviceConnectionManager listener) {
        toString();

        synchronized (this) {
            if (!BleServerManager.hasBluetoothPermission(context)) {
                Log.w(TAG, "connect: connection permission denied!");
                return;
            }

            if (mGatt != null) {
                Log.w(TAG, "gatt connected");
                return;
            }

            connectionListener = listener;
            connectStatus = BleConnectStatus.CONNECTING;

            // The bond state is taken again here because it may have changed since the scan.
            boolean connectPair = bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED;
            isPair = connectPair;

            // autoConnect is false, so the platform makes one direct attempt. The result arrives
            // in gattCallback.onConnectionStateChange.
            mGatt = bluetoothDevice.connectGatt(context, false, gattCallback);
            Objects.toString(mGatt);
        }
    }

    /**
     * The listener is cleared first, so callbacks that arrive during teardown send no notices. The
     * timer is set to null after cancelling because a cancelled java.util.Timer cannot schedule
     * again; notifyConnected then creates a fresh one.
     */
    public final void disconnect(Context context) {
        toString();

        synchronized (this) {
            connectionListener = null;
            connectStatus = BleConnectStatus.BLE_DISCONNECT;
            if (sendMessageTimeTask != null) {
                sendMessageTimeTask.cancel();
                sendMessageTimeTask = null;
            }
            if (sendMessageTimer != null) {
                sendMessageTimer.cancel();
                sendMessageTimer = null;
            }
            if (mGatt != null) {
                // Without the permission it returns before closing, and mGatt keeps its value.
                if (!BleServerManager.hasBluetoothPermission(context)) {
                    Log.w(TAG, "disconnect: connection permission denied!");
                    return;
                }
                try {
                    mGatt.disconnect();
                } catch (Throwable ignore) {}
                mGatt.close();
                mGatt = null;
            }
        }
    }

    /**
     * 发送数据
     *
     * @param bytes 原始数据
     */
    public final boolean sendRaw(byte[] bytes, UUID uuid) {
        synchronized (this) {
            boolean state = false;
            if (mGatt != null) {
                // A null UUID selects mWriteCharacteristic. Any other UUID must be a key in
                // writeCharacteristicMap, filled during service discovery; an unknown UUID returns
                // false without writing.
                BluetoothGattCharacteristic characteristic = uuid != null ? writeCharacteristicMap.get(uuid) : mWriteCharacteristic;
                if (characteristic == null) {
                    return false;
                }

                // On API 33 and above the write returns a status code, and only GATT_SUCCESS
                // counts as sent. On older versions the value and the no-response write type are
                // set on the shared characteristic object before writing, and the boolean result
                // is used.
                if (Build.VERSION.SDK_INT >= 33) {
                    int errorCode = PlatformApiCompat.writeCharacteristic(mGatt, characteristic, bytes);
                    state = errorCode == BluetoothGatt.GATT_SUCCESS;
                    // Only positive codes are logged. Other non-success codes still return false
                    // and are covered by the log below.
                    if (errorCode > BluetoothGatt.GATT_SUCCESS) {
                        Log.w(TAG, "sendMessageRaw: failed to write, write error " + errorCode);
                    }

                } else {
                    characteristic.setValue(bytes);
                    characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    state = mGatt.writeCharacteristic(characteristic);
                }
                if(!state) {
                    Log.w(TAG, "write: failed to write --- cmd = " + ByteUtils.toHexString(bytes, true)
                            + ", state = " + state + ", thread = " + Thread.currentThread().getId());
                }

            } else {
                Log.w(TAG, "sendMessageRaw: null gatt!!");
            }

            return state;
        }
    }

    public final void setSignal(int signal) {
        this.signal = signal;
    }

    public final void setProductName(String productName) {
        this.productName = productName;
    }

    public final void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public final boolean isPair() {
        return isPair;
    }

    /**
     * Synchronized like connect. It asks for bonding only when the bond state is BOND_NONE, so a
     * bonding or bonded device is left alone. Any exception is caught and dropped.
     */
    public final synchronized void createBond(Context context) {
        if (bluetoothDevice != null) {
            if (!BleServerManager.hasBluetoothPermission(context)) {
                Log.w(TAG, "bond: connection permission denied!");
                return;
            }

            try {
                int currentState = bluetoothDevice.getBondState();
                if (currentState != BluetoothDevice.BOND_NONE) {
                    Log.w(TAG, "bond: device bonded. " + currentState);
                    return;
                } else {
                    boolean connect = bluetoothDevice.createBond();
                    if (!connect) {
                        Log.w(TAG, "bond: create bonding request failure!!");
                        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                        BluetoothAdapter bluetoothAdapter = manager != null ? manager.getAdapter() : null;
                        if (bluetoothAdapter != null) {
                            bluetoothAdapter.getRemoteDevice(getAddress());
                        }
                    }
                }
            } catch (Throwable throwable) {
                throwable.getMessage();
            }
        }
    }

    public BleBaseDevice() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: mtuSize, bleName, productName,
     * mAddress, signal, isPair, device, isLowGimbalVersion. Changing one side alone would shift
     * every later field.
     */
    public BleBaseDevice(Parcel in) {
        mtuSize = in.readInt();
        bleName = in.readString();
        productName = in.readString();
        mAddress = in.readString();
        signal = in.readInt();
        isPair = in.readByte() != 0;
        bluetoothDevice = in.readParcelable(BluetoothDevice.class.getClassLoader());
        isLowGimbalVersion = in.readByte() != 0;
    }

    public BleBaseDevice(BluetoothDevice device) {
        this.bluetoothDevice = device;
    }

    public final BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    /**
     * Prefers the live BluetoothDevice address. It uses mAddress when there is no device, the
     * device returns null, or the call throws.
     */
    public final String getAddress() {
        if (bluetoothDevice != null) {
            String address = null;
            try {
                address = bluetoothDevice.getAddress();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return address != null ? address : mAddress;
        } else {
            return mAddress;
        }
    }

    public final String getBleName() {
        return bleName;
    }

    /**
     * Reads the name live from the device instead of the stored bleName. It returns "" when there
     * is no device, the name is null, or the call fails.
     */
    public final String getDeviceName() {
        if (bluetoothDevice == null)
            return "";
        else {
            String deviceName = null;
            try {
                deviceName = bluetoothDevice.getName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return deviceName != null ? deviceName : "";
        }
    }

    public final void setLowGimbalVersion(boolean lowGimbalVersion) {
        isLowGimbalVersion = lowGimbalVersion;
    }

    public final void setBluetoothDevice(BluetoothDevice currentDevice) {
        this.bluetoothDevice = currentDevice;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor.
        dest.writeInt(mtuSize);
        dest.writeString(bleName);
        dest.writeString(productName);
        dest.writeString(mAddress);
        dest.writeInt(signal);
        dest.writeByte((byte) (isPair ? 1 : 0));
        dest.writeParcelable(bluetoothDevice, flags);
        dest.writeByte((byte) (isLowGimbalVersion ? 1 : 0));
    }

    public final void setConnectStatus(BleConnectStatus bleConnectStatus) {
        this.connectStatus = bleConnectStatus;
    }

    @SuppressLint("MissingPermission")
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        public static final boolean DEBUG = false;
        private boolean isBootCmdMerge = false;
        private final StringBuilder stringBuilder = new StringBuilder();

        // Holds the first parts of a frame that came in over several notifications. Its size being
        // above zero means a reassembly is in progress.
        private final ByteArrayOutputStream cmdBuffer = new ByteArrayOutputStream();
        // Total bytes expected for the frame being reassembled.
        private int cmdSize = 0;

        private final byte[] CMD_HEAD = new byte[]{(byte) 0xAA, 0x55};
        private final byte[] CMD_END = new byte[]{(byte) 0xFF};
        private int commandLength = 0;

        @Override
        public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);

            Logger2.info(TAG, "onConnectionStateChange: status = " + status + ", newState = " + newState);
            boolean success = BluetoothGatt.GATT_SUCCESS == status;

            // Copied once because disconnect may set the field to null while this runs.
            final BleScanListener scanListener = connectionListener;

            if (!success) {
                Logger2.error(TAG, "onConnectionStateChange: error! failure status " + String.valueOf(this) + ", " + newState);
            }

            switch (newState) {
                case BluetoothProfile.STATE_DISCONNECTED:
                    if (scanListener != null) {
                        // The cast holds for any listener stored by connect, whose parameter is a
                        // DeviceConnectionManager.
                        DeviceConnectionManager callback = (DeviceConnectionManager) scanListener;
                        Objects.toString(BleBaseDevice.this);
                        BleServerManager manager = callback.serverManager;
                        // only react when this device is the one the manager tracks
                        if (BleBaseDevice.this == manager.currentDevice) {
                            manager.onDeviceDisconnected();
                            EventBus.getDefault().post(BleConnectStatus.BLE_DISCONNECT);
                        }
                    }
                    break;
                case BluetoothProfile.STATE_CONNECTING:
                    // A failure status while still connecting counts as a GATT error; a successful
                    // connecting state needs no action.
                    if (!success && scanListener != null) {
                        ((DeviceConnectionManager) scanListener).onConnectionFailed(BleBaseDevice.this, CONNECTION_FAILURE_GATT_ERROR);
                    }
                    break;
                case BluetoothProfile.STATE_CONNECTED:
                    if (success) {
                        // High priority comes before service discovery so that the discovery and
                        // later traffic use the faster connection interval.
                        mGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);

                        gatt.discoverServices();
                    } else if (scanListener != null) {
                        ((DeviceConnectionManager) scanListener).onConnectionFailed(BleBaseDevice.this, CONNECTION_FAILURE_GATT_ERROR);
                    }
                    break;
                default:
                    break;
            }
        }

        // Joins one frame that may span several notifications, then delivers it. When no
        // reassembly is in progress, the first packet decides the expected size. If the packet is
        // shorter, it is buffered and the method returns. Later packets are appended until the
        // buffer reaches cmdSize; then the whole buffer becomes the frame, including any extra
        // bytes.
        public void handleCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) throws IOException {
            int dataSize = data.length;
            if (cmdBuffer.size() == 0) {
                // protocol frame handle
                boolean oldProFrame = ProtocolFrame.getCommand(data) == 0;
                if (!oldProFrame) {
                    // New-protocol frames (non-zero command) declare their length without the
                    // 2-byte header; that plus 2 decides whether this packet is complete.
                    int frameLength = ProtocolFrame.getFrameLength(data) + 2;
                    if (dataSize < frameLength) {
                        cmdBuffer.write(data);
                        cmdSize = frameLength;
                        return;
                    }
                } else {
                    // For old-protocol frames, the reply word alone sets the expected size.
                    int cmd = ProtocolConfig.replyWord(data);
                    int nextSize = -1;

                    // Two replies expect 24 bytes. Every other reply leaves nextSize at -1, and
                    // since no packet is shorter than -1 those are delivered as they arrive.
                    switch (cmd) {
                        case -178937071:
                        case -178937070:
                            nextSize = 24;
                            break;

                        case -1537891584:
                        case -1537891499:
                        case -1537891495:
                        case -1537891470:
                        case -1537891329:
                        case -1537891073:
                        case -1537890817:
                        case -252684715:
                        case -178937290:
                        case -178937088:
                        case -178937087:
                        case -178937067:
                        case -178937050:
                        case -178937049:
                        case -178937038:
                        case -178937035:
                        case -178937024:
                            nextSize = -1;
                            break;

                        default:
                            break;
                    }

                    if (dataSize < nextSize) {
                        cmdBuffer.write(data);
                        cmdSize = nextSize;
                        return;
                    }
                }
            } else if (cmdBuffer.size() > 0) {
                cmdBuffer.write(data);
                if (cmdBuffer.size() >= cmdSize) {
                    data = cmdBuffer.toByteArray();
                    cmdBuffer.reset();
                } else {
                    return;
                }
            }

            // Channel ids: 1 for WRITE_UUID, 2 for AUX_UUID_2, and 0 for anything else.
            int channelId;
            if (characteristic.getUuid().equals(BleUuids.WRITE_UUID)) {
                channelId = 1;
            } else {
                channelId = characteristic.getUuid().equals(BleUuids.AUX_UUID_2) ? 2 : 0;
            }

            // Each frame goes out in four ways: as a BleResponse with its channel, forwarded to
            // the manager, as raw bytes on the EventBus, and to DeviceHelper while the manager is
            // reading gimbal info.
            BleResponse bleResponse = new BleResponse(data, channelId);

            EventBus.getDefault().post(bleResponse);

            BleServerManager bleServerManager = BleScannerHolder.instance;
            bleServerManager.forwardData(data);

            EventBus.getDefault().post(data);

            if (bleServerManager.acceptState == BleAcceptState.READ_GIMBAL_INFO) {
                DeviceHelper.getInstance().onGetMessage(data);
            }
        }

        @Override
        public final void onCharacteristicChanged(BluetoothGatt gatt,
                                                  BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);

            // Any failure, including the IOException that handleCharacteristic declares, is caught
            // here and the frame is dropped.
            try {
                handleCharacteristic(characteristic, characteristic.getValue());
            } catch (Throwable throwable) {
            }
        }

        @Override
        public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            int productCode = 0;
            boolean success = status == BluetoothGatt.GATT_SUCCESS;

            final BleScanListener listener = connectionListener;
            // Cleared first, so that a failed discovery leaves sendRaw with no UUID-keyed targets.
            writeCharacteristicMap.clear();

            if (success) {
                try {
                    // The alternate service is optional. If present, its characteristic becomes
                    // writable by UUID, and a missing alternate never fails the connection.
                    BluetoothGattService gattService = gatt.getService(BleUuids.SERVICE_UUID_ALT);
                    if (gattService != null) {
                        BluetoothGattCharacteristic gattCharacteristic = gattService.getCharacteristic(BleUuids.NOTIFY_UUID_ALT);
                        if (gattCharacteristic != null) {
                            writeCharacteristicMap.put(BleUuids.NOTIFY_UUID_ALT, gattCharacteristic);
                        }
                    }

                    gattService = gatt.getService(BleUuids.SERVICE_UUID);

                    // The main service, WRITE_UUID and NOTIFY_UUID are all required. If any is
                    // missing, the listener gets a service error and notifyConnected is never
                    // reached.
                    if (gattService == null) {
                        Log.w(TAG, "onRestartBluetoothGattService: get gatt services null!!!");
                        notifyServiceError(listener);
                        return;
                    }

                    mCharacteristic = gattService.getCharacteristic(BleUuids.WRITE_UUID);
                    mWriteCharacteristic = gattService.getCharacteristic(BleUuids.NOTIFY_UUID);

                    if (mCharacteristic == null) {
                        notifyServiceError(listener);
                        return;
                    }

                    if (mWriteCharacteristic == null) {
                        notifyServiceError(listener);
                        return;
                    }

                    writeCharacteristicMap.put(BleUuids.NOTIFY_UUID, mWriteCharacteristic);

                    BluetoothGattCharacteristic auxGattCharacteristic0 = gattService.getCharacteristic(BleUuids.AUX_UUID_2);
                    BluetoothGattCharacteristic auxGattCharacteristic1 = gattService.getCharacteristic(BleUuids.AUX_UUID_1);
                    // Aux channels are used only as a pair: notifications are turned on for
                    // AUX_UUID_2, and AUX_UUID_1 becomes writable.
                    if (auxGattCharacteristic0 != null && auxGattCharacteristic1 != null) {
                        gatt.setCharacteristicNotification(auxGattCharacteristic0, true);
                        writeCharacteristicMap.put(BleUuids.AUX_UUID_1, auxGattCharacteristic1);
                    }
                    gatt.setCharacteristicNotification(mCharacteristic, true);
                    // The gimbal sends notifications only once its configuration descriptor says so.
                    BluetoothGattDescriptor descriptor = mCharacteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                    if (descriptor != null) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        gatt.writeDescriptor(descriptor);
                    }

                    BleServerManager manager = BleScannerHolder.instance;
                    manager.prepareModel(BleBaseDevice.this);

                    if (GimbalState.findProfileByName(bleName) != null) {
                        productCode = 85;
                    }

                    // Maps a product code to the MTU payload target; codes not listed fall back to
                    // the 20-byte minimum.
                    switch (productCode) {
                        case 67:
                        case 69:
                        case 259:
                            mtuTargetSize = 180;
                            break;
                        case 84:
                            mtuTargetSize = 180;
                            break;
                        case 20:
                        case 22:
                        case 23:
                        case 35:
                            mtuTargetSize = 280;
                            break;
                        case 36:
                            mtuTargetSize = 180;
                            break;
                        case 82:
                        case 83:
                            mtuTargetSize = 180;
                            break;
                        default:
                            mtuTargetSize = 20;
                    }

                    // A larger MTU is requested only when the target is above 20 and not yet
                    // reached. For a target of 180 the request is 180 + 9 = 189. mtuSize becomes
                    // 180 as soon as the request is accepted, before the peer answers.
                    if (mtuTargetSize > 20 && getMtuSize() < mtuTargetSize) {
                        boolean requestMtuResult = gatt.requestMtu(mtuTargetSize + SIZE_UNAVAILABLE_MTU);
                        if (requestMtuResult) {
                            mtuSize = mtuTargetSize;
                        }
                    }

                    notifyConnected();

                } catch (Exception e) {
                    if (listener != null) {
                        ((DeviceConnectionManager) listener).onConnectionFailed(BleBaseDevice.this, CONNECTION_FAILURE_SERVICE_ERROR);
                    }
                }
            } else {
                notifyServiceError(listener);
            }
        }

        private void notifyServiceError(BleScanListener listener) {
            if (listener != null) {
                ((DeviceConnectionManager) listener).onConnectionFailed(BleBaseDevice.this, CONNECTION_FAILURE_SERVICE_ERROR);
            }
        }

        // Must run after the characteristics are set, because the send task it starts writes
        // through sendRaw. Any earlier task is cancelled so only one task sends. The timer is
        // reused, or created when disconnect has cleared it.
        private final void notifyConnected() {
            final BleScanListener listener = connectionListener;

            // mark connected and start sending queued messages
            setConnectStatus(BleConnectStatus.BLE_CONNECTED);
            if (sendMessageTimeTask != null) {
                sendMessageTimeTask.cancel();
                sendMessageTimeTask = null;
            }
            if (sendMessageTimer == null) {
                sendMessageTimer = new Timer();
            }
            // The task is given the same list that addMessages fills; the list is always created
            // as an ArrayList, so the cast holds.
            final SendMessageTimeTask sendMessageTimeTask = new SendMessageTimeTask(BleBaseDevice.this, (ArrayList) bleMessages);
            sendMessageTimer.schedule(sendMessageTimeTask, 500, INTERVAL_SEND_MESSAGE);
            BleBaseDevice.this.sendMessageTimeTask = sendMessageTimeTask;

            if (listener != null) {
                DeviceConnectionManager callback = (DeviceConnectionManager) listener;
                Objects.toString(BleBaseDevice.this);
                BleServerManager manager = callback.serverManager;
                manager.connectedDevice = BleBaseDevice.this;
                manager.updateConnectStatus(BleConnectStatus.BLE_CONNECTED);
                EventBus.getDefault().post(BleConnectStatus.BLE_CONNECTED);
                Context context = callback.context;
                // After the connection, it asks for a bond if there is none and stores the address
                // under "Key.LastDeviceAddress".
                createBond(context);
                PreferencesUtils.putStringPref(context, "Key.LastDeviceAddress", getAddress());
            }
        }

        @Override
        public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor bluetoothGattDescriptor, int status) {
            super.onDescriptorWrite(gatt, bluetoothGattDescriptor, status);

            ByteUtils.toHexString(bluetoothGattDescriptor.getValue(), true);
        }

        @Override
        public final void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            boolean success = status == BluetoothGatt.GATT_SUCCESS;

            if (success && mtu > mtuTargetSize) {
                mtuSize = mtuTargetSize;
                getMtuSize();
            }
        }
    };
}
