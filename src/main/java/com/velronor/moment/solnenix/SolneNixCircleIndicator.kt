/*
 * Banner page indicator that draws one circle per page in a row, with the current page larger and
 * fully opaque. Pages listed in selectedPositions use the selected color at alpha 0x99 when not
 * current. The others use the normal color at alpha 0x4C. onMeasure refreshes the radii and the
 * vertical center from config, and onDraw reuses them, so drawing relies on an earlier measure
 * pass. Nothing is measured or drawn for one page or fewer.
 */
package com.velronor.moment.solnenix

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.ArraySet
import android.util.AttributeSet
import com.youth.banner.indicator.BaseIndicator
import kotlin.math.max

class SolneNixCircleIndicator : BaseIndicator {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        // Defaults shown only in the layout editor preview.
        if (isInEditMode) {
            config.indicatorSize = 5
            config.normalColor = Color.WHITE
            config.selectedColor = Color.RED
        }
    }

    /**
     * 保存被选中的下标
     */
    val selectedPositions = ArraySet<Int>()
    /**
     * These start from config at construction; onMeasure recomputes them, so config changes apply
     * on the next measure.
     */
    var normalRadius = config.normalWidth / 2
    var selectedRadius = config.selectedWidth / 2
    /**
     * Set to the larger radius so dots of both sizes share one center line.
     */
    var centerY = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = config.indicatorSize
        if (size <= 1) {
            return
        }
        normalRadius = config.normalWidth / 2
        selectedRadius = config.selectedWidth / 2
        centerY = max(selectedRadius, normalRadius)
        // Row width: size 5, normalWidth 10, indicatorSpace 6 and selectedWidth 14 give 10*4 + 6*4
        // + 14 = 78.
        val normalWidth = config.normalWidth * (size - 1) + config.indicatorSpace * (size - 1) +
                config.selectedWidth
        // The height is the larger of the two diameters.
        val maxHeight = max(config.normalWidth, config.selectedWidth)
        setMeasuredDimension(normalWidth, maxHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = config.indicatorSize
        if (size <= 1) {
            return
        }
        val maxWidth = width
        val realWidth =
            (config.normalWidth + config.indicatorSpace) * (size - 1) + config.selectedWidth
        val currentPosition = config.currentPosition
        // A row that fits is centered: width 100 and realWidth 78 give an offset of 11.
        val xOffset = if (maxWidth > realWidth) {
            // 如果总长度小于最大长度,居中显示
            (maxWidth - realWidth) / 2
        } else {
            // 当前页显示在最左边还是最右边
            val selectWidth =
                (config.normalWidth + config.indicatorSpace) * (currentPosition + 1)
            // An overflowing row shifts left so the current dot stays on screen: normalWidth 10,
            // space 6 and currentPosition 7 give selectWidth 128, and width 100 gives offset -28.
            if (selectWidth > maxWidth) {
                width - selectWidth
            } else {
                0
            }
        }
        var tempX = xOffset.toFloat()
        for (i in 0 until size) {
            if (selectedPositions.contains(i)) {
                mPaint.color = config.selectedColor
                mPaint.alpha = if (currentPosition == i) 0xFF else 0x99
            } else {
                mPaint.color = config.normalColor
                mPaint.alpha = if (currentPosition == i) 0xFF else 0x4C
            }
            val radius = if (currentPosition == i) {
                selectedRadius
            } else {
                normalRadius
            }
            // Adding the radius puts each circle's left edge at tempX.
            canvas.drawCircle(
                tempX + radius,
                centerY.toFloat(),
                radius.toFloat(),
                mPaint
            )
            // Advances by the drawn dot's width plus spacing, the same sum that realWidth uses.
            tempX += (if (currentPosition == i) {
                config.selectedWidth
            } else {
                config.normalWidth
            }) + config.indicatorSpace
        }
    }
}
