/*
 * Routes many unrelated callback interfaces through one object: a constructor fixes an integer
 * kind and an optional value, and each callback casts value to the single type it works on, such
 * as an activity, a player, a context or a file. A caller must therefore pair each holder with a
 * callback that suits its value, since any other pairing makes the cast throw ClassCastException.
 * The holder also serves as a PDF document source that opens its file value read-only, and
 * onDownloaded builds such a holder to feed a downloaded file to the PDF view. onDismiss and
 * onCancel share the bind-device activity's scanner and dialog fields, which keeps a second
 * connection dialog from opening.
 */
package app.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bluetooth2.BleScannerHolder
import app.ble.DeviceConnectionDialog
import app.ble.search.SearchBleCallback
import app.dialog.ButtonListener
import app.dialog.CommonDialog
import app.dialog.GalleryAction
import app.dialog.ResultCallback
import app.http2.HttpResult
import app.media2.CollectionUtils
import app.media4.AppManager
import app.photo.zoom.TopBarListener
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.github.barteksc.pdfviewer.source.DocumentSource
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.velronor.camera.view.timelapse.TimelapseTrackViewListener
import com.velronor.moudle.camera.activity.CameraCallbackDispatcher
import com.velronor.moudle.camera.view.CameraLensMarker
import com.velronor.moudle.photo.bean.GalleryItem
import com.velronor.ui.binddevice.BindDeviceActivity
import com.velronor.ui.binddevice.BindDeviceDialogCallback
import com.calvetec.app.activity.BtConnectionHelpActivity
import com.calvetec.bean.BleBaseDevice
import com.calvetec.hohempro.activity.BleSettingsActivity
import com.calvetec.hohempro.activity.LookAtPDFActivity
import com.calvetec.hohempro.activity.SupportActivity
import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo
import com.calvetec.hohempro.baselib.myplayer.MyMediaPlayer
import com.calvetec.hohempro.baselib.utils.DownloadCallback
import com.calvetec.hohempro.view.PermissionManager
import com.solvifen.swiss.provide.enums.AudioBitrate
import java.io.File
import logging.PlatformAdapter
import player.AppHost
import player.MediaCallback
import userprofile.UserProfileRepository

/**
 * Holder whose behaviour depends on [kind]; [value] carries the object the selected behaviour works on.
 * The kinds that were library code merged into this class are in MultiTypeHolderLibraryKinds.kt.
 */
class MultiTypeHolder : MediaCallback, TimelapseTrackViewListener, CameraLensMarker, SearchBleCallback, SwipeRefreshLayout.OnRefreshListener, DownloadCallback, DocumentSource, ButtonListener, ResultCallback, TopBarListener, GalleryAction {

    /**
     * Leaves value null, so only callbacks that never read value are usable with this form.
     */
    constructor(i: Int) {
        this.kind = i
    }

    constructor(o1: Any?, i: Int) {
        this.kind = i
        this.value = o1
    }

    /**
     * Fixes kind at 27 for a profile repository, so callers need not pass that number themselves.
     */
    constructor(repository: UserProfileRepository) {
        this.kind = 27
        value = repository
    }

    @JvmField
    val kind : Int

    /**
     * Mutable, so a holder can be built by kind first and given its object afterwards, as
     * onDownloaded does.
     */
    @JvmField
    var value : Any? = null

    override fun onPositive() {
        (value as SupportActivity).finish()
    }

    override fun onBack() {
        (this.value as ActivityEditVideo).let{
            // Wraps the editor's temporary output path in a gallery item stamped with the current
            // time, so the system can open it as a video.
            val item = GalleryItem(
                32, 1,
                "name", it.tempPath, "extPath", System.currentTimeMillis()
            )
            CollectionUtils.openFile(it.activity, "video/*", item)
        }
    }

    override fun onFinished(result: HttpResult?) {
    }

    override fun onRefresh() {
        (value as BleSettingsActivity).refreshLayout.isRefreshing = false
    }

    override fun open(context: Context): ParcelFileDescriptor {
        // Read-only access is all the PDF view needs; if the file is missing,
        // ParcelFileDescriptor.open throws FileNotFoundException.
        return ParcelFileDescriptor.open(value as File, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    @Synchronized
    fun setBitrate(bitrate: AudioBitrate?) {
    }

    fun applyBitrate(bitrate: AudioBitrate?) {
    }

    override fun onRetry() {
        (value as BindDeviceActivity).let {
            AppManager.getInstance()
            val intent = Intent(it, BtConnectionHelpActivity::class.java)
            // With CLEAR_TOP, if the help screen already exists in the task, the activities above
            // it are closed rather than a second copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            it.startActivity(intent)
        }
    }

    override fun onNegative() {
    }

    override fun onDismiss() {
        (value as BindDeviceActivity).let {
            // Clearing the scanner here matters because onCancel returns early while bleScanner is
            // non-null.
            it.bleScanner = null
            System.currentTimeMillis()
        }
    }

    override fun onDownloaded(file: File, result: HttpResult?) {
        // Nothing is loaded unless the download actually produced a file on disk.
        if (file.exists()) {
            (value as LookAtPDFActivity).let { activity ->
                try {
                    val view: PDFView = activity.pdfView
                    // A new holder of kind 20 whose value is the downloaded file acts as the
                    // document source, so its open() reads that file.
                    val source = MultiTypeHolder(20)
                    source.value = file
                    com.github.barteksc.pdfviewer.c(view, source).let {
                        it.o = activity
                        it.c = true
                        it.I = activity
                        it.d = DefaultScrollHandle(activity)
                        it.f = 10
                        it.a = activity
                        it.g = FitPolicy.BOTH
                        it.l()
                    }
                } catch (e: Exception) {
                    PlatformAdapter.getInstance()
                    Log.e("MultiTypeHolder", "Failed to load PDF: " + e.toString(), e)
                }
            }
        } else {
            PlatformAdapter.getInstance()
        }
    }

    override fun onCancel() {
        (value as BindDeviceActivity).run {
            val TAG = logTag
            val peripheral = BleScannerHolder.instance
            // Only these three protocol modes lead to the connection dialog; any other mode falls
            // through to the camera-permission branch.
            if (peripheral.protocolState.isMode82 || peripheral.protocolState.isMode83 || peripheral.protocolState.isMode84) {
                val currentDevice: BleBaseDevice = peripheral.currentDevice
                // Returns without building anything when a dialog or scanner already exists, so
                // repeated cancels cannot stack a second dialog.
                if (searchDialog != null || bleScanner != null) {
                    return
                }
                currentDevice.toString()
                val fragmentManager = this.supportFragmentManager
                this.searchDialog = DeviceConnectionDialog().apply {
                    this.arguments = Bundle().apply {
                        // The dialog reads the current device from its arguments under this key.
                        putParcelable("BLE_DEVICE", currentDevice)
                    }
                }
                this.searchDialog?.dismissCallback =
                    BindDeviceDialogCallback(this)
                this.searchDialog?.resultListener =
                    CameraCallbackDispatcher(1)
                this.searchDialog?.connectionStatus = 5
                // An exception from show, for instance after the activity's state is saved, is
                // printed and not rethrown.
                try {
                    this.searchDialog?.show(
                        fragmentManager,
                        "dialog"
                    )
                } catch (e10: Exception) {
                    e10.printStackTrace()
                }
            } else {
                if (!peripheral.isConnected()) {
                    AppManager.getInstance()
                    // The camera permission prompt appears only when no device is connected and no
                    // camera activity is open yet.
                    if (!AppManager.hasCameraActivity()) {
                        PermissionManager.getInstance().requestCameraWithTips(this)
                    }
                }
            }
        }
    }

    override fun sendToPlayer(host: AppHost?, i: Int) {
        (this.value as MyMediaPlayer).mediaCallback?.let {
            (it as MediaCallback).sendToPlayer(host, i)
        }
    }

    override fun onResult(dialog: CommonDialog, confirmed: Boolean) {
        // Only a confirmation opens the system location settings through the Context held in
        // value; both answers close the dialog.
        if (confirmed) {
            val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
            (this.value as Context).startActivity(intent)
            dialog.dismiss()
        } else {
            dialog.dismiss()
        }
    }


}
