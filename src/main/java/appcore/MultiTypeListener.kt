/*
 * Implements twelve callback interfaces in one class. The constructor used fixes an Int kind and
 * stores, in value, the object the callbacks act on. Each callback method casts value to the one
 * type it expects, such as an activity, a view, a player or a video exporter, and then drives that
 * object. Calling a callback on an instance built for another target, or with a null value, fails
 * that cast. Some constructors build value themselves, from an empty map, list or SharedState to
 * converted audio attributes, and the companion keeps a lazily created shared instance of kind 0.
 */
package appcore

import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.view.MenuItem
import android.view.View
import app.bluetooth2.BleScannerHolder
import callback.ActionCallback
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.jalsanor.gopro.R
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
import app.render.VideoExporter
import device.DeviceSelectListener
import app.dialog.CommonDialog
import app.dialog.GalleryAction
import app.dialog.ResultCallback
import androidx.appcompat.view.menu.MenuBuilder
import app.media4.AppManager
import app.camera.callback.PermissionHelper
import app.orientation.OrientationListener
import player.AppHost
import player.BeautifulFaceViewListener
import logging.PreferencesUtils
import app.ui.ToastHelper
import userprofile.UserProfileRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared implementation of many callbacks; [kind] selects the behaviour and [value] holds its target.
 */
class MultiTypeListener :
    BeautifulFaceViewListener,
    ObjectConstructor<Any>,
    TimelapseChangeListener,
    OrientationListener,
    View.OnClickListener,
    ActionCallback,
    ResultCallback,
    DeviceSelectListener,
    PlayControlListener,
    MaterialDialog.SingleButtonCallback,
    GalleryAction,
    DecoderListener {
    /**
     * Fixed at construction, either passed in or set by the constructor: 23 for audio attributes,
     * 27 for a profile repository, 17 for the activity form.
     */
    @JvmField
    val kind: Int

    /**
     * Target of the callbacks; each method casts it to its own expected type, so it must match the
     * callback in use.
     */
    @JvmField
    var value: Any? = null

    /** True while no creation extras (value) are held. */
    fun hasNoValue(): Boolean = value == null

    /**
     * value stays null here, so hasNoValue() returns true.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Generic form: stores any target object under the given kind, with no check that the two
     * match.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    constructor(repository: UserProfileRepository) {
        this.kind = 27
        this.value = repository
    }

    /**
     * Chooses a default value by kind: 5 gives an empty LinkedHashMap, 20 an empty ArrayList, and
     * any other kind, such as the 0 used by instance, a new SharedState.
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
     * Copies a media3 AudioAttributes into a platform android.media.AudioAttributes, stored as
     * value under kind 23.
     */
    constructor(attributes: androidx.media3.common.AudioAttributes) {
        this.kind = 23
        val builder = AudioAttributes.Builder().setContentType(attributes.contentType).setFlags(attributes.flags)
            .setUsage(attributes.usage)
        // Capture policy and spatialization are set only on API 29 and 32 or newer, where those
        // Builder methods exist; older devices keep the Builder defaults for them.
        val sdkInt = android.os.Build.VERSION.SDK_INT
        if (sdkInt >= 29) {
            builder.setAllowedCapturePolicy(attributes.allowedCapturePolicy)
        }
        if (sdkInt >= 32) {
            builder.setSpatializationBehavior(attributes.spatializationBehavior)
        }
        this.value = builder.build()
    }

    /**
     * Keeps the activity as value under kind 17.
     */
    constructor(permissionHelper: PermissionHelper, activity: BaseLibActivity) {
        this.kind = 17
        this.value = activity
    }

    companion object {
        @Volatile
        @JvmField
        var listener: MultiTypeListener? = null

        @JvmStatic
        val instance: MultiTypeListener
            get() {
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
     * Never builds an object: it always throws JsonIOException with value as the message, so value
     * must be a String.
     */
    override fun construct(): Any {
        throw JsonIOException(value as String)
    }

    /**
     * value must be the ActivityCutVideo to close.
     */
    override fun onBack() {
        (value as ActivityCutVideo).finish()
    }

    override fun onStart() {}

    override fun onFrameAvailable() {}

    override fun onStop() {}

    /**
     * Wakes one thread waiting on the exporter's lock after a frame is rendered. notify() is only
     * legal while holding that monitor, hence the synchronized block; any exception from it is
     * swallowed.
     */
    override fun onFrameRendered() {
        synchronized((value as VideoExporter).lock) {
            try {
                ((value as VideoExporter).lock as java.lang.Object).notify()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * value must be a BaseLibActivity. Positive opens the settings page and then closes the
     * dialog, negative only closes it, and any other button is ignored.
     */
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        when (which) {
            DialogAction.POSITIVE -> {
                // Opens this app's system settings page
                val intent = Intent()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                val context: Context = value as BaseLibActivity
                // fromParts builds an opaque URI such as package:com.example.app, the form the
                // application-details settings screen expects.
                intent.setData(Uri.fromParts("package", context.packageName, null))
                context.startActivity(intent)
                dialog.dismiss()
            }

            DialogAction.NEGATIVE -> dialog.dismiss()

            else -> {}
        }
    }

    /**
     * Code 0 from orientationToDegrees turns the item layout to 270 degrees; every other code
     * resets it to 0.
     */
    override fun onOrientationChanged(type: OrientationType) {
        UiAudioHelper.getInstance()
        val orientationCode = UiAudioHelper.orientationToDegrees(type)
        val view = value as HitchcockView
        if (orientationCode == 0) {
            view.itemLayout.rotation = 270.0f
        } else {
            view.itemLayout.rotation = 0.0f
        }
    }

    /**
     * value must be a SupportActivity. The left button closes its dialog; the right one tries to
     * open an external app's profile screen by explicit class name.
     */
    override fun onClick(view: View) {
        val id = view.id
        val activity = value as SupportActivity
        if (id == R.id.dialog_tips_left_btn) {
            activity.dialog.dismiss()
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
            activity.dialog.dismiss()
        }
    }

    /**
     * value must be a MomentPlayView. Index 0 toggles play and pause, index 2 shows or hides the
     * example video panel, and other indices do nothing.
     */
    override fun onControlClick(index: Int) {
        val view = value as MomentPlayView
        if (index == 0) {
            // Play/pause acts on the result panel's player.
            val player = view.exampleVideoProLayout.player?.mediaPlayer
            // Without a player yet, the tap does nothing.
            if (player != null) {
                if (player.isPlaying) player.pause() else player.start()
            }
        } else if (index == 2) {
            // Showing the panel binds the result video only when one exists; hiding releases the
            // panel's player before the panel becomes GONE.
            if (view.exampleVideoProLayout.visibility == View.GONE) {
                view.exampleVideoProLayout.visibility = View.VISIBLE
                val video = view.resultVideo
                if (video != null) {
                    view.exampleVideoProLayout.bindVideo(video)
                }
            } else {
                view.exampleVideoProLayout.release()
                view.exampleVideoProLayout.visibility = View.GONE
            }
        }
    }

    override fun onProgress(progress: Int) {
        (value as MomentPlayView).setHitchcockDialogProgress(progress.toFloat())
    }

    /**
     * value must be a TimelapseParamsView. Type 1 sets the interval index, 2 the duration index
     * and 3 the mode index. The selected list item's typeId, not the position, is passed on.
     */
    override fun onParamSelected(type: Int, position: Int) {
        // Stays -1 when type is not 1 to 3 or the item lookup returns null; the view's listener is
        // still called with it.
        var selectedValue = -1
        val view = value as TimelapseParamsView
        if (type != 1) {
            if (type != 2) {
                if (type == 3) {
                    view.modeIndex = position
                    val item = view.getListItem(3)
                    if (item != null) {
                        selectedValue = item.typeId
                    }
                }
            } else {
                // For example, type 2 with position 4 sets durationIndex to 4, refreshes the
                // summary and forwards item 2's typeId.
                view.durationIndex = position
                view.updateSummary()
                val item = view.getListItem(2)
                if (item != null) {
                    selectedValue = item.typeId
                }
            }
        } else {
            view.intervalIndex = position
            val item = view.getListItem(1)
            // A missing item shows empty interval text.
            val text = item?.title ?: ""
            view.setIntervalText(text)
            view.updateSummary()
            if (item != null) {
                selectedValue = item.typeId
            }
        }
        val paramListener = view.listener
        if (paramListener != null) {
            paramListener.onParamSelected(type, selectedValue)
        }
    }

    /**
     * Hands the event to the listener of the MyMediaPlayer held in value. That listener must
     * itself be a MultiTypeListener, so the call goes one level down its chain and stops at a
     * player with no listener.
     */
    fun dispatch(event: AppHost) {
        val playerListener = (value as MyMediaPlayer).listener
        if (playerListener != null) {
            (playerListener as MultiTypeListener).dispatch(event)
        }
    }

    /**
     * value must be a RemoteActivity. Scanning is stopped and the timeout reset to 0 before
     * connecting; then the device list is closed.
     */
    override fun onDeviceSelected(device: BleBaseDevice) {
        val scanner = BleScannerHolder.instance
        scanner.isSearching = false
        scanner.resetTimeout(0L)
        scanner.connect(device)
        (value as RemoteActivity).deviceListListener.dismiss()
    }

    /**
     * Records in preferences that a battery query was requested and stops scanning.
     */
    override fun onQueryBattery() {
        PreferencesUtils.putBooleanPref(value as RemoteActivity, "IS_QUERY_BATTERY", true)
        BleScannerHolder.instance.isSearching = false
    }

    /**
     * value must be an AccountManagerActivity. Cancel only closes the dialog; confirm logs out,
     * resets the preferences and restarts at HomeActivity.
     */
    override fun onResult(dialog: CommonDialog, confirmed: Boolean) {
        val activity = value as AccountManagerActivity
        if (!confirmed) {
            dialog.dismiss()
        } else {
            // Starts the logout coroutine in the view model's scope. A failure while launching it
            // is ignored and does not stop the local reset below.
            try {
                val viewModel = activity.viewModel2
                viewModel.viewModelScope.launch(block = LogoutCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit)
            } catch (e: Exception) {
            }
            // Keep these settings across clearing the preferences
            val cameraGuideShown = PreferencesUtils.getBooleanPref(activity, "CAMERA_GUIDE_ICON_FLAG", false)
            val hasNotch = PreferencesUtils.getBooleanPref(activity, "IS_HAS_NOTCH", false)
            val notchSafeTop = PreferencesUtils.getIntPref(activity, 0, "IS_HAS_NOTCH_SAFE_TOP")
            val testEnvEnabled = PreferencesUtils.getBooleanPref(activity, "KEY_ENABLE_TEST_ENV", false)
            val savedSet = PreferencesUtils.getPopupAdsUrls(activity)
            val editor = activity.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).edit()
            // Clears the whole "velronor_joy" file, so values to keep must be read before this point.
            editor.clear()
            editor.apply()
            // After the clear, these first-run and guide flags are written as true, and the values
            // saved above are written back.
            PreferencesUtils.putBooleanPref(activity, "IS_FRIST_START", true)
            PreferencesUtils.putBooleanPref(activity, "ANGREEN_PROTOCOL", true)
            PreferencesUtils.putBooleanPref(activity, "IS_BOOT_VIDEO", true)
            PreferencesUtils.putBooleanPref(activity, "HOME_GUIDE_ICON_FLAG", true)
            PreferencesUtils.putBooleanPref(activity, "KEY_ENABLE_TEST_ENV", testEnvEnabled)
            PreferencesUtils.putPopupAdsUrls(activity, savedSet)
            PreferencesUtils.putBooleanPref(activity, "CAMERA_GUIDE_ICON_FLAG", cameraGuideShown)
            PreferencesUtils.putBooleanPref(activity, "IS_HAS_NOTCH", hasNotch)
            PreferencesUtils.putIntPref(activity, notchSafeTop, "IS_HAS_NOTCH_SAFE_TOP")
            // Opens HomeActivity with isSwitchUserFragment set to false, then finishes this
            // activity and closes the dialog.
            val intent = Intent(activity, HomeActivity::class.java)
            intent.putExtra("isSwitchUserFragment", false)
            androidx.recyclerview.widget.o_2.u(AppManager.getInstance(), intent, 67108864, activity, intent)
            activity.finish()
            dialog.dismiss()
        }
    }
}
