/*
 * Popup for picking a panorama type from six icon buttons: grid, 120, 180, 240, 360 and magic
 * clone. The buttons and anchorView are lateinit and must be assigned before setOrientation,
 * setPanoramaType or a click runs. The chosen type is shown by tinting its button with the theme
 * color. A click that changes the type repaints the tint. With a listener set, it then saves the
 * type, switches the activity's panorama mode and closes the popup.
 */
package com.velronor.moudle.camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.activity.CameraCallbackHandler
import com.calvetec.camera2.bean.PanoramaType
import com.calvetec.hohempro.baselib.Imp.OrientationType
import logging.PreferencesUtils

class PanoramaTypePopup(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PopupWindow(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * The setter is renamed on the JVM because a plain property setter would share its signature
     * with setPanoramaType below.
     */
    @set:JvmName("assignPanoramaType")
    var panoramaType: PanoramaType? = null
    lateinit var anchorView: View

    lateinit var gridButton: ImageView
    lateinit var a240Button: ImageView
    lateinit var a180Button: ImageView
    lateinit var a360Button: ImageView
    lateinit var a120Button: ImageView
    lateinit var magicCloneButton:ImageView

    private var orientation: OrientationType? = null
    var listener: CameraCallbackHandler? = null

    /**
     * Turns all six buttons by the orientation's landscapeRotation, and only when the orientation
     * differs from the last one set.
     */
    fun setOrientation(orientation: OrientationType) {
        if (orientation != this.orientation) {
            this.orientation = orientation
            val landscapeRotation = orientation.landscapeRotation
            gridButton.rotation = landscapeRotation.toFloat()
            a120Button.rotation = landscapeRotation.toFloat()
            a180Button.rotation = landscapeRotation.toFloat()
            a240Button.rotation = landscapeRotation.toFloat()
            a360Button.rotation = landscapeRotation.toFloat()
            magicCloneButton.rotation = landscapeRotation.toFloat()
        }
    }

    /**
     * Clears every tint first so that exactly one button ends up tinted; a type outside the six
     * leaves all buttons untinted. The theme color is read through anchorView's context, so
     * anchorView must already be set.
     */
    fun setPanoramaType(panoramaType: PanoramaType) {
        this.panoramaType = panoramaType
        gridButton.clearColorFilter()
        a120Button.clearColorFilter()
        a180Button.clearColorFilter()
        a240Button.clearColorFilter()
        a360Button.clearColorFilter()
        magicCloneButton.clearColorFilter()
        when (panoramaType) {
            PanoramaType.GRID_3X3 -> gridButton.setColorFilter(anchorView.context.getColor(R.color.color_velronor_theme))
            PanoramaType.A120 -> a120Button.setColorFilter(anchorView.context.getColor(R.color.color_velronor_theme))
            PanoramaType.A180 -> a180Button.setColorFilter(anchorView.context.getColor(R.color.color_velronor_theme))
            PanoramaType.A240 -> a240Button.setColorFilter(anchorView.context.getColor(R.color.color_velronor_theme))
            PanoramaType.A360 -> a360Button.setColorFilter(anchorView.context.getColor(R.color.color_velronor_theme))
            PanoramaType.MAGIC_CLONE -> magicCloneButton.setColorFilter(anchorView.context.getColor(R.color.color_velronor_theme))
            else -> {
            }
        }
    }

    /**
     * Maps the clicked button to its type; any other view keeps the previous type, so the click
     * changes nothing.
     */
    override fun onClick(v: View) {
        val preType = panoramaType
        var panoramaType: PanoramaType? = null
        if (v === a120Button) {
            panoramaType = PanoramaType.A120
            if (preType == panoramaType) panoramaType = preType
        } else if (v === a180Button) {
            panoramaType = PanoramaType.A180
            if (preType == panoramaType) panoramaType = preType
        } else if (v === a240Button) {
            panoramaType = PanoramaType.A240
            if (preType == panoramaType) panoramaType = preType
        } else if (v === a360Button) {
            panoramaType = PanoramaType.A360
            if (preType == panoramaType) panoramaType = preType
        } else if (v === gridButton) {
            panoramaType = PanoramaType.GRID_3X3
            if (preType == panoramaType) panoramaType = preType
        } else if (v === magicCloneButton) {
            panoramaType = PanoramaType.MAGIC_CLONE
            if (preType == panoramaType) panoramaType = preType
        } else {
            panoramaType = preType
        }
        // Clicking the already-selected button yields the same type and does nothing. Inside this
        // branch the type always came from a button, so it is non-null, which the non-null
        // assertion relies on.
        if (preType != panoramaType) {
            setPanoramaType(panoramaType!!)
            listener?.let {
                with(it.activity) {
                    // The type is stored by ordinal, so reordering PanoramaType would change which
                    // type a saved value maps back to.
                    PreferencesUtils.putIntPref(this, panoramaType.ordinal, "KEY_PANORAMA_TYPE")
                    // The mode switch runs after saving; then the popup closes and the status
                    // layout is shown again.
                    switchPanoramaMode(panoramaType)
                    dismissPopupWindow()
                    showStatusLayout()
                }
            }
        }
    }
}
