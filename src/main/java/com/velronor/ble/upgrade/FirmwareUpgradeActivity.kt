/*
 * Asks the view model for the newest firmware package for the connected Bluetooth device and
 * reports whether an upgrade is running. onCreate must run first because it sets the lateinit view
 * model. requestFirmwareUpgrade reads the connecting device from the shared scanner holder and
 * checks both product names. It then passes a callback that routes the upgrade flag into
 * setUpgradeRunning, which subclasses override.
 */
package com.velronor.ble.upgrade

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.bluetooth2.BleScannerHolder
import app.camera.Logger2 as Logger
import com.calvetec.bean.DeviceInfo
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class FirmwareUpgradeActivity : Hilt_FirmwareUpgradeActivity() {

    lateinit var firmwareUpgradeViewModel: FirmwareUpgradeViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firmwareUpgradeViewModel = ViewModelProvider(this)[FirmwareUpgradeViewModel::class.java]
    }

    open fun requestFirmwareUpgrade(deviceInfo: DeviceInfo, serverProductName: String, seriesType: String) {
        val bleScannerHelper = BleScannerHolder.instance
        val connectingDevice = bleScannerHelper.connectingDevice
        // With no connecting device the name becomes a single space, which counts as non-empty, so
        // only a null or empty name on a real device stops the request.
        val productName: String? = if (connectingDevice != null) connectingDevice.productName else " "
        Logger.i(
            "FirmwareUpgradeActivity",
            "getNewFirmwareVersion: productName = $productName, serverProductName = $serverProductName, seriesType = $seriesType"
        )
        if (!productName.isNullOrEmpty() && serverProductName.isNotEmpty()) {
            //这里要调用接口获取最新的升级包路径
            firmwareUpgradeViewModel.requestGetUpgradeFirmwares(
                this,
                deviceInfo,
                serverProductName,
                seriesType,
                // z_2 kind 3 hands the callback's flag (an upgrade starts or not) to setUpgradeRunning.
                androidx.room.z_2(this, 3) as (Boolean) -> Unit
            )
        }
    }

    // No-op by default; subclasses react to the upgrade state here
    open fun setUpgradeRunning(isRunning: Boolean) {

    }
}
