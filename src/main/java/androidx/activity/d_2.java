package androidx.activity;

import android.bluetooth.BluetoothDevice;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.TextView;

import app.ble.connect.BleConnectManager;
import app.ble.connect.ListenerRegistry;
import ble.connection.BleManager;
import app.ble.handshake.BleEventHolder;
import app.ble.handshake.GattClient;
import app.ble.handshake.GattDevice;
import app.bluetooth3.BleGattConnection;
import app.bluetooth3.BluetoothHelper;
import app.dispatch3.TaskDispatcher;
import ota.util.AddressUtil;
import ota.util.OtaLog;
import logging.PlatformAdapter;
import app.protocol.ByteUtils;
import app.callback.DeviceReConnectManager;
import app.callback.MultiCallback;
import ble.transfer.BleFileTransfer;


import java.io.File;
import java.util.HashSet;

public class d_2 implements Runnable {
    public final int l;
    public final Object a;
    public final Object o;
    /**
     * For kind 4 this is the repost delay, for kind 3 the connection status code and for kind 2
     * the typeface style.
     */
    public final int I;

    /**
     * Sends the same bytes each time and then passes this runnable back to the transfer with delay
     * I, so the write repeats for as long as the transfer keeps running what it is given.
     */
    public void l() {
        BleFileTransfer transfer = (BleFileTransfer) this.o;
        transfer.write((byte[]) this.a);
        transfer.flush();
        transfer.postDelayed2(this, this.I);
    }

    @Override
    public final void run() {
        Object owner = this.o;
        int code = this.I;
        Object payload = this.a;
        switch (this.l) {
            case 0: case 1: case 5:
                // Library runnables (see d_2LibraryKinds): the libraries run their own; the app builds none.
                throw new IllegalStateException("d_2 kind " + this.l);
            case 4:
                ByteUtils.toHexString((byte[]) payload, true);
                SystemClock.elapsedRealtime();
                l();
                return;
            case 3: {
                // The owner must be a BleConnectManager. When its listener set is null the event
                // is dropped without notifying anyone.
                ListenerRegistry registry = (BleConnectManager) owner;
                if (registry.listeners != null) {
                    HashSet listeners = registry.listeners;
                    // iterate over a copy so listeners may change while being notified
                    for (BleEventHolder holder : new HashSet<BleEventHolder>(listeners)) {
                        // The payload must be a BluetoothDevice for every kind-3 event, because
                        // each listener branch can use it.
                        BluetoothDevice device = (BluetoothDevice) payload;
                        // The holder tag picks the owner's type: 0 is a GattClient, 1 is a
                        // BleManager, and any other tag is treated as a DeviceReConnectManager.
                        switch (holder.tag) {
                            case 0: {
                                GattClient client = (GattClient) holder.owner;
                                String address = client.address;
                                // On code 1 the pending start is posted once to the client's
                                // handler (the upgrade run with the device's firmware image), then
                                // cleared so a later event cannot post it again.
                                if (code == 1) {
                                    TaskDispatcher timeout = client.timeout;
                                    if (timeout != null) {
                                        GattDevice gattDevice = (GattDevice) timeout.target;
                                        client.postHandler.post(() -> gattDevice.gattClient.start(gattDevice.listener));
                                        client.timeout = null;
                                    }
                                    continue;
                                }
                                // Status 2 discards a pending start without posting it, so a later
                                // status 1 finds timeout null and starts nothing.
                                if (code == 2) {
                                    TaskDispatcher timeout = client.timeout;
                                    if (timeout != null) {
                                        client.timeout = null;
                                    }
                                }
                                continue;
                            }
                            case 1: {
                                BleManager manager = (BleManager) holder.owner;
                                // Only status 1 matters here. Any other status skips this
                                // listener.
                                if (code == 1) {
                                    BluetoothDevice connectedDevice = manager.connectedDevice;
                                    MultiCallback.getInstance().getDeviceState(connectedDevice);
                                    // With no connected device the listener is skipped, even after
                                    // the state lookup above.
                                    if (manager.connectedDevice == null) {
                                        continue;
                                    }
                                    // The connection is only started when MultiCallback reports a
                                    // state for the connected device and the file exists.
                                    if (MultiCallback.getInstance().getDeviceState(connectedDevice) != null) {
                                        BluetoothHelper helper = manager.bluetoothHelper;
                                        File file = new File("");
                                        if (file.exists()) {
                                            BleGattConnection connection = helper.connection;
                                            connection.config.path = "";
                                            connection.start(helper.callback);
                                            PlatformAdapter.getInstance();
                                            file.getAbsolutePath();
                                            continue;
                                        }
                                        PlatformAdapter.getInstance();
                                    }
                                }
                                continue;
                            }
                            default: {
                                DeviceReConnectManager reconnectManager = (DeviceReConnectManager) holder.owner;
                                // True while a delayed message with this what-code is still queued
                                // on the manager's handler.
                                boolean reconnecting = reconnectManager.handler.hasMessages(37974);
                                boolean isReConnectDevice = reconnectManager.isReConnectDevice(device);
                                OtaLog.warn("DeviceReConnectManager",
                                        "-onConnection- device : " + AddressUtil.format(device) + ", status : " + code
                                        + ", isDeviceReconnecting : " + reconnecting + ", isReConnectDevice : "
                                        + isReConnectDevice);
                                // Events for devices that the manager does not treat as reconnect
                                // targets are only logged.
                                if (isReConnectDevice) {
                                    // A successful connection (status 1) ends the reconnect task
                                    // at once.
                                    if (code == 1) {
                                        reconnectManager.stopReconnectTask();
                                        continue;
                                    }
                                    // The retry path runs only for status 0 or 2 while a reconnect
                                    // message is queued. For example, status 2 with reconnecting
                                    // true goes on to retry, and status 0 with reconnecting false
                                    // skips.
                                    if (code != 2 && code != 0 || !reconnecting) {
                                        continue;
                                    }
                                    OtaLog.info("DeviceReConnectManager",
                                            "--> retry---------> leftTimeoutTime : " + reconnectManager.leftTimeoutTime);
                                    // Removing the message before resending keeps a single pending
                                    // one. For example, with leftTimeoutTime 5000 the message
                                    // fires 5000 ms after this retry.
                                    if (reconnectManager.leftTimeoutTime > 0L) {
                                        reconnectManager.retry();
                                        Handler handler = reconnectManager.handler;
                                        handler.removeMessages(37974);
                                        handler.sendEmptyMessageDelayed(37974, reconnectManager.leftTimeoutTime);
                                        continue;
                                    }
                                    // Once no time is left, the reconnect task is stopped instead
                                    // of retried.
                                    OtaLog.info("DeviceReConnectManager",
                                            "--> retry 3 time ---------> stopReconnectTask");
                                    reconnectManager.stopReconnectTask();
                                }
                                continue;
                            }
                        }
                    }
                }
                return;
            }
            case 2:
                ((TextView) payload).setTypeface((Typeface) owner, code);
                return;
            default:
                throw new IllegalStateException("d_2 kind " + this.l);
        }
    }

    /**
     * The argument order is owner, code, kind, payload, and the kind must match the casts run()
     * applies to owner and payload.
     */
    public d_2(Object owner, int code, int kind, Object payload) {
        this.l = kind;
        this.o = owner;
        this.a = payload;
        this.I = code;
    }

    public d_2(BleFileTransfer transfer, byte[] data, int delay) {
        this.l = 4;
        this.o = transfer;
        SystemClock.elapsedRealtime();
        this.a = data;
        this.I = delay;
    }

    /**
     * Fixes kind 2. Note that a holds the TextView and o the typeface, which is the reverse of the
     * parameter order.
     */
    public d_2(TextView textView, Typeface typeface, int style) {
        this.l = 2;
        this.a = textView;
        this.o = typeface;
        this.I = style;
    }
}
