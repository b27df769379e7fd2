/*
 * Fetches the app configuration for this device's id and picks the firmware entry whose gimbal
 * matches both the product number and the series type. It then downloads that file, or falls back
 * to a bundled asset when the scanner's protocol state knows the connected device. Either way the
 * bytes become a FirmwareImage whose header is parsed before use. The image becomes the listener
 * of a GimbalHandler for the connecting device, and the upgrade is started on the main thread
 * through UpgradeStartLambda. Any failure lands in one catch, which reports it and clears the view
 * model's downloadJob.
 */
package com.velronor.ble.upgrade

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.bluetooth2.BleScannerHolder
import com.calvetec.hohempro.baselib.utils.DeviceUtils
import com.huawei.hms.framework.common.NetworkUtil
import app.ble.handshake.GimbalHandler
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ble.transfer.FirmwareImage

/**
 * Loads the gimbal firmware (from the server, or the bundled image) and starts the upgrade.
 */
class FirmwareDownloadLambda(private val viewModelHandler: FirmwareUpgradeViewModel, private val context: Context, private val serverProductNumber: String, private val serverSeriesType: String, private val dialog: Dialog) {
    /**
     * Declared as an extension on CoroutineScope so the launch near the end runs in the caller's
     * scope, which is the download job started in UpgradeActionCallback.
     */
    suspend operator fun CoroutineScope.invoke() {
        try {
            // Throwing here routes a missing network into the same catch as every other failure,
            // so it gets the same error dialog and toast.
            if (!NetworkUtil.isNetworkAvailable(context)) {
                throw RuntimeException("Network Unavailable")
            }
            val avoidViewCacheUnlockExecutor = viewModelHandler.appConfigurationService
            val iterateStep = avoidViewCacheUnlockExecutor.fetchAppConfiguration(DeviceUtils.getDeviceId(context))
            // A null data field throws a NullPointerException, which is reported like any other
            // failure.
            val cancelExecutor = iterateStep.data!!.firmwareList
            // The first entry that matches both fields wins, so duplicates after it are ignored;
            // if nothing matches, halleyNode is null and the bundled path is considered.
            val halleyNode = cancelExecutor.firstOrNull {
                if (it.gimbal.productNumber == serverProductNumber
                    && it.gimbal.seriesType == serverSeriesType
                ) {
                    return@firstOrNull true
                }
                return@firstOrNull false
            }?.gimbal

            val protocolState = BleScannerHolder.instance.protocolState
            val fileLock = if (halleyNode == null) {
                // The bundled image is used only if at least one of the three identifiers is
                // present; if none is, fileLock stays null and the check below throws.
                if (!protocolState.hasBleName() && !protocolState.hasBluetoothDevice() && !protocolState.hasDeviceName()) {
                    null
                } else {
                    // no server firmware for this device: use the bundled image
                    val inputStream = context.assets.open("MT_7.011.98.fw")
                    val byteArray = ByteArrayOutputStream()
                    val buffer = ByteArray(2048)
                    // Copies in 2048-byte chunks until read returns a non-positive count; a
                    // 5000-byte file is copied as 2048, 2048 and 904 bytes.
                    var length = inputStream.read(buffer)
                    while (length > 0) {
                        byteArray.write(buffer, 0, length)
                        length = inputStream.read(buffer)
                    }
                    inputStream.close()
                    FirmwareImage(byteArray.toByteArray()).apply {
                        parseHeader()
                    }
                }
            } else {
                // A null address throws here before any download starts; the returned file is then
                // read fully into memory.
                val fileSoundPlayback = viewModelHandler.downloadFirmwareFile(context, halleyNode.code, halleyNode.address!!, halleyNode.encryNumber)
                val mRegularFile = FileInputStream(fileSoundPlayback.absolutePath)
                val fileContent = ByteArrayOutputStream()
                val buffer = ByteArray(2048)
                var length = mRegularFile.read(buffer)
                while (length > 0) {
                    fileContent.write(buffer, 0, length)
                    length = mRegularFile.read(buffer)
                }
                mRegularFile.close()
                FirmwareImage(fileContent.toByteArray()).apply {
                    parseHeader()
                }
            }
            // This can only be null through the branch where the protocol state has no device
            // identifiers.
            if (fileLock == null) {
                throw RuntimeException("No Firmware exists!!!")
            }

            val mainDevice = BleScannerHolder.instance
            val naturalHierarchyHandler = mainDevice.controlThread
            val receiver = mainDevice.connectingDevice
            val deviceHandler = GimbalHandler(receiver)
            deviceHandler.listener = fileLock

            // UI work has to run on the main thread, while this method runs on the IO dispatcher
            // chosen by its caller.
            launch(Dispatchers.Main) {
                UpgradeStartLambda(dialog, context, viewModelHandler, naturalHierarchyHandler, deviceHandler)()
            }
        } catch (exception: Throwable) {
            exception.printStackTrace()
            viewModelHandler.viewModelScope.launch(Dispatchers.Main) {
                NetworkErrorToastLambda(context, exception)()
            }
            // Clearing the job lets the guard in UpgradeActionCallback accept a new download
            // attempt after this failure.
            viewModelHandler.downloadJob = null
        }
    }
}
