/*
 * One class implements many listener and factory interfaces, and each instance serves one role.
 * The role depends on what [target] holds, and the constructors also set a numeric [type]. Every
 * callback casts [target] to the class it expects, so an instance only works for callbacks that
 * match the object it was built with. A process-wide instance keeps Bluetooth device records in a
 * map keyed by address. The recorder callbacks cache encoder output until the muxer has every
 * track it needs, then replay the cache in queue order. The key mapping handles a fixed set of
 * modifier shortcuts and passes every other event to the [KeyMapping] held in [target].
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PARAMETER_TYPE")

package app.callback

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.text.KeyCommand
import androidx.compose.foundation.text.KeyCommand.*
import androidx.compose.foundation.text.KeyMapping
import androidx.compose.foundation.text.MappedKeys
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent as KeyEventWrapper
import androidx.compose.runtime.State
import androidx.compose.ui.text.platform.ImmutableBool
import androidx.room.k0_2

import com.google.android.gms.internal.measurement.a4_2
import com.google.common.collect.ImmutableList
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.velronor.camera.view.BeautyPanelController
import com.velronor.camera.view.BeautyValueListener
import com.velronor.camera.view.SaveBeautyProgressJob
import com.velronor.moudle.camera.view.CameraParentTopView
import com.velronor.moudle.camera.view.MomentHitchcockView
import com.velronor.moudle.photo.R
import com.velronor.moudle.photo.bean.PhotoItem
import com.velronor.remote.remoteactivity.GoproRemoteActivity
import com.calvetec.hohempro.activity.MultiCallbackAdapter
import com.calvetec.hohempro.view.StartBootListener
import com.calvetec.hohempro.view.AdapterBase
import com.calvetec.hohempro.activity.UserInfoActivity
import com.calvetec.hohempro.activity.videoeditor.ActivityChooseTemplate
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.base.BaseLibActivity
import com.calvetec.hohempro.baselib.utils.ColorPaintParams
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import com.calvetec.hohempro.view.PermissionManager
import com.calvetec.hohempro.view.PubBootVideoRelayout
import com.calvetec.hohempro.view.ValueChangeListener

import app.timelapse.TimelapseTemplateListener
import app.orientation.OrientationListener
import app.dialog2.PermissionDialog
import app.dialog2.PermissionDialogListener
import app.scroll.OnRangeChangedListener
import photo.gallery.MonthView
import app.task3.DispatchRunnable
import app.recorder.AudioSource
import app.recorder.SimpleRecorder
import app.recorder.BaseEncoder
import firmware.response.DeviceInfo2
import userprofile.UserProfileRepository
import devicestate.DeviceRecord
import timelapse.ActivityHost
import videotemplate.VideoTemplateFragment
import androidx.media3.common.util.ParsableByteArray
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat
import androidx.emoji2.text.EmojiCompat
import okhttp3.Cookie



import java.util.Collections
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.media3.common.Format
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.room.RoomDatabase

/**
 * Shared callback implementation; [type] tells which role an instance plays and what [target] holds.
 */
class MultiCallback : KeyMapping, ObjectConstructor<Any?>, BeautyValueListener, OrientationListener, TimelapseTemplateListener,
    ValueChangeListener,
    PermissionDialogListener, OnRangeChangedListener, StartBootListener, AdapterBase {
    /**
     * The shared instance is created lazily, and its target is a HashMap of device records. The
     * device-state methods below cast target to that map, so they work only on this instance or on
     * one built with such a map.
     */
    companion object {
        @Volatile
        @JvmField
        var instance: MultiCallback? = null

        @JvmStatic
        fun getInstance(): MultiCallback? {
            // Double-checked locking: the outer test skips the lock once the instance exists. The
            // inner test, run under the class lock, stops two threads that both saw null from each
            // creating an instance. @Volatile makes the finished write visible to other threads.
            if (instance == null) {
                synchronized(MultiCallback::class.java) {
                    if (instance == null) {
                        // apply runs before the assignment, so the map is already set when
                        // instance becomes non-null and other threads can read it.
                        instance = MultiCallback(0).apply {
                            target = HashMap<String, DeviceRecord?>()
                        }
                    }
                }
            }
            return instance
        }

        @JvmStatic
        fun cookieKey(cookie: Cookie): String {
            // The key joins a scheme chosen by the secure flag with the domain, path and name. The
            // same name under a different domain, path or security flag gives a different key.
            return "${if (cookie.secure) "https" else "http"}://" + cookie.domain + cookie.path + "|" + cookie.name
        }
    }

    /**
     * Only onOrientationChanged branches on type (11, 12, anything else). The other callbacks
     * ignore it and rely on the class of target alone.
     */
    @JvmField
    val type: Int

    /**
     * Any callback invoked on an instance whose target has a different class throws
     * ClassCastException at its first cast.
     */
    @JvmField
    var target: Any? = null

    constructor(type: Int) {
        this.type = type
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    constructor(activity: AppCompatActivity) {
        this.type = 25
        // Type 25 holds a host built from a lambda that returns the activity, not the activity
        // itself.
        this.target = ActivityHost { activity }
    }

    constructor(repository: UserProfileRepository) {
        this.type = 27
        this.target = repository
    }

    constructor(group: ViewGroup) {
        this.type = 8
        // Type 8 stores the group's overlay, not the group.
        this.target = group.overlay
    }

    constructor(template: ActivityChooseTemplate) {
        this.type = 23
        // Type 23 stores the activity's private preferences, not the activity. onPageSelected
        // casts target to ActivityChooseTemplate, so it needs an instance made with the
        // two-argument constructor.
        val sharedPreferences = template.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)
        this.target = sharedPreferences
    }

    constructor() {
        this.type = 28
        // The platform node provider; AccessibilityNodeProviderCompat picks its wrapper by SDK level.
        this.target = AccessibilityNodeProviderCompat().provider
    }

    /**
     * Target must be a Class. Gson's UnsafeAllocator creates the object without running any
     * constructor, so its fields keep JVM defaults (0, null, false) instead of their initializers.
     * Any failure is rethrown as a RuntimeException that keeps the original cause.
     */
    override fun construct(): Any? {
        val clazz = target as Class<*>
        try {
            return UnsafeAllocator.INSTANCE.newInstance(clazz)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to create instance of " + clazz
                        + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                e
            )
        }
    }

    /**
     * The range is inclusive and is applied only when start >= 0 and end is below photos.size. For
     * start 2 and end 4, items 2, 3 and 4 get the new flag, and each is synced with monthProvider
     * and redrawn. If either bound is out of range, the whole range is ignored, not clamped. If
     * start > end, nothing changes.
     */
    override fun onRangeChanged(start: Int, end: Int, isSelected: Boolean) {
        val monthView = target as MonthView
        val adapter = monthView.adapter
        if (start >= 0) {
            if (end < adapter.photos.size) {
                for (i in start..end) {
                    val item: PhotoItem = adapter.photos.get(i) as PhotoItem
                    item.selected = isSelected
                    adapter.monthProvider.setItemSelected(item)
                    adapter.notifyItemChanged(i)
                }
            }
        }
    }

    fun onPageSelected(i: Int) {
        val activity = target as ActivityChooseTemplate
        // Choosing the page that is already playing returns early so playback does not restart. In
        // that case player must be non-null.
        if (activity.selectedIndex == i && activity.player!!.isPlaying()) {
            return
        }
        // The index is stored first, so the scroll, the apply button update and playSelectedVideo
        // all read the new selection.
        activity.selectedIndex = i
        activity.templateList.scrollToPosition(i)
        activity.playIcon.setVisibility(View.GONE)
        activity.updateApplyButton()
        activity.playSelectedVideo()
    }

    override fun onStateChanged(open: Boolean) {
        val activity: GoproRemoteActivity = target as GoproRemoteActivity
        // Controls are disabled while open is true and enabled again when it becomes false.
        if (open) {
            activity.setControlsEnabled(false)
        } else {
            activity.setControlsEnabled(true)
        }
    }

    override fun onChangeStarted(value: Int) {
    }

    override fun onChangeFinished(value: Int) {
    }

    override fun onOrientationChanged(type: OrientationType?) {
        // All three branches first convert the orientation to degrees through UiAudioHelper.
        when (this.type) {
            11 -> {
                UiAudioHelper.getInstance()
                val degrees = UiAudioHelper.orientationToDegrees(type)
                val cameraParentTopView: CameraParentTopView = target as CameraParentTopView
                // Degrees 0 rotate the view to 270 and degrees 90 rotate it to 0. Any other value
                // leaves the view unchanged.
                if (degrees == 0) {
                    cameraParentTopView.rotateTo(270)
                } else if (degrees == 90) {
                    cameraParentTopView.rotateTo(0)
                }
            }

            12 -> {
                UiAudioHelper.getInstance()
                val degrees2 = UiAudioHelper.orientationToDegrees(type)
                val momentHitchcockView: MomentHitchcockView = target as MomentHitchcockView
                if (degrees2 == 0) {
                    momentHitchcockView.rotateTo(270)
                } else if (degrees2 == 90) {
                    momentHitchcockView.rotateTo(0)
                }
            }

            else -> {
                UiAudioHelper.getInstance()
                val degrees3 = UiAudioHelper.orientationToDegrees(type)
                val currentTimeMillis: Long = System.currentTimeMillis()
                val pubBootVideoRelayout: PubBootVideoRelayout = target as PubBootVideoRelayout
                // Changes are ignored within 500 ms of startTime or before both the player and the
                // texture view exist. For example, startTime 700 and now 1000 give 300, which is
                // not above 500, so the event is dropped.
                if (currentTimeMillis - pubBootVideoRelayout.startTime > 500L && pubBootVideoRelayout.videoPlayer != null && pubBootVideoRelayout.textureView != null) {
                    pubBootVideoRelayout.portraitScreen = degrees3 == 0
                    // Degrees 0 give portrait at orientation 0. Every other value gives
                    // orientation 270.
                    if (degrees3 == 0) {
                        pubBootVideoRelayout.setOrientation(0)
                    } else {
                        pubBootVideoRelayout.setOrientation(270)
                    }
                    // Resetting startTime restarts the 500 ms window, so the next change must wait
                    // again.
                    pubBootVideoRelayout.startTime = System.currentTimeMillis()
                }
            }
        }
    }

    /**
     * The surface-input encoder is the video one. Each encoder may report its format once. A
     * second report, or any report after the muxer starts, throws. The muxer then starts only when
     * the video format is known and either no audio encoder exists or the audio format is also
     * known.
     */
    fun onOutputFormatChanged(encoder: BaseEncoder, format: MediaFormat) {
        a4_2.n(
            "SimpleRecorder",
            "onOutputFormatChanged: E isVideo = " + encoder.usesSurfaceInput()
        )
        val usesSurfaceInput = encoder.usesSurfaceInput()
        val simpleRecorder = target as SimpleRecorder
        if (usesSurfaceInput) {
            if (simpleRecorder.videoTrackIndex >= 0 || simpleRecorder.muxerStarted) {
                throw IllegalStateException("out format already changed!")
            }
            simpleRecorder.videoFormat = format
        } else {
            if (simpleRecorder.audioTrackIndex >= 0 || simpleRecorder.muxerStarted) {
                throw IllegalStateException("out format already changed!")
            }
            simpleRecorder.audioFormat = format
        }
        a4_2.n("SimpleRecorder", "startMuxerIfReady: E")
        val videoFormat: MediaFormat? = simpleRecorder.videoFormat
        // Example: video format arrives while an audio encoder exists but has no format yet, so
        // this logs and returns. The later audio report passes the test and starts the muxer.
        if (!simpleRecorder.muxerStarted && videoFormat != null && (simpleRecorder.audioEncoder == null || simpleRecorder.audioFormat != null)) {
            // Tracks are added before start(), video first. audioTrackIndex stays -1 when there is
            // no audio encoder.
            simpleRecorder.videoTrackIndex = simpleRecorder.muxer!!.addTrack(videoFormat)
            simpleRecorder.audioTrackIndex =
                if (simpleRecorder.audioEncoder == null) -1 else simpleRecorder.muxer!!.addTrack(simpleRecorder.audioFormat!!)
            simpleRecorder.muxer!!.start()
            simpleRecorder.muxerStarted = true
            val videoIndices = simpleRecorder.pendingVideoIndices
            val empty = videoIndices.isEmpty()
            val audioIndices = simpleRecorder.pendingAudioIndices
            if (empty && audioIndices.isEmpty()) {
                a4_2.n("SimpleRecorder", "startMuxerIfReady: empty cache buffer, return!")
            } else {
                // The info and index queues are polled in step until the info queue is empty. An
                // info whose index queue is already empty is dropped.
                while (true) {
                    val info = simpleRecorder.pendingVideoInfos.poll() as MediaCodec.BufferInfo? ?: break
                    val index = videoIndices.poll() as Int?
                    if (index != null) {
                        simpleRecorder.mixVideo(index, info)
                    }
                }
                // Cached audio is replayed only when an audio encoder exists.
                if (simpleRecorder.audioEncoder != null) {
                    while (true) {
                        val info = simpleRecorder.pendingAudioInfos.poll() as MediaCodec.BufferInfo? ?: break
                        val index = audioIndices.poll() as Int?
                        if (index != null) {
                            simpleRecorder.mixAudio(index, info)
                        }
                    }
                }
                a4_2.n("SimpleRecorder", "startMuxerIfReady: X")
            }
        } else {
            a4_2.n(
                "SimpleRecorder",
                "startMuxerIfReady: isMuxerStarted = " + simpleRecorder.muxerStarted + ", videoOutputFormat = " + simpleRecorder.videoFormat
                        + ", audioEncoder = " + simpleRecorder.audioEncoder + ", audioOutputFormat = " + simpleRecorder.audioFormat + "; return!"
            )
        }
        a4_2.n("SimpleRecorder", "onOutputFormatChanged: X")
    }

    /**
     * The error is only logged. Recording state is left as it is.
     */
    fun onRecordError(source: AudioSource, e: Exception) {
        Log.w(
            "SimpleRecorder",
            "onError: " + source + ", " + e.message
        )
    }

    /**
     * Before the muxer starts, buffers are not written. Their index and info are queued so
     * onOutputFormatChanged can replay them in arrival order once the tracks exist.
     */
    fun onOutputBufferAvailable(encoder: BaseEncoder, index: Int, info: MediaCodec.BufferInfo) {
        val simpleRecorder = target as SimpleRecorder
        if (simpleRecorder.muxerStarted) {
            if (encoder.usesSurfaceInput()) {
                simpleRecorder.mixVideo(index, info)
            } else {
                simpleRecorder.mixAudio(index, info)
            }
        } else {
            Log.w(
                "SimpleRecorder",
                "onOutputBufferAvailable: cache buffer $encoder, $info"
            )
            if (encoder.usesSurfaceInput()) {
                simpleRecorder.pendingVideoIndices.add(index)
                simpleRecorder.pendingVideoInfos.add(info)
            } else {
                simpleRecorder.pendingAudioIndices.add(index)
                simpleRecorder.pendingAudioInfos.add(info)
            }
        }
    }

    fun showDurationTooShort(duration: Float) {
        val fragment: Fragment = target as VideoTemplateFragment
        // "%@" in the string is replaced with the Float's text, so 2.5 shows as "2.5". The
        // fragment must be attached for getString and context.
        Toast.makeText(
            fragment.context,
            fragment.getString(R.string.HH_VideoTemplate_VideoDurationLess).replace("%@", "" + duration),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Returns null for a null device or when no record exists.
     */
    fun getDeviceState(device: BluetoothDevice?): DeviceInfo2? {
        if (device != null) {
            val findDeviceState: DeviceRecord? = findDeviceState(device)
            if (findDeviceState != null) {
                return findDeviceState.deviceInfo
            }
        }
        return null
    }

    fun onInfoEvent(what: Int, extra: Int, obj: Bundle?): Boolean {
        return false
    }

    fun findDeviceState(device: BluetoothDevice?): DeviceRecord? {
        if (device == null) {
            return null
        }
        val address = device.address
        // A null device or empty address returns null without touching the map. Target must be the
        // singleton's HashMap.
        return if (!TextUtils.isEmpty(address)) (target as HashMap<String, DeviceRecord?>).get(
            address
        ) else null
    }

    fun putDeviceState(device: BluetoothDevice?, deviceRecord: DeviceRecord?) {
        if (device == null) {
            return
        }
        val address = device.address
        // A null device or empty address is skipped silently. An existing record under the address
        // is replaced.
        if (!TextUtils.isEmpty(address)) {
            (target as HashMap<String, DeviceRecord?>).put(address, deviceRecord)
        }
    }

    fun updateDeviceFlag(device: BluetoothDevice?, flag: Boolean) {
        // Reusing an existing record keeps its other fields. Otherwise a fresh record starts from
        // its defaults.
        var deviceRecord: DeviceRecord? = findDeviceState(device)
        if (deviceRecord == null) {
            deviceRecord = DeviceRecord()
        }
        deviceRecord.mandatoryUpdate = flag
        // For a device without a usable address, the new record is built but never stored.
        putDeviceState(device, deviceRecord)
    }

    fun updateDeviceStatus(device: BluetoothDevice?, info: DeviceInfo2?) {
        // statusReady is true only when info is non-null and its status is 1. A null info stores
        // null with statusReady false.
        val statusReady: Boolean = info?.status == 1
        var deviceRecord: DeviceRecord? = findDeviceState(device)
        if (deviceRecord == null) {
            deviceRecord = DeviceRecord()
        }
        deviceRecord.deviceInfo = info
        deviceRecord.statusReady = statusReady
        putDeviceState(device, deviceRecord)
    }

    /**
     * Modifiers are checked in order: Shift+Ctrl, then Ctrl, then Shift alone, then Alt.
     * Ctrl+Shift+Left selects the left word, while Ctrl+Left only moves by a word. Ctrl+H deletes
     * the previous character and Ctrl+Backslash deselects.
     */
    override fun map(event: KeyEventWrapper): KeyCommand? {
        val keyEvent = event.nativeKeyEvent
        val shiftPressed = keyEvent.isShiftPressed
        var keyCommand: KeyCommand? = null
        // This branch maps only the four arrows. Shift+Ctrl with any other key skips the later
        // branches and goes to the delegate.
        if (shiftPressed && keyEvent.isCtrlPressed) {
            val key = Key(keyEvent.keyCode)
            if (key == MappedKeys.DirectionLeft) {
                keyCommand = SELECT_LEFT_WORD
            } else if (key == MappedKeys.DirectionRight) {
                keyCommand = SELECT_RIGHT_WORD
            } else if (key == MappedKeys.DirectionUp) {
                keyCommand = SELECT_PREV_PARAGRAPH
            } else if (key == MappedKeys.DirectionDown) {
                keyCommand = SELECT_NEXT_PARAGRAPH
            }
        } else if (keyEvent.isCtrlPressed) {
            val key2 = Key(keyEvent.keyCode)
            if (key2 == MappedKeys.DirectionLeft) {
                keyCommand = LEFT_WORD
            } else if (key2 == MappedKeys.DirectionRight) {
                keyCommand = RIGHT_WORD
            } else if (key2 == MappedKeys.DirectionUp) {
                keyCommand = PREV_PARAGRAPH
            } else if (key2 == MappedKeys.DirectionDown) {
                keyCommand = NEXT_PARAGRAPH
            } else if (key2 == MappedKeys.H) {
                keyCommand = DELETE_PREV_CHAR
            } else if (key2 == MappedKeys.Delete) {
                keyCommand = DELETE_NEXT_WORD
            } else if (key2 == MappedKeys.Backspace) {
                keyCommand = DELETE_PREV_WORD
            } else if (key2 == MappedKeys.Backslash) {
                keyCommand = DESELECT
            }
        } else if (keyEvent.isShiftPressed) {
            val key3 = Key(keyEvent.keyCode)
            if (key3 == MappedKeys.MoveHome) {
                keyCommand = SELECT_LINE_LEFT
            } else if (key3 == MappedKeys.MoveEnd) {
                keyCommand = SELECT_LINE_RIGHT
            }
        } else if (keyEvent.isAltPressed) {
            val key4 = Key(keyEvent.keyCode)
            if (key4 == MappedKeys.Backspace) {
                keyCommand = DELETE_FROM_LINE_START
            } else if (key4 == MappedKeys.Delete) {
                keyCommand = DELETE_TO_LINE_END
            }
        }
        if (keyCommand != null) {
            return keyCommand
        }
        // Any event not matched above, including an unlisted key under a matched modifier, goes to
        // the KeyMapping held in target.
        return (target as KeyMapping).map(event)
    }

    fun onFrameProvider(i: Int): AccessibilityNodeInfoCompat? {
        return null
    }

    fun onDefaultFrameProvider(i: Int): AccessibilityNodeInfoCompat? {
        return null
    }

    fun rememberEnabledState(): State<Boolean> {
        val loader = EmojiCompat.get()
        val remember: State<Boolean>
        // If loading already succeeded, a constant true state is returned and no callback is
        // registered.
        if (loader.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            remember = ImmutableBool(true)
        } else {
            val snapshotMutableState =
                mutableStateOf(java.lang.Boolean.FALSE)
            // The state starts false and the init callback flips it to true, so Compose readers of
            // it recompose when loading finishes. Only success is handled, so a failed load leaves
            // it false.
            loader.registerInitCallback(object : EmojiCompat.InitCallback() {
                override fun onInitialized() {
                    snapshotMutableState.value = true
                }
            })
            remember = snapshotMutableState
        }
        return remember
    }

    override fun onCloseClicked(photoUploadDialog: PermissionDialog) {
    }

    override fun onNextClicked(photoUploadDialog: PermissionDialog) {
        // The dialog is dismissed before the CAMERA permission request on the UserInfoActivity
        // target. The result goes to the adapter that wraps this instance with code 6.
        photoUploadDialog.dismiss()
        PermissionManager.getInstance()
        val currentActivity: BaseLibActivity = target as UserInfoActivity
        val callback = MultiCallbackAdapter(this, 6)
        val list: ArrayList<String> = ArrayList<String>()
        list.add("android.permission.CAMERA")
        if (list.isEmpty()) {
            callback.onDataLoaded(
                PermissionManager.checkIPermissionState(currentActivity, list),
                true
            )
        } else {
            PermissionManager.requestPermissionUnchecked(currentActivity, list, callback)
        }
    }

    fun observeUserProfile(): kotlinx.coroutines.flow.Flow<Any?> {
        val userProfileDao = (target as UserProfileRepository).userProfileDao
        // Only invalidation of the tables listed here re-runs the query and emits again.
        val tableNames = arrayOf("UserProfileTable")
        val block = k0_2(17)
        val database: RoomDatabase = userProfileDao.database
        // Emits the table's rows now and again after each invalidation of UserProfileTable.
        return androidx.room.coroutines.createFlow(database, false, tableNames, block)
    }

    override fun onCheckedChanged(checked: Boolean) {
        // The filter panel's switch turns filtering on or off in its view and on the camera screen;
        // switched off, the renderer drops the filter.
        val panel = target as BeautyPanelController
        panel.beautyFilterView.setEnableFilter(checked)
        panel.cameraActivityTrackListener?.onToggleChanged(checked)
        // The panel's view is updated and the listener is notified before the filter is cleared,
        // whatever value checked has.
        if (!checked) {
            panel.filterRenderModule.applyFilter(null, 0)
        }
    }

    override fun onValueChanged(value: Int) {
        val beautyPanelController: BeautyPanelController = target as BeautyPanelController
        val filterItem = beautyPanelController.beautyFilterViewState.filterSelectionState
        val key = filterItem.selectedId
        // Without a selected id, nothing is cached or saved, but the progress and the renderer are
        // still updated below.
        if (key != null) {
            beautyPanelController.cache.put(key, value)
            // The comparison must come before filterProgress is overwritten below. Repeating the
            // stored value then skips the save job.
            if (filterItem.filterProgress != value) {
                beautyPanelController.viewModel.viewModelScope.launch { SaveBeautyProgressJob(beautyPanelController, key, value)() }
            }
        }
        filterItem.filterProgress = value
        val renderModule = beautyPanelController.filterRenderModule
        val filterState = renderModule.currentFilter
        if (filterState != null) {
            // The new value is written into the current filter state. The update is posted to the
            // renderer's GL handler, so it runs on that handler's thread rather than the caller's.
            filterState.state = value
            val renderer = renderModule.renderManager
            renderer.glHandler.post(DispatchRunnable(2, renderer, filterState))
        }
    }

    override fun onRefresh() {
        (target as GoproRemoteActivity).setControlsEnabled(false)
    }
}
