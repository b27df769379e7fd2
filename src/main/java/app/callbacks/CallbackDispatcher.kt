/*
 * Routes many unrelated single-method callbacks through one class. Each instance holds a target
 * object and a kind number, and most overrides cast target to the type their branch expects and
 * call into it. Several overrides switch on kind to choose among owners, such as permission
 * handlers, panels and player listener events. Others ignore kind and assume one fixed target
 * type. A target that doesn't match the callback being invoked ends in a ClassCastException, so
 * whoever creates an instance must pair kind and target correctly and register it only for the
 * matching callback; nothing is stored beyond those two constructor values.
 */
package app.callbacks

import app.dialog.GalleryAction
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.compose.runtime.State
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Format
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.common.Metadata
import androidx.recyclerview.widget.RecyclerView
import com.jalsanor.gopro.activity.GoproHomeActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.base.Function
import com.velronor.camera.bean.SolneNixStyleShot
import com.velronor.camera.bean.SolneNixStyleShotGroup
import com.velronor.moment.solnenix.ActionViewHolder
import com.velronor.moment.solnenix.SolneNixStyleSelectionFragment
import com.velronor.moment.solnenix.SolneNixStyleActionAdapter
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.remote.remoteactivity.GoproRemoteActivity
import com.velronor.remote.remoteactivity.RemotePermissionHandler
import com.calvetec.app.main.preferences.AppPreferencesActivity
import com.calvetec.common.test.TestExoPlayerActivity
import com.calvetec.hohempro.baselib.utils.CacheClearCallback
import com.calvetec.hohempro.baselib.utils.DeviceUtils
import com.calvetec.hohempro.baselib.utils.LogUtils
import com.calvetec.hohempro.view.DeviceStateHelper
import app.dialog.DialogResultListener
import app.dialog.LandscapeDialog
import dialogs.PermissionCallback
import dialogs.PermissionGrantListener
import extra.ExtraPanelListener
import listeners.OnItemClickListener
import log.Logger
import logging.DebugLogger
import logging.PreferencesUtils
import panels.ExtraPanel
import panels.PrimaryPanel
import panels.SecondaryPanel
import permissions.PermissionStateCallback
import primary.PrimaryPanelListener
import result.ValueCallback
import secondary.SecondaryPanelListener
import settings.CacheCleaner
import java.io.IOException
import java.util.concurrent.ScheduledFuture

/**
 * Shared implementation of several single-method callbacks. [kind] selects the behaviour
 * and [target] is the object the callback acts on.
 */
class CallbackDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : DecoderScorer<Any?>, ValueCallback<Any?>, ListenerSet.Event<Any>, PermissionStateCallback,
    OnCompleteListener<Any?>, Continuation<Any?, Any?>, OnItemClickListener, CacheClearCallback,
    PermissionGrantListener, GalleryAction, OnApplyWindowInsetsListener,
    DialogResultListener {

    /**
     * Kind 21 sends the result to a PermissionCallback target and any other kind to a
     * PermissionStateCallback. In both cases the boolean passed on is whether the list is empty,
     * so an empty list gives true and a list holding one permission gives false.
     */
    override fun onPermissionsGranted(list: ArrayList<String>) {
        when (kind) {
            21 -> {
                val empty = list.isEmpty()
                val dialog = target as PermissionCallback
                if (empty) {
                    dialog.handlePermissionResult(list, true)
                } else {
                    dialog.handlePermissionResult(list, false)
                }
            }
            else -> {
                val empty = list.isEmpty()
                val callback = target as PermissionStateCallback
                if (empty) {
                    callback.onPermissionStateResult(list, true)
                } else {
                    callback.onPermissionStateResult(list, false)
                }
            }
        }
    }

    /**
     * Scores a codec for the Format held in target. The result is 1 when the codec's MIME type
     * equals the format's sample MIME type or its alternative MIME type and the codec also reports
     * the format as functionally supported; otherwise it is 0. A matching MIME type alone still
     * scores 0 if the support check fails.
     */
    override fun score(o: Any?): Int {
        val info = o as MediaCodecInfo
        val format = target as Format
        val sampleMimeType = format.sampleMimeType
        val mimeType = info.mimeType
        return if ((mimeType == sampleMimeType || mimeType == MediaCodecUtil.getAlternativeCodecMimeType(format)) &&
            info.isFormatFunctionallySupported(format)
        ) 1 else 0
    }

    override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
        val shotHolder = holder as ActionViewHolder
        val page = target as SolneNixStyleSelectionFragment
        val viewModel = page.viewModel
        // Taps are ignored until the style's shot group is loaded.
        val detail: SolneNixStyleShotGroup? = viewModel.previewStatus.value as SolneNixStyleShotGroup?
        if (detail != null) {
            // The player is paused and every row rebound before the storyboard bounds check. So a
            // tap past the end of storyboards still stops playback and moves the adapter's
            // selection, but plays nothing.
            page.player?.pause()
            val binding = page.viewBinding
            val adapter = binding.rvTemplateActions.adapter as SolneNixStyleActionAdapter
            adapter.selectedPosition = position
            // Rebinds rows 0 to shots.size - 1, so the previously selected row clears its
            // highlight while the newly selected row sets it.
            adapter.notifyItemRangeChanged(0, adapter.shots.size)
            val storyboards: List<SolneNixStyleShot>? = detail.storyboards
            // Guards against the adapter listing more shots than the loaded group has storyboards.
            // A null list skips selection, highlighting, playback and scrolling.
            if (storyboards != null && position < storyboards.size) {
                shotHolder.updateSelection(true)
                page.highlightItem(position)
                page.playShot(position)
                binding.rvTemplateActions.scrollToPosition(position)
            }
        }
    }

    /**
     * The result text is ignored. The displayed cache size on the preferences activity that hosts
     * the cleaner is replaced with a fixed zero value.
     */
    override fun onCacheCleared(result: String) {
        ((target as CacheCleaner).host as AppPreferencesActivity).viewModel.cacheSize.postValue("0 KB")
    }

    /**
     * Kinds 26, 27 and 28 forward the back event to the matching panel's listener, passing the
     * panel itself, and do nothing when no listener is set. Any other kind finishes the test
     * player activity held in target.
     */
    override fun onBack() {
        val owner = target
        when (kind) {
            26 -> {
                val panel = owner as PrimaryPanel
                val listener: PrimaryPanelListener? = panel.listener
                if (listener != null) {
                    listener.onPanelEvent(panel)
                }
            }
            27 -> {
                val panel = owner as SecondaryPanel
                val listener: SecondaryPanelListener? = panel.listener
                if (listener != null) {
                    listener.onPanelEvent(panel)
                }
            }
            28 -> {
                val panel = owner as ExtraPanel
                val listener: ExtraPanelListener? = panel.listener
                if (listener != null) {
                    listener.onPanelEvent(panel)
                }
            }
            else -> {
                (owner as TestExoPlayerActivity).finish()
            }
        }
    }

    /**
     * Delivers one player event to one listener: kind 2 sends playback parameters, 3 sends tracks,
     * 4 sends cues, and any other kind treats target as Metadata. The same instance can be applied
     * to every listener in a set, because only the listener argument changes between calls.
     */
    override fun invoke(listener: Any) {
        val currentKind = kind
        val playerListener = listener as Player.Listener
        when (currentKind) {
            2 -> playerListener.onPlaybackParametersChanged(target as PlaybackParameters)
            3 -> playerListener.onTracksChanged(target as Tracks)
            4 -> playerListener.onCues(target as CueGroup)
            else -> playerListener.onMetadata(target as Metadata)
        }
    }

    /**
     * The function is read from the State on each call. So whichever function the state holds at
     * that moment receives the value, not the one present when this instance was built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onValue(value: Any?) {
        ((target as State<*>).value as Function1<Any?, Any?>).invoke(value)
    }

    /**
     * Turns the task's Bundle into a token string or an IOException. If the task failed with an
     * IOException, getResult rethrows it; a null bundle becomes SERVICE_NOT_AVAILABLE.
     */
    override fun then(task: Task<Any?>): Any? {
        val bundle = task.getResult(IOException::class.java) as Bundle?
        if (bundle == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        // Checks registration_id first, then unregistered, then error. For example, a bundle
        // holding only error=RST throws INSTANCE_ID_RESET, one holding error=ABC throws
        // IOException("ABC"), and an empty bundle logs a warning with a stack trace and throws
        // SERVICE_NOT_AVAILABLE.
        var string = bundle.getString("registration_id")
        if (string == null) {
            string = bundle.getString("unregistered")
            if (string == null) {
                val error = bundle.getString("error")
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return string
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Takes the top of the type-128 insets and the bottom of the type-2 insets. These are
        // logged together with the type-8 bottom and the view's current bottom padding.
        val top = insets.getInsets(128).top
        val bottom = insets.getInsets(2).bottom
        LogUtils.info("EdgeToEdgeAdapter", "apply: insets -> top=$top, bottom=$bottom")
        val paddingBottom = v.paddingBottom
        LogUtils.info(
            "EdgeToEdgeAdapter",
            "apply: ime -> imeBottom=" + insets.getInsets(8).bottom + ", viewPaddingBottom=" + paddingBottom
        )
        // Padding is applied only while the target's flag is set, and left and right padding are
        // kept as they are. The insets are returned unchanged either way, so views further down
        // still receive them.
        if ((target as androidx.compose.runtime.c0_2).l) {
            v.setPadding(v.paddingLeft, top, v.paddingRight, bottom)
        }
        return insets
    }

    /**
     * Whatever the task's outcome, the scheduled future in target is cancelled, without
     * interrupting it if it is already running. Kind is not consulted.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            else -> {
                (target as ScheduledFuture<*>).cancel(false)
            }
        }
    }

    /**
     * On confirm, opens the system app-details settings screen for this package; the NEW_TASK flag
     * lets it start from a context that is not an activity. The dialog is dismissed whether or not
     * confirm is true.
     */
    override fun onResult(dialog: LandscapeDialog, confirm: Boolean) {
        DebugLogger.logFlag("showCameraPermissionRefuseDialog: confirm = ", "PermissionDialogUtil", confirm)
        if (confirm) {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.putExtra("MY_TAG", "SAMPLE_APP")
            val context = target as Context
            intent.setData(Uri.fromParts("package", context.packageName, null))
            context.startActivity(intent)
        }
        dialog.dismiss()
    }

    override fun onPermissionStateResult(list: ArrayList<String>, isAllGrant: Boolean) {
        val owner = target
        when (kind) {
            // Kind 8 runs whatever isAllGrant is.
            8 -> {
                val activity = owner as GoproHomeActivity
                Logger.d(
                    "GoproHomeActivity",
                    "onPermissionStateResult: permissions = $list, isAllGrant = $isAllGrant"
                )
                DeviceUtils.getInstance()
                val baseActivity = activity.hostActivity
                val deviceId = DeviceUtils.getDeviceId(baseActivity)
                // An empty device id is not stored, so any previously saved value stays in place.
                if (deviceId.length > 0) {
                    PreferencesUtils.putStringPref(activity.hostActivity, "PHONE_DEVICES_ID", deviceId)
                }
                if (!PreferencesUtils.getBooleanPref(activity.hostActivity, "IS_BOOT_VIDEO", false)) {
                    val handler = activity.handler
                    // Removing pending 10021 messages first means repeated permission results
                    // within 500 ms leave at most one delayed message from this path in the queue.
                    handler.removeMessages(10021)
                    handler.sendEmptyMessageDelayed(10021, 500L)
                }
                DeviceStateHelper.getInstance()
                // handleConnectedDevice runs only when a device is already connected at this
                // point.
                if (DeviceStateHelper.isConnected()) {
                    activity.handleConnectedDevice()
                }
            }
            17 -> {
                val holder = owner as androidx.appcompat.app.l_2
                // Nothing happens unless every permission was granted.
                if (isAllGrant) {
                    val activity = holder.I as GoproRemoteActivity
                    // When currentActivityName is "CAMERA", the activity only finishes and no new camera
                    // activity is started.
                    if ("CAMERA" != activity.currentActivityName) {
                        // A failure to start the camera activity is only printed, and the activity
                        // still finishes afterwards.
                        try {
                            activity.startActivity(Intent(activity, CameraActivityKt::class.java))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    activity.finish()
                }
            }
            else -> {
                // Follows the same flow as kind 17, but takes the activity from the handler's
                // activity field.
                val handler = owner as RemotePermissionHandler
                if (isAllGrant) {
                    val activity = handler.activity
                    if ("CAMERA" != activity.currentActivityName) {
                        try {
                            activity.startActivity(Intent(activity, CameraActivityKt::class.java))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    activity.finish()
                }
            }
        }
    }
}
