/*
 * One object serves two unrelated callbacks, and its four fields are typed loosely so each
 * constructor can fill them with different things. The upgrade constructor stores the home
 * activity, a layout flag and the server product number and series type; onUpdateResult casts them
 * back. The permission constructor stores a PermissionManager, the calling activity and an
 * optional Intent; onDataLoaded casts those back. Each callback therefore works only on an object
 * built by its matching constructor, or its casts throw ClassCastException.
 */
package com.velronor.ble.upgrade

import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.bluetooth2.BleScannerHolder
import app.callback2.DataCallback
import com.velronor.moudle.photo.ui.GalleryActivity
import com.velronor.moudle.photo.ui.PortraitGalleryActivity
import com.velronor.remote.R
import com.calvetec.hohempro.base.BaseHomeActivity
import com.calvetec.hohempro.baselib.Permission.PermissionDialogUtil
import com.calvetec.hohempro.baselib.utils.ToastUtils
import com.calvetec.hohempro.view.PermissionManager
import app.dialog.UpdateDialog
import app.dialog.UpdateResultListener
import app.ble.handshake.ProtocolHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media4.AppManager

/**
 * Shared callback: firmware upgrade confirmation, gallery permission result and item creation.
 */
class UpgradeActionCallback : UpdateResultListener, DataCallback {
    /**
     * Meaning depends on the constructor: the home activity (upgrade) or a PermissionManager
     * (gallery permission); the item-creation kind merged here is library code
     * (UpgradeActionCallbackLibraryKinds.kt).
     */
    @JvmField
    val module: Any

    /**
     * In the upgrade path, true means a ProtocolHandler is queued instead of downloading firmware;
     * in the permission path, true selects PortraitGalleryActivity.
     */
    @JvmField
    val horizontal: Boolean

    /**
     * Holds the server product number or the activity to start from, depending on the
     * constructor.
     */
    @JvmField
    val filePath: Any?

    @JvmField
    val isNewFirmware: Any?

    constructor(activity: BaseHomeActivity, horizontal: Boolean, serverProductNumber: String?, serverSeriesType: String?) {
        module = activity
        this.horizontal = horizontal
        filePath = serverProductNumber
        isNewFirmware = serverSeriesType
    }

    /**
     * Does nothing when isUpdate is false. Otherwise it refuses when the device is disconnected or
     * already upgrading, then either queues a protocol task or starts a download.
     */
    override fun onUpdateResult(updateDialog: UpdateDialog, isUpdate: Boolean) {
        // The download throws if the product number or series type was passed as null.
        val serverProductNumber = filePath as String?
        val livingModuleBundle = module as FirmwareUpgradeActivity
        val serverSeriesType = isNewFirmware as String?
        if (isUpdate) {
            val mainDevice = BleScannerHolder.instance
            if (!mainDevice.isConnected) {
                ToastUtils.showToastRes(livingModuleBundle, R.string.HH_RemoteControl_DeviceUnconnected, Toast.LENGTH_SHORT)
                return
            }
            val dashBoardSection = mainDevice.controlThread
            if (dashBoardSection.upgrading) {
                ToastUtils.showToastRes(livingModuleBundle,
                    R.string.HH_Ble_Update_Updateing, Toast.LENGTH_SHORT)
                return
            }
            val goodSharedContext = mainDevice.connectingDevice

            // This branch queues a ProtocolHandler on the control thread and never touches the
            // download job.
            if (horizontal) {
                val task = ProtocolHandler(goodSharedContext)
                task.started2 = false
                dashBoardSection.addTask(task)
            } else {
                val fiberTask = livingModuleBundle.firmwareUpgradeViewModel
                // The downloading tips are shown on the main thread, and no second job is started.
                if (fiberTask.downloadJob != null) {
                    // a download is already running
                    val javaSession = fiberTask.viewModelScope
                    javaSession.launch(Dispatchers.Main) {
                        fiberTask.showDownloadingTips(livingModuleBundle)
                    }
                    return
                }
                // Storing the Job is what makes the guard above reject repeated taps while this
                // download runs.
                fiberTask.downloadJob = fiberTask.viewModelScope.launch(Dispatchers.IO) {
                    // run makes the lambda the receiver so its CoroutineScope extension invoke can
                    // be called with this launch's scope.
                    FirmwareDownloadLambda(fiberTask, livingModuleBundle, serverProductNumber!!, serverSeriesType!!, updateDialog).run {
                        this@launch.invoke()
                    }
                }
            }

        }
    }

    /**
     * Here filePath holds the activity to start from and isNewFirmware holds an optional Intent
     * whose extras are forwarded.
     */
    override fun onDataLoaded(deniedPermissions: ArrayList<*>, ignoreAllPermissionNotInGroup: Boolean) {
        val livingModuleBundle = filePath as AppCompatActivity
        // When true, it opens the gallery; otherwise it shows a refusal dialog listing the denied
        // permissions.
        if (ignoreAllPermissionNotInGroup) {
            val extras = isNewFirmware as Intent?
            val mainDevice = BleScannerHolder.instance
            // BLE scanning is stopped before the gallery opens.
            mainDevice.stopScanBle(0L)
            val intentUniversity = Intent(livingModuleBundle, if (horizontal) PortraitGalleryActivity::class.java else GalleryActivity::class.java)
            if (extras != null) {
                intentUniversity.putExtras(extras)
            }
            AppManager.getInstance()
            // If the gallery activity is already in the task, the activities above it are finished
            // rather than a new copy being stacked.
            intentUniversity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            livingModuleBundle.startActivity(intentUniversity)
        } else {
            PermissionDialogUtil.showPermissionRefuseDialog(livingModuleBundle, deniedPermissions as List<com.hjq.permissions.permission.base.IPermission>)
        }
    }

    /**
     * The parameters map to fields out of order: the activity goes to filePath, the Intent to
     * isNewFirmware and straight to horizontal.
     */
    constructor(miniActivity: PermissionManager, apiGroupId: AppCompatActivity, isPortrait: Intent?, straight: Boolean) {
        module = miniActivity
        filePath = apiGroupId
        isNewFirmware = isPortrait
        horizontal = straight
    }

}
