/*
 * Routes callbacks from many unrelated listener interfaces (fragments, dialogs, camera views, a
 * remote joystick, timelapse points, BLE transfers and Compose key input) to whatever object is
 * stored in target, while kind records the role the instance was built for. Most callbacks start
 * by casting target to the one type they expect. An instance therefore only serves the callbacks
 * that match the object it holds, and any other callback fails the cast. Constructors and
 * companion factories pair kind with a starting target, and target stays writable afterwards. The
 * timelapse callbacks send motion commands through the shared BleScannerHolder.instance, and
 * onStart2 and onStop2 are meant to alternate because one creates the polling timer that the other
 * cancels.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PARAMETER_TYPE")

package app.callback

import app.click.ImagePathsCallback
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Parcelable
import android.preference.DialogPreference
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.text.KeyCommand
import androidx.compose.foundation.text.KeyMapping
import androidx.compose.foundation.text.KeyCommand.*
import androidx.compose.foundation.text.MappedKeys
import androidx.compose.ui.input.key.Key
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.db.ActionLambda
import remote.device.DeviceViewCallback
import keypoint.PointSpec
import app.player.CallbackHolder as AppHost
import cj.FormatChangeListener
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.prefs.MaterialListPreference
import com.jalsanor.gopro.R
import com.google.android.gms.internal.measurement.a4_2
import com.google.gson.Gson
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.view.CameraMomentView
import com.velronor.moudle.camera.view.MomentHitchcockView
import com.velronor.moudle.camera.view.HitchcockCallback
import moment.MomentPresenter
import com.velronor.remote.remoteactivity.GoproRemoteActivity
import com.velronor.remote.remoteactivity.RemoteRefreshTask
import com.velronor.remote.widget.timelapse.TimelapseTemplateView
import com.velronor.sign.bean.UserProfileBean
import com.calvetec.app.activity.GoproBleConnectionHelpActivity
import com.calvetec.app.bean.BtConnectionHelpBean
import com.calvetec.camera2.bean.CameraMode
import com.calvetec.camera2.bean.CameraProperty
import com.calvetec.camera2.camera.LensFacing
import com.calvetec.hohempro.activity.FqaVideoListActivity
import com.calvetec.hohempro.activity.LookAtPDFActivity
import com.calvetec.hohempro.activity.ProductPDFListActivity
import com.calvetec.hohempro.activity.StartBootActivity
import com.calvetec.hohempro.activity.videoeditor.ActivityChooseTemplate
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.myplayer.MyMediaPlayer
import com.calvetec.hohempro.view.PermissionManager
import com.calvetec.hohempro.view.VideoViewHolder
import app.util.AppHelper
import androidx.compose.ui.input.key.KeyEvent as KeyEventWrapper
import app.timelapse.TimelapseAddPointHolder
import app.timelapse.TimelapsePointAdapter
import app.timelapse.TimelapsePointHolder
import app.ble.help.BtConnectionHelpFragment
import app.ble.help.BtConnectionHelpGoProFragment
import app.ble.help.BtResetTutorialFragment
import app.fragment.FragmentListener
import app.callbacks3.ViewCallback
import androidx.appcompat.view.menu.MenuBuilder
import logging.PlatformAdapter
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList
import app.gallery.GalleryFragment
import app.ble.handshake.GattDevice
import app.protocol.command.Command
import app.bluetooth2.BleScannerHolder
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import userprofile.UserProfileRepository
import app.dialog.ButtonListener
import app.dialog.GalleryAction
import app.compose.UnFocusEvent
import app.media4.AppManager
import app.media5.ValueListener
import app.orientation.OrientationListener
import app.ui.Logger2
import zg.MotionStopper
import androidx.room.util.performSuspending

/**
 * The kinds set by the code shown are 0 (singleton, map target), 9 (preferences), 27 (profile
 * repository), 28 (collection item info) and 29 (unfocus event). onBack is the only method here
 * that branches on kind, and it tests for 22.
 */
class CallbackDispatcher : FragmentListener, KeyMapping, FormatChangeListener,
    MaterialDialog.SingleButtonCallback, MomentPresenter, HitchcockCallback, DeviceViewCallback, ButtonListener, OrientationListener, ValueListener, PointSpec, GalleryAction, ViewCallback {

    /**
     * The object every role-specific callback acts on. It is nullable and exposed as a plain
     * field, so Java code can set or replace it after construction. Each use casts it again.
     */
    @JvmField var target: Any? = null
    /**
     * Fixed at construction and never changed afterwards. It records the role, while target
     * carries the object for that role.
     */
    val kind: Int

    companion object {
        // 单例模式保存实例
        @Volatile
        @JvmField
        var instance: CallbackDispatcher? = null

        // 获取单例的方法，线程安全
        @JvmStatic
        fun getInstance(): CallbackDispatcher? {
            // 双重检查锁定确保在多线程环境下创建单例
            if (instance == null) {
                synchronized(CallbackDispatcher::class.java) {
                    if (instance == null) {
                        // Kind 0 goes through the Int constructor, so the shared instance starts
                        // with an empty HashMap target, which is the map getEntry reads.
                        instance = CallbackDispatcher(0)
                    }
                }
            }
            return instance
        }

        /**
         * Each call builds a new dispatcher and never stores it in instance.
         */
        @JvmStatic
        fun fromCollectionItem(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            selected: Boolean,
            heading: Boolean
        ): CallbackDispatcher {
            // Kind 28 wraps the accessibility collection item info; CollectionItemInfo.obtain
            // takes heading before selected.
            return CallbackDispatcher(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(
                    rowIndex,
                    rowSpan,
                    columnIndex,
                    columnSpan,
                    heading,
                    selected
                ), 28
            )
        }

        /**
         * Joins the two strings with "|T|" and appends "|*", without escaping. For example,
         * tagWith("a", "b") gives "a|T|b|*".
         */
        @JvmStatic
        fun tagWith(str: String, str2: String) = "$str|T|$str2|*"

        /**
         * Builds the map key used by getEntry. buildKey(3, 1) gives "3-1", while buildKey(3, -1)
         * gives "3", so every negative second index maps to the same key as the first index alone.
         */
        @JvmStatic
        fun buildKey(index: Int, index2: Int): String = buildString {
            append(index)
            if (index2 >= 0) {
                append("-")
                append(index2)
            }
        }
    }


    /**
     * The flag is ignored, and target stays null until someone assigns it.
     */
    constructor(i: Int, flag: Boolean) {
        kind = i
    }

    constructor(obj: Any?, i: Int) {
        kind = i
        target = obj
    }

    /**
     * Kind 27 is the role saveUserProfile relies on, since it reads the DAO from this repository.
     */
    constructor(repository: UserProfileRepository) {
        kind = 27
        target = repository
    }

    /**
     * Only 29 gets an UnFocusEvent. Every other value, including 0 from getInstance, gets its own
     * empty HashMap.
     */
    constructor(value: Int) {
        kind = value
        when (value) {
            29 -> target = UnFocusEvent()
            else -> target = HashMap<Any, Any>()
        }
    }

    // Clears the stored state when the app data was restored from a backup.
    constructor(context: Context) {
        kind = 9
        // The preferences become target so that clearPreferences can wipe the same file later.
        val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        target = sharedPreferences
        val noBackupFilesDir = context.noBackupFilesDir
        // The no-backup directory is left out of Android's automatic backup. A missing marker file
        // next to non-empty preferences therefore means the preferences came back from a restore.
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        if (!file.exists()) {
            try {
                // createNewFile returns true only when this call created the file. If it already
                // appeared in the meantime, the preferences are left alone.
                if (file.createNewFile()) {
                    // This locks on the same instance that the @Synchronized clearPreferences
                    // uses, so the emptiness check and the clear do not interleave.
                    val empty = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        clearPreferences()
                    }
                }
            } catch (e: IOException) {
                // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is
                // enabled for that tag. Otherwise it is dropped silently.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }


    override fun onStart() {

    }

    override fun onStop() {

    }

    /**
     * The cast runs before any fragment check, so target must be the help activity on every call.
     * Both help fragments finish the activity, the reset tutorial fragment is removed, and any
     * other fragment is ignored.
     */
    override fun onAttach(fragment: Fragment) {
        val isHelpFragment = fragment is BtConnectionHelpFragment
        val activity = target as GoproBleConnectionHelpActivity

        if (isHelpFragment) {
            activity.finish()
        } else if (fragment is BtConnectionHelpGoProFragment) {
            activity.finish()
        } else if (fragment is BtResetTutorialFragment) {
            val fragmentManager: FragmentManager = activity.supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            // Only the exit slot is set, so the removal slides the tutorial out without any other
            // transition. This mirrors the enter-only animation in onHelpLastButtonClick.
            fragmentTransaction.setCustomAnimations(0, R.anim.animation_slide_out, 0, 0)

            fragmentTransaction.remove(fragment)
            fragmentTransaction.commit()


            // After the tutorial is removed, the status bar is reset to the gallery primary color.
            val window = activity.getWindow()
            val color = activity.getColor(R.color.galleryColorPrimary)
            window.setStatusBarColor(color)
        }
    }

    /**
     * Kind 22 treats target as a GalleryFragment and closes its host activity. Every other kind
     * treats target as an ActivityChooseTemplate and finishes it.
     */
    override fun onBack() {
        when (kind) {
            22 -> {
                val fragment: Fragment = target as GalleryFragment
                // A detached fragment has no activity, and requireActivity would throw in that
                // case, so the finish is skipped.
                if (fragment.activity != null) {
                    fragment.requireActivity().finish()
                }
                return
            }

            else -> {
                (target as ActivityChooseTemplate).finish()
                return
            }
        }
    }

    /**
     * The two indexes are turned into a string key with buildKey. A missing key returns null.
     */
    fun getEntry(index: Int, index2: Int): Command? {
        return (this.target as HashMap<Any, Any>)[buildKey(index, index2)] as Command?
    }

    /**
     * Logs the new state, then writes it to deviceInfoHolder.enabled on the camera activity
     * reached through the moment view's context. Nothing is written when deviceInfoHolder is null,
     * and the view's context must be a CameraActivityKt.
     */
    fun setSmartState(bool: Boolean) {
        PlatformAdapter.getInstance()
        PlatformAdapter.logIfEnabled(
            "TAG_SMART_HITCHCOCK",
            "getCurrentState 智能希区柯克， $bool",
            true
        )
        ((this.target as CameraMomentView).context as CameraActivityKt).deviceInfoHolder?.enabled = bool
    }

    /** Kind 12: the Hitchcock view's start-shoot tap starts the moment of the camera screen's moment view. */
    override fun addLevel(near: Boolean, pro: Boolean) {
        (this.target as CameraMomentView).startPattern()
    }

    /**
     * Forwards the flag unchanged.
     */
    override fun setActive(active: Boolean) {
        setSmartState(active)
    }

    /**
     * Stopping always turns the smart state off.
     */
    override fun stop() {
        setSmartState(false)
    }

    /**
     * Reads a CameraProperty from files/.properties, named as the lens facing's string form, an
     * underscore, the tag and ".json". A missing file or any read or parse error yields a fresh
     * property for the given mode and facing, flagged as a first init. Gson returns null for an
     * empty file, which is why the result is nullable.
     */
    fun loadCameraProperty(identifier: LensFacing, mode: CameraMode, tag: String): CameraProperty? {
        val activity1 = target as AppCompatActivity
        val propertyDir = File(activity1.getFilesDir(), ".properties")
        // A failed mkdirs is only logged. The lookup still runs, finds no file and falls back to
        // the default property.
        if (!propertyDir.exists() && !propertyDir.mkdirs()) {
            a4_2.Y(
                "CameraPropertyHelper",
                "getLocalCameraProperty: mkdirs failed!"
            )
        }

        val filename = "${identifier}_${tag}.json"
        a4_2.L(
            "CameraPropertyHelper",
            "getLocalCameraProperty: fileName = $filename"
        )
        val jsonFile = File(propertyDir, filename)
        if (jsonFile.exists()) {
            try {
                // The use block closes the reader even when parsing throws, before the catch
                // builds the fallback.
                return FileReader(jsonFile).use { reader ->
                    Gson().fromJson(
                        reader,
                        CameraProperty::class.java
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val property = CameraProperty(mode, identifier)
                property.setFirstInit(true)
                return property
            }
        } else {
            val property = CameraProperty(mode, identifier)
            property.setFirstInit(true)
            return property
        }
    }

    /**
     * Runs ActionLambda(11, dao, userProfileBean) through Room's performSuspending on the DAO's
     * own database. The caller suspends until the action completes.
     */
    suspend fun saveUserProfile(userProfileBean: UserProfileBean) {
        val dao = (this.target as UserProfileRepository).userProfileDao
        performSuspending(dao.database, false, true, ActionLambda(11, dao, userProfileBean))
    }

    /**
     * Shows the reset tutorial fragment over the help screen with a slide-in enter animation,
     * placing it in the activity's container. The fragment gets the activity's helpListener, and
     * onAttach's BtResetTutorialFragment branch is the code that removes it again.
     */
    fun onHelpLastButtonClick(bean: BtConnectionHelpBean) {
        val fragment = BtResetTutorialFragment.newInstance(bean)
        val activity = target as GoproBleConnectionHelpActivity

        val listener: CallbackDispatcher = activity.helpListener
        fragment.listener = listener
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(R.anim.animation_slide_in, 0, 0, 0)
        val containerId = activity.container.id
        fragmentTransaction.add(containerId, fragment)
        fragmentTransaction.commit()
    }

    /**
     * The video width comes from appHost, and the height comes from its format's "height" key, or
     * 0 when there is no format. For example, width 1920 with height 1080 sizes the player to
     * 1920x1080, while a null format gives 1920x0. Both values go to the player held as the
     * viewListener's target, which is then relaid out.
     */
    fun onFormatChanged(appHost: AppHost) {
        val mediaPlayer = this.target as MyMediaPlayer
        val viewListener: PlayerLayoutHolder = mediaPlayer.viewListener
        val width = appHost.videoWidth
        val format = appHost.format
        val height = if (format != null) format.getInteger("height") else 0
        val player = viewListener.target as MyMediaPlayer
        player.videoWidth = width
        player.videoHeight = height
        player.requestLayout()
        // The same appHost is passed on to the next dispatcher in the chain. A non-null
        // formatListener must be a CallbackDispatcher whose target is a MyMediaPlayer.
        val listener: FormatChangeListener? = mediaPlayer.formatListener
        if (listener != null) {
            (listener as CallbackDispatcher).onFormatChanged(appHost)
        }
    }

    /**
     * Each call creates a new Timer and a new RemoteRefreshTask and replaces pollTimer without
     * cancelling an earlier one. onStop2 therefore has to run between starts for the previous
     * timer to stop.
     */
    override fun onStart2() {
        val activity = target as GoproRemoteActivity
        activity.joystickActive = false
        activity.pollTimer = Timer()
        activity.pollTask = RemoteRefreshTask(activity, 1)
        activity.updateStatus()
        activity.updateStatus()
        // The first refresh runs immediately and then repeats every 100 ms, which is about ten
        // runs per second.
        activity.pollTimer!!.schedule(activity.pollTask, 0L, 100L)
    }

    /**
     * The null check lets this run even when no timer exists. joystickActive is cleared both
     * before and after MotionStopper.stop().
     */
    override fun onStop2() {
        val activity = target as GoproRemoteActivity
        activity.joystickActive = false
        val timer = activity.pollTimer
        if (timer != null) {
            timer.cancel()
            activity.pollTimer = null
        }
        MotionStopper.stop()
        activity.joystickActive = false
    }

    /**
     * Only stores the three speeds and marks the joystick active. Nothing is sent to the device
     * here.
     */
    override fun onMove(panSpeed: Float, tiltSpeed: Float, rollSpeed: Float) {
        val activity = target as GoproRemoteActivity

        activity.joystickActive = true
        activity.speedX = panSpeed
        activity.speedY = tiltSpeed
        activity.tilt = rollSpeed
    }

    /**
     * Asks for camera permission and passes an ImagePathsCallback that carries this dispatcher and
     * the activity. The two log lines mark entry and exit.
     */
    override fun onReset() {
        Logger2.log(
            "BtConnectionHelpActivity",
            "onClickReconnect: E"
        )
        val activity = target as GoproBleConnectionHelpActivity
        PermissionManager.requestCameraPermission(
            activity,
            ImagePathsCallback(1, this, activity)
        )
        Logger2.log(
            "BtConnectionHelpActivity",
            "onClickReconnect: X"
        )
    }

    /**
     * An empty list does nothing. One item opens the single PDF viewer with that item, and two or
     * more open the list screen with the whole list.
     */
    override fun onNegative() {
        val activity = target as FqaVideoListActivity
        val fileItems = activity.fileItems
        if (fileItems.size > 0) {
            val intent = Intent()
            if (fileItems.size == 1) {
                intent.setClass(activity, LookAtPDFActivity::class.java)
                // The first item must be Parcelable, or the cast fails before the activity starts.
                intent.putExtra("productInfoEntityInfo", fileItems[0] as Parcelable)
                androidx.recyclerview.widget.o_2.u(AppManager.getInstance(), intent, 67108864, activity, intent)
            } else {
                intent.setClass(activity, ProductPDFListActivity::class.java)
                @Suppress("UNCHECKED_CAST")
                intent.putParcelableArrayListExtra("psdListInfo", fileItems as java.util.ArrayList<Parcelable>)
                androidx.recyclerview.widget.o_2.u(AppManager.getInstance(), intent, 67108864, activity, intent)
            }
        }
    }

    /**
     * The positive choice just closes the FAQ video list.
     */
    override fun onPositive() {
        (target as FqaVideoListActivity).finish()
    }

    /**
     * Only 0 shows the fullscreen view. Any other value, for example 1, sets it GONE, so it also
     * gives up its layout space.
     */
    override fun onIndexChanged(i: Int) {
        androidx.recyclerview.widget.o_2.i(i, "onVisibilityChanged: ", "ExoVideoListView")
        if (i == 0) {
            (target as VideoViewHolder).fullscreenView.setVisibility(View.VISIBLE)
        } else (target as VideoViewHolder).fullscreenView.setVisibility(View.GONE)
    }

    /**
     * Stops video playback on the Hitchcock view, then turns the smart state off through its
     * listener. That listener must be a CallbackDispatcher whose target is a CameraMomentView.
     */
    override fun onHitchcockHidden() {
        val view = target as MomentHitchcockView

        view.updateVideoPlayback(false)
        val listener = view.listener
        if (listener != null) {
            (listener as CallbackDispatcher).setSmartState(false)
        }
    }

    /**
     * Converts the dialog action's ordinal to the integer the preference's onClick expects.
     * Ordinal 1 passes -3, ordinal 2 passes -2, and any other ordinal, including 0, passes -1.
     */
    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        val ordinal = action.ordinal
        val preference: DialogPreference = target as MaterialListPreference

        when (ordinal) {
            1 -> preference.onClick(dialog, -3)
            2 -> preference.onClick(dialog, -2)
            else -> preference.onClick(dialog, -1)
        }
    }

    /**
     * A repeated orientation does nothing. During showLayoutFor, activity.orientation still holds
     * the old value, because it is updated only afterwards.
     */
    override fun onOrientationChanged(orientation: OrientationType) {
        val activity = target as StartBootActivity

        if (activity.orientation != orientation) {
            activity.showLayoutFor(orientation)
            activity.orientation = orientation
        }
    }

    fun onViewReady() {
        target as MomentHitchcockView
    }

    // Shortcut presses map to clipboard and undo commands, other presses to caret movement and editing.
    override fun map(composeEvent: KeyEventWrapper): KeyCommand? {
        // The underlying Android KeyEvent supplies keyCode and the Shift and Ctrl states for every
        // branch below.
        val event = composeEvent.nativeKeyEvent
        val keyEvent = KeyEventWrapper(event)
        @Suppress("UNCHECKED_CAST")
        val function = target as Function1<Any?, Any?>
        // The target predicate runs on a wrapped event, and runs again on a fresh wrapper in the
        // next branch. When it holds with Shift pressed, only the key in MappedKeys.Z yields REDO. Any
        // other Shift shortcut returns null instead of falling through to the branches below.
        val booleanValue = function.invoke(keyEvent) as Boolean
        // null is the result for any key that no branch matches.
        var command: KeyCommand? = null
        if (booleanValue && event.isShiftPressed) {
            if (Key(event.keyCode) == MappedKeys.Z) {
                command = REDO
            }
        } else if (function.invoke(KeyEventWrapper(event)) as Boolean) {
            // This branch resolves the key through AppHelper.keyCodeToCode, while the other
            // branches use event.keyCode directly.
            val key = Key(AppHelper.keyCodeToCode(event))
            command = when {
                // Insert maps to COPY here, but Shift+Insert maps to PASTE in the Shift branch. Y
                // maps to REDO and Z to UNDO.
                key == MappedKeys.C || key == MappedKeys.Insert -> COPY
                key == MappedKeys.V -> PASTE
                key == MappedKeys.X -> CUT
                key == MappedKeys.A -> SELECT_ALL
                key == MappedKeys.Y -> REDO
                key == MappedKeys.Z -> UNDO
                else -> null
            }
        } else if (!event.isCtrlPressed) {
            // Reached only when the predicate failed both times. With Ctrl held, no command is
            // produced.
            if (event.isShiftPressed) {
                val keyCode = Key(event.keyCode)
                command = when {
                    keyCode == MappedKeys.DirectionLeft -> SELECT_LEFT_CHAR
                    keyCode == MappedKeys.DirectionRight -> SELECT_RIGHT_CHAR
                    keyCode == MappedKeys.DirectionUp -> SELECT_UP
                    keyCode == MappedKeys.DirectionDown -> SELECT_DOWN
                    keyCode == MappedKeys.PageUp -> SELECT_PAGE_UP
                    keyCode == MappedKeys.PageDown -> SELECT_PAGE_DOWN
                    keyCode == MappedKeys.MoveHome -> SELECT_LINE_START
                    keyCode == MappedKeys.MoveEnd -> SELECT_LINE_END
                    // Shift+Insert pastes, in line with the common desktop shortcut.
                    keyCode == MappedKeys.Insert -> PASTE
                    else -> null
                }
            } else {
                // No modifier is held here. For example, Backspace deletes the previous character
                // and Enter inserts a new line.
                val keyCode = Key(event.keyCode)
                command = when {
                    keyCode == MappedKeys.DirectionLeft -> LEFT_CHAR
                    keyCode == MappedKeys.DirectionRight -> RIGHT_CHAR
                    keyCode == MappedKeys.DirectionUp -> UP
                    keyCode == MappedKeys.DirectionDown -> DOWN
                    keyCode == MappedKeys.PageUp -> PAGE_UP
                    keyCode == MappedKeys.PageDown -> PAGE_DOWN
                    keyCode == MappedKeys.MoveHome -> LINE_START
                    keyCode == MappedKeys.MoveEnd -> LINE_END
                    keyCode == MappedKeys.Enter -> NEW_LINE
                    keyCode == MappedKeys.Backspace -> DELETE_PREV_CHAR
                    keyCode == MappedKeys.Delete -> DELETE_NEXT_CHAR
                    keyCode == MappedKeys.Paste -> PASTE
                    keyCode == MappedKeys.Cut -> CUT
                    keyCode == MappedKeys.Copy -> COPY
                    keyCode == MappedKeys.Tab -> TAB
                    else -> null
                }
            }
        }
        return command
    }

    /**
     * target must be the preferences from the Context constructor. commit writes synchronously,
     * and its success flag is ignored.
     */
    @Synchronized
    fun clearPreferences() {
        (target as SharedPreferences).edit().clear().commit()
    }

    /**
     * The position is turned into a 1-based control byte, with a maximum of 5. Position 2 sends
     * control 3, and position 5 or more only logs a warning. A negative position, such as -1,
     * passes the check and sends control 0. target is not used here.
     */
    fun addMotionLapsePoint(i: Int) {
        val bleScanner = BleScannerHolder.instance
        val protocolState = bleScanner.protocolState
        val control = i + 1
        if (control > 5) {
            Log.w("ISteady", "postMotionLapseAddPoint: out of maximum")
            return
        }

        val command = protocolState.buildMotionCommand(
            control.toByte(),
            0,
            0,
            0,
            0
        )
        // The command goes out through the shared scanner instance that built it.
        bleScanner.sendMessage(command)
    }

    /**
     * An add-point holder first asks for a new point, even if that position is already selected.
     * The selection then moves only when it changes, followed by a full adapter refresh.
     */
    override fun onPointClick(position: Int, point: TimelapsePointHolder) {
        androidx.recyclerview.widget.o_2.i(
            position,
            "onTimeLapsePointItemClick: ",
            "TimelapseTemplateView"
        )
        if (point is TimelapseAddPointHolder) {
            this.addMotionLapsePoint(position)
        }

        val timelapseView: TimelapseTemplateView = target as TimelapseTemplateView
        val adapter: TimelapsePointAdapter = timelapseView.pointAdapter
        if (position == adapter.selectedPosition) {
            return
        }

        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        val recycler = timelapseView.keypointRecycler
        // The runnable is built from the position, the number 5 and the view. post runs it later
        // on the recycler's message queue, after this callback returns.
        val scheduler = androidx.media3.exoplayer.I_2(position, 5, timelapseView)
        recycler.post(scheduler)
    }

    override fun onPointOverwrite(position: Int) {
    }

    /**
     * Removes the point from the view's list, notifies the adapter from that index onward and
     * sends a motion command with control byte 100. It then refreshes the save buttons. The range
     * count passed is the list size after removal.
     */
    override fun onPointClose(i: Int) {
        androidx.recyclerview.widget.o_2.i(
            i,
            "onTimeLapsePointCloseClick: ",
            "TimelapseTemplateView"
        )
        val timelapseView = target as TimelapseTemplateView

        // An index outside the list throws here, before any adapter notice or BLE message.
        timelapseView.motionPoints.removeAt(i)
        timelapseView.pointAdapter.notifyItemRemoved(i)
        val adapter: TimelapsePointAdapter = timelapseView.pointAdapter
        adapter.notifyItemRangeChanged(i, timelapseView.motionPoints.size)

        val manager = BleScannerHolder.instance
        val protocolState = manager.protocolState
        val command = protocolState.buildMotionCommand(
            100.toByte(),
            0,
            0,
            0,
            0
        )
        manager.sendMessage(command)

        timelapseView.updateSaveButtons()
    }

    /**
     * f is a percentage scaled to a fraction, so 50 reports 0.5. Only exactly 100 also reports the
     * item as finished, so a value such as 99.99 never does. A null callback skips both reports.
     */
    override fun onProgress(f: Float) {
        val device = target as GattDevice
        device.callback?.onItemProgress(device, f / 100.0f)
        if (f == 100.0f) {
            device.callback?.onItemFinished(device, true)
        }
    }

    /**
     * Logs field b of the result with a "ble: " prefix. The cast requires that b is a String.
     */
    override fun onResult(result: androidx.collection.e_2) {
        (this.target as GattDevice).log("ble: " + (result.b as String))
    }


    override fun onCancel() {

    }

}
