/*
 * Implements many listener and callback interfaces in one class, and each callback casts the held
 * target to the single type it expects, so an instance only serves the callbacks that match the
 * object it was built with. The constructors set mode and target, and some build the target
 * themselves: a copied Bundle for notification parameter lookups, a ten-byte ParsableByteArray for
 * ID3 peeking, or an SDK-dependent helper. All notification getters go through getParam, which can
 * fall back from the gcm.n. prefix to gcm.notification. for the same key. The firmware upgrade
 * callbacks step through the manager's task list in order and report combined progress. The
 * record-status callback starts a periodic zoom task on the Hitchcock controller.
 */
package app.handler

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.accessibility.AccessibilityNodeInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.media3.common.Metadata
import com.jalsanor.gopro.R
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.HitchcockController
import com.velronor.moudle.camera.MomentCountdownTimer
import com.velronor.moudle.camera.R.string
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.activity.CameraCallbackHandler2
import com.velronor.moudle.camera.view.CameraKidTopView
import com.velronor.moudle.camera.view.MomentHitchcockView
import com.velronor.moudle.camera.view.VisibilityListener
import com.velronor.remote.remoteactivity.GoproRemoteActivity
import com.velronor.remote.widget.timelapse.TimelapseTemplateView
import com.velronor.remote.widget.timelapse.bean.CenteredEntity
import com.velronor.settings.SettingsActivity
import com.velronor.settings.type.CameraSettingType
import com.velronor.settings.type.MicSettingType
import com.velronor.settings.type.OthersSettingType
import com.velronor.settings.type.PtzSettingType
import com.calvetec.app.activity.BtConnectionHelpActivity
import com.calvetec.bean.BleBaseDevice
import com.calvetec.camera2.camera.RecordStatus
import com.calvetec.camera2.camera.RecordStatusListener
import com.calvetec.hohempro.activity.FqaMainActivity
import com.calvetec.hohempro.activity.SupportActivity2022
import com.calvetec.hohempro.activity.UserInfoActivity
import com.calvetec.hohempro.baselib.Imp.OrientationType
import app.dialog2.PermissionDialog
import com.calvetec.hohempro.baselib.utils.AppUtils
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import com.calvetec.hohempro.baselib.utils.ColorPaintParams
import com.calvetec.hohempro.http.bean.RequestMethod
import com.calvetec.hohempro.view.PermissionManager
import com.calvetec.hohempro.view.ReconnectListener
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.media3.extractor.text.Subtitle
import androidx.media3.common.text.Cue
import listener.CenteredItemClickListener
import app.dialog.ActionListener
import app.dialog.ButtonListener
import app.callback2.DataCallback
import text.appearance.TypefaceApplier
import device.DeviceSelectListener
import app.fragment.FragmentListener
import app.orientation.OrientationListener
import app.settings.ui.SettingsListener
import app.ui.Logger2
import app.bluetooth2.BleScannerHolder
import app.ble.handshake.FirmwareUpgradeManager
import app.ble.handshake.UpgradeStep
import app.ble.help.BtConnectionHelpFragment
import app.ble.help.BtResetTutorialFragment
import app.http.HttpRequestManager
import api.ApiUrls
import app.media4.AppManager
import moment.MomentPresenter
import config.ProtocolConfig
import app.tasks.DialogAction
import app.click.TimerActionTask
import app.compat.Api28Impl
import app.legacy.LegacyImpl
import mediautil.Checks
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.metadata.id3.Id3Decoder
import log.LogHelper
import logging.PreferencesUtils
import userprofile.UserProfileRepository
import java.io.EOFException
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.MissingFormatArgumentException
import java.util.Timer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import androidx.room.util.performSuspending

/**
 * Shared callback adapter; [mode] selects which behaviour applies to [target].
 */
class DispatchAdapter : SettingsListener, Subtitle,
    com.google.gson.j_2, RecordStatusListener, OrientationListener,
    VisibilityListener, CenteredItemClickListener, ButtonListener, ReconnectListener,
    ActionListener, DataCallback, DeviceSelectListener,
    FragmentListener {

    /**
     * Only onPositive and onNegative (16 versus any other value) and the single-int constructor
     * (26 versus any other value) branch on mode. The other constructors fix it at 27 or 9, and
     * ofCollectionInfo passes 28.
     */
    @JvmField
    val mode: Int

    /**
     * Every callback casts this to its own expected type. A target of the wrong type throws
     * ClassCastException, and a null target fails the non-null casts.
     */
    @JvmField
    var target: Any? = null

    /**
     * flag is never read, and target stays null until it is assigned from outside.
     */
    constructor(mode: Int, flag: Boolean) {
        this.mode = mode
    }

    constructor(target: Any?, mode: Int) {
        this.mode = mode
        this.target = target
    }

    /**
     * Binds the instance to the repository whose DAO updateInTransaction uses.
     */
    constructor(repository: UserProfileRepository) {
        mode = 27
        target = repository
    }

    /**
     * Mode 26 gets the ten-byte header buffer that readId3Metadata peeks into. Any other mode gets
     * Api28Impl on SDK 28 and above, or LegacyImpl below that.
     */
    constructor(mode: Int) {
        this.mode = mode
        target = when (mode) {
            26 -> ParsableByteArray(10)
            else -> if (Build.VERSION.SDK_INT >= 28) Api28Impl(1) else LegacyImpl(2)
        }
    }

    /**
     * Holds a new Bundle built from the given one, so keys the caller adds or removes later are
     * not seen by the lookups; mode becomes 9.
     */
    constructor(bundle: Bundle) {
        mode = 9
        target = Bundle(bundle)
    }

    override fun getFragmentManager(): FragmentManager? {
        // Returns null once the settings activity is marked released, so callers must handle a
        // missing manager.
        return (target as SettingsActivity).takeIf { !it.released }?.supportFragmentManager

    }
    fun getBooleanParam(key: String): Boolean {
        var `value` = getParam(key)
        // Treats "1", or "true" in any letter case, as true. A missing key gives null, which
        // matches neither and parses as false.
        return "1" == value || java.lang.Boolean.parseBoolean(`value`)
    }

    fun getCachedDuration2(): Long {
        // Only valid while target is a MediaExtractor that has not yet been released by
        // releaseExtractor.
        return (target as MediaExtractor).cachedDuration
    }
    /**
     * Returns value of the parameter as String if available, null otherwise.
     */
    fun getParam(key: String): String? {
        val bundle = target as Bundle
        var actualKey = key
        // The fallback runs only when the exact key is absent and starts with gcm.n. For example,
        // a missing gcm.n.title tries gcm.notification.title, and if that is absent too, the
        // original key is used again and the lookup yields null.
        if (!bundle.containsKey(actualKey) && actualKey.startsWith("gcm.n.")) {
            // Try backwards compatible prefix.
            actualKey = if (!actualKey.startsWith("gcm.n.")) {
                actualKey
            } else {
                actualKey.replace("gcm.n.", "gcm.notification.")
            }
            if (bundle.containsKey(actualKey)) {
                // Using existing backwards compatible prefix for this key.
            } else {
                // Using new prefix for this key
                actualKey = key
            }
        }
        // Bundle.getString returns null for a missing key and for a value that is not a String.
        return bundle.getString(actualKey)
    }
    fun getIntegerParam(key: String): Int? {
        val value = getParam(key)
        // TextUtils.isEmpty is true for null, so value is non-null inside this branch. An empty or
        // missing value returns null without logging.
        if (!TextUtils.isEmpty(value)) {
            try {
                return value!!.toInt()
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of "
                            + stripNotificationPrefix(key) + "(" + value + ") into an int"
                )
            }
        }
        return null
    }
    fun getJsonArrayParam(key: String): JSONArray? {
        val jsonArrayString = getParam(key)
        // Missing or empty input returns null silently. Text that is not a JSON array, such as
        // "{}", is logged and also returns null.
        if (!TextUtils.isEmpty(jsonArrayString)) {
            try {
                return JSONArray(jsonArrayString)
            } catch (e: JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key "
                            + stripNotificationPrefix(key) + ": " + jsonArrayString + ", falling back to default"
                )
            }
        }
        return null
    }

    /**
     * Resolution order: a literal value stored under key wins. Otherwise key_loc_key names a
     * string resource in packageName, which is optionally formatted with the key_loc_args JSON
     * array. Every failed step returns null.
     */
    fun getLocalizedParam(
        resources: Resources,
        packageName: String?,
        key: String
    ): String? {
        val messageText = getParam(key)
        if (!TextUtils.isEmpty(messageText)) {
            return messageText
        }
        val locKey = getParam(key + "_loc_key")
        if (TextUtils.isEmpty(locKey)) {
            return null
        }
        // getIdentifier returns 0 when the package has no string resource with that name.
        val resourceId = resources.getIdentifier(locKey, "string", packageName)
        if (resourceId == 0) {
            Log.w(
                "NotificationParams", stripNotificationPrefix(
                    key
                            + "_loc_key"
                ) + " resource not found: " + key + " Default value will be used."
            )
            return null
        }
        val locArgs = getJsonArrayParam(key + "_loc_args")
        // formatArgs stays null when key_loc_args is missing, empty or malformed, because
        // getJsonArrayParam returns null in all three cases.
        val formatArgs: Array<String?>? =
            if (locArgs == null) null else arrayOfNulls(locArgs.length())
        if (locArgs != null) {
            for (i in formatArgs!!.indices) {
                // optString turns each element into text, so the array ["3", 4] gives the
                // arguments "3" and "4".
                formatArgs!![i] = locArgs.optString(i)
            }
        }
        if (null == formatArgs) {
            // Without arguments, the resource text is returned unformatted.
            return resources.getString(resourceId)
        }
        try {
            // If the template needs more arguments than were supplied, for example %1$s %2$s with
            // one argument, MissingFormatArgumentException is thrown and the method ends with
            // null.
            return resources.getString(resourceId, *formatArgs)
        } catch (e: MissingFormatArgumentException) {
            Log.w(
                "NotificationParams", ("Missing format argument for "
                        + stripNotificationPrefix(key) + ": " + Arrays.toString(formatArgs))
                        + " Default value will be used.", e
            )
        }
        return null
    }

    /**
     * Suspends while Room's performSuspending runs the k0_2 block against the database that owns
     * the repository's DAO. The target must be a UserProfileRepository.
     */
    suspend fun updateInTransaction() {
        val dao = (target as UserProfileRepository).dao
        performSuspending(dao.db, false, true, androidx.room.k0_2(16))
    }


    fun onItemFinished(
        currentStep: UpgradeStep?,
        success: Boolean
    ) {
        // A successful step hands the manager's handler to the next task and starts it, so the
        // steps run strictly in list order. After the last step, the manager is reset, three
        // commands go out through BleScannerHolder, and the listener receives true.
        target.apply {
            val firmwareUpdate = this as FirmwareUpgradeManager
            val totalSteps = firmwareUpdate.tasks.size
            val currentIndex =
                firmwareUpdate.tasks.indexOf(currentStep)
            // The step's context is cleared on both success and failure. currentStep must not be
            // null, or the !! throws.
            currentStep!!.context = null
            if (success) {
                currentStep.callback = null
                // Moves the shared index forward. For example, with three tasks and index 2,
                // success gives 3, which is not below 3, so the run finishes instead of starting
                // another step.
                firmwareUpdate.currentIndex = firmwareUpdate.currentIndex + 1
                val nextIndex: Int = firmwareUpdate.currentIndex
                if (nextIndex < totalSteps) {
                    val nextStep = firmwareUpdate.tasks[nextIndex]
                    nextStep.toString()
                    nextStep.callback = firmwareUpdate.handler
                    nextStep.onStart()
                } else {
                    firmwareUpdate.reset()

                    val manager = BleScannerHolder.instance
                    manager.sendCommand(
                        ProtocolConfig.createCommand()
                    )
                    manager.sendCommand(
                        ProtocolConfig.createCommand()
                    )
                    manager.sendCommand(
                        ProtocolConfig.createCommand()
                    )


                    firmwareUpdate.listener?.onFinished(true)
                }
            } else {
                // A failed step is cancelled, the manager is reset, and the listener receives
                // false. No later step runs.
                currentStep.onCancel()
                firmwareUpdate.reset()
                firmwareUpdate.listener?.onFinished(false)

            }
        }
    }

    fun onItemProgress(
        step: UpgradeStep?,
        progress: Float
    ) {
        // Maps one step's progress onto the whole run by giving every step an equal share. With 4
        // steps, currentIndex 1 and progress 0.5, itemWeight is 0.25 and the total is 0.25 + 0.5 ×
        // 0.25 = 0.375.
        target.apply {
            val firmwareUpdate = this as FirmwareUpgradeManager
            val totalSize: Int = firmwareUpdate.totalCount
            val currentIndex: Int = firmwareUpdate.currentIndex
            // Nothing is reported while there are no steps or the index is negative, which also
            // keeps itemWeight finite.
            if (totalSize <= 0 || currentIndex < 0) {
                return
            }

            // check connection
            if (!BleScannerHolder.instance.isConnected() && progress != 100f) {
                step!!.onCancel()
                firmwareUpdate.reset()
                firmwareUpdate.listener?.onFinished(false)
                return
            }
            val itemWeight = 1f / totalSize
            val totalProgress = currentIndex / totalSize.toFloat() + progress * itemWeight
            firmwareUpdate.listener?.onProgress(totalProgress)
        }
    }

    /**
     * Keeps only the analytics keys ("google.c.a.") and "from" of the held bundle.
     */
    fun filterBundleForForward(): Bundle {
        // Walks the keys of the held bundle while removing them from the copy, so the key set
        // being iterated is never modified during the loop.
        var bundle = target as Bundle
        val filtered = Bundle(bundle)
        for (key in bundle.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                filtered.remove(key)
            }
        }
        return filtered
    }

    @Throws(IOException::class)
    fun readId3Metadata(dataReader: ExtractorInput, libraryType: Id3Decoder.FramePredicate?): Metadata? {
        // Peeks consecutive ID3 tags from the input's current position without consuming them.
        // Only the first tag is decoded into Metadata, and later tags are skipped. For example,
        // tags with frame lengths 100 and 50 give totalSize 110 + 60 = 170.
        var id3Header = target as ParsableByteArray
        var totalSize = 0
        var metadata: Metadata? = null
        val id3HeaderBuffer = id3Header.data
        while (true) {
            try {
                // Fills the shared ten-byte buffer with the next header. Running out of input ends
                // the scan instead of failing.
                dataReader.peekFully(id3HeaderBuffer, 0, 10, false)
            } catch (e: EOFException) {
                // We've reached the end of the input.
                break
            }
            // Rewinds the buffer so the identifier is read from the start of the freshly peeked
            // header.
            id3Header.setPosition(0)
            val id = id3Header.readUnsignedInt24()

            // "ID3" tag identifier
            if (id != 4801587) {
                break
            }

            // Skips the version and flag bytes to reach the synchsafe size, which stores seven
            // bits in each of its four bytes.
            id3Header.skipBytes(3)
            val framesLength = id3Header.readSynchSafeInt()
            // The size excludes the ten header bytes, so they are added back to give the full tag
            // length.
            val tagLength = 10 + framesLength
            if (metadata == null) {
                val id3Data = ByteArray(tagLength)
                // The already peeked header is copied to the front, so the decoder receives the
                // complete tag.
                System.arraycopy(id3HeaderBuffer, 0, id3Data, 0, 10)
                dataReader.peekFully(id3Data, 10, framesLength, false)
                metadata = Id3Decoder(libraryType).decode(id3Data, tagLength)
            } else {
                dataReader.advancePeekPosition(framesLength, false)
            }
            totalSize += tagLength
        }
        // Reset then advance leaves the peek position just past every ID3 tag, or at the start
        // when there were none, so the caller can read what follows without parsing the tags
        // again.
        dataReader.resetPeekPosition()
        dataReader.advancePeekPosition(totalSize, false)
        return metadata
    }

    /**
     * The target must be a MediaExtractor, and it cannot be used again after release.
     */
    fun releaseExtractor() {

        (target as MediaExtractor).release()

    }



    override fun onIndexedValueChanged(
        index: Int,
        selected: Any
    ) {
    }

    override fun onPositive() {
        // Mode 16 closes the FAQ activity. Every other mode expects a UserInfoActivity and closes
        // that instead.
        when (mode) {
            16 -> {
                (target as FqaMainActivity).finish()
            }
            else -> {
                (target as UserInfoActivity).finish()
            }
        }
    }

    override fun onNegative() {
        // Mode 16 opens the support screen with the activity's product type. Any other mode posts
        // the edited profile fields as JSON.
        when (mode) {
            16 -> {
                val activity = target as FqaMainActivity
                val intent = Intent(activity.currentActivity, SupportActivity2022::class.java)
                intent.putExtra("productTypeInfo", activity.productType)
                androidx.recyclerview.widget.o_2.u(AppManager.getInstance(), intent, 67108864, activity.currentActivity, intent)
            }
            else -> {
                val activity = target as UserInfoActivity
                val json = JSONObject()
                // Exceptions raised while building the JSON or starting the request are caught and
                // dropped, so this callback does not throw.
                try {
                    json.put("name", activity.nickNameEdit.text.toString())
                    json.put("sex", activity.sex.toString())
                    json.put("country", activity.birthday)
                    json.put("avatar", activity.headUrl)
                    json.put("introduction", activity.introduceEdit.text.toString())
                    LogHelper.getInstance()
                    json.toString()
                    val guard = activity.profileLoading
                    val url = ApiUrls.UPDATE_USER_INFO
                    // Sends the update only once until the guard is released
                    if (!guard.l) {
                        guard.l = true
                        HttpRequestManager.getInstance().request(RequestMethod.POST_JSON, url, json)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onCameraSwitchChanged(type: CameraSettingType?, enabled: Boolean) {
    }

    /**
     * Only moves the duration selector to the clicked position. The entity is not read.
     */
    override fun onItemClicked(position: Int, entity: CenteredEntity) {
        (target as TimelapseTemplateView).durationSelection.setTargetPosition(position)
    }

    override fun getEventTime(index: Int): Long {
        // Together with getEventTimeCount and getNextEventTimeIndex, this exposes exactly one
        // event at time 0. Any index other than 0 fails the argument check.
        Checks.checkArgument(index == 0)
        return 0L
    }

    override fun onOrientationChanged(type: OrientationType) {
        UiAudioHelper.getInstance()
        // Maps the orientation to a rotation for the top view: 0 degrees gives 270, and 90 degrees
        // gives 0. Any other angle leaves the view unchanged.
        val degrees = UiAudioHelper.orientationToDegrees(type)
        val view = target as CameraKidTopView
        if (degrees == 0) {
            view.updateRotation(270)
        } else if (degrees == 90) {
            view.updateRotation(0)
        }
    }

    override fun onShow() {
        // Activates the view and, when the view has a listener, that listener too. The listener
        // must be a MomentPresenter.
        val view = target as MomentHitchcockView
        view.setActive(true)
        val listener = view.listener
        if (listener != null) {
            (listener as MomentPresenter).setActive(true)
        }
    }

    override fun onClickReconnect() {
        Logger2.log("BtConnectionHelpActivity", "onClickReconnect: E")
        val activity = target as BtConnectionHelpActivity
        PermissionManager.getInstance().requestConnectionPermission(activity, DialogAction(0, this, activity))
        Logger2.log("BtConnectionHelpActivity", "onClickReconnect: X")
    }

    override fun onMicSettingClicked(settingType: MicSettingType?) {
    }

    override fun getCues(position: Long): List<Cue> {
        // Negative positions get no cues. From time 0 onward, the held list is returned unchanged,
        // which matches the single event at time 0.
        return if (position < 0)
            Collections.emptyList<Cue>()
        else
            @Suppress("UNCHECKED_CAST") (target as List<Cue>)
    }

    override fun getNextEventTimeIndex(i: Long): Int {
        // Times before 0 point at event 0. Any later time has no further event and gets -1.
        return when {
            i < 0 -> {
                0
            }

            else -> {
                -1
            }
        }
    }

    /**
     * START marks the play view as recording and reports the template. If the zoom task is not
     * already running, START also computes the zoom step and schedules a TimerActionTask every 10
     * ms. FAILED shows a toast and cancels the countdown. Any other status is only logged.
     */
    override fun onRecordStatus(status: RecordStatus) {
        a4_2.L("HitchcockTimer", "onResult: E recordStatus = $status")
        val startStatus = RecordStatus.START
        val task = target as MomentCountdownTimer
        if (startStatus == status) {
            val hitchcock = task.target as HitchcockController
            val handler = hitchcock.listener as CameraCallbackHandler2
            a4_2.L("CameraActivityKt", "startVideoRecord: ")
            handler.cameraActivity.mMomentPlayView.setRecordingIcon()
            val utils = AppUtils.getInstance()
            val templateName = hitchcock.recordItem.name
            utils.reportEvent(hitchcock.recordItem.name, templateName)
            if (!hitchcock.running) {
                a4_2.n("HitchcockTimer", "startHitchcockTimerTask: mRecordItem = " + hitchcock.recordItem.toString())
                // speedZoom ends as (endZoom − startZoom) × 10000 / recordSeconds × 0.001. For
                // example, zooming from 1.0 to 3.0 over 4 seconds gives 2 × 10000 / 4 × 0.001 = 5.
                val zoomDelta = hitchcock.recordItem.endZoom - hitchcock.recordItem.startZoom
                hitchcock.speedZoom = zoomDelta
                // isZoomIn is true only when endZoom is not above startZoom, as in 3.0 to 1.0.
                // This value is what setZoomState receives.
                val isZoomIn: Boolean = if (zoomDelta > 0.0f) false else true
                hitchcock.speedZoom = zoomDelta * 10000.0f
                hitchcock.speedZoom = (hitchcock.speedZoom / hitchcock.recordItem.recordSeconds * 0.001).toFloat()
                a4_2.n("HitchcockTimer", "startHitchcockTimerTask: speedZoom = " + hitchcock.speedZoom)
                a4_2.n(
                    "HitchcockTimer",
                    "startHitchcockTimerTask: getStartZoom() = " + hitchcock.recordItem.startZoom + "; getEndZoom() = " + hitchcock.recordItem.endZoom
                )
                a4_2.n("HitchcockTimer", "startHitchcockTimerTask: getRecordSeconds() = " + hitchcock.recordItem.recordSeconds * 1000)
                // The progress bar maximum is in milliseconds, so 4 seconds gives 4000.
                val maxProgress = hitchcock.recordItem.recordSeconds * 1000
                val progressHandler = hitchcock.listener as CameraCallbackHandler2
                a4_2.L("CameraActivityKt", "setProgressMax: max = $maxProgress; isZoomIn = $isZoomIn")
                val activity = progressHandler.cameraActivity
                activity.hitchcockView!!.setMaxProgressBar(maxProgress)
                activity.hitchcockView!!.setZoomState(isZoomIn)
                // A single Timer is created once and reused. Any earlier task is cancelled before
                // the new one is scheduled, so only the newest task stays scheduled on the timer.
                if (hitchcock.timer == null) {
                    hitchcock.timer = Timer()
                }
                if (hitchcock.timer != null) {
                    hitchcock.hitchTask?.cancel()
                }
                val timerTask = TimerActionTask(hitchcock, 1)
                hitchcock.hitchTask = timerTask
                hitchcock.timer!!.schedule(timerTask, 0L, 10)
                // This flag makes later START results skip the setup until something else clears
                // it.
                hitchcock.running = true
            }
        } else if (RecordStatus.FAILED == status) {
            ColorPaintParams.getInstance().showToast((task.target as HitchcockController).context, string.video_recording_failed)
            task.cancel()
        }
        a4_2.L("HitchcockTimer", "onResult: X")
    }

    override fun onCameraValueChanged(
        settingsType: CameraSettingType?,
        value: Int
    ) {
    }

    override fun onPanelClosed() {
        (target as SettingsActivity).finish()
    }


    override fun getEventTimeCount(): Int {
        return 1
    }

    override fun onDataLoaded(deniedPermissions: ArrayList<*>?, allGranted: Boolean) {
        Logger2.log("AppPermissionManager", "onPermissionStateResult: deniedPermissions = $deniedPermissions; isAllGrant = $allGranted;")
        // The target must be a Context.
        val context = target as Context
        // When every permission is granted, a scan starts and the camera activity opens only if
        // none exists yet. Otherwise a dialog lists the denied permissions, which must be Strings.
        if (allGranted) {
            BleScannerHolder.instance.startScan(0L)
            AppManager.getInstance()
            if (!AppManager.hasCameraActivity()) {
                val intent = Intent(
                    context,
                    CameraActivityKt::class.java
                )
                AppManager.getInstance()
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(intent)
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            PermissionDialog.show(context, deniedPermissions as ArrayList<String>?)
        }

    }

    override fun onAttach(fragment: Fragment) {
        // The help fragment closes the whole activity. The reset tutorial is removed with a
        // slide-out exit animation, and the status bar switches to the gallery primary colour. Any
        // other fragment is ignored.
        val isHelpFragment = fragment is BtConnectionHelpFragment
        val activity = target as BtConnectionHelpActivity
        if (isHelpFragment) {
            activity.finish()
        } else if (fragment is BtResetTutorialFragment) {
            val fm = activity.supportFragmentManager
            val transaction = fm.beginTransaction()
            transaction.setCustomAnimations(0, R.anim.animation_slide_out, 0, 0)
            transaction.remove(fragment)
            transaction.commit()
            activity.window.statusBarColor = activity.getColor(R.color.galleryColorPrimary)
        }
    }

    override fun onDeviceSelected(device: BleBaseDevice) {
        // Clears the searching flag, calls startScan(0L) and connects to the chosen device, then
        // dismisses the device list dialog if one is showing.
        val manager = BleScannerHolder.instance
        manager.isSearching = false
        manager.startScan(0L)
        manager.connect(device)
        (target as GoproRemoteActivity).listDialog?.dismiss()
    }

    override fun onQueryBattery() {
        val activity = target as GoproRemoteActivity
        // Stores IS_QUERY_BATTERY as true for the remote activity and clears the scanner's
        // searching flag.
        PreferencesUtils.putBooleanPref(activity, "IS_QUERY_BATTERY", true)
        BleScannerHolder.instance.isSearching = false
    }

    override fun onOthersValueChanged(settingsType: OthersSettingType?, value: Int) {
    }

    fun onCancel() {
    }

    override fun onCameraFlaggedValueChanged(
        settingsType: CameraSettingType?,
        flag: Int,
        value: Boolean
    ) {
    }

    override fun onSettingValueChanged(settingsType: Any, value: Boolean) {
    }

    override fun onPtzSettingClicked(settingType: PtzSettingType?) {
    }

    override fun onCameraSettingClicked(settingType: CameraSettingType?) {
    }

    override fun onHide() {
        // Only checks that the target is a MomentHitchcockView. Any other type throws
        // ClassCastException.
        target as MomentHitchcockView
    }

    override fun onBeforeSelection() {
    }

    override fun onReset() {
    }

    companion object {

        @JvmStatic
        fun ofCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): DispatchAdapter {

            // CollectionInfo.obtain takes hierarchical before selectionMode, so this factory
            // reorders its arguments. The result is tagged with mode 28.
            return DispatchAdapter(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode), 28)

        }


        @JvmStatic
        fun getVideoFrameRate(videoPath: String): Int {
            // Returns the frame-rate of the last video track that declares one. It returns 24 when
            // no video track declares one or when setDataSource throws IOException. The finally
            // block releases the extractor even when an exception escapes.
            var convVideoFrameRate = 24 // default is 24
            val mediaExtractor = MediaExtractor()
            try {
                mediaExtractor.setDataSource(videoPath)
                val trackCount = mediaExtractor.trackCount
                for (i in 0 until trackCount) {
                    val mediaFormat = mediaExtractor.getTrackFormat(i)
                    // Only tracks whose MIME type starts with video/ are considered, so audio
                    // tracks cannot override the rate.
                    if (mediaFormat.getString(MediaFormat.KEY_MIME)!!.startsWith("video/")) {
                        if (mediaFormat.containsKey("frame-rate")) {
                            convVideoFrameRate = mediaFormat.getInteger("frame-rate")
                        }
                    }
                }
            } catch (ex: IOException) {
                ex.printStackTrace()
            } finally {
                mediaExtractor.release()
            }

            return convVideoFrameRate
        }

        @JvmStatic
        fun hasNotificationEvent(bundle: Bundle): Boolean {
            // Only the exact string "1" counts. A value of "true", any other value, or a missing
            // key under both prefixes returns false.
            if ("1".equals(
                    bundle.getString("gcm.n.e")
                )
            ) {
                return true
            }

            // Check backwards compatible prefix.
            if ("1".equals(
                    bundle.getString(
                        "gcm.n.e".replace(
                            "gcm.n.",
                            "gcm.notification."
                        )
                    )
                )
            ) {
                // Using backwards compatible prefix
                return true
            }

            return false
        }

        /**
         * Strips a notification prefixed key (starting with `gcm.n.`) and returns only the key
         * without the prefix, if it was prefixed. Keys that were not prefixed are returned as is.
         */
        @JvmStatic
        fun stripNotificationPrefix(key: String): String {
            // substring(6) drops exactly the six characters of gcm.n., so gcm.n.title becomes
            // title.
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }


    }

}
