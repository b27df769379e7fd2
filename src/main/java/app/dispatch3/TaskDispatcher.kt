/*
 * Routes callbacks from several unrelated listener interfaces through one object, where `target`
 * holds the object each callback acts on and `kind` picks the branch in the methods that switch on
 * it. Each method casts `target`, and sometimes its argument, to the type its branch expects, so a
 * `kind` paired with the wrong `target` fails with a ClassCastException only when the callback
 * fires. `create`, `onBack` and `onResult` ignore `kind` and each accept a single `target` type.
 * Nothing is stored between calls beyond the two constructor values.
 */
package app.dispatch3

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Display
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.runtime.c0_2
import androidx.core.view.OnApplyWindowInsetsListener
import app.bluetooth2.BleScannerHolder
import app.callback2.DataCallback
import app.camera.ExportSummary
import app.camera.Logger2
import app.db.ActionLambda
import app.dialog.CommonDialog
import app.dialog.GalleryAction
import app.dialog.ResultCallback
import app.gallery.GalleryFragment
import app.media4.AppManager
import app.media4.CameraMediaHelper
import app.media4.Composition
import brica.ui.HomeBricaFragment
import com.elrolia.brica.HomeBricaActivity
import com.google.android.gms.internal.measurement.a4_2
import com.google.common.collect.ImmutableList
import com.velronor.moment.solnenix.ExportFileHolder
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.calvetec.hohempro.baselib.utils.CallbackHolder
import com.calvetec.hohempro.baselib.utils.DeviceUtils
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import com.calvetec.hohempro.view.PermissionManager
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Arrays
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import okhttp3.Call
import okhttp3.EventListener
import player.ClipSequence
import player.DownloadQueue
import player.EditedClip
import player.ExportJob
import player.VideoDownloadTask
import logging.PreferencesUtils
import ui.gopro.GoproHomeFragment
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat

/**
 * Both fields are fixed at construction; the caller must pair each `kind` with a matching
 * `target`, since no check is made before the casts below.
 */
class TaskDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : EventListener.Factory, Consumer<Any?>, GalleryAction, DataCallback, OnApplyWindowInsetsListener,
    ResultCallback, ListenerSet.Event<Any?> {




    override fun accept(o1: Any) {
        // Kind 2 appends the event to an ImmutableList.Builder; every other kind treats the
        // argument as a VideoDownloadTask and queues it, so a non-task argument throws here.
        when (this.kind) {
            2 -> {
                val event = o1
                @Suppress("UNCHECKED_CAST")
                (target as ImmutableList.Builder<Any?>).add(event)
                return
            }
            else -> {
                (target as DownloadQueue).add(o1 as VideoDownloadTask)
                return
            }
        }
    }



    override fun create(call: Call): EventListener {
        // A factory that hands every call the same listener.
        return target as EventListener
    }

    /**
     * Flips selection mode, then reads the adapter's new state to pick the bar behaviour: going
     * from false to true refreshes the badge count and shows the garbage bar, while true to false
     * hides it.
     */
    override fun onBack() {
        val fragment = target as GalleryFragment
        val adapter = fragment.galleryAdapter
        adapter.setSelectionMode(!adapter.selectionMode)
        // Rebinds every row so each one redraws for the new mode before the bar changes.
        fragment.galleryAdapter.notifyDataSetChanged()
        if (fragment.galleryAdapter.selectionMode) {
            fragment.updateBadgeCount()
            val garbageBar = fragment.garbageBar
            // With no garbage bar, entering selection mode only refreshes the badge.
            if (garbageBar != null) {
                garbageBar.visibility = View.VISIBLE
            }
        } else {
            fragment.hideGarbageBar()
        }
    }


    override fun invoke(o1: Any) {
        when (this.kind) {
            24, 25, 26 -> {
                // Playback-metrics bookkeeping of media3's MediaMetricsListener (kept in
                // TaskDispatcherLibraryKinds); the library records these itself.
                throw UnsupportedOperationException("media3 playback metrics")
            }
            27 -> {
                // media3 transformer's read of the first clip of the composition (kept in
                // TaskDispatcherLibraryKinds.readFirstMediaItem); the value was never used.
                return
            }
            else -> {
                // Any kind other than 24 to 27 handles a finished export: the argument carries the
                // output file and activity, and `target` carries the job.
                val exportFileHolder = o1 as ExportFileHolder
                val exportJob = target as ExportJob
                val composition = exportJob.composition
                val exportOutcome = exportJob.resultBuilder.build()
                // The double [0] index needs at least one sequence holding at least one clip; an
                // empty composition throws before anything is published.
                val mediaEntry = (((composition.sequences as ImmutableList<*>)[0] as ClipSequence)
                    .clips[0] as EditedClip).mediaItem
                ExportSummary(exportOutcome)
                a4_2.n("SolneNixStyleExportActivity", "export - onCompleted: ")
                val mediaHelper = CameraMediaHelper.getInstance()
                val absolutePath = exportFileHolder.file.absolutePath
                val type = FilePathUtils.Type.VIDEO
                val activity = exportFileHolder.activity
                // Registers the exported file as a VIDEO entry, using the holder's activity both
                // as context and, wrapped in CallbackHolder, as the result receiver.
                mediaHelper.publishMediaFile(
                    activity,
                    absolutePath,
                    type,
                    CallbackHolder(activity),
                )
                return
            }
        }
    }



    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (this.kind) {
            // Kind 10 reads a top inset and a bottom inset from two inset types, logs them with
            // the keyboard bottom, and pads the view only when the `target` flag allows it.
            10 -> {
                val top = insets.getInsets(128).top
                val bottom = insets.getInsets(2).bottom
                MediaFileUtils.logInfo("EdgeToEdgeAdapter", "apply: insets -> top=" + top + ", bottom=" + bottom)
                val paddingBottom = view.paddingBottom
                MediaFileUtils.logInfo(
                    "EdgeToEdgeAdapter",
                    "apply: ime -> imeBottom=" + insets.getInsets(8).bottom + ", viewPaddingBottom=" + paddingBottom,
                )
                if ((target as c0_2).l) {
                    // Replaces the top and bottom padding instead of adding to it, so repeated
                    // inset passes do not pile up; with top=48 and bottom=24 the padding becomes
                    // (left, 48, right, 24).
                    view.setPadding(view.paddingLeft, top, view.paddingRight, bottom)
                }
                // Returns the insets unchanged, so children still receive the full values.
                return insets
            }
            else -> {
                // Window-insets animation bookkeeping copied from a library (kept in
                // TaskDispatcherLibraryKinds).
                throw UnsupportedOperationException("library insets tracker")
            }
        }
    }


    override fun onDataLoaded(list: ArrayList<*>, z: Boolean) {
        val o1 = this.target
        when (this.kind) {
            // Kind 7 is the permission result: the list holds the permissions and `z` reports
            // whether all were granted.
            7 -> {
                val activity = o1 as HomeBricaActivity
                Logger2.debug("BaseHomeActivity", "onPermissionStateResult: permissions = " + list + ", isAllGrant = " + z)
                DeviceUtils.getInstance()
                val deviceId = DeviceUtils.getDeviceId(activity.currentActivity)
                // An empty device id is not written, which keeps any id saved earlier.
                if (deviceId.length > 0) {
                    PreferencesUtils.putStringPref(
                        activity.currentActivity,
                        "PHONE_DEVICES_ID",
                        deviceId,
                    )
                }
                // The preference defaults to false, so a missing entry also schedules the message.
                if (!PreferencesUtils.getBooleanPref(activity.currentActivity, "IS_BOOT_VIDEO", false)) {
                    val handler = activity.handler
                    // Removing before sending keeps at most one pending 10021 message, so several
                    // results within 500 ms start the work once.
                    handler.removeMessages(10021)
                    handler.sendEmptyMessageDelayed(10021, 500L)
                }
                PermissionManager.getInstance()
                // The Bluetooth check is scheduled only when both Bluetooth and location are
                // granted, whatever the other permissions were.
                if (PermissionManager.isBluetoothAndLocationGranted()) {
                    activity.scheduleBluetoothCheck()
                }
                return
            }
            // Kind 8 reaches the home fragment through the handler of a HandlerTask; when `z` is
            // true it clears the scanner delay and opens the camera screen.
            8 -> {
                val fragment = (o1 as HandlerTask).handler.target as HomeBricaFragment
                if (z) {
                    BleScannerHolder.instance.setDelay(0L)
                    val intent = Intent(
                        fragment.requireContext(),
                        CameraActivityKt::class.java,
                    )
                    AppManager.getInstance()
                    val context: Context = fragment.requireContext()
                    // Assigning `flags` replaces any earlier flags, leaving
                    // FLAG_ACTIVITY_CLEAR_TOP as the only one, so an existing camera activity in
                    // the task is brought forward and the ones above it are closed.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    context.startActivity(intent)
                }
                // Runs whether or not `z` is true, so the connect text is reset even when the
                // camera screen does not open.
                fragment.updateConnectText(0)
                return
            }
            else -> {
                // Every other kind follows the same flow for GoproHomeFragment and ends by
                // resetting its page state to 0.
                val fragment = (o1 as HandlerTask).handler.target as GoproHomeFragment
                if (z) {
                    BleScannerHolder.instance.setDelay(0L)
                    val intent = Intent(
                        fragment.requireContext(),
                        CameraActivityKt::class.java,
                    )
                    AppManager.getInstance()
                    val context: Context = fragment.requireContext()
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    context.startActivity(intent)
                }
                fragment.updatePageState(0)
                return
            }
        }
    }

    /**
     * Passes the dialog choice to the lambda first, so the action runs while the dialog is still
     * showing and only then is the dialog dismissed.
     */
    override fun onResult(dialog: CommonDialog, z: Boolean) {
        (target as ActionLambda).invoke(z)
        dialog.dismiss()
    }
}
