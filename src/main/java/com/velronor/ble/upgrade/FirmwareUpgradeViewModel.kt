/*
 * Checks gimbal firmware against server releases and fetches firmware images for transfer.
 * requestGetUpgradeFirmwares builds a FirmwareUpgradeCheckLambda from this view model and the
 * gimbal state, then runs it on an IO coroutine. readFirmwareBytes depends on
 * downloadFirmwareFile. That method keeps each firmware in the app cache directory as a ".fw" file
 * beside a ".digest" file holding its MD5, and reuses the pair when the expected checksum matches.
 */
package com.velronor.ble.upgrade

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import app.bluetooth2.GimbalState
import app.camera.Logger2
import app.dialog.LoadingDialog
import api.DownloadService
import app.network.api.UpgradeApi
import app.util.AppHelper
import app.util2.ValueUtils
import ble.transfer.FirmwareImage
import com.calvetec.hohempro.baselib.bean.FirmwareInfo
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.MessageDigest
import kotlinx.coroutines.Job
import androidx.lifecycle.viewModelScope
import com.calvetec.bean.DeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FirmwareUpgradeViewModel(
    val appConfigurationService: UpgradeApi,
    val downloadService: DownloadService
) : ViewModel() {

    companion object {
        private const val TAG = "FirmwareUpgradeViewModel"
    }

    var downloadJob: Job? = null
    @JvmField
    var stateStore: LoadingDialog? = null

    /**
     * Asks the server for the firmware of the connected gimbal and compares it with the versions
     * in deviceInfo (FirmwareUpgradeCheckLambda); onStartUpgradeListener hears when an upgrade starts.
     */
    fun requestGetUpgradeFirmwares(
        context: Context,
        deviceInfo: DeviceInfo,
        serverProductNumber: String,
        serverSeriesType: String,
        onStartUpgradeListener: (isUpgrade: Boolean) -> Unit,
    ) {
        // The gimbal state is the shared singleton; its serial number is read once, when the check
        // is built.
        val steady = GimbalState.getInstance()
        val check = FirmwareUpgradeCheckLambda(
            this, steady, serverProductNumber, steady.serialNumber, serverSeriesType,
            deviceInfo, onStartUpgradeListener, context
        )
        // viewModelScope cancels the check when this view model is cleared, and the IO dispatcher
        // keeps network and file work off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            with(check) { invoke() }
        }
    }

    /**
     * 从网络获取固件信息
     */
    suspend fun collectUpgradeFirmware(
        gimbal: GimbalState,
        config: ArrayList<FirmwareInfo>
    ) {
        // 收集所有固件更新需求
        val peripheralList = gimbal.peripheralMap
        // Requests run one after another, one per peripheral entry; an empty map leaves the list
        // unchanged.
        for (peripheral in peripheralList) {
            // The peripheral type is sent as the product number, and the series type is always
            // empty.
            val params = mutableMapOf(
                "productNumber" to peripheral.value.type,
                "serialNumber" to peripheral.value.serialNumber,
                "seriesType" to ""
            )
            val result = appConfigurationService.uploadFirmwareUpdate(params)
            val one = result.data
            // Entries with no data or a blank remote-control address are skipped, so config only
            // gains downloadable firmware; it is appended to and never cleared.
            if (one == null || one.remoteControl.address.isNullOrBlank()) {
                continue
            }
            one.toString()
            config.add(one.remoteControl)
        }
    }

    /**
     * 下载固件文件并读取为固件镜像
     */
    suspend fun readFirmwareBytes(
        context: Context,
        firmwareInfo: FirmwareInfo
    ): FirmwareImage {
        val file = downloadFirmwareFile(
            context = context,
            fileName = firmwareInfo.code,
            downloadUrl = firmwareInfo.address,
            md5CheckSum = firmwareInfo.encryNumber
        )
        // Reads the whole file into memory in 2048-byte chunks until read returns -1 at end of
        // file.
        val body = FileInputStream(file.absolutePath).use {
            val byteArrayOutputStream = ByteArrayOutputStream()
            val data = ByteArray(1024 * 2)
            var count = it.read(data)
            while (count > 0) {
                byteArrayOutputStream.write(data, 0, count)
                count = it.read(data)
            }
            byteArrayOutputStream.toByteArray()
        }
        return FirmwareImage(body)
    }

    /**
     * 比较当前版本与云端版本，云端版本更新时返回 true
     */
    fun checkVersion(version: String, firmwareInfo: FirmwareInfo?): Boolean {
        if (null == firmwareInfo || firmwareInfo.address.isNullOrBlank()) {
            Logger2.warn(TAG, "checkVersion: firmwareInfo is null or address is null, return")
            return false
        }
        val fullCheck = (firmwareInfo.checkFullVersion == 1)
        val cloudVersion = firmwareInfo.number
        val versionArr = IntArray(3)
        val cloudArr = IntArray(3)
        // Parts that are not all digits are dropped before indexing, so later parts shift left:
        // "1.2-rc.5" yields [1, 5, 0]. Only the first three parts count, and missing ones stay 0.
        val currentFiltered = version.split(".").filter { TextUtils.isDigitsOnly(it) }
        for (index in currentFiltered.take(3).indices.reversed()) {
            versionArr[index] = currentFiltered[index].toIntOrNull() ?: 0
        }
        val cloudFiltered = cloudVersion.split(".").filter { TextUtils.isDigitsOnly(it) }
        for (index in cloudFiltered.take(3).indices.reversed()) {
            cloudArr[index] = cloudFiltered[index].toIntOrNull() ?: 0
        }
        val currentVersionArr = versionArr.toList()
        val cloudVersionArr = cloudArr.toList()
        Logger2.info(
            TAG, "checkVersion: fullCheck($fullCheck), " +
                "current($currentVersionArr) > cloud($cloudVersionArr)"
        )
        if (fullCheck) {
            // Packs the version as major*1000000 + minor*1000 + patch, which orders correctly
            // while minor and patch stay below 1000. Example: current "1.2.3" gives 1002003 and
            // cloud "1.3.0" gives 1003000, so the result is true.
            val current = versionArr[0] * 1000000 + versionArr[1] * 1000 + versionArr[2]
            val cloud = cloudArr[0] * 1000000 + cloudArr[1] * 1000 + cloudArr[2]
            if (cloud <= current) {
                return false
            }
        } else {
            // Without a full check the patch is ignored: "1.2.3" and "1.2.9" both give 1002000, so
            // no upgrade is reported.
            val current = versionArr[0] * 1000000 + versionArr[1] * 1000
            val cloud = cloudArr[0] * 1000000 + cloudArr[1] * 1000
            if (cloud <= current) {
                return false
            }
        }
        return true
    }

    suspend fun downloadFirmwareFile(
        context: Context,
        fileName: String,
        downloadUrl: String,
        md5CheckSum: String?
    ): File {
        val fileName1 = ValueUtils.concat(fileName, ".fw")
        val destinationFile = File(context.cacheDir, fileName1)
        val digestFile = File(context.cacheDir, ValueUtils.concat(fileName, ".digest"))
        // A stored digest avoids rehashing the cached file; without one, the cached file is hashed
        // here.
        val fileMD5 = if (digestFile.exists()) {
            digestFile.readText()
        } else {
            AppHelper.md5Hex(destinationFile)
        }

        // Reuse needs a non-empty hash equal to the expected one, so a null md5CheckSum always
        // forces a fresh download.
        if (destinationFile.exists()
            && fileMD5 == md5CheckSum && fileMD5.isNotEmpty()
        ) {
            return destinationFile
        }

        // Downloading into a temporary file keeps a partial download from ever carrying the ".fw"
        // name that the cache check looks for.
        val tempFile = File(context.cacheDir, ValueUtils.concat(fileName1, ".temp"))
        MessageDigest.getInstance("MD5")

        val input = downloadService.downloadFile(downloadUrl).byteStream()
        input.use {
            FileOutputStream(tempFile).use { output ->
                input.copyTo(output)
            }
        }
        val fileFilenMd5 = AppHelper.md5Hex(tempFile)
        // A null or empty md5CheckSum skips verification. A mismatch throws before the digest or
        // the final file is written, so the old cached pair stays in place.
        if (!TextUtils.isEmpty(md5CheckSum) && md5CheckSum != fileFilenMd5) {
            throw RuntimeException("md5 not match")
        }
        // The digest is written before the rename, so the next call can compare without hashing
        // the file again.
        digestFile.writeText(fileFilenMd5)
        tempFile.renameTo(destinationFile)
        return destinationFile
    }
}
