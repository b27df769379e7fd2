/*
 * Adapts one object to many callback interfaces. Each constructor stores a target, and each
 * callback casts that target to the type it expects and forwards to it, so one instance only
 * serves the callbacks that match its target's type; a mismatched target fails at the cast. The
 * callbacks cover dialog buttons, recording status, orientation, segmented moment selection,
 * WebRTC SDP results and the protocol dialog, with helpers that show or hide the soft keyboard.
 * The set constructor and asUnmodifiableSet form a separate pair that treat the target as a
 * HashSet.
 */
package app.bridge

import android.content.Context
import android.content.Intent
import android.preference.DialogPreference
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.prefs.MaterialDialogPreference
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.velronor.moment.bean.SegmentedVideo
import com.velronor.moudle.camera.R.string
import com.velronor.moudle.camera.RecordController
import app.callbacks2.ViewCallbackAdapter
import app.webrtc.WebRtcManager
import com.velronor.moudle.camera.moment.segmented.view.SegmentedProcessView
import com.velronor.moudle.camera.view.HitchcockActionListener
import com.velronor.moudle.camera.view.HitchcockCallback
import moment.MomentPresenter
import com.velronor.moudle.camera.view.MomentHitchcockView
import com.velronor.moudle.camera.view.SmartMomentStatusLayout
import com.calvetec.camera2.camera.RecordStatus
import com.calvetec.camera2.camera.RecordStatusListener
import com.calvetec.hohempro.activity.SplashActivity
import com.calvetec.hohempro.activity.SupportActivity2022
import com.calvetec.hohempro.activity.QuavaFenListActivity
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.base.BaseLibActivity
import com.calvetec.hohempro.baselib.utils.CommonUtils
import com.calvetec.hohempro.baselib.utils.ToastUtils
import com.calvetec.hohempro.entity.ProductTypeEntity
import logging.PreferencesUtils
import log.LogHelper
import app.bluetooth2.BleScannerHolder
import app.media4.AppManager
import core.SoundManager
import dialog.ProtocolDialogListener
import app.ui.Logger2
import media.MediaComponent
import app.orientation.OrientationListener
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import com.calvetec.hohempro.entity.CurrentProduct
import ui.segmentedprocess.MomentSegmentedViewListener
import app.camera.ui.SegmentedMomentFragment
import app.progress.SegmentedProgressBean
import app.dialog.ButtonListener
import java.util.Collections
import java.util.Objects

class DelegatingAdapter : MaterialDialog.SingleButtonCallback, ObjectConstructor<Any>, RecordStatusListener,
    HitchcockCallback, HitchcockActionListener, ProtocolDialogListener, ButtonListener,
    OrientationListener, SdpObserver,
    MomentSegmentedViewListener, MediaComponent {
    companion object {
        @JvmField
        @Volatile
        var instance: DelegatingAdapter? = null
    }

    /**
     * Object that each callback delegates to
     */
    @JvmField
    var target : Any? = null
    constructor(target: Any?) {
        this.target = target
    }
    /**
     * Gives the HashSet used by asUnmodifiableSet (the library's type 4 pointer-state map is in
     * DelegatingAdapterLibraryKinds.pointerStateMap).
     */
    constructor(type: Int) {

        // The type argument is never read. Each call stores a new empty HashSet, which is the only
        // kind of target asUnmodifiableSet accepts.
        this.target = HashSet<Any?>()
    }
    /**
     * Leaves target null, so callbacks that cast to a non-null type fail until target is assigned,
     * while showSoftInput and hideSoftInput just return.
     */
    constructor(){

    }
    /**
     * Never builds an object: it always throws JsonIOException with the target as its message, so
     * target must be a String when this is called.
     */
    override fun construct(): Any {
        throw JsonIOException(target as String)
    }

    /**
     * Focuses the target view (or the focused view of its window) and shows the soft input on it.
     */
    fun showSoftInput() {
        val view = target as View? ?: return
        var focused: View?
        if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
            focused = view.rootView.findFocus()
        } else {
            view.requestFocus()
            focused = view
        }
        // With nothing focused, the root's content view is the fallback, so a task can still be
        // posted.
        if (focused == null) {
            focused = view.rootView.findViewById(android.R.id.content)
        }
        // The task is posted only when the chosen view's window has focus; otherwise the call has
        // no effect.
        if (focused != null && focused.hasWindowFocus()) {
            focused.post(androidx.core.view.b0_2(0, focused))
        }
    }

    override fun onHitchcockHidden() {
        target as MomentHitchcockView
    }

    /**
     * Only logs; the dialog state is left untouched.
     */
    override fun onCancel() {
        Logger2.log("SplashActivity", "onClickCancel: ")
    }

    override fun onPositive() {
        val thiz = target as QuavaFenListActivity

        thiz.finish()
    }

    /**
     * Maps the button ordinal to the code passed on: ordinal 1 gives -3 and ordinal 2 gives -2.
     * Ordinal 0 and any other value fall to -1.
     */
    override fun onClick(n: MaterialDialog, whichButton: DialogAction) {
        val preference: DialogPreference = this.target as MaterialDialogPreference
        when (whichButton.ordinal) {
            1 -> preference.onClick(n, -3)
            2 -> preference.onClick(n, -2)
            else -> preference.onClick(n, -1)
        }
    }

    override fun onOrientationChanged(newType: OrientationType) {
        CommonUtils.getInstance()
        val orientation = CommonUtils.getOrientationDegree(newType)
        // Only degrees 0 and 90 are handled: 0 rotates the layout to 270 and 90 rotates it to 0.
        // Any other degree leaves the rotation unchanged.
        if (orientation == 0) {
            (target as SmartMomentStatusLayout).updateRotation(270)
        } else if (orientation == 90) {
            (target as SmartMomentStatusLayout).updateRotation(0)
        }

    }

    /**
     * Activates the view first, then its listener if one is set. The listener must be a
     * MomentPresenter or the cast fails.
     */
    override fun onHitchcockStart() {
        val view = target as MomentHitchcockView
        view.setActive(true)
        val listener = view.listener
        if (listener != null) {
            (listener as MomentPresenter).setActive(true)
        }

    }

    /**
     * selectedIndex is stored before either branch runs, so the progress view reads the new
     * position in both cases.
     */
    override fun onItemSelected(bean: SegmentedProgressBean, position: Int) {
        val fragment = target as SegmentedMomentFragment
        fragment.selectedIndex = position
        Objects.toString(bean)
        synchronized(Logger2::class.java) {

        }
        // A completed item looks up its video with the null-returning getter, refreshes the
        // progress view, then shows the preview.
        if (bean.completed) {
            val rootBean: SegmentedVideo? = fragment.project.getSegmentedVideoSafety(position)
            Objects.toString(rootBean)
            Logger2.trace()
            val processView: SegmentedProcessView? = fragment.progressView
            if (processView != null) {
                processView.setSelectedIndex(fragment.selectedIndex)
                processView.refresh()
            }

            fragment.showPreview()
            // With no video at this position, the preview is still shown but nothing is
            // prepared or played.
            if (rootBean != null) {
                fragment.postPlayback(rootBean)
                fragment.playVideoSafely(rootBean)
            }
        } else {
            // An unfinished item turns playback mode off before refreshing, then hides the
            // fragment's views instead of previewing.
            val processView: SegmentedProcessView? = fragment.progressView
            if (processView != null) {
                processView.setPlaybackMode(false)
                processView.setSelectedIndex(fragment.selectedIndex)
                processView.refresh()
            }

            fragment.hideViews()
        }

    }

    /**
     * Looks the bean up by index, so index must lie within itemList. Then it takes the same path
     * as a direct selection.
     */
    override fun onItemSwitched(index: Int) {
        onItemSelected((target as SegmentedMomentFragment).itemList[index], index)
    }

    override fun onStartProgressCenterClick(index: Int) = onItemSwitched(index)

    override fun onRecordStatus(status: RecordStatus?) {

        // A null status and any status other than START or FAILED are ignored.
        when (status) {
            RecordStatus.START -> {
                val thiz = target as RecordController
                thiz.recordCallback.onRecordStart()
                LogHelper.getInstance()
                // The flag (`stopping`, cleared by startRecording/stopRecording) keeps a repeated
                // START from replaying the sound or restarting the timer. onRecordStart and
                // saveDevice still run on every START.
                if (!thiz.stopping) {
                    thiz.stopping = true
                    SoundManager.getInstance().play()
                    thiz.recordTimer.start()
                } else {
                    LogHelper.getInstance()
                }
                // Saves the connected BLE device's address and name on every START; with no
                // connected device both values passed are null.
                val utils = CommonUtils.getInstance()
                val device = BleScannerHolder.manager.getConnectedDevice()
                val currentSelectDevice = device?.getDeviceName()
                utils.saveDevice(
                    device?.getAddress(),
                    currentSelectDevice
                )
            }
            // Shows the failure toast before stopping, so the message appears even though the
            // recording ends.
            RecordStatus.FAILED -> {
                val thiz = target as RecordController
                ToastUtils.showToastRes(thiz.context, string.video_recording_failed, 0)
                thiz.stopRecording()
            }
            else -> {}
        }


    }

    override fun onNegative() {
        val thiz: BaseLibActivity = target as QuavaFenListActivity
        // The support screen is given the current product under the productTypeInfo key.
        val intent = Intent(thiz, SupportActivity2022::class.java)
        intent.run {
            putExtra("productTypeInfo", CurrentProduct.getInstance().currentProduct)
        }
        // The launch is handed to a helper along with the app manager, the flag value 67108864 and
        // the activity.
        androidx.recyclerview.widget.o_2.u(AppManager.getInstance(), intent, 67108864, thiz, intent)
    }

    override fun onCreateFailure(msg: String?) {
        // ignored
    }

    override fun onCreateSuccess(desc: SessionDescription) {
        // target is the ViewCallbackAdapter that asked for the answer; its target the WebRTC manager.
        val manager = (target as ViewCallbackAdapter).target as WebRtcManager
        // Passing this as the observer routes the result of setLocalDescription back to
        // onSetSuccess and onSetFailure here, which ignore it. The peer connection must already
        // exist or the non-null assertion throws.
        manager.peerConnection!!.setLocalDescription(this, desc)

        // Sends the local SDP through the camera screen's signaling (operation 3, as ICE
        // candidates go as operation 4).
        val sdp = desc.description
        manager.cameraBridge.activity.sendWebRtcOperation(3, sdp)
    }

    override fun onSetFailure(err: String?) {
        // ignored
    }

    override fun onSetSuccess() {
        // ignored
    }

    /**
     * The agreement flag is written to preferences before the home screen opens.
     */
    override fun onAgree() {
        val z = target as SplashActivity
        PreferencesUtils.putBooleanPref(z, "ANGREEN_PROTOCOL", true)
        z.goHomeActivity()
    }

    /**
     * Locks the target set while wrapping it. The returned set is a read-only view, so later
     * changes to the HashSet still show through it.
     */
    fun asUnmodifiableSet(): Set<*> {
        synchronized(target as HashSet<*>) {
            return Collections.unmodifiableSet(target as HashSet<*>)
        }
    }

    /**
     * A null target does nothing; otherwise the keyboard is hidden for the view's window with no
     * extra flags.
     */
    fun hideSoftInput() {
        val thiz = target as View?
        thiz?.run {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
        }
    }

}
