/*
 * Decides whether a connected gimbal's firmware needs upgrading and, if so, shows the upgrade
 * dialog. It gathers local firmware entries through the view model, fetches the server's firmware
 * list, and then compares each part's device version with the server's version through
 * checkVersion. When that comparison finishes without error, the listener is told true or false. A
 * failed server request returns without any callback, while a failure during comparison shows a
 * failure dialog on the main thread.
 */
package com.velronor.ble.upgrade

import android.content.Context
import app.bluetooth2.GimbalState
import app.camera.Logger2
import com.velronor.network.bean.UpgradeFirmwareList
import com.calvetec.bean.DeviceInfo
import com.calvetec.hohempro.baselib.bean.FirmwareInfo
import com.calvetec.hohempro.baselib.utils.GimbalUpgradeManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FirmwareUpgradeCheckLambda(
    private val viewModel: FirmwareUpgradeViewModel,
    private val steady: GimbalState,
    private val serverProductNumber: String,
    private val serialNumber: String,
    private val serverSeriesType: String,
    private val deviceInfo: DeviceInfo,
    private val onStartUpgradeListener: (isUpgrade: Boolean) -> Unit,
    private val context: Context,
) {
    /**
     * This is declared as an operator extension on CoroutineScope, so it can only be called with a
     * scope as receiver; the failure path uses that scope to launch its dialog.
     */
    suspend operator fun CoroutineScope.invoke() {
        val upgradeList = ArrayList<FirmwareInfo>()
        // Any failure in collectUpgradeFirmware is dropped, and upgradeList keeps whatever entries
        // were added before it, possibly none.
        runCatching {
            viewModel.collectUpgradeFirmware(gimbal = steady, upgradeList)
        }
        // Takes the first entry whose productNumber contains "hr"; a default FirmwareInfo replaces
        // a missing match so the code below never deals with null.
        var remoteFirmware: FirmwareInfo? =
            upgradeList.find { firmwareInfo ->
                firmwareInfo.productNumber.contains("hr")
            }
        if (remoteFirmware == null) {
            remoteFirmware = FirmwareInfo()
        }
        // A null data field throws at the non-null assertion and is handled like a network
        // failure: the stack trace is printed and the method returns without calling the listener.
        val serverFirmware: UpgradeFirmwareList = runCatching {
            Logger2.i(
                "FirmwareUpgradeViewModel",
                "requestGetUpgradeFirmwares: serverProductNumber = $serverProductNumber, serialNumber = $serialNumber, serverSeriesType = ${serverSeriesType}"
            )
            viewModel.appConfigurationService.uploadFirmwareUpdate(
                mutableMapOf(
                    "productNumber" to serverProductNumber,
                    "serialNumber" to serialNumber,
                    "seriesType" to serverSeriesType
                )
            ).data!!
        }.getOrElse {
            it.printStackTrace()
            return
        }
        runCatching {
            Logger2.d(
                "FirmwareUpgradeViewModel",
                "requestGetUpgradeFirmwares: firmwareList = $serverFirmware"
            )
            // Despite the name, mode 84 also counts, and camera firmware is checked only for these
            // three modes.
            val is82or83Project =
                steady.isMode82() || steady.isMode83() || steady.isMode84()
            // Camera, gimbal and handle checks are all skipped in horizon mode.
            val isCameraUpgrade = is82or83Project &&
                    viewModel.checkVersion(deviceInfo.camVersion, serverFirmware.camera)
                    && !steady.isHorizonMode()
            val isGimbalUpgrade =
                viewModel.checkVersion(deviceInfo.ptzVersion, serverFirmware.gimbal) && !steady.isHorizonMode()
            val isHandleUpgrade =
                viewModel.checkVersion(deviceInfo.bleVerison, serverFirmware.bluetooth) && !steady.isHorizonMode()

            // A local entry with an address replaces only the server's remote-control entry, and
            // the other three server entries are kept.
            val requestRemoteFirmwares: UpgradeFirmwareList =
                if (remoteFirmware.address.isEmpty()) {
                    Logger2.i(
                        "FirmwareUpgradeViewModel",
                        "requestGetUpgradeFirmwares: use main firmware list."
                    )
                    serverFirmware
                } else {
                    UpgradeFirmwareList(
                        serverFirmware.bluetooth, remoteFirmware, serverFirmware.camera,
                        serverFirmware.gimbal
                    )
                }
            Logger2.i(
                "FirmwareUpgradeViewModel",
                "requestGetUpgradeFirmwares: isVelronorRemote6 = ${steady.isHorizonMode()}"
            )
            // Not in horizon mode, the remote is checked only when the scene is locked and either
            // supportsFollow is true or mode 69 reports bluetoothVersionCode of at least 1000018;
            // mode 69 at 1000017 with no follow support gives false. In horizon mode the remote is
            // checked unless mode 69 is also set.
            val isRemoteControlUpgrade: Boolean = if (!steady.isHorizonMode()) {
                if ((steady.supportsFollow() || (steady.isMode69() && steady.bluetoothVersionCode >= 1000018)) && steady.isSceneLocked) {
                    viewModel.checkVersion(
                        deviceInfo.remoteVersion,
                        requestRemoteFirmwares.remoteControl
                    )
                } else {
                    false
                }
            } else if (!steady.isMode69()) {
                Logger2.i(
                    "FirmwareUpgradeViewModel",
                    "requestGetUpgradeFirmwares: remoteFirmware = $remoteFirmware"
                )
                viewModel.checkVersion(deviceInfo.remoteVersion, requestRemoteFirmwares.remoteControl)
            } else {
                Logger2.i(
                    "FirmwareUpgradeViewModel",
                    "requestGetUpgradeFirmwares: skip remote control upgrade when connected m7."
                )
                false
            }
            Logger2.i(
                "FirmwareUpgradeViewModel",
                "requestGetUpgradeFirmwares: isGimbalUpgrade($isGimbalUpgrade), " +
                        "isCameraUpgrade($isCameraUpgrade), isHandleUpgrade($isHandleUpgrade)," +
                        " isRemoteControlUpgrade($isRemoteControlUpgrade)"
            )
            // One true flag is enough to show the dialog, and the listener fires on the current
            // dispatcher before the switch to Main.
            if (isCameraUpgrade || isGimbalUpgrade || isHandleUpgrade ||
                isRemoteControlUpgrade
            ) {
                onStartUpgradeListener(true)
                withContext(Dispatchers.Main) {
                    viewModel.showVersionUpgradeDialog(
                        context,
                        viewModel,
                        isCameraUpgrade,
                        isGimbalUpgrade,
                        isRemoteControlUpgrade,
                        isHandleUpgrade,
                        requestRemoteFirmwares
                    )
                }
                return
            } else {
                onStartUpgradeListener(false)
                Logger2.d(
                    "FirmwareUpgradeViewModel",
                    "requestGetUpgradeFirmwares: no need upgrade, return"
                )
                return
            }
        }.getOrElse {
            // Exceptions from the version checks or the dialog land here, and on this path the
            // listener is not called.
            it.printStackTrace()
            // launch is used instead of withContext, so invoke returns without waiting for the
            // failure dialog.
            launch(Dispatchers.Main) {
                GimbalUpgradeManager.showUpdateFailDialog(context, it.message)
            }
        }
    }
}
