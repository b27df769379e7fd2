/*
 * Manual camera-settings panel with three tappable tabs (shutter, ISO, white balance), each a
 * title and value label pair, above a ManualScrollView that shows the current list of ManualItem
 * choices. Tapping a tab gives that pair the selected colour and the other two the unselected
 * colour, records the tab in selectedType, and then asks the host, reached through manualCallback
 * cast to CameraActivityKt, to supply or prepare items. setItems hands a list to the scroll view
 * and sizes its scrollInterval from the widest text, while the value setters only rewrite the
 * value labels. The constructor must inflate the layout before any view lookup, since every view
 * field is filled from it.
 */
package com.velronor.moudle.camera.view

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.bean.ManualItem
import com.velronor.moudle.camera.bean.StringManualItem

class CameraManualView : RelativeLayout, View.OnClickListener, ManualSelectListener {
    //0 shutter 1 iso 2 wb
    var selectedType = 0

    var isoIndex = 0
    /**
     * Read only by the shutter tab handler, which scrolls the list to shutterIndex times
     * snapWidth; index 3 with a snapWidth of 40 gives an offset of 120.
     */
    var shutterIndex = 0
    var whiteBalanceIndex = 0
    var pendingIndex = 0
    var lastSelectedIndex = 0
    var lastScrollIndex = 0

    /**
     * Both colours are resolved once at construction and applied to title and value text together
     * by the three set*Selected helpers.
     */
    private val unselectedColor = resources.getColor(R.color.white)
    private val selectedColor = resources.getColor(R.color.textSelectedColor)
    private var items: ArrayList<ManualItem> = ArrayList()
    /**
     * Returns the very list last passed to setItems, not a copy, so changes made through it change
     * this view's list.
     */
    val manualItems: ArrayList<ManualItem> get() = items

    fun setISOValue(v: String) {
        isoValue.text = v
    }

    fun setShutterValue(v: String) {
        shutterValue.text = v
    }

    fun setWBValue(v: String) {
        whiteBalanceValue.text = v
    }

    /**
     * A null mode shows Auto, and an unrecognised mode leaves the current text as it is.
     */
    fun setWBValueBy(wbMode: String?) {
        if (wbMode != null) {
            var strRes = -1
            strRes = when (wbMode) {
                "awb_mode_auto" -> R.string.HH_Camera_Setting_Camera_Auto
                "awb_mode_incandescent" -> R.string.HH_Camera_Setting_Camera_Incandescent
                "awb_mode_fluorescent" -> R.string.HH_Camera_Setting_Camera_Fluorescent
                "awb_mode_daylight" -> R.string.HH_Camera_Setting_Camera_Daylight
                "awb_mode_cloudy_daylight" -> R.string.HH_Camera_Setting_Camera_Cloudy
                "awb_mode_twilight" -> R.string.HH_Camera_Setting_Camera_Twilight
                "awb_mode_shade" -> R.string.HH_Camera_Setting_Camera_Shade
                else -> strRes
            }
            if (strRes != -1) {
                whiteBalanceValue.setText(strRes)
            }
        } else {
            whiteBalanceValue.setText(R.string.HH_Camera_Setting_Camera_Auto)
        }
    }

    /**
     * Divides 1e9 by the value: 4,000,000 gives 250 and shows "1/250", while 2,000,000,000 gives
     * 0.5, whose inverse 2 is shown as "2"; a null value shows Auto.
     */
    fun setShutterValue(shutters: Long?) {
        if (shutters != null) {
            var newShutter = 1 * 1000000000f / shutters
            // The boundary value 1e9 gives exactly 1 and falls in this branch, showing "1".
            if (newShutter <= 1f) {
                val shutter = (1f / newShutter.toFloat()).toInt()
                shutterValue.text = "$shutter"
            } else {
                val shutter = newShutter.toInt()
                shutterValue.text = "1/$shutter"
            }
        } else {
            shutterValue.setText(R.string.HH_Camera_Setting_Camera_Auto)
        }
    }

    private fun setISOSelected(b: Boolean) {
        isoTitle.setTextColor(if (b) selectedColor else unselectedColor)
        isoValue.setTextColor(if (b) selectedColor else unselectedColor)
    }

    private fun setShutterSelected(b: Boolean) {
        shutterTitle.setTextColor(if (b) selectedColor else unselectedColor)
        shutterValue.setTextColor(if (b) selectedColor else unselectedColor)
    }

    private fun setWBSelected(b: Boolean) {
        whiteBalanceTitle.setTextColor(if (b) selectedColor else unselectedColor)
        whiteBalanceValue.setTextColor(if (b) selectedColor else unselectedColor)
    }

    fun setItems(items: ArrayList<ManualItem>) {
        this.items = items
        scrollView.items = items

        // With fewer than 8 items the interval is fitted to the widest string item, starting from
        // snapWidth: snapWidth 40, widest text 95 px and tickSpacing 10 give 95 / 10 + 1 = 10. If
        // no text is wider than snapWidth the interval keeps its previous value; eight or more
        // items always get 4.
        if (items.size < 8) {
            var minWidth = scrollView.snapWidth
            for (item in items) {
                if (item is StringManualItem) {
                    val str = item.getText()
                    val calWidth = scrollView.textPaint.measureText(str).toInt()
                    if (calWidth > minWidth)
                        minWidth = calWidth
                }
            }
            if (scrollView.snapWidth != minWidth) {
                scrollView.scrollInterval = minWidth / scrollView.tickSpacing + 1
            }
        } else {
            scrollView.scrollInterval = 4
        }

        // A new list always starts scrolled to the first item; the shutter tab scrolls again
        // afterwards to its saved index.
        scrollView.scrollTo(0, 0)
        scrollView.invalidate()
    }

    var tipAnimatorSet: AnimatorSet? = null

    /**
     * Public, and read by onClick through the activity's manualView to get snapWidth and scrollX.
     */
    val scrollView: ManualScrollView
    private val shutterTitle: TextView
    private val shutterValue: TextView
    private val isoTitle: TextView
    private val isoValue: TextView
    private val whiteBalanceTitle: TextView
    private val whiteBalanceValue: TextView

    /**
     * The tab handlers cast a non-null callback to CameraActivityKt, so it has to be that activity
     * for them to run; null skips all host calls.
     */
    var manualCallback: CameraViewListener? = null

    fun setCallback(callback: CameraViewListener?) {
        manualCallback = callback
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        // Must come first: the findViewById calls below look up views inside this inflated layout.
        inflate(context, R.layout.view_camera_manual, this)

        scrollView = findViewById(R.id.cmv_view_msv)
        scrollView.setOnManualSelectListener(this)

        val shutterLayout = findViewById<View>(R.id.cmv_ll_shutter)
        shutterLayout.setOnClickListener(this)
        val isoLayout = findViewById<View>(R.id.cmv_ll_iso)
        isoLayout.setOnClickListener(this)
        val wbLayout = findViewById<View>(R.id.cmv_ll_wb)
        wbLayout.setOnClickListener(this)

        shutterTitle = findViewById(R.id.cmv_tv_shutter_title)
        shutterValue = findViewById(R.id.cmv_tv_shutter)
        isoTitle = findViewById(R.id.cmv_tv_iso_title)
        isoValue = findViewById(R.id.cmv_tv_iso)
        whiteBalanceTitle = findViewById(R.id.cmv_tv_wb_title)
        whiteBalanceValue = findViewById(R.id.cmv_tv_wb)
    }

    override fun onClick(v: View?) {
        // Only the three tab layouts register this listener, so the id picks the tab.
        if (v!!.id == R.id.cmv_ll_shutter) {
            setShutterSelected(true)
            setISOSelected(false)
            setWBSelected(false)
            selectedType = 0

            // The shutter list is built here rather than by the host: "AUTO" first, then one "1/x"
            // entry per presenter value, set on the activity's manualView.
            manualCallback?.let {
                val activity = it as CameraActivityKt
                val manualView = activity.manualView!!
                val presenter = activity.mCameraPresenter
                val cameras = presenter.getShutterValues()
                val items: ArrayList<ManualItem> = ArrayList()
                items.add(StringManualItem("AUTO"))
                for (camera in cameras) {
                    items.add(StringManualItem("1/$camera"))
                }
                manualView.setItems(items)
                val scrollView = manualView.scrollView
                // setItems has just reset the scroll to 0, so shutterIndex 0 needs no further
                // scroll, while index 2 with snapWidth 60 scrolls to 120.
                val scrollX = manualView.shutterIndex * scrollView.snapWidth
                if (scrollX != scrollView.scrollX) {
                    scrollView.scrollTo(scrollX, 0)
                    scrollView.invalidate()
                }
            }

        } else if (v.id == R.id.cmv_ll_iso) {
            setShutterSelected(false)
            setISOSelected(true)
            setWBSelected(false)
            selectedType = 1

            manualCallback?.let {
                (it as CameraActivityKt).updateManualItems()
            }

        } else if (v.id == R.id.cmv_ll_wb) {
            setShutterSelected(false)
            setISOSelected(false)
            setWBSelected(true)
            selectedType = 2

            // The white-balance tab only calls lockAiStateMonitor; this branch does not replace
            // the list.
            manualCallback?.let {
                (it as CameraActivityKt).lockAiStateMonitor()
            }
        }
    }

    /**
     * Highlights a tab as onClick does but makes no host calls; values other than 0, 1 and 2
     * change nothing.
     */
    fun setSelectLayout(layout: Int) {
        if (layout == 1) {
            setShutterSelected(false)
            setISOSelected(true)
            setWBSelected(false)
            selectedType = 1
        } else if (layout == 0) {
            setShutterSelected(true)
            setISOSelected(false)
            setWBSelected(false)
            selectedType = 0
        } else if (layout == 2) {
            setShutterSelected(false)
            setISOSelected(false)
            setWBSelected(true)
            selectedType = 2
        }
    }

    /**
     * Holds only until the next setItems call, which may recompute the interval.
     */
    fun setScrollInterval(index: Int) {
        scrollView.scrollInterval = index
    }

}
