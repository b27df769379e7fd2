package com.velronor.ble.upgrade

import android.content.Context
import app.bluetooth2.BleScannerHolder
import com.velronor.network.bean.UpgradeFirmwareList
import com.calvetec.bean.BleBaseDevice
import com.calvetec.hohempro.baselib.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ble.handshake.BleDeviceWrapper
import app.ble.handshake.ExtCamHandler
import app.ble.handshake.FirmwareUpgradeManager
import app.ble.handshake.GattDevice
import app.ble.handshake.GimbalHandler
import app.ble.handshake.StartCommand

/**
 * Queues one upgrade task per selected component, then starts the manager. Any throwable, such as
 * a firmware read or header parse failure, is caught, closes the loading dialog and is shown as a
 * toast.
 */
suspend fun CoroutineScope.upgradeFlow(
    isCameraExtUpgrade: Boolean,
    firmwareUpgradeManager: FirmwareUpgradeManager,
    isGimbalUpgrade: Boolean,
    isRemoteControlUpgrade: Boolean,
    isHandleUpgrade: Boolean,
    context: Context,
    viewModel: FirmwareUpgradeViewModel,
    firmwareList: UpgradeFirmwareList
) {
    // May be null. Most handlers take it as is, but the queued handle path below dereferences it
    // with !!.
    val connectedDevice: BleBaseDevice? = BleScannerHolder.instance.connectedDevice()
    try {
        if (isCameraExtUpgrade) {
            firmwareUpgradeManager.addTask(
                ExtCamHandler(
                    connectedDevice
                ).apply {
                    // Clears the handler state before the image is attached.
                    testSucceeded = false
                    transferring2 = false
                    testTask = null
                    val firmware = viewModel.readFirmwareBytes(
                        context,
                        firmwareList.camera
                    )
                    // The header is parsed before assigning the image. A parse failure throws
                    // before this task is added, so the task is never queued.
                    firmware.parseHeader()
                    listener = firmware
                })
        }
        if (isGimbalUpgrade) {
            firmwareUpgradeManager.addTask(
                GimbalHandler(
                    connectedDevice
                ).apply {
                    val firmware = viewModel.readFirmwareBytes(
                        context,
                        firmwareList.gimbal
                    )
                    firmware.parseHeader()
                    listener = firmware
                })
        }
        if (isRemoteControlUpgrade) {
            firmwareUpgradeManager.addTask(
                StartCommand(connectedDevice, "RemoteUpgradeQueue", 0x30).apply {
                    val firmware = viewModel.readFirmwareBytes(
                        context,
                        firmwareList.remoteControl
                    )
                    firmware.parseHeader()
                    listener = firmware
                })
        }
        if (isHandleUpgrade) {
            val bleScannerHolder = BleScannerHolder.instance
            val deviceType = bleScannerHolder.gimbalState.deviceType
            // These device types upgrade the handle through a queue, all others over GATT
            when (deviceType) {
                36,
                69,
                85 -> firmwareUpgradeManager.addTask(
                    BleDeviceWrapper(connectedDevice!!, "M7HandleUpgradeQueue", 0x20).apply {
                        val firmware = viewModel.readFirmwareBytes(
                            context,
                            firmwareList.bluetooth
                        )
                        firmware.parseHeader()
                        listener = firmware
                    }
                )
                else -> {
                    firmwareUpgradeManager.addTask(
                        GattDevice(context, connectedDevice).apply {
                            val firmware = viewModel.readFirmwareBytes(
                                context,
                                firmwareList.bluetooth
                            )
                            firmware.parseHeader()
                            listener = firmware
                        })
                }
            }

        }
        // Runs only after every selected task is queued. It is skipped entirely if any preparation
        // step throws, though tasks added before that point remain added.
        firmwareUpgradeManager.start()
    } catch (t: Throwable) {
        t.printStackTrace()
        // Dialogs and toasts must be handled on the main thread, so this is launched on the Main
        // dispatcher. The loading dialog goes, so a later confirm can start again.
        launch(Dispatchers.Main) {
            viewModel.stateStore?.dismiss()
            ToastUtils.showToast(context, 0, t.message)
        }
    }
}

/**
 * [upgradeFlow] as a coroutine body that Java code can launch; the last constructor argument is
 * the unused continuation slot of the compiled form.
 */
class UpgradeFlowCoroutine(
    private val isCameraExtUpgrade: Boolean,
    private val firmwareUpgradeManager: FirmwareUpgradeManager,
    private val isGimbalUpgrade: Boolean,
    private val isRemoteControlUpgrade: Boolean,
    private val isHandleUpgrade: Boolean,
    private val context: Context,
    private val viewModel: FirmwareUpgradeViewModel,
    private val firmwareList: UpgradeFirmwareList,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.upgradeFlow(
            isCameraExtUpgrade, firmwareUpgradeManager, isGimbalUpgrade, isRemoteControlUpgrade,
            isHandleUpgrade, context, viewModel, firmwareList
        )
    }
}
