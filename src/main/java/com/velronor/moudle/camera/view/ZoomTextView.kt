/*
 * A zoom label whose background and text colour follow selector resources, so setZoomEnabled
 * changes its look through the enabled state; its text shows the zoom cut to one decimal.
 */
package com.velronor.moudle.camera.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.velronor.moudle.camera.R
import androidx.core.content.ContextCompat

class ZoomTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setBackgroundResource(R.drawable.bg_zoom_icon_selector)
        setTextColor(ContextCompat.getColorStateList(context, R.color.text_zoom_icon_selector))
    }

    fun setZoomEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    fun setZoomText(zoom: Float) {
        // 截断到一位小数
        val pureInt = (zoom * 10).toInt()
        val pureFloat = pureInt / 10.00
        val text = String.format("%.1f", pureFloat)
        setText(text)
    }
}
