/*
 * Custom ConstraintLayout that inflates a device-info layout, hands itself to a presenter once the
 * main thread runs the posted setup, and switches between vertical and horizontal constraint sets
 * taken from two further layouts. The child views are looked up lazily and exposed to Java callers
 * through static peek helpers. Each orientation switch also reapplies the connection icon's
 * visibility from bleVisible.
 */
package com.velronor.remote.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velronor.remote.R
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import remote.device.DeviceInfoPresenter
import androidx.constraintlayout.widget.ConstraintSet as ViewTransition

class DeviceInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val verticalTransition = ViewTransition()

    private val horizontalTransition = ViewTransition()

    /**
     * These lookups only work after the inflate in init has added the children, and the first
     * access caches the view.
     */
    private val ivDeviceImg: ImageView by lazy { findViewById<ImageView>(R.id.iv_device_img) }
    private val tvDeviceName: TextView by lazy { findViewById<TextView>(R.id.tv_device_name) }
    private val ivBleStatus: ImageView by lazy { findViewById<ImageView>(R.id.iv_ble_status) }
    private val ivGimbalPower: ImageView by lazy { findViewById<ImageView>(R.id.iv_gimbal_power) }
    private val ivPhonePower: ImageView by lazy { findViewById<ImageView>(R.id.iv_phone_power) }
    private val ivBleConnection: ImageView by lazy { findViewById<ImageView>(R.id.iv_ble_connection) }

    val children = DeviceInfoPresenter(this)

    init {
        MediaFileUtils.logDebug("DeviceInfoView", "init: E")
        View.inflate(context, R.layout.view_device_info_actual, this)

        // Posting defers setup until after construction, so the presenter sees a fully built view,
        // including fields declared below init such as bleVisible.
        post {
            children.setupSelf(context, this, null)
        }

        MediaFileUtils.logDebug("DeviceInfoView", "init: X")
    }

    /**
     * Only the two apply methods read this, so a change shows on the next orientation switch.
     */
    @JvmField
    var bleVisible: Boolean = true

    /** Takes the two orientations' constraints from their layouts. */
    fun loadTransitions(context: Context) {
        // Both sets stay empty until this runs, so it should come before applyHorizontal or
        // applyVertical.
        verticalTransition.clone(context, R.layout.view_device_info_vertical)
        horizontalTransition.clone(context, R.layout.view_device_info_horizontal)
    }

    fun applyHorizontal() {
        MediaFileUtils.logDebug("DeviceInfoView", "applyHorizontal: animate = false")
        horizontalTransition.applyTo(this)
        // Set after applyTo so that bleVisible, not the visibility held in the constraint set,
        // decides whether this icon shows.
        ivBleConnection.visibility = if (bleVisible) View.VISIBLE else View.GONE
    }

    fun applyVertical() {
        MediaFileUtils.logDebug("DeviceInfoView", "applyVertical: animate = false")
        verticalTransition.applyTo(this)
        ivBleConnection.visibility = if (bleVisible) View.VISIBLE else View.GONE
    }

    companion object {
        const val DEFAULT_MODE = 0

        @JvmStatic
        fun peekIvDeviceImg(view: DeviceInfoView): ImageView = view.ivDeviceImg

        @JvmStatic
        fun peekTvDeviceName(view: DeviceInfoView): TextView = view.tvDeviceName

        @JvmStatic
        fun peekIvBleStatus(view: DeviceInfoView): ImageView = view.ivBleStatus

        @JvmStatic
        fun peekIvGimbalPower(view: DeviceInfoView): ImageView = view.ivGimbalPower

        @JvmStatic
        fun peekIvPhonePower(view: DeviceInfoView): ImageView = view.ivPhonePower

        @JvmStatic
        fun peekIvBleConnection(view: DeviceInfoView): ImageView = view.ivBleConnection
    }
}
