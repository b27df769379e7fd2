/*
 * Flash-mode picker popup with four icon buttons: on, off, auto and torch. The current mode is
 * drawn with a highlighted icon. Clicks go through onClick, which redraws the highlight with
 * setFlashMode. When a listener is set, onClick also pushes the choice into the activity's config
 * and camera under the presenter's camera lock, then refreshes the activity's UI. setOrientation
 * turns all four icons together, and init inflates, wires and measures the content once.
 */
package com.velronor.moudle.camera.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.activity.CameraCallbackHandler
import com.calvetec.camera2.camera.FlashMode
import com.calvetec.hohempro.baselib.Imp.OrientationType

class FlashModePopup(context: Context) : PopupWindow(context, null, 0),
        View.OnClickListener {

    private val contentView: View = LayoutInflater.from(context)
            .inflate(R.layout.view_flashlight_popup, null)

    val onButton: ImageView = contentView.findViewById(R.id.v_popup_flash_iv_on)
    private val offButton: ImageView = contentView.findViewById(R.id.v_popup_flash_iv_off)
    val autoButton: ImageView = contentView.findViewById(R.id.v_popup_flash_iv_auto)
    private val lightButton: ImageView = contentView.findViewById(R.id.v_popup_flash_iv_light)
    /**
     * Last mode passed to setFlashMode; it stays null until the first call, so that call only
     * highlights and restores no earlier icon.
     */
    private var flashMode: FlashMode? = null
    private var orientation: OrientationType? = null
    var listener: CameraCallbackHandler? = null

    /**
     * Rotates all four icons by the orientation's landscapeRotation, and does nothing when the
     * orientation is unchanged.
     */
    fun setOrientation(orientation: OrientationType) {
        if (orientation != this.orientation) {
            this.orientation = orientation
            val landscapeRotation = orientation.landscapeRotation
            onButton.rotation = landscapeRotation.toFloat()
            offButton.rotation = landscapeRotation.toFloat()
            autoButton.rotation = landscapeRotation.toFloat()
            lightButton.rotation = landscapeRotation.toFloat()
        }
    }

    /**
     * Swaps icons only on a change: the old mode's button gets its plain icon back and the new one
     * gets its highlight. For example, AUTO then ON puts ic_flash_auto_36 on the auto button and
     * the highlight on the on button. Passing the same mode again redraws nothing.
     */
    fun setFlashMode(flashMode: FlashMode) {
        if (this.flashMode != flashMode) {
            this.flashMode?.let {
                when (it) {
                    FlashMode.ON -> onButton.setImageResource(
                            R.drawable.ic_flash_on_36)
                    FlashMode.OFF -> offButton.setImageResource(R.drawable.ic_flash_off_36)
                    FlashMode.AUTO -> autoButton.setImageResource(
                            R.drawable.ic_flash_auto_36)
                    FlashMode.LIGHT -> lightButton.setImageResource(R.drawable.ic_flash_light_36)
                    else -> {
                    }
                }
            }
            when (flashMode) {
                FlashMode.ON -> onButton.setImageResource(R.drawable.ic_gopro_flash_on_highlight)
                FlashMode.OFF -> offButton.setImageResource(R.drawable.ic_gopro_flash_off_highlight)
                FlashMode.AUTO -> autoButton.setImageResource(R.drawable.ic_gopro_flash_auto_highlight)
                FlashMode.LIGHT -> lightButton.setImageResource(R.drawable.ic_gopro_flash_torch_highlight)
                else -> {
                }
            }
        }
        this.flashMode = flashMode
    }

    override fun onClick(v: View) {
        // Any view other than the on, auto or light button, the off button included, leaves the
        // mode at OFF.
        var flashMode = FlashMode.OFF
        when (v) {
            onButton -> {
                flashMode = FlashMode.ON
            }
            autoButton -> {
                flashMode = FlashMode.AUTO
            }
            lightButton -> {
                flashMode = FlashMode.LIGHT
            }
        }
        setFlashMode(flashMode)
        listener?.let { handler ->
            with(handler.activity) {
                // The chosen mode goes into the activity's camera config before the camera itself
                // is touched.
                cameraConfig.selectedItemId = flashMode
                val presenter = mCameraPresenter
                // The camera and its property object are read and changed only while holding the
                // presenter's cameraLock; with no open camera, the mode reaches only the config.
                synchronized(presenter.cameraLock) {
                    val camera = presenter.camera
                    if (camera != null) {
                        val appliedMode = camera.applyFlashMode(flashMode)
                        // Records the mode that applyFlashMode returns, not the requested one, as
                        // the property's flash mode.
                        presenter.cameraProperty?.flashMode = appliedMode
                    }
                }
                // The activity's icon, preview and layouts are refreshed after the lock is
                // released.
                updateFlashIcon(true)
                mCameraPresenter.updatePreview()
                dismissGuidePopup()
                showStatusLayout()
            }
        }
    }

    init {
        onButton.setOnClickListener(this)
        offButton.setOnClickListener(this)
        autoButton.setOnClickListener(this)
        lightButton.setOnClickListener(this)
        // Measured with UNSPECIFIED specs so the content's natural size is computed before it
        // becomes the popup content.
        contentView.measure(
                View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val width = contentView.measuredWidth
        val height = contentView.measuredHeight
        setContentView(contentView)
    }
}
