package app.bluetooth2

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.l0_2
import androidx.appcompat.widget.ActionMenuView
import androidx.core.view.e2_2
import androidx.media3.exoplayer.g_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.f0_2
import com.google.android.material.internal.i0_2
import com.google.android.material.internal.j0_2
import com.calvetec.bean.PhoneState
import com.calvetec.hohempro.http.bean.RequestMethod
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.MenuBuilder
import app.dialog2.PermissionDialog
import app.dialog2.PermissionDialogListener
import app.http.HttpRequestManager
import app.http2.HttpParams
import logging.PreferencesUtils
import app.media4.RateLimiter
import app.util2.AdapterBase
import app.util2.Attachment
import app.util2.GoproTimerTask
import app.threading.ShotGroupLoadTask
import app.threading.AudioDownloadTask
import app.threading.FocusState
import app.threading.LoadControl
import androidx.core.graphics.Insets
import app.text.DirectionContext
import app.text.DirectionDefaults
import app.common.Preconditions
import callback.HelpListCallback
import bitstream.BitStreamReader
import java.io.IOException
import kotlin.system.exitProcess
import androidx.core.view.WindowInsetsCompat

/**
 * Behaviour depends on the constructor used. Each one sets type and stores a different object in
 * target, and methods cast target to the kind they need, so calling a method meant for another
 * type throws ClassCastException.
 */
class Controller : MenuPresenter.Callback, i0_2,
    ShotGroupLoadTask, AudioDownloadTask, PermissionDialogListener {
    @JvmField
    var type = 0
    @JvmField
    var target: Any? = null
    @JvmField
    var phoneState: PhoneState? = null
    @JvmField
    var active = false

    constructor(type: Int) {
        this.type = type
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    constructor(target: Any?, type: Int, active: Boolean) {
        this.type = type
        this.target = target
        this.active = active
    }

    constructor(callback: HelpListCallback?) {
        this.type = 10
        this.active = false
        target = callback
    }

    constructor() {
        type = 5
        target = SparseBooleanArray()
    }

    constructor(context: DirectionContext?, defaultIsRtl: Boolean) : this(context, 7) {
        active = defaultIsRtl
    }

    constructor(uri: Uri?, z: Boolean, z2: Boolean) {
        type = 3
        target = uri
        active = z
    }

    /**
     * active stays false here, so the RateLimiter calls below are dropped until active is set.
     */
    constructor(timerTask: GoproTimerTask?, focusState: FocusState?, loadControl: LoadControl?, player: g_2?) {
        type = 8
        target = RateLimiter(timerTask, focusState, loadControl, player)
    }

    @Synchronized
    override fun update(attachment: Attachment, time: Long) {
        if (active) {
            (target as RateLimiter).update(attachment, time)
        }
    }

    @Synchronized
    override fun cancel() {
        if (active) {
            (target as RateLimiter).cancel()
        }
    }

    /**
     * active guards against re-entry: a close triggered while the popup is being dismissed returns
     * at once. The flag is cleared only after onPanelClosed returns.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        if (active) {
            return
        }
        active = true
        val callback = target as l0_2
        val menuView: ActionMenuView? = callback.a.l.l
        if (menuView != null) {
            val presenter = menuView.s
            if (presenter != null) {
                presenter.d()
                val helper = presenter.t
                if (helper != null && helper.isShowing()) {
                    helper.popup.dismiss()
                }
            }
        }
        callback.b.onPanelClosed(108, menu)
        active = false
    }

    /**
     * Only the first call sends a request; active is never cleared here, so later calls are
     * ignored.
     */
    fun postRequest(uri: String?, authRequest: HttpParams?) {
        if (active) {
            return
        }
        active = true
        HttpRequestManager.getInstance().request(RequestMethod.POST, uri, authRequest)
    }

    fun isDefaultRtl() = active

    override fun attach(attachment: Attachment) {
        if (active) {
            (target as RateLimiter).attach(attachment)
        }
    }

    override fun pause() {
        if (active) {
            (target as RateLimiter).pause()
        }
    }

    @Synchronized
    override fun resume() {
        if (active) {
            (target as RateLimiter).resume()
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: Controller? = null

        /**
         * Double-checked locking; instance is volatile so other threads see a fully built
         * controller.
         */
        @JvmStatic
        fun getInstance(): Controller {
            if (instance == null) {
                synchronized(Controller::class.java) {
                    if (instance == null) {
                        val controller = Controller(0)
                        controller.active = false
                        System.currentTimeMillis()
                        controller.target = PhoneState.UNKNOWN
                        instance = controller
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readScalingList(reader: BitStreamReader, i: Int): Controller {
            val scalingList = Controller(2)
            scalingList.target = IntArray(i)
            var nextScale = 8
            var lastScale = 8
            for (j in 0 until i) {
                // Once nextScale reaches 0 no further deltas are read and every remaining entry
                // repeats lastScale.
                if (nextScale != 0) {
                    val deltaScale = reader.readSignedExpGolomb("deltaScale")
                    // Adding 256 before the modulo wraps the sum into 0..255, e.g. lastScale 8
                    // with delta -10 gives 254, with delta 3 gives 11.
                    nextScale = (lastScale + deltaScale + 256) % 256
                    // True only when the first entry decodes to 0; toString reports it as
                    // useDefaultScalingMatrixFlag.
                    scalingList.active = j == 0 && nextScale == 0
                }
                (scalingList.target as IntArray)[j] = if (nextScale == 0) lastScale else nextScale
                lastScale = (scalingList.target as IntArray)[j]
            }
            return scalingList
        }
    }

    override fun onCloseClicked(dialog: PermissionDialog?) {
        dialog?.dismiss()
    }

    override fun onNextClicked(dialog: PermissionDialog?) {
        val isActive = !active
        // target must be a Context or this cast throws outside runCatching. runCatching covers
        // only the Activity cast and exit; if target is not an Activity the preference is still
        // saved and the process keeps running.
        val context = target as Context
        PreferencesUtils.putBooleanPref(context, "KEY_ENABLE_TEST_ENV", isActive)
        runCatching {
            (context as Activity).finishAffinity()
            exitProcess(0)
        }
    }

    fun hasRtlDirection(charSequence: CharSequence?, i: Int): Boolean {
        // i must lie in 0..length; only the first i characters are examined.
        if (charSequence == null || i < 0 || charSequence.length - i < 0) {
            throw IllegalArgumentException()
        }
        val directionContext: DirectionContext? = target as DirectionContext?
        // Without a direction context the default direction decides
        if (directionContext == null) {
            return isDefaultRtl()
        }

        // 0 = right to left, 1 = left to right, 2 = not yet known
        var textDir = 2
        var index = 0
        // Stops at the first character with a strong or embedding direction; an empty prefix or
        // one without such characters falls back to the default.
        while (index < i && textDir == 2) {
            val directionality = Character.getDirectionality(charSequence[index]).toInt()
            val heuristic = DirectionDefaults.defaultHeuristic
            // Character directionality codes: 0 left-to-right, 1 and 2 right-to-left (2 Arabic),
            // 14 and 15 left-to-right embedding and override, 16 and 17 the right-to-left ones.
            textDir = when (directionality) {
                0 -> 1
                1, 2 -> 0
                14, 15 -> 1
                16, 17 -> 0
                else -> 2
            }
            index++
        }
        return when (textDir) {
            0 -> true
            1 -> false
            else -> isDefaultRtl()
        }
    }

    override fun t(
        view: View, insets: WindowInsetsCompat,
        initialPadding: j0_2,
    ): WindowInsetsCompat {
        val impl: e2_2 = insets.l
        val systemBars: Insets = impl.d(519)
        val gestures: Insets = impl.d(32)
        val top = systemBars.top
        val behavior = target as BottomSheetBehavior<*>
        behavior.v = top
        val isLayoutRtl = f0_2.g(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        if (behavior.m) {
            behavior.u = insets.l()
            paddingBottom = behavior.u + initialPadding.a
        }
        val left = systemBars.left
        if (behavior.n) {
            // In a right-to-left layout the two initialPadding sides swap roles; the system bar
            // inset of that side is added.
            paddingLeft = (if (isLayoutRtl) initialPadding.o else initialPadding.l) + left
        }
        val right = systemBars.right
        if (behavior.p) {
            paddingRight = (if (isLayoutRtl) initialPadding.l else initialPadding.o) + right
        }
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var marginsChanged = false
        if (behavior.r && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left
            marginsChanged = true
        }
        if (behavior.s && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right
            marginsChanged = true
        }
        if (behavior.t && layoutParams.topMargin != systemBars.top) {
            layoutParams.topMargin = systemBars.top
            marginsChanged = true
        }
        // Layout params are reassigned only when a margin changed, since assigning them requests a
        // new layout.
        if (marginsChanged) {
            view.layoutParams = layoutParams
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val handleGestures = active
        if (handleGestures) {
            behavior.j = gestures.bottom
        }
        // Q() runs only when behavior.u or behavior.j was just updated.
        if (behavior.m || handleGestures) {
            behavior.Q()
        }
        return insets
    }

    override fun toString(): String {
        when (type) {
            2 -> return "ScalingList{scalingList=${target as IntArray}, useDefaultScalingMatrixFlag=$active}"
        }
        return super.toString()
    }

    fun setPhoneState(state: PhoneState?) {
        state.toString()
        target = state
        phoneState = state
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        (target as l0_2).b.onMenuOpened(108, menu)
        return true
    }

    /**
     * May be called only once; afterwards setFlag fails its state check.
     */
    fun createBuilder(): AdapterBase {
        Preconditions.checkState(!active)
        active = true
        return AdapterBase(target as SparseBooleanArray)
    }

    fun setFlag(i: Int) {
        Preconditions.checkState(!active)
        (target as SparseBooleanArray).append(i, true)
    }

    fun newLongRequest(n: Long, str: String?): g4_2 {
        g4_2.d
        return g4_2(this, str, n, 0)
    }

    fun newStringRequest(str: String?, value: String?): g4_2 {
        g4_2.d
        return g4_2(this, str, value, 3)
    }

    fun newBooleanRequest(str: String?, value: Boolean): g4_2 {
        g4_2.d
        return g4_2(this, str, value, 1)
    }
}
