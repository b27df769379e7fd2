package appcore

import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.i1_2
import androidx.constraintlayout.compose.t_2
import androidx.fragment.app.x0_2
import app.bluetooth2.BleScannerHolder
import callback.ActionCallback
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.jalsanor.gopro.R
import com.google.android.material.navigation.NavigationView
import com.google.common.collect.ImmutableList
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.velronor.camera.view.timelapse.TimelapseChangeListener
import com.velronor.camera.view.timelapse.TimelapseParamsItem
import com.velronor.camera.view.timelapse.TimelapseParamsView
import com.velronor.moudle.camera.view.HitchcockView
import com.velronor.moudle.camera.view.MomentPlayView
import com.velronor.remote.remoteactivity.RemoteActivity
import com.calvetec.bean.BleBaseDevice
import com.calvetec.hohempro.activity.AccountManagerActivity
import com.calvetec.hohempro.activity.HomeActivity
import com.calvetec.hohempro.activity.SupportActivity
import com.calvetec.hohempro.activity.videoeditor.cutvideo.ActivityCutVideo
import com.calvetec.hohempro.activity.vm.LogoutCoroutine
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.base.BaseLibActivity
import com.calvetec.hohempro.baselib.myplayer.MyMediaPlayer
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import com.calvetec.hohempro.view.PlayControlListener
import app.render.DecoderListener
import decoder.FrameDecoder
import device.DeviceSelectListener
import app.dialog.CommonDialog
import app.dialog.GalleryAction
import app.dialog.ResultCallback
import androidx.appcompat.view.menu.MenuBuilder
import java.util.concurrent.CopyOnWriteArrayList
import adapter.ItemActionListener
import app.media4.AppManager
import app.camera.callback.PermissionHelper
import n2.a0_2
import app.orientation.OrientationListener
import player.AppHost
import player.BeautifulFaceViewListener
import logging.PreferencesUtils
import app.ui.ToastHelper
import userprofile.UserProfileRepository
import androidx.activity.DispatchRunnable
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared implementation of many callbacks; [kind] selects the behaviour and [value] holds its target.
 */
class MultiTypeListener :
    i1_2,
    MenuBuilder.Callback,
    BeautifulFaceViewListener,
    ObjectConstructor<Any>,
    TimelapseChangeListener,
    OrientationListener,
    ItemActionListener,
    ActionCallback,
    ResultCallback,
    DeviceSelectListener,
    PlayControlListener,
    MaterialDialog.SingleButtonCallback,
    vl.o_2,
    g3.l_2,
    GalleryAction,
    DecoderListener {
    /**
     * Fixed at construction; selects which behaviour the overrides apply to value.
     */
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    /**
     * flag is not used, and value stays null.
     */
    /** True while no creation extras (value) are held. */
    fun hasNoValue(): Boolean = value == null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    constructor(repository: UserProfileRepository) {
        this.kind = 27
        this.value = repository
    }

    /**
     * Kind 20 gets the ArrayList that the cue methods below expect. Kind 5 gets a LinkedHashMap,
     * and any other kind gets a SharedState.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> value = LinkedHashMap<Any, Any>()
            20 -> value = ArrayList<Any?>()
            else -> value = SharedState()
        }
    }

    /**
     * Features are applied only from SDK 29 and SDK 32 upward; older SDKs get just content type,
     * flags and usage.
     */
    constructor(attributes: k2.b_2) {
        this.kind = 23
        val builder = AudioAttributes.Builder().setContentType(attributes.l).setFlags(attributes.I)
            .setUsage(attributes.o)
        val sdkInt = a0_2.l_3
        if (sdkInt >= 29) {
            k2.o_2.l(builder, attributes.a)
        }
        if (sdkInt >= 32) {
            k2.a_2.l(builder, attributes.b)
        }
        this.value = builder.build()
    }

    constructor(permissionHelper: PermissionHelper, activity: BaseLibActivity) {
        this.kind = 17
        this.value = activity
    }

    /**
     * Keeps a mutable copy of the map, so edits do not reach source.
     */
    constructor(source: e6.k) {
        this.kind = 19
        this.value = source.l.toMutableMap()
    }

    constructor(owner: t_2) {
        this.kind = 4
        this.value = owner
    }

    companion object {
        @JvmField
        var listener: MultiTypeListener? = null

        @JvmStatic
        val instance: MultiTypeListener
            get() {
                // Double-checked: the lock is taken only while no instance exists. The shared
                // instance uses kind 0, so its value is a SharedState.
                if (listener == null) {
                    synchronized(MultiTypeListener::class.java) {
                        if (listener == null) {
                            listener = MultiTypeListener(0)
                        }
                    }
                }
                return listener as MultiTypeListener
            }
    }

    private fun onMenuIgnored(menu: MenuBuilder) {}

    /**
     * Always throws; value must be a String, which becomes the exception message.
     */
    override fun construct(): Any {
        throw JsonIOException(value as String)
    }

    override fun onShown() {}

    /**
     * Returns false for every kind. Kind 2 requires a Toolbar value, and all other kinds a
     * NavigationView.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        when (kind) {
            2 -> {
                (value as Toolbar).O
                return false
            }
            else -> {
                value as NavigationView
                return false
            }
        }
    }

    override fun onDismissed() {}

    override fun c(progress: vl.a_2) {
        val request = value as com.lzy.okgo.request.base.o_2
        xl.l_2.a(DispatchRunnable(request.I, progress))
    }

    override fun clear() {
        (value as ArrayList<*>).clear()
    }

    override fun onBackClick() {
        (value as ActivityCutVideo).finish()
    }

    /**
     * notify() needs the monitor of lock, hence the synchronized block. It wakes one thread
     * waiting on that lock.
     */
    override fun onDecoded() {
        synchronized((value as FrameDecoder).lock) {
            try {
                ((value as FrameDecoder).lock as java.lang.Object).notify()
            } catch (e: Exception) {
            }
        }
    }

    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        when (which) {
            DialogAction.POSITIVE -> {
                // Opens this app's system settings page
                val intent = Intent()
                intent.addFlags(268435456)
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                val context: Context = value as BaseLibActivity
                intent.setData(Uri.fromParts("package", context.packageName, null))
                context.startActivity(intent)
                dialog.dismiss()
            }

            DialogAction.NEGATIVE -> dialog.dismiss()

            else -> {}
        }
    }

    override fun onOrientationChanged(type: OrientationType) {
        UiAudioHelper.getInstance()
        val orientationCode = UiAudioHelper.orientationToDegrees(type)
        val view = value as HitchcockView
        // Code 0 turns the content to 270 degrees; every other code resets it to 0.
        if (orientationCode == 0) {
            view.contentView.rotation = 270.0f
        } else {
            view.contentView.rotation = 0.0f
        }
    }

    /**
     * Returns the cues of the last entry starting at or before timeUs, or ImmutableList.of() if none has
     * started or it has ended. With starts [0, 5, 10] and time 7, the entry starting at 5 is used.
     */
    override fun h(timeUs: Long): ImmutableList {
        var index = indexOfCuesStartingAfter(timeUs)
        if (index == 0) {
            return ImmutableList.of()
        }
        val list = value as ArrayList<*>
        index--
        val cues = list[index] as i4.l_2
        val endTimeUs = cues.a
        val result: ImmutableList
        // -9223372036854775807 as an end time means the cues never end.
        if (endTimeUs != -9223372036854775807L && timeUs >= endTimeUs) {
            result = ImmutableList.of()
        } else {
            result = cues.l
        }
        return result
    }

    /**
     * Inserts cues sorted by start time, after entries with an equal start. Returns true only if
     * the new cues are the ones in effect at timeUs.
     */
    override fun i(cues: i4.l_2, timeUs: Long): Boolean {
        val startTimeUs = cues.I
        n2.I_2.c(startTimeUs != -9223372036854775807L)
        var result: Boolean
        if (startTimeUs <= timeUs) {
            val endTimeUs = cues.a
            result = endTimeUs == -9223372036854775807L || timeUs < endTimeUs
        } else {
            result = false
        }
        val list = value as ArrayList<Any?>
        for (i in list.size - 1 downTo 0) {
            if (startTimeUs >= (list[i] as i4.l_2).I) {
                list.add(i + 1, cues)
                return result
            }
            // A later-starting entry that has already begun by timeUs takes over, so the new cues
            // are not current.
            if ((list[i] as i4.l_2).I <= timeUs) {
                result = false
            }
        }
        list.add(0, cues)
        return result
    }

    /**
     * Returns when the output at timeUs began: the start of the active entry, or the previous
     * entry's end if it has ended. Entries 0..3 and 10.. give 3 at time 5 and 10 at time 10. It
     * returns the unset value when timeUs comes before the first entry or the list is empty.
     */
    override fun j(timeUs: Long): Long {
        val list = value as ArrayList<*>
        if (!list.isEmpty() && timeUs >= (list[0] as i4.l_2).I) {
            for (i in 1 until list.size) {
                val startTimeUs = (list[i] as i4.l_2).I
                if (timeUs == startTimeUs) {
                    return startTimeUs
                }
                if (timeUs < startTimeUs) {
                    val cues = list[i - 1] as i4.l_2
                    val endTimeUs = cues.a
                    return if (endTimeUs == -9223372036854775807L || endTimeUs > timeUs) cues.I else endTimeUs
                }
            }
            val cues = com.google.common.collect.Iterables.getLast(list) as i4.l_2
            val endTimeUs = cues.a
            return if (endTimeUs == -9223372036854775807L || timeUs < endTimeUs) cues.I else endTimeUs
        }
        return -9223372036854775807L
    }

    /**
     * If the launch fails, a toast is shown and the dialog stays open; it is dismissed only after
     * a successful start.
     */
    override fun onViewClick(view: View) {
        val id = view.id
        val activity = value as SupportActivity
        if (id == R.id.dialog_tips_left_btn) {
            activity.tipsDialog.dismiss()
        } else if (view.id == R.id.dialog_tips_right_btn) {
            try {
                val intent = Intent("android.intent.action.VIEW")
                intent.setClassName("com.facebook.katana", "com.facebook.katana.ProfileTabHostActivity")
                intent.putExtra("extra_user_id", "0".toLong())
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastHelper.getInstance().show(activity.applicationContext, "Goto failed!But copy success.")
                return
            }
            activity.tipsDialog.dismiss()
        }
    }

    /**
     * Next time after timeUs when the output changes. Entries 0..4 and 10.. give 4 at time 2 and
     * 10 at time 5. It returns Long.MIN_VALUE when the list is empty or no change follows.
     */
    override fun l(timeUs: Long): Long {
        val list = value as ArrayList<*>
        val empty = list.isEmpty()
        val noChange = Long.MIN_VALUE
        if (empty) {
            return Long.MIN_VALUE
        }
        if (timeUs < (list[0] as i4.l_2).I) {
            return (list[0] as i4.l_2).I
        }
        for (i in 1 until list.size) {
            val cues = list[i] as i4.l_2
            if (timeUs < cues.I) {
                val endTimeUs = (list[i - 1] as i4.l_2).a
                val startTimeUs = cues.I
                // An end that falls before the next start is a change of its own, so it wins over
                // that start.
                return if (endTimeUs == -9223372036854775807L || endTimeUs <= timeUs || endTimeUs >= startTimeUs) startTimeUs else endTimeUs
            }
        }
        val endTimeUs = (com.google.common.collect.Iterables.getLast(list) as i4.l_2).a
        return if (endTimeUs != -9223372036854775807L && timeUs < endTimeUs) endTimeUs else noChange
    }

    /**
     * Index 0 toggles playback and 2 toggles the result panel; other indices do nothing.
     */
    override fun onControlClick(index: Int) {
        val view = value as MomentPlayView
        if (index == 0) {
            view.togglePlay()
        } else if (index == 2) {
            if (view.resultPanel.visibility == 8) {
                view.resultPanel.visibility = 0
                val video = view.resultVideo
                if (video != null) {
                    view.resultPanel.bind(video)
                }
            } else {
                // The panel is released before it is hidden; it binds again only if resultVideo is
                // non-null.
                view.resultPanel.release()
                view.resultPanel.visibility = 8
            }
        }
    }

    /**
     * Removes every entry starting at or before timeUs, including the one currently active.
     */
    override fun n(timeUs: Long) {
        val index = indexOfCuesStartingAfter(timeUs)
        if (index > 0) {
            (value as ArrayList<*>).subList(0, index).clear()
        }
    }

    override fun onProgress(progress: Int) {
        (value as MomentPlayView).playProgress.update(progress)
    }

    /**
     * Types 1, 2 and 3 set interval, duration and speed. The listener gets -1 when the type is
     * unknown or position is out of range.
     */
    override fun onParamSelected(type: Int, position: Int) {
        var selectedValue = -1
        val view = value as TimelapseParamsView
        if (type != 1) {
            if (type != 2) {
                if (type == 3) {
                    view.speedIndex = position
                    val item = view.speeds.getOrNull(position) as TimelapseParamsItem?
                    if (item != null) {
                        selectedValue = item.value
                    }
                }
            } else {
                view.durationIndex = position
                view.updateResult()
                val item = view.durations.getOrNull(position) as TimelapseParamsItem?
                if (item != null) {
                    selectedValue = item.value
                }
            }
        } else {
            view.intervalIndex = position
            val intervals = view.intervals
            val item = intervals.getOrNull(position) as TimelapseParamsItem?
            val text = item?.text ?: ""
            view.setIntervalText(text)
            view.updateResult()
            val selectedItem = intervals.getOrNull(position) as TimelapseParamsItem?
            if (selectedItem != null) {
                selectedValue = selectedItem.value
            }
        }
        val paramListener = view.listener
        if (paramListener != null) {
            paramListener.onParamSelected(type, selectedValue)
        }
    }

    /**
     * Linear scan of a list sorted by start; returns the size when no entry starts later. Starts
     * [0, 5, 10] at time 5 give 2.
     */
    fun indexOfCuesStartingAfter(timeUs: Long): Int {
        var i = 0
        while (true) {
            val list = value as ArrayList<*>
            if (i >= list.size) {
                return list.size
            }
            if (timeUs < (list[i] as i4.l_2).I) {
                return i
            }
            i++
        }
    }

    /**
     * True only for a null value; a non-null value of another type throws.
     */
    fun isUnset(): Boolean = (value as f2.a_2?) == null

    /**
     * The player's listener must itself be a MultiTypeListener, or the cast throws.
     */
    fun dispatch(event: AppHost) {
        val playerListener = (value as MyMediaPlayer).listener
        if (playerListener != null) {
            (playerListener as MultiTypeListener).dispatch(event)
        }
    }

    override fun onDeviceSelected(device: BleBaseDevice) {
        val scanner = BleScannerHolder.instance
        // Searching is stopped and the timeout cleared before connecting to the chosen device.
        scanner.searching = false
        scanner.resetTimeout(0L)
        scanner.connect(device)
        (value as RemoteActivity).deviceListListener.dismiss()
    }

    override fun onQueryBattery() {
        PreferencesUtils.putBooleanPref((value as RemoteActivity).mContext, "IS_QUERY_BATTERY", true)
        BleScannerHolder.instance.searching = false
    }

    /**
     * Only kind 2 acts. Menu providers are told only when the presenter is absent or f() is false,
     * while the toolbar callback is always told.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        when (kind) {
            2 -> {
                val toolbar = value as Toolbar
                val presenter = toolbar.l.s
                if (presenter == null || !presenter.f()) {
                    for (provider in toolbar.F.o as CopyOnWriteArrayList<x0_2>) {
                        provider.l.s(menu)
                    }
                }
                val callback = toolbar.O
                if (callback != null) {
                    callback.onMenuModeChange(menu)
                }
                return
            }

            else -> return
        }
    }

    /**
     * Logout is launched asynchronously. A failure to launch it is swallowed, so the local reset
     * still runs.
     */
    override fun onResult(dialog: CommonDialog, confirmed: Boolean) {
        val activity = value as AccountManagerActivity
        if (!confirmed) {
            dialog.dismiss()
        } else {
            try {
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(block = LogoutCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit)
            } catch (e: Exception) {
            }
            // Keep these settings across clearing the preferences
            val cameraGuideShown = PreferencesUtils.getBooleanPref(activity.mContext, "CAMERA_GUIDE_ICON_FLAG", false)
            val hasNotch = PreferencesUtils.getBooleanPref(activity.mContext, "IS_HAS_NOTCH", false)
            val notchSafeTop = PreferencesUtils.getIntPref(activity.mContext, 0, "IS_HAS_NOTCH_SAFE_TOP")
            val testEnvEnabled = PreferencesUtils.getBooleanPref(activity.mContext, "KEY_ENABLE_TEST_ENV", false)
            val savedSet = PreferencesUtils.getPopupAdsUrls(activity.mContext)
            val editor = activity.mContext.getSharedPreferences("velronor_joy", 0).edit()
            // Clears the whole "velronor_joy" file, so values to keep must be read before this point.
            editor.clear()
            editor.apply()
            // These flags are forced to true, not restored from their earlier values.
            PreferencesUtils.putBooleanPref(activity.mContext, "IS_FRIST_START", true)
            PreferencesUtils.putBooleanPref(activity.mContext, "ANGREEN_PROTOCOL", true)
            PreferencesUtils.putBooleanPref(activity.mContext, "IS_BOOT_VIDEO", true)
            PreferencesUtils.putBooleanPref(activity.mContext, "HOME_GUIDE_ICON_FLAG", true)
            PreferencesUtils.putBooleanPref(activity.mContext, "KEY_ENABLE_TEST_ENV", testEnvEnabled)
            PreferencesUtils.putPopupAdsUrls(activity.mContext, savedSet)
            PreferencesUtils.putBooleanPref(activity.mContext, "CAMERA_GUIDE_ICON_FLAG", cameraGuideShown)
            PreferencesUtils.putBooleanPref(activity.mContext, "IS_HAS_NOTCH", hasNotch)
            PreferencesUtils.putIntPref(activity.mContext, notchSafeTop, "IS_HAS_NOTCH_SAFE_TOP")
            val intent = Intent(activity.mContext, HomeActivity::class.java)
            intent.putExtra("isSwitchUserFragment", false)
            androidx.recyclerview.widget.o_2.u(AppManager.getInstance(), intent, 67108864, activity.mContext, intent)
            activity.finish()
            dialog.dismiss()
        }
    }
}
