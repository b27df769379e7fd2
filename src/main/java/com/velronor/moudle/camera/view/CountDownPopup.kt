/*
 * Shows a popup of four countdown icons (0, 3, 5 and 10 seconds) and, once a duration is selected,
 * keeps one of them highlighted to mark the photo timer. selectDuration stores the duration and
 * swaps each icon's drawable between its plain and highlighted form. onClick maps the tapped icon
 * to a CountDownDuration; only when that differs from the stored value does it reselect and report
 * to the activity reached through listener. updateOrientation turns all icons to match the device
 * orientation. The duration and orientation fields hold the last applied values, so repeating a
 * call with the same value changes nothing.
 */
package com.velronor.moudle.camera.view

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.activity.CameraCallbackHandler
import com.calvetec.camera2.camera.CountDownDuration
import com.calvetec.hohempro.baselib.Imp.OrientationType

class CountDownPopup(activity: CameraActivityKt) : PopupWindow(activity, null, 0),
    View.OnClickListener {
    private val zeroSecondIcon: ImageView
    private val threeSecondIcon: ImageView
    private val fiveSecondIcon: ImageView
    private val tenSecondIcon: ImageView
    /**
     * Null until the first selectDuration, so the first tap on any icon, even the zero-second one,
     * counts as a change.
     */
    private var duration: CountDownDuration? = null
    /**
     * Without a listener, a tap still moves the highlight but nothing is reported to the activity.
     */
    var listener: CameraCallbackHandler? = null
    /**
     * Null at first, so the first updateOrientation always applies the rotation.
     */
    private var orientation: OrientationType? = null

    init {
        val contentView = LayoutInflater.from(activity)
            .inflate(R.layout.view_countdown_duration_popup, null)
        zeroSecondIcon = contentView.findViewById(R.id.v_popup_cdd_0s)
        threeSecondIcon = contentView.findViewById(R.id.v_popup_cdd_3s)
        fiveSecondIcon = contentView.findViewById(R.id.v_popup_cdd_5s)
        tenSecondIcon = contentView.findViewById(R.id.v_popup_cdd_10s)
        zeroSecondIcon.setOnClickListener(this)
        threeSecondIcon.setOnClickListener(this)
        fiveSecondIcon.setOnClickListener(this)
        tenSecondIcon.setOnClickListener(this)
        setContentView(contentView)
    }

    fun updateOrientation(orientation: OrientationType) {
        // 防止重复更新UI
        if (orientation == this.orientation) return
        this.orientation = orientation
        // 根据不同的方向旋转图标
        val rotation = orientation.landscapeRotation.toFloat()
        zeroSecondIcon.rotation = rotation
        threeSecondIcon.rotation = rotation
        fiveSecondIcon.rotation = rotation
        tenSecondIcon.rotation = rotation
    }

    fun selectDuration(duration: CountDownDuration) {
        this.duration = duration
        // Any value other than SEC_3, SEC_5 and SEC_10, NONE included, takes the else branch and
        // highlights the zero-second icon; e.g. SEC_5 gives only fiveSecondIcon its _hl_ drawable.
        when (duration) {
            CountDownDuration.SEC_3 -> {
                zeroSecondIcon.setImageResource(R.drawable.ic_countdown_36)
                threeSecondIcon.setImageResource(R.drawable.ic_countdown_3s_hl_36)
                fiveSecondIcon.setImageResource(R.drawable.ic_countdown_5s_36)
                tenSecondIcon.setImageResource(R.drawable.ic_countdown_10s_36)
            }
            CountDownDuration.SEC_5 -> {
                zeroSecondIcon.setImageResource(R.drawable.ic_countdown_36)
                threeSecondIcon.setImageResource(R.drawable.ic_countdown_3s_36)
                fiveSecondIcon.setImageResource(R.drawable.ic_countdown_5s_hl_36)
                tenSecondIcon.setImageResource(R.drawable.ic_countdown_10s_36)
            }
            CountDownDuration.SEC_10 -> {
                zeroSecondIcon.setImageResource(R.drawable.ic_countdown_36)
                threeSecondIcon.setImageResource(R.drawable.ic_countdown_3s_36)
                fiveSecondIcon.setImageResource(R.drawable.ic_countdown_5s_36)
                tenSecondIcon.setImageResource(R.drawable.ic_countdown_10s_hl_36)
            }
            else -> {
                zeroSecondIcon.setImageResource(R.drawable.ic_countdown_hl_36)
                threeSecondIcon.setImageResource(R.drawable.ic_countdown_3s_36)
                fiveSecondIcon.setImageResource(R.drawable.ic_countdown_5s_36)
                tenSecondIcon.setImageResource(R.drawable.ic_countdown_10s_36)
            }
        }
    }

    override fun onClick(view: View) {
        val originDuration = duration
        // Taps on any other view return here without touching the stored duration.
        val clickedDuration = when (view) {
            zeroSecondIcon -> CountDownDuration.NONE
            threeSecondIcon -> CountDownDuration.SEC_3
            fiveSecondIcon -> CountDownDuration.SEC_5
            tenSecondIcon -> CountDownDuration.SEC_10
            else -> return
        }
        // E.g. with SEC_3 stored, tapping the three-second icon does nothing, while tapping the
        // ten-second one highlights it and then runs the activity calls below.
        if (originDuration != clickedDuration) {
            // 选中的时间未发生变化可直接忽略
            selectDuration(clickedDuration)
            val handler = listener
            if (handler != null) {
                // The new timer is handed to the activity first; the popups are dismissed and the
                // countdown icon is refreshed after that.
                val activity = handler.activity
                activity.onPhotoTimerSelected(clickedDuration)
                activity.dismissPopups()
                activity.updateCountDownIcon()
            }
        }
    }
}
