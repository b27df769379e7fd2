/*
 * Acts as a multipurpose holder whose type code and target object pick its role. The roles are a
 * lazily created shared instance seeded with an unknown phone state, an H.264 scaling list decoded
 * from a bit stream, a one-shot POST sender, a set of integer flags, and a permission-dialog
 * listener that toggles a test-environment preference and exits the app. The boolean active is
 * reused by each role: send-once guard, default-matrix flag, RTL answer, lock for setFlag, and the
 * current test-environment setting.
 */
package app.bluetooth2

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.SparseBooleanArray
import com.google.android.gms.internal.measurement.g4_2
import com.calvetec.bean.PhoneState
import com.calvetec.hohempro.http.bean.RequestMethod
import app.dialog2.PermissionDialog
import app.dialog2.PermissionDialogListener
import app.http.HttpRequestManager
import app.http2.HttpParams
import logging.PreferencesUtils
import com.google.common.base.Preconditions
import callback.HelpListCallback
import bitstream.BitStreamReader
import java.io.IOException
import kotlin.system.exitProcess

/**
 * Behaviour depends on the constructor used. Each one sets type and stores a different object in
 * target, and methods cast target to the kind they need, so calling a method meant for another
 * type throws ClassCastException. The library kinds merged into this class (menu, insets, playback
 * and text-direction callbacks) are in ControllerLibraryKinds.kt.
 */
class Controller : PermissionDialogListener {
    /**
     * Role code; toString special-cases only 2, the scaling list.
     */
    @JvmField
    var type = 0
    @JvmField
    var target: Any? = null
    @JvmField
    var phoneState: PhoneState? = null
    /**
     * Meaning depends on the role; see the methods that read it.
     */
    @JvmField
    var active = false
    @JvmField
    var isFirstLaunch = false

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

    /**
     * Type 5 starts with an empty flag set for setFlag.
     */
    constructor() {
        type = 5
        target = SparseBooleanArray()
    }

    /**
     * Type 3 keeps the URI and takes z as active.
     */
    constructor(uri: Uri?, z: Boolean, z2: Boolean) {
        type = 3
        target = uri
        active = z
    }

    fun sendPost(uri: String?, authRequest: HttpParams?) {
        // One-shot: the first call sets active and sends, later calls return silently, and nothing
        // here clears active.
        if (active) {
            return
        }
        active = true
        HttpRequestManager.getInstance().request(RequestMethod.POST, uri, authRequest)
    }

    /**
     * Answers with active, so the constructor's active argument decides the direction.
     */
    fun isDefaultRtl() = active

    companion object {
        @Volatile
        @JvmField
        var instance: Controller? = null

        @JvmStatic
        fun getInstance(): Controller {
            // Double-checked locking; the volatile field makes the fully set-up instance visible
            // to threads that skip the lock.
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
            // Entries follow the H.264 scaling_list rule, with 8 as the starting value and the mod
            // 256 wrapping the result into 0..255.
            for (j in 0 until i) {
                if (nextScale != 0) {
                    val deltaScale = reader.readSignedExpGolomb("deltaScale")
                    // Examples: last 8 with delta 3 gives 11; last 8 with delta -10 gives 254;
                    // last 8 with delta -8 gives 0.
                    nextScale = (lastScale + deltaScale + 256) % 256
                    // Once nextScale is 0, no more deltas are read and every remaining entry
                    // repeats lastScale. So the flag is true only when the first delta yields 0.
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
        // The stored preference is the inverse of active. target must be a Context, and
        // finishAffinity needs an Activity.
        val isActive = !active
        val context = target as Context
        PreferencesUtils.putBooleanPref(context, "KEY_ENABLE_TEST_ENV", isActive)
        // A failed cast or finishAffinity is swallowed, and then exitProcess is skipped.
        runCatching {
            (context as Activity).finishAffinity()
            exitProcess(0)
        }
    }

    override fun toString(): String {
        when (type) {
            2 -> return "ScalingList{scalingList=${(target as IntArray).contentToString()}, useDefaultScalingMatrixFlag=$active}"
        }
        return super.toString()
    }

    fun setPhoneState(state: PhoneState?) {
        // toString on a null state yields "null" rather than throwing. The state is kept in both
        // target and phoneState.
        state.toString()
        target = state
        phoneState = state
    }

    fun setFlag(i: Int) {
        // Throws IllegalStateException when active is true. Only the no-argument constructor gives
        // target the required SparseBooleanArray.
        Preconditions.checkState(!active)
        (target as SparseBooleanArray).append(i, true)
    }

    /**
     * The builders pass this controller, the key, the value and a kind code to g4_2: 0 for long, 3
     * for string, 1 for boolean.
     */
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
