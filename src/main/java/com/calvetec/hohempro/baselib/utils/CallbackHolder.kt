/*
 * Routes many unrelated callbacks through one object, where the single target field decides which
 * callbacks can work. Each constructor fills target: the gesture constructor stores a
 * GestureDetector, and the no-argument one leaves it null. Most callbacks cast target to one
 * concrete type and delegate to it. OkHttp results go to OkHttpSocketManager, orientation changes
 * rotate a MicView, and preview events drive ActivityEditVideo. initialize overwrites target with
 * the capturer observer, so any earlier target is lost after that call.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.calvetec.hohempro.baselib.utils

import android.content.Context
import android.content.Intent
import android.view.GestureDetector
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.h0_2
import com.jalsanor.gopro.R
import com.google.android.gms.internal.measurement.a4_2
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.velronor.moment.solnenix.SolneNixStyleExportActivity
import com.velronor.moudle.camera.activity.QrcodeDismissCoroutine
import com.velronor.moudle.camera.view.MicView
import com.velronor.moudle.camera.view.MomentPlayView
import com.calvetec.hohempro.activity.OnlineServiceActivity
import com.calvetec.hohempro.activity.SupportActivity2022
import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.view.happybubble.bubble.BubbleListener
import com.calvetec.hohempro.view.AdapterBase
import com.calvetec.hohempro.view.EditorViewListener
import com.calvetec.hohempro.view.ViewEventListener
import com.xiaomi.push.dg_2
import com.xiaomi.push.gg_2
import com.xiaomi.push.gt
import com.xiaomi.push.hf_2
import app.render.DecoderListener
import app.dialog.ButtonListener
import app.dialog.DialogResultListener
import app.dialog.LandscapeDialog
import display.DisplayMonitor
import displaylistener.DisplayChangeListener
import video.editor.support.EditVideoTask
import app.media4.FileSaveCallback
import app.hybrid.HybridAppInfo
import app.hybrid.HybridAppInfoStore
import app.hybrid.PushSender
import app.merger.MergerCallback
import app.orientation.OrientationListener
import app.dialog2.PermissionDialog
import app.dialog2.PermissionDialogListener
import app.socket.OkHttpSocketManager
import app.ui.Logger2
import app.ui.ToastHelper
import videopipeline.OnMomentTimerListener
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.CapturerObserver
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.accompanist.permissions.MultiplePermissionsState

/**
 * One object implements many listener interfaces. Each override casts target to the type that
 * callback expects, so an instance only works for the callbacks matching what it was built with,
 * and any other call throws ClassCastException. The library code merged into this class (insets
 * listeners, animation specs, image memory cache, video graph factory) is in
 * CallbackHolderLibraryKinds.kt.
 */
class CallbackHolder(@JvmField var target: Any?) : ObjectConstructor<Any>, FileSaveCallback, MergerCallback, OrientationListener, DialogResultListener, PermissionDialogListener, EditorViewListener, ButtonListener, ViewEventListener, BubbleListener, Callback, VideoCapturer, DisplayMonitor, DecoderListener, dg_2, OnMomentTimerListener, AdapterBase {

    /**
     * Builds a GestureDetector from the listener with a null handler and keeps it as target.
     */
    constructor(context: Context, listerner: GestureDetector.SimpleOnGestureListener): this(GestureDetector(context, listerner, null))

    /**
     * Leaves target null, so every callback that casts target fails until target is assigned.
     */
    constructor() : this(null)

    /** Video thumbnail cache (path -> Bitmap) of the shared instance, set up by ReleaseActivity. */
    @JvmField
    var cache: Any? = null

    /**
     * The capture-control calls do nothing; as a capturer this object only keeps the observer
     * handed to initialize.
     */
    override fun stopCapture() {}
    override fun changeCaptureFormat(width: Int, height: Int, framerate: Int) {}
    override fun dispose() {}
    override fun onFinished() {}

    override fun isScreencast(): Boolean {
        return false
    }

    /**
     * Only 0 and 90 degrees cause a rotation: 0 rotates the MicView to 270 and 90 rotates it to 0.
     * Any other result leaves the view as it is.
     */
    override fun onOrientationChanged(type: OrientationType?) {
        UiAudioHelper.getInstance()
        val degrees = UiAudioHelper.orientationToDegrees(type)
        val micView = target as MicView
        if (degrees == 0) {
            micView.applyRotation(270)
        } else if (degrees == 90) {
            micView.applyRotation(0)
        }
    }

    override fun onProgress(progress: Float) {

    }

    /**
     * Gives Gson an empty EnumMap for a parameterized type. For EnumMap<Mode, String>, argument 0
     * (Mode) becomes the key class.
     */
    override fun construct(): Any {
        val actualType = (target as Type)
        if (actualType is ParameterizedType) {
            val keyType = actualType.actualTypeArguments[0]
            if (keyType is Class<*>) {
                // The enum key type is only known at runtime.
                @Suppress("UNCHECKED_CAST")
                return EnumMap<Nothing, Any?>(keyType as Class<Nothing>)
            }
            // The key argument is a wildcard or type variable rather than a Class, so there is no
            // key class to pass.
            throw JsonIOException("Invalid EnumMap type: $actualType")
        }

        // A raw type has no type arguments to read the key class from.
        throw JsonIOException("Invalid EnumMap type: $actualType")
    }

    override fun onDiscard(pathList: java.util.ArrayList<*>) {
        //do nothing
    }

    override fun onSaved(outPath: String?) {
        // The saved path goes through the activity's message handler rather than a direct call, so
        // it is handled on that handler's thread. h0_2 receives code 14, the path and the
        // activity.
        val activity = this.target as SolneNixStyleExportActivity
        activity.messageHandler.post(h0_2(14, outPath, activity))
    }

    override fun onExportStart() {

    }

    override fun onNegative() {

    }

    override fun onBack() {

    }

    override fun a(): String {
        // Reads the app id from the stored HybridAppInfo; target must be a Context.
        return (HybridAppInfoStore.getInstance(target as Context).appInfo as HybridAppInfo).appId
    }

    override fun a(message: hf_2?, header: gg_2?, packet: gt?) {
        // Forwards the message, header and packet unchanged to the PushSender for the target
        // Context.
        PushSender.getInstance(target as Context).send(message, header, packet)
    }

    companion object {

        /**
         * Volatile, so a write made on one thread is seen by others. Nothing here creates the
         * instance, so it stays null until assigned.
         */
        @JvmField
        @Volatile
        var instance: CallbackHolder? = null

    }

    override fun onPositive() {
        (target as OnlineServiceActivity).finish()
    }

    /**
     * OkHttp calls this off the main thread, so the dismiss coroutine is launched on
     * Dispatchers.Main. It runs in the listener activity's lifecycle scope, which cancels it if
     * the activity is destroyed. Nothing runs when the manager has no listener.
     */
    override fun onFailure(call: Call, e: IOException) {
        a4_2.p("OkHttpManager", "postAsync() onFailure e: $e")
        (target as OkHttpSocketManager).listener?.let {
            val activity = it.activity
            activity.lifecycleScope.launch(Dispatchers.Main) { QrcodeDismissCoroutine(activity).start() }
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val manager = target as OkHttpSocketManager
        // An unsuccessful response is handled as a failure.
        if (response.isSuccessful) {
            val message: String?
            try {
                message = response.body!!.string()
                a4_2.n("OkHttpManager", "postAsync() onResponse success!")
                // Expects a body of the form {"data":"..."}, where data is itself a JSON string.
                // It is parsed a second time to read roomId and authCode.
                val dataJson = JSONObject(message)
                val dataString = JSONObject(dataJson.getString("data"))
                val roomId = dataString.getString("roomId")
                val authCode = dataString.getString("authCode")
                // The peer connection gets the auth code before the socket opens, even when roomId
                // is empty.
                manager.listener?.initPeerConnection(authCode)
                // Only a non-empty roomId opens the WebSocket, with room and auth placed in the
                // query string.
                if (roomId.isNotEmpty()) {
                    manager.connectWebSocket(String.format("wss://signal.example/signal/api/ws?room=%s&auth=%s&role=pub", roomId, authCode))
                }
            } catch (e: JSONException) {
                // Parse and read failures are rethrown unchecked on the OkHttp thread; they do not
                // go to onFailure.
                throw RuntimeException(e)
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        } else {
            // Closes the unread body so the connection is released. A 404, for example, reaches
            // onFailure as IOException("HTTP 404").
            response.close()
            onFailure(call, IOException("HTTP " + response.code))
        }
    }

    override fun onResult(dialog: LandscapeDialog?, result: Boolean) {
        a4_2.n("MomentPlayView", "onClick: confirm = $result; mPatternType = ${(target as MomentPlayView).patternType}")
        // Confirming re-applies the current pattern type to the view and the camera control;
        // cancelling takes a photo instead.
        if (result) {
            (target as MomentPlayView).apply {
                // setPatternType is passed the value the view already holds, so its effects run
                // again for the same pattern.
                this.setPatternType(this.patternType)
                this.cameraControl?.applyPattern(this.patternType)
            }
        } else {
            (target as MomentPlayView).cameraControl?.takePhoto()
        }
    }

    override fun onMessage(message: String) {

    }

    override fun onCloseClicked(dialog: PermissionDialog?) {
        Logger2.log("PhotoComponent", "onCloseButtonClick: CameraPermission")
    }

    override fun onNextClicked(dialog: PermissionDialog?) {
        Logger2.log("PhotoComponent", "onNextButtonClick: CameraPermission")
        (target as MultiplePermissionsState).launchMultiplePermissionRequest()
        dialog?.dismiss()
    }

    override fun initialize(
        helper: SurfaceTextureHelper?,
        context: Context?,
        observer: CapturerObserver?
    ) {
        // target now holds the observer, or null, and helper and context are ignored. Callbacks
        // that expect another target type fail their cast after this call.
        target = observer
    }

    override fun register(listener: DisplayChangeListener) {
        // Reports the current default display once, at registration. The listener is not stored,
        // so later display changes are not delivered from here.
        listener.onDisplayChanged((target as WindowManager).defaultDisplay)
    }

    override fun unregister() {

    }

    override fun startCapture(width: Int, height: Int, framerate: Int) {

    }

    /**
     * 关闭Dialog
     * @param v 触发事件的View
     */
    override fun onClick(v: View) {
        (target as SupportActivity2022).apply {
            val id = v.id
            // The left button only closes the dialog.
            if (id == R.id.dialog_tips_left_btn) {
                dialog.dismiss()
            } else if (v.id == R.id.dialog_tips_right_btn) {
                // installed is true only when startActivity does not throw. On failure a toast is
                // shown and the dialog stays open.
                val installed = try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setClassName("com.facebook.katana", "com.facebook.katana.ProfileTabHostActivity")
                    // The user id extra is put as a boxed Long rather than a String.
                    intent.putExtra("extra_user_id", java.lang.Long.valueOf("0"))
                    this.startActivity(intent)
                    true
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    ToastHelper.getInstance().show(this.applicationContext, "Goto failed!But copy success.")
                    false
                }
                if (installed) {
                    dialog.dismiss()
                }
            }
        }
    }

    override fun onFrameAvailable() {
        (target as ActivityEditVideo).apply {
            // Each frame raises readyCount before the check, so checkReady always sees the updated
            // count.
            readyCount++
            checkReady()
        }
    }

    override fun onStart() {
        (target as ActivityEditVideo).apply {
            // The flag is set before posting, so repeated onStart calls post a single
            // EditVideoTask while the flag stays true.
            if (hasPendingPreview.not()) {
                hasPendingPreview = true
                glSurface.post(EditVideoTask(this, 1))
            }
        }
    }

    // Stop and per-frame notices need nothing in the editor preview.
    override fun onStop() {}

    override fun onFrameRendered() {}
}
