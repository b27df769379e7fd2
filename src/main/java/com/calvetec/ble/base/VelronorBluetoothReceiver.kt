/*
 * Routes system Bluetooth broadcasts into the app's connection state. onReceive logs the action,
 * then stops if there is no action or no Bluetooth permission, and otherwise branches on the
 * action. Adapter on/off updates the Controller phone state, the BleScannerHolder state callback
 * and EventBus. Bond changes matter only for supported device names and for the device
 * BleScannerHolder is currently connecting. An ACL disconnect of that device while connected tears
 * the link down, as adapter-off does, and both paths post BLE_DISCONNECT.
 */
package com.calvetec.ble.base

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import app.bluetooth2.BleScannerHolder
import app.bluetooth2.BleServerManager
import app.bluetooth2.Controller
import app.bluetooth2.GimbalState
import com.calvetec.bean.BleBondingState
import com.calvetec.bean.BleConnectStatus
import com.calvetec.bean.PhoneState
import androidx.core.content.IntentCompat
import org.greenrobot.eventbus.EventBus
import app.camera.Logger2

/**
 * Receives adapter and device broadcasts matched by intentFilter and forwards them to Controller,
 * BleScannerHolder and the event bus.
 */
class VelronorBluetoothReceiver : BroadcastReceiver() {
    companion object {
        private const val LOG_TAG = "VelronorBluetoothReceiver"
        @JvmField
        val intentFilter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            // ACTION_FOUND is in the filter, but no branch of the when below handles it, so such
            // broadcasts produce only the entry and exit log lines.
            addAction(BluetoothDevice.ACTION_FOUND)
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        }
    }

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        Logger2.info(LOG_TAG, "onReceive: E ${intent.action}")
        // An intent with no action stops here, before the permission check, leaving only the entry
        // log.
        intent.action ?: return
        // Every branch below, including the device name and address reads that the lint
        // suppression covers, runs only after this check passes.
        if (!BleServerManager.hasBluetoothPermission(context)) {
            Logger2.info(LOG_TAG, "onReceive: bluetooth connection permission denied, return!")
            return
        }

        when (intent.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                // A missing extra defaults to STATE_OFF and takes the adapter-off path.
                // Transitional values such as STATE_TURNING_ON match neither branch and are only
                // logged.
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
                when (state) {
                    BluetoothAdapter.STATE_ON -> {
                        Controller.getInstance().setPhoneState(PhoneState.ON)
                        // The ?. call skips the notification when no state callback is set on the
                        // scanner holder.
                        BleScannerHolder.instance.stateCallback?.onBluetoothStateChanged(true)
                        EventBus.getDefault().post(PhoneState.ON)
                    }

                    BluetoothAdapter.STATE_OFF -> {
                        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
                        Logger2.warn(LOG_TAG, "onReceive: bluetooth disable !!!")
                        Controller.getInstance().setPhoneState(PhoneState.OFF)
                        BleScannerHolder.instance.stateCallback?.onBluetoothStateChanged(false)
                        // The scanner connection is dropped before BLE_DISCONNECT is posted.
                        BleScannerHolder.instance.disConnect()
                        EventBus.getDefault().post(BleConnectStatus.BLE_DISCONNECT)
                    }
                }
                Logger2.info(LOG_TAG, "onReceive: bluetoothState changed ($state)")
            }

            BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                // Both extras default to BOND_NONE. A broadcast missing both reads as NONE ->
                // NONE, which matches no transition below, so nothing is posted.
                val currentBondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
                val previousStage = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_NONE)
                // The readable names are used only for logging.
                val previousStageExplain = when (previousStage) {
                    BluetoothDevice.BOND_NONE -> "BOND_NONE"
                    BluetoothDevice.BOND_BONDING -> "BOND_BONDING"
                    BluetoothDevice.BOND_BONDED -> "BOND_BONDED"
                    else -> "BOND_UNKNOWN"
                }
                val currentExplain = when (currentBondState) {
                    BluetoothDevice.BOND_NONE -> "BOND_NONE"
                    BluetoothDevice.BOND_BONDING -> "BOND_BONDING"
                    BluetoothDevice.BOND_BONDED -> "BOND_BONDED"
                    else -> "BOND_UNKNOWN"
                }
                Logger2.info(LOG_TAG, "onReceive: previous $previousStageExplain -> current $currentExplain")
                val device = IntentCompat.getParcelableExtra(intent, BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java) as BluetoothDevice?
                if (device != null) {
                    // 只处理支持的设备
                    if (!GimbalState.isSupportedDevice(device.name)) {
                        // This return leaves onReceive entirely, so the exit log at the end is not
                        // written for unsupported devices.
                        return
                    }
                    val address = device.address
                    val connectingDevice = BleScannerHolder.instance.connectingDevice
                    // This is false when no device is connecting, because
                    // connectingDevice?.address is null, and also when the broadcast device has a
                    // null address.
                    val isConnectingDevice = address != null && address == connectingDevice?.address
                    // Only BONDING -> NONE and BONDING -> BONDED post events, and only for the
                    // connecting device. Every other transition is only logged.
                    when (previousStage) {
                        BluetoothDevice.BOND_NONE -> {
                            when (currentBondState) {
                                BluetoothDevice.BOND_BONDING -> {
                                    Logger2.warn(LOG_TAG, "onReceive: start bonding device~")
                                }

                                BluetoothDevice.BOND_BONDED -> {
                                    Logger2.info(LOG_TAG, "onReceive: boned device?!")
                                }
                            }
                        }

                        BluetoothDevice.BOND_BONDING -> {
                            when (currentBondState) {
                                BluetoothDevice.BOND_NONE -> {
                                    Logger2.debug(LOG_TAG, "onReceive: bonding is timeout!!")
                                    if (isConnectingDevice) {
                                        // Bond failures of other supported devices are not posted,
                                        // so they cannot affect the connect flow of the current
                                        // device.
                                        EventBus.getDefault().post(BleBondingState.FAILURE)
                                    }
                                }

                                BluetoothDevice.BOND_BONDED -> {
                                    Logger2.debug(LOG_TAG, "onReceive: bonding success, nice!")
                                    if (isConnectingDevice) {
                                        // setPair(true) runs before SUCCESS is posted, so it has
                                        // already been applied when the event is published.
                                        connectingDevice?.setPair(true)
                                        EventBus.getDefault().post(BleBondingState.SUCCESS)
                                    }
                                }
                            }
                        }

                        BluetoothDevice.BOND_BONDED -> {
                            when (currentBondState) {
                                BluetoothDevice.BOND_NONE -> {
                                    Logger2.info(LOG_TAG, "onReceive: unbond device")
                                }

                                else -> {
                                    Logger2.info(LOG_TAG, "onReceive: unknown state $currentExplain")
                                }
                            }
                        }
                    }
                }
            }

            // An ACL connect is only logged. The connection state is not changed here.
            BluetoothDevice.ACTION_ACL_CONNECTED -> {
                val device = IntentCompat.getParcelableExtra(intent, BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java) as BluetoothDevice?
                Logger2.info(LOG_TAG, "onReceive: ACTION_ACL_CONNECTED $device")
                // 设备已连接
            }

            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                val device = IntentCompat.getParcelableExtra(intent, BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java) as BluetoothDevice?
                Logger2.info(LOG_TAG, "onReceive: ACTION_ACL_DISCONNECTED $device")
                // 设备已断开
                device?.apply {
                    val scanner = BleScannerHolder.instance
                    if (scanner.isConnected()) {
                        if (address != null && address == scanner.connectingDevice?.address) {
                            Logger2.info(LOG_TAG, "onReceive: 设备异常断开？！")
                            scanner.disConnect()
                            EventBus.getDefault().post(BleConnectStatus.BLE_DISCONNECT)
                        }

                    }

                }
            }
        }
        // Reached on every path except the three early returns: no action, no permission and
        // unsupported device.
        Logger2.info(LOG_TAG, "onReceive: X")
    }

}
