/*
 * A callback adapter whose behaviour depends on the object held in target, plus a builder for
 * per-screen permission descriptions. Each constructor stores a kind tag and a target, and every
 * listener method casts target to the one type it expects, so an instance only works for the
 * callback it was built for. The permission path runs from getPermissionsFor through
 * buildPermissions and createPermissionItem to isFunctionRefused, which reads refused functions
 * from preferences. getInstance supplies a shared instance whose null target getPermissionsFor
 * later fills with a cached map of results.
 */
package app.camera.callback

import android.Manifest
import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.RemoteException
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.TextView


import binder.FragmentBinder

import app.bluetooth2.BleScannerHolder




import com.jalsanor.gopro.R
import com.google.accompanist.permissions.PermissionState
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.camera.bean.SolneNixStyleShot
import com.velronor.moment.solnenix.PlaybackFragment
import com.velronor.moudle.camera.ByteCommandTask
import com.velronor.moudle.camera.activity.CameraActivityDialogListener
import com.velronor.moudle.camera.moment.segmented.view.SegmentedProcessView
import com.velronor.moudle.camera.view.AiFaceAdjustmentView
import com.velronor.moudle.camera.view.MobileDelayTimeShowBar
import com.velronor.moudle.camera.view.PtzSettingView
import com.calvetec.hohempro.activity.BtResetTutorialActivity
import com.calvetec.hohempro.activity.LoginActivity
import com.calvetec.hohempro.activity.SupportActivity2022
import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo
import com.calvetec.hohempro.base.BaseActivity
import com.calvetec.hohempro.baselib.Imp.OrientationType
import app.orientation.OrientationListener
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import com.calvetec.hohempro.entity.PermissionsBean
import com.calvetec.hohempro.entity.PermissionsBeanItem
import com.calvetec.hohempro.fragment.InfoFragment
import com.calvetec.hohempro.view.ActivityStack
import com.calvetec.hohempro.view.ResetListener

import app.util.AppHelper

import device.DeviceManager
import logging.PreferencesUtils

import app.core.AppConfig

import dialog.ConfirmDialog
import dialog.ConfirmListener

import androidx.core.view.inputmethod.InputContentInfoCompat

import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.CountDownLatch

import com.calvetec.hohempro.baselib.utils.LogUtils


import moment.StoryboardBean

import org.json.JSONArray
import org.json.JSONException
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

import app.dialog2.PermissionDialog
import app.dialog2.PermissionDialogListener

import player.AudioController
import player.AudioEngine
import player.AudioThread

import provider.ContentQuery


import repository.DataRepository

import callback.ResultCallback

import app.webrtc.WebRtcManager

import segment.StoryboardItemListener
import tags.TagSelectListener

import app.task2.TaskResult as CompletedTask
import app.task2.CompletionListener

import widget.TextViewHelper
import androidx.fragment.app.Fragment

class PermissionHelper : CompletionListener, com.google.android.material.button.l_2,
    ResultCallback, ConfirmListener, PermissionDialogListener, View.OnClickListener, TagSelectListener,
    StoryboardItemListener, ResetListener, OrientationListener, SdpObserver, ContentQuery,
    app.fragment.FragmentListener {
    /**
     * Integer tag fixed at construction: 27 for a repository, 1 for a TextView, 28 for input
     * content, 25 for a provider client and 0 for the singleton. Of the listener methods, only
     * onOrientationChanged reads it, where 11 selects the face adjustment view path.
     */
    @JvmField
    val kind : Int
    /**
     * The object every callback casts to its own expected type, so a mismatched target fails with
     * ClassCastException only when the callback fires. getPermissionsFor also uses it to hold its
     * cached map.
     */
    @JvmField
    var target : Any? = null

    /**
     * Leaves target null, so a callback that casts target to a non-null type fails until target is
     * assigned.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Stores the repository itself as target under kind 27.
     */
    constructor(repository: DataRepository) {
        kind = 27
        target = repository
    }

    /**
     * Wraps the view in a TextViewHelper rather than storing the view directly.
     */
    constructor(view: TextView) {
        kind = 1
        target = TextViewHelper(view)
    }

    /**
     * Stores an InputContentInfoCompat built from the content URI, its description and the
     * optional link URI.
     */
    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri?) {
        kind = 28
        target = InputContentInfoCompat(contentUri, description, linkUri)
    }

    /**
     * The client may be null when no provider serves the URI; query and close both accept a null
     * target. close must be called to release the client.
     */
    constructor(context: Context, uri: Uri) {
        kind = 25
        this.target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    /**
     * Builds the screen-to-bean map on the first call, or whenever the map is empty, and reuses it
     * afterwards. Granted and refused flags therefore reflect the state when the map was built,
     * not the current state. Target must be null or this map, so only the getInstance instance
     * fits. For example, "GalleryActivity" returns a bean with one FN_FILE_WR item.
     */
    fun getPermissionsFor(context: Context, s: String?): PermissionsBean? {
        if (target == null || (target as HashMap<String, PermissionsBean>).size == 0) {
            val m = HashMap<String, PermissionsBean>()
            m["HomeProActivity"] = buildPermissions(context, "HomeProActivity")
            m["HomeActivity"] = buildPermissions(context, "HomeActivity")
            m["BleConnectActivity"] = buildPermissions(context, "BleConnectActivity")
            m["CameraActivityKt"] = buildPermissions(context, "CameraActivityKt")
            m["UserInfoActivity"] = buildPermissions(context, "UserInfoActivity")
            m["HomeBricaActivity"] = buildPermissions(context, "HomeBricaActivity")
            m["GalleryActivity"] = buildPermissions(context, "GalleryActivity")
            target = m
        }
        // Null or unknown screen names give null.
        return (target as HashMap<String, PermissionsBean>)[s]
    }

    companion object {
        @JvmField
        @Volatile
        var instance : PermissionHelper? = null

        @JvmStatic
        fun getPermissionDescription(permissionString: String): String {
            // Maps a function code to the text shown to the user. Any other code returns the code
            // followed by a fixed suffix.
            return when (permissionString) {
                "FN_FILE_WR" -> {
                    "允许应用存储照片与视频文件"
                }
                "FN_BLE_LOCATION" -> {
                    "允许应用使用手机蓝牙,使用蓝牙服务需要开启定位权限"
                }
                "FN_BLE_SCAN" -> {
                    "允许应用使用手机蓝牙,使用蓝牙服务需要开启定位权限"
                }
                "FN_CAMERA" -> {
                    "允许应用访问摄像头进行拍照录像,允许应用访问麦克风录制声音"
                }
                "FN_AUDIO" -> {
                    ""
                }
                else -> {
                    permissionString + "未定义功能,权限说明"
                }
            }
        }

        @JvmStatic
        fun buildPermissions(context: Context, actName: String): PermissionsBean {
            val permissionsBean = PermissionsBean()
            val list = ArrayList<PermissionsBeanItem>()
            // Branches test containment in order, and the first match wins. For example,
            // "CameraActivityKt" matches the CameraActivity branch. Items are added in the order
            // they should appear.
            return if (actName.contains("HomeActivity") || actName.contains("HomeBricaActivity")
                || actName.contains("HomeProActivity")
            ) {
                createPermissionItem(context, "FN_FILE_WR")
                list.add(createPermissionItem(context, "FN_FILE_WR"))
                createPermissionItem(context, "FN_BLE_LOCATION")
                list.add(createPermissionItem(context, "FN_BLE_LOCATION"))
                createPermissionItem(context, "FN_BLE_SCAN")
                list.add(createPermissionItem(context, "FN_BLE_SCAN"))
                permissionsBean.setActivityName(actName)
                permissionsBean.setPermissionItems(list)
                permissionsBean
            } else if (actName.contains("BleConnectActivity")) {
                createPermissionItem(context, "FN_BLE_SCAN")
                list.add(createPermissionItem(context, "FN_BLE_SCAN"))
                createPermissionItem(context, "FN_BLE_LOCATION")
                list.add(createPermissionItem(context, "FN_BLE_LOCATION"))
                permissionsBean.setActivityName(actName)
                permissionsBean.setPermissionItems(list)
                permissionsBean
            } else if (actName.contains("CameraActivity")) {
                createPermissionItem(context, "FN_CAMERA")
                list.add(createPermissionItem(context, "FN_CAMERA"))
                createPermissionItem(context, "FN_AUDIO")
                list.add(createPermissionItem(context, "FN_AUDIO"))
                createPermissionItem(context, "FN_FILE_WR")
                list.add(createPermissionItem(context, "FN_FILE_WR"))
                permissionsBean.setActivityName(actName)
                permissionsBean.setPermissionItems(list)
                permissionsBean
            } else if (actName.contains("UserInfoActivity")) {
                createPermissionItem(context, "FN_CAMERA")
                list.add(createPermissionItem(context, "FN_CAMERA"))
                permissionsBean.setActivityName(actName)
                permissionsBean.setPermissionItems(list)
                permissionsBean
            } else if (actName.contains("GalleryActivity")) {
                createPermissionItem(context, "FN_FILE_WR")
                list.add(createPermissionItem(context, "FN_FILE_WR"))
                permissionsBean.setActivityName(actName)
                permissionsBean.setPermissionItems(list)
                permissionsBean
            } else {
                // Names that match no branch get a bean with no activity name or items set.
                permissionsBean
            }
        }

        @JvmStatic
        fun createPermissionItem(context: Context, permissionString: String): PermissionsBeanItem {
            // Stays null for unknown codes, and for Bluetooth codes that the running API level
            // does not need. For example, FN_BLE_SCAN on API below 31 (S) and FN_BLE_LOCATION on
            // 31 and above both end with null.
            var permission: Array<String>? = null
            if (permissionString.contains("FN_FILE_WR")) {
                permission = arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )

            } else if (permissionString.contains("FN_BLE_SCAN")) {
                //android 12 及以上需要申请3个蓝牙权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    permission = arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.BLUETOOTH_ADVERTISE
                    )
                }
            } else if (permissionString.contains("FN_BLE_LOCATION")) {
                //android 12 以下需要申请定位权限
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    permission = arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )

                }
            } else if (permissionString.contains("FN_CAMERA")) {
                permission = arrayOf(Manifest.permission.CAMERA)
            } else if (permissionString.contains("FN_AUDIO")) {
                permission = arrayOf(Manifest.permission.RECORD_AUDIO)
            }
            // Only codes that resolved to real permissions are checked against PackageManager.
            if (null != permission) {
                val permissionsBeanItem = PermissionsBeanItem()
                permissionsBeanItem.setFunctionName(permissionString)
                permissionsBeanItem.setPermissions(permission)
                permissionsBeanItem.setRefused(isFunctionRefused(context, permissionString))
                // Starts false, but the loop overwrites it before any read whenever the array has
                // entries.
                var hasAllGranted = false
                //查看权限授权状况
                val pm = context.packageManager
                val packageName = context.packageName
                var i = 0
                // Stops at the first denied permission, so the result is true only if every entry
                // is granted. For FN_FILE_WR with WRITE granted but READ denied, the loop sets
                // true, then false, then breaks.
                while (i < permission.size) {
                    hasAllGranted = pm.checkPermission(permission[i], packageName) == PackageManager.PERMISSION_GRANTED
                    if (!hasAllGranted) {
                        break
                    }
                    i++
                }
                permissionsBeanItem.setGranted(hasAllGranted)
                //获取权限失败提示语
                permissionsBeanItem.setFailedTips(
                    context.resources.getString(R.string.HH_Authority_PermissionFailed_Tips)
                )
                permissionsBeanItem.setDescription(getPermissionDescription(permissionString))
                return permissionsBeanItem
            }
            // A code with no permissions on this device is reported with null permissions and
            // marked granted.
            val permissionsBeanItem = PermissionsBeanItem()
            permissionsBeanItem.setFunctionName(permissionString)
            permissionsBeanItem.setPermissions(null)
            permissionsBeanItem.setRefused(isFunctionRefused(context, permissionString))
            permissionsBeanItem.setGranted(true)
            permissionsBeanItem.setFailedTips(
                context.resources.getString(R.string.HH_Authority_PermissionFailed_Tips)
            )
            permissionsBeanItem.setDescription(getPermissionDescription(permissionString))
            return permissionsBeanItem
        }

        @JvmStatic
        fun isFunctionRefused(context: Context, functionName: String): Boolean {
            // The preference holds a JSON array of refused function entries. An empty value skips
            // parsing and returns false.
            val sFuncsRefuse = PreferencesUtils.getStringPref(context, "FUNCTION_REFUSE_KEY", "")
            var isRefused = false
            if (sFuncsRefuse.length != 0) {
                try {
                    val jsonArray = JSONArray(sFuncsRefuse)
                    for (i in 0 until jsonArray.length()) {
                        // An entry matches when it contains functionName as a substring. The loop
                        // does not break, and any single match sets the result.
                        if (jsonArray.getString(i).contains(functionName)) {
                            isRefused = true
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            return isRefused
        }

        /**
         * 获取单例
         */
        @JvmStatic
        fun getInstance(): PermissionHelper? {
            // Creates the shared instance with kind 0 and a null target, which getPermissionsFor
            // later replaces with its map.
            if (instance == null) {
                synchronized(PermissionHelper::class.java) {
                    val helper = PermissionHelper(0)
                    helper.target = null
                    instance = helper
                }
            }
            return instance
        }
    }

    /**
     * Runs when an offer is created. It sets the offer as the local description, passing this as
     * observer so the empty onSetSuccess and onSetFailure receive the outcome. It then sends the
     * SDP text to the camera activity as operation 2. Target must be a WebRtcManager with a
     * non-null peer connection, otherwise this throws.
     */
    override fun onCreateSuccess(description: SessionDescription) {
        a4_2.n("WebRtcManager", "offer create success!")
        try {
            // An interrupt during the pause is rethrown unchecked rather than swallowed.
            Thread.sleep(1L)
        } catch (e: InterruptedException) {
            throw RuntimeException(e)
        }
        val manager = target as WebRtcManager
        manager.peerConnection!!.setLocalDescription(this, description)
        val camera: CameraActivityDialogListener = manager.cameraBridge
        val sdp = description.description
        camera.activity.sendWebRtcOperation(arrayOf<Any>(2, sdp))

    }

    override fun onSetSuccess() {

    }

    override fun onCreateFailure(error: String?) {

    }

    override fun onSetFailure(error: String?) {

    }

    /**
     * Loads the shot and its sample video only when index is in range and the shot's file exists.
     * Either way it then posts a task built from index, 10 and the process view onto the item list
     * view. Target must be a PlaybackFragment.
     */
    override fun onStoryboardItemClick(bean: StoryboardBean, index: Int) {
        val fragment = target as PlaybackFragment
        val storyboards: List<SolneNixStyleShot>? = fragment.shotGroup.storyboards
        if (storyboards != null) {
            if (storyboards.size > index) {
                if (storyboards[index].isFileExists()) {
                    fragment.loadCurrentShotVideo(index)
                    fragment.loadSampleVideoByPosition(index)
                }
            }
        }
        val binding: com.google.android.material.datepicker.o_2 = fragment.viewBinding
        val processView = binding.a as SegmentedProcessView
        processView.rvItemListView.post(androidx.media3.exoplayer.I_2(index, 10, processView))
    }

    /**
     * Target must be a FragmentBinder whose fragment is an InfoFragment; the raw JSON is shown as
     * the message text.
     */
    override fun onResult(jsonMsg: String) {
        (((target as FragmentBinder).fragment as InfoFragment).messageView).text = jsonMsg
    }

    /**
     * Each completed task counts the latch down once, and a thread waiting on it resumes when the
     * count reaches zero.
     */
    override fun onComplete(task: CompletedTask) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Removes the tutorial activity from the app's activity stack before finishing it.
     */
    override fun onReset() {
        ActivityStack.getInstance()
        val activity: BaseActivity = target as BtResetTutorialActivity
        ActivityStack.finishActivity(activity)
        activity.finish()
    }

    /**
     * Degree 0 maps to 270 and 90 maps to 0; any other degree leaves the view unchanged. Kind 11
     * rotates an AiFaceAdjustmentView through applyOrientation. Every other kind rotates the item
     * layout of a MobileDelayTimeShowBar.
     */
    override fun onOrientationChanged(type: OrientationType) {
        if (kind == 11) {
            UiAudioHelper.getInstance()
            val degree = UiAudioHelper.orientationToDegrees(type)
            val view = target as AiFaceAdjustmentView
            if (degree == 0) {
                view.applyOrientation(270)
            } else if (degree == 90) {
                view.applyOrientation(0)
            }
        } else {
            UiAudioHelper.getInstance()
            val degree = UiAudioHelper.orientationToDegrees(type)
            val bar = target as MobileDelayTimeShowBar
            if (degree == 0) {
                bar.itemLayout.rotation = 270.0f
            } else if (degree == 90) {
                bar.itemLayout.rotation = 0.0f
            }
        }

    }

    /**
     * Only logs; the dialog is left open.
     */
    override fun onCloseClicked(dialog: PermissionDialog?) {
        LogUtils.d("PhotoComponent", "onCloseButtonClick: GalleryPermission")

    }

    /**
     * Target must be an accompanist PermissionState. The system permission request is launched
     * before the dialog is dismissed, and a null dialog is ignored.
     */
    @OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)
    override fun onNextClicked(dialog: PermissionDialog?) {
        LogUtils.d("PhotoComponent", "onNextButtonClick: GalleryPermission")
        (target as PermissionState).launchPermissionRequest()
        dialog?.dismiss()
    }

    /**
     * A null client returns null. Otherwise the selection is the fixed "query = ?", filled from
     * selectionArgs, with no sort order or cancellation signal. A RemoteException is logged and
     * also gives null.
     */
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selectionArgs: Array<String>?
    ): Cursor? {
        val client = target as ContentProviderClient? ?: return null
        try {
            return client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
        }
        return null
    }

    /**
     * Releases the unstable client taken in the Uri constructor; a null client does nothing.
     */
    override fun close() {
        val client = target as ContentProviderClient?
        client?.release()
    }

    /**
     * Target must be an ActivityEditVideo. While playback is running and audio has not started,
     * this drops the current player. Unless audio is muted, it then prepares a new MediaPlayer
     * synchronously on mediaKey and starts it. Any failure there is discarded.
     */
    fun setVideoPlaying(resume: Boolean) {
        val video = target as ActivityEditVideo
        if (!video.paused && !video.isAudioStarted) {
            try {
                video.releasePlayer()
                if (!video.isAudioMuted) {
                    video.currentAudioPath = video.mediaKey
                    val player = MediaPlayer()
                    video.mediaPlayer = player
                    player.setDataSource(video.currentAudioPath)
                    video.mediaPlayer!!.prepare()
                    video.mediaPlayer!!.start()
                }
            } catch (e: Exception) {
                e.toString()
            }
        }
        // Resuming a paused video clears both audio flags. When the audio engine has a source, it
        // also sends message 3 to the player thread's handler; a missing thread or handler is
        // skipped.
        if (resume && video.paused) {
            video.isAudioStarted = false
            video.isAudioMuted = false
            if (AudioEngine.instance.source != null) {
                val thread: AudioThread? = AudioController.instance.playerThread
                if (thread != null) {
                    val handler: Handler? = thread.handler
                    if (handler != null) {
                        handler.sendMessage(handler.obtainMessage(3))
                    }
                }
            }
        }
    }

    /**
     * Ignores the fragment and finishes the tutorial activity held as target.
     */
    override fun onAttach(fragmentManager: Fragment) {
        (target as BtResetTutorialActivity).finish()
    }

    /**
     * On confirm, target must be a PtzSettingView. A framed command with key byte 0x79 goes out
     * through both sendCommand and send. A second command with key 0x7A is sent at once and queued
     * again after 50 ms. Finally a query built from four zero bytes is sent and queued again after
     * 100 ms. Both branches dismiss the dialog, which must be non-null.
     */
    override fun onResult(dialog: ConfirmDialog?, okPressed: Boolean) {
        if (okPressed) {
            val mContext = target as PtzSettingView
            val dumyKeyIOs = 0x79.toByte()
            val dumyKeyIOl = 0x7A.toByte()
            var mControlControllerCMD =
                AppHelper.buildFramedCommand(AppHelper.getCommandKey(), dumyKeyIOs, byteArrayOf())
            BleScannerHolder.instance.sendCommand(mControlControllerCMD)
            DeviceManager.instance
            BleScannerHolder.send(mControlControllerCMD)
            mControlControllerCMD =
                AppHelper.buildFramedCommand(AppHelper.getCommandKey(), dumyKeyIOl, byteArrayOf())
            DeviceManager.instance
            BleScannerHolder.send(mControlControllerCMD)
            mContext.handler.postDelayed(ByteCommandTask(mControlControllerCMD, 9), 50L)
            // Reassigning to four zero bytes supplies the payload for buildQueryCommand, replacing
            // the 0x7A command already handed to the delayed task.
            mControlControllerCMD = byteArrayOf(0, 0, 0, 0)
            mControlControllerCMD =
                AppHelper.buildQueryCommand(mControlControllerCMD)
            DeviceManager.instance
            BleScannerHolder.send(mControlControllerCMD)
            mContext.handler.postDelayed(ByteCommandTask(mControlControllerCMD, 10), 100L)
            dialog!!.dismiss()
        } else {
            dialog!!.dismiss()
        }
    }

    /**
     * Target must be a SupportActivity2022. Only the right tips button sets the support-page flag,
     * clears the activation flag and opens LoginActivity with CLEAR_TOP. Any click, that button or
     * not, dismisses the activity's dialog afterwards.
     */
    override fun onClick(view: View) {
        val viewId =  view.id
        val mContext : Context = (target as SupportActivity2022)
        when (viewId) {
            R.id.dialog_tips_right_btn -> {
                PreferencesUtils.putBooleanPref(mContext, "IS_GO_SUPPORT_PAGE", true)
                PreferencesUtils.putBooleanPref(mContext, "IS_GO_ACTIVITON_PAGE", false)
                val intent = Intent(mContext, LoginActivity::class.java)
                AppConfig.getInstance()
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                mContext.startActivity(intent)

            }

            else -> {}
        }
        (target as SupportActivity2022).dialog.dismiss()
    }
}
