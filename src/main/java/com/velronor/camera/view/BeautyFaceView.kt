/*
 * Beauty-face panel with four tabs, numbered 0 to 3 as disable, auto, slim and resize eyes, plus
 * one seek bar each for slim and resize eyes. A tab click lands in onTabClicked, which clears
 * every tab tint, records the tab in selectedTab, notifies beautyFaceListener and calls showMode.
 * showMode tints only the chosen tab and shows or hides the threshold area and the matching seek
 * bar. slimProgress and resizeEyesProgress hold the current strengths and push them into their
 * seek bars whenever assigned. setEnableBeautyFace(false) returns to the disable tab without
 * telling the listener.
 */
package com.velronor.camera.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import com.jalsanor.gopro.activity.ClickDispatcher
import com.velronor.moudle.camera.R

class BeautyFaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    var beautyFaceListener: ProgressListener? = null

    /**
     * Current tab, using the same numbering as showMode: 0 disable, 1 auto, 2 slim, 3 resize eyes.
     */
    private var selectedTab = 0

    // The theme colour is read when the selected colour fails, but the failure is still rethrown
    private val selectedColor: Int = runCatching {
        resources.getColor(R.color.gopro_beauty_button_selected_color, null)
    }.onFailure {
        resources.getColor(R.color.colorVelronorTheme, null)
    }.getOrThrow()

    private val slimSeekBar: AppCompatSeekBar
    private val resizeEyesSeekBar: AppCompatSeekBar

    private val thresholdsLayout: FrameLayout
    private val autoLayout: FrameLayout
    private val disableLayout: FrameLayout
    private val slimLayout: FrameLayout
    private val resizeEyesLayout: FrameLayout

    private val dividingView: View

    init {
        val orientation = resources.configuration.orientation
        // Must run before the lookups below, which search the children this inflation adds to the
        // view.
        View.inflate(context, R.layout.beauty_face_view, this)

        slimSeekBar = findViewById(R.id.sb_bfv_slim_threshold)
        resizeEyesSeekBar = findViewById(R.id.sb_bfv_re_eye_threshold)
        thresholdsLayout = findViewById(R.id.fl_bfv_thresholds)
        val thresholdItemLayout: LinearLayout = findViewById(R.id.ll_bfv_items)
        dividingView = findViewById(R.id.v_bfv_dividing)

        disableLayout = findViewById(R.id.fl_bfv_disable)
        autoLayout = findViewById(R.id.fl_bfv_auto)
        slimLayout = findViewById(R.id.fl_bfv_slim)
        resizeEyesLayout = findViewById(R.id.fl_bfv_resize_eyes)

        // All four tab layouts get a ClickDispatcher with the same second argument; onTabClicked
        // tells them apart by comparing the clicked view with each layout.
        autoLayout.setOnClickListener(ClickDispatcher(this, 5))
        disableLayout.setOnClickListener(ClickDispatcher(this, 5))
        slimLayout.setOnClickListener(ClickDispatcher(this, 5))
        resizeEyesLayout.setOnClickListener(ClickDispatcher(this, 5))

        // The slim bar is passed 0 and the resize-eyes bar 1, whereas onTabClicked reports the
        // same two strengths to the listener as 2 and 3.
        slimSeekBar.setOnSeekBarChangeListener(BeautyFaceSeekListener(this, 0))
        resizeEyesSeekBar.setOnSeekBarChangeListener(BeautyFaceSeekListener(this, 1))

        // This runs before the initialisers of slimProgress and resizeEyesProgress further down,
        // so both backing fields still hold 0 here; mode 0 reads neither, but starting in mode 2
        // or 3 would put 0 into the visible seek bar.
        showMode(selectedTab)
    }

    private fun setSpacesWidth(container: LinearLayout) {}

    /**
     * Adds the selected tint to one tab and never removes it from the others, so callers clear all
     * four first, as onTabClicked and setEnableBeautyFace do. A mode outside 0 to 3 changes
     * nothing.
     */
    fun showMode(mode: Int) {
        when (mode) {
            0 -> {
                tintLayout(disableLayout, true)
                thresholdsLayout.visibility = View.GONE
            }
            1 -> {
                tintLayout(autoLayout, true)
                // Auto resets both strengths to 50, and the setters move both seek bars too, even
                // though the threshold area is hidden.
                slimProgress = 50
                resizeEyesProgress = 50
                thresholdsLayout.visibility = View.GONE
            }
            2 -> {
                tintLayout(slimLayout, true)
                slimSeekBar.progress = slimProgress
                slimSeekBar.visibility = View.VISIBLE
                resizeEyesSeekBar.visibility = View.GONE
                thresholdsLayout.visibility = View.VISIBLE
            }
            3 -> {
                tintLayout(resizeEyesLayout, true)
                resizeEyesSeekBar.progress = resizeEyesProgress
                resizeEyesSeekBar.visibility = View.VISIBLE
                slimSeekBar.visibility = View.GONE
                thresholdsLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Tints only direct ImageView and TextView children: images gain or lose a colour filter, text
     * switches between selectedColor and white, and other child types are left alone. A null child
     * inside the index range throws IndexOutOfBoundsException.
     */
    fun tintLayout(layout: FrameLayout, enable: Boolean) {
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i) ?: throw IndexOutOfBoundsException()
            if (child is ImageView) {
                if (enable) {
                    child.setColorFilter(selectedColor)
                } else {
                    child.clearColorFilter()
                }
            } else if (child is TextView) {
                if (enable) {
                    child.setTextColor(selectedColor)
                } else {
                    child.setTextColor(Color.WHITE)
                }
            }
        }
    }

    /**
     * Only false does anything; true leaves the current tab and tints as they are. The reset goes
     * straight through showMode(0), so no listener call is made.
     */
    fun setEnableBeautyFace(enable: Boolean) {
        if (!enable) {
            selectedTab = 0
            tintLayout(disableLayout, false)
            tintLayout(autoLayout, false)
            tintLayout(slimLayout, false)
            tintLayout(resizeEyesLayout, false)
            showMode(0)
        }
    }

    companion object {
        /**
         * Clears all four tints, then picks the new tab by comparing v with each layout; a view
         * that matches none keeps the old selectedTab, which showMode then tints again.
         */
        @JvmStatic
        fun onTabClicked(bfv: BeautyFaceView, v: View) {
            val slimLayout = bfv.slimLayout
            val disableLayout = bfv.disableLayout
            val autoLayout = bfv.autoLayout
            val resizeEyesLayout = bfv.resizeEyesLayout
            val arrayOf = arrayOf(disableLayout, autoLayout, slimLayout, resizeEyesLayout)
            for (fl in arrayOf) {
                bfv.tintLayout(fl, false)
            }
            // For auto the listener gets the current strengths before showMode(1) resets them:
            // with slim at 70 it receives onSliderValueChanged(2, 70), and then the slim bar moves
            // to 50.
            if (v == autoLayout) {
                bfv.selectedTab = 1
                val listener = bfv.beautyFaceListener
                if (listener != null) {
                    listener.onToggleChanged(true)
                    listener.onSliderValueChanged(2, bfv.slimProgress)
                    listener.onSliderValueChanged(3, bfv.resizeEyesProgress)
                }
            } else if (v == disableLayout) {
                bfv.selectedTab = 0
                val listener = bfv.beautyFaceListener
                if (listener != null) {
                    listener.onToggleChanged(false)
                }
            } else if (v == slimLayout) {
                // Slim and resize eyes only report onToggleChanged(true); no slider value is sent
                // from this method for them.
                bfv.selectedTab = 2
                val listener = bfv.beautyFaceListener
                if (listener != null) {
                    listener.onToggleChanged(true)
                }
            } else if (v == resizeEyesLayout) {
                bfv.selectedTab = 3
                val listener = bfv.beautyFaceListener
                if (listener != null) {
                    listener.onToggleChanged(true)
                }
            }
            val selectedTab = bfv.selectedTab
            bfv.showMode(selectedTab)
        }
    }


    fun setBeautyFaceViewListener(listener: ProgressListener) {
        this.beautyFaceListener = listener
    }

    /**
     * Assigning writes the field and moves the seek bar without calling the listener. The initial
     * 50 is stored straight into the backing field and does not pass through this setter.
     */
    var resizeEyesProgress = 50
        set(value) {
            field = value
            resizeEyesSeekBar.progress = value
        }

    var slimProgress = 50
        set(value) {
            field = value
            slimSeekBar.progress = value
        }
}
