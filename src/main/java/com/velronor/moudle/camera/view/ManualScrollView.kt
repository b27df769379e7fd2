/*
 * Draws a horizontal ruler picker for manual camera values and snaps it to one entry after each
 * scroll. Each item gets a labelled major line, spaced scrollInterval * tickSpacing apart and
 * starting at focusX, with scrollInterval - 1 short lines between neighbours. Touches go to a
 * GestureDetector driven by ManualGestureListener, which can start the Scroller; computeScroll
 * then moves scrollX until the scroller finishes. When onDraw finds the scroller finished and no
 * finger down, it rounds scrollX to a multiple of snapWidth, redraws, and then reports that index
 * to the listener. The listener is expected to be a CameraManualView whose manualCallback is a
 * CameraActivityKt.
 */
package com.velronor.moudle.camera.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Scroller
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.bean.ImageManualItem
import com.velronor.moudle.camera.bean.ManualItem
import com.velronor.moudle.camera.bean.StringManualItem

open class ManualScrollView : View {
    var maxScroll = 0
    private var viewHeight = 0

    // 刻度标尺的起始坐标
    private var focusX = Int.MAX_VALUE

    // 数据
    var items: ArrayList<ManualItem>? = null

    val scroller: Scroller
    private val gestureDetector: GestureDetector

    // 画笔
    val textPaint: Paint
    private val selectedPaint: Paint


    private val highlightPaint: Paint
    private var selectListener: ManualSelectListener? = null

    // 坐标单位
    private val dpUnit: Int
    private val textSize: Int

    // 描边宽度
    private val strokeWidth: Int
    val tickSpacing: Int
    /**
     * Assigning the property directly leaves snapWidth unchanged; setScrollInterval updates both
     * values together.
     */
    @set:JvmName("assignScrollInterval")
    var scrollInterval = 0
    /**
     * Distance between snap positions. With dpUnit 3 px: tickSpacing is 60, snapWidth is 240, and
     * major lines are 4 * 60 = 240 apart, so each snap lands on one item.
     */
    var snapWidth = 0

    // 手指是否触摸中
    private var touching = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i) {
        // 手势监听
        val gestureListener = ManualGestureListener(this)
        // 滑动处理
        scroller = Scroller(context)
        gestureDetector = GestureDetector(context, gestureListener)
        // 坐标单位
        dpUnit = resources.getDimensionPixelOffset(R.dimen.dp_1)
        textSize = 18 * resources.getDimensionPixelOffset(R.dimen.sp_1)

        // 刻度标尺间隔,默认每4个刻度绘制一个标尺
        scrollInterval = 4
        strokeWidth = 4 * dpUnit
        tickSpacing = 20 * dpUnit

        // 默认每次滑动80dp距离,即4个刻度长度
        snapWidth = 80 * dpUnit

        // 创建绘制刻度线的画笔对象
        textPaint = Paint()
        // 设置画笔颜色为白色
        textPaint.color = Color.WHITE
        // 设置画笔宽度为4dp
        textPaint.strokeWidth = strokeWidth.toFloat()
        // 设置画笔样式为填充
        textPaint.style = Paint.Style.FILL
        //设置字体大小
        textPaint.textSize = textSize.toFloat()
        //设置字体在x轴的方向
        textPaint.textAlign = Paint.Align.CENTER
        // 抗锯齿
        textPaint.isAntiAlias = true

        // 选中文字画笔
        selectedPaint = Paint()
        // 设置刻度线颜色为theme色
        selectedPaint.color = resources.getColor(R.color.colorVelronorTheme, null)
        // 设置刻度线宽度为4dp
        selectedPaint.strokeWidth = strokeWidth.toFloat()
        // 设置刻度线样式为填充
        selectedPaint.style = Paint.Style.FILL
        //设置字体大小
        selectedPaint.textSize = textSize.toFloat()
        //设置字体在x轴的方向
        selectedPaint.textAlign = Paint.Align.CENTER
        // 抗锯齿
        selectedPaint.isAntiAlias = true

        // 创建分割刻度线的画笔对象
        highlightPaint = Paint()
        // 设置画笔颜色为白色
        highlightPaint.color = Color.WHITE
        // 设置画笔宽度为5个像素
        highlightPaint.strokeWidth = 5.0f
        // 设置画笔样式为填充
        highlightPaint.style = Paint.Style.FILL
    }

    override fun computeScroll() {
        super.computeScroll()
        // While the scroller is running, each frame copies its position into scrollX and requests
        // another frame; once it ends, onDraw performs the snap.
        if (scroller.computeScrollOffset()) {
            /**
             * 滚动到当前滚动位置,computeScrollOffset计算当前X,Y轴上滑过的位置,判断是否需要滚动到该位置
             */
            scrollTo(scroller.currX, scroller.currY)
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val items = this.items ?: return
        val width = getWidth() // 获取View本身宽度
        val height = getHeight() // 获取View本身高度
        var viewWidth = (width shr 1.toInt()).toInt() // 获取View的一半宽度

        // 刻度标尺起始偏移量
        if (focusX == Int.MAX_VALUE) {
            focusX = viewWidth
        }
        //按最大最小值计算view滚动的最大距离
        maxScroll = ((items?.size ?: 0) - 1) * (scrollInterval * tickSpacing)
        this.viewHeight = height
        var roundX = focusX

        //标线的线性高度
        val sizeHeight = dpUnit * 3
        // 刻度线绘制的起始Y
        val viewTextY = textSize + sizeHeight
        // 小刻线的高度
        val interTickHeight = dpUnit * 8
        val scrollX = getScrollX()
        // With focusX equal to half the width, this spans from one snapWidth left of the screen to
        // one snapWidth past its right edge; lines outside it are skipped, but roundX still
        // advances.
        val startX = scrollX + focusX - viewWidth - snapWidth
        val endX = scrollX + viewWidth + focusX + snapWidth

        for ((count, manual) in items.withIndex()) {
            if (roundX <= startX || roundX >= endX) { // if the line is at boundary spaces, will continue
                roundX += (scrollInterval * tickSpacing)
                continue
            }

            // A line within half a snapWidth either side of the centre uses the theme paint.
            // Example: scrollX 480, focusX 540, snapWidth 240 gives the window 900 to 1139.
            if (roundX >= scrollX + focusX - (snapWidth shr 1) && roundX < scrollX + focusX + (snapWidth shr 1)) { // 在有效范围
                if (manual is StringManualItem) {
                    canvas.drawText(manual.getText(), roundX.toFloat(), textSize.toFloat(), selectedPaint)
                } else if (manual is ImageManualItem) {
                    // todo 先不处理
                }
                canvas.drawLine(
                    roundX.toFloat(),
                    viewTextY.toFloat(),
                    roundX.toFloat(),
                    viewHeight.toFloat(),
                    selectedPaint
                )
            } else {
                if (manual is StringManualItem) {
                    canvas.drawText(manual.getText(), roundX.toFloat(), textSize.toFloat(), textPaint)
                } else if (manual is ImageManualItem) {
                    // todo 先不处理
                }
                canvas.drawLine(
                    roundX.toFloat(),
                    viewTextY.toFloat(),
                    roundX.toFloat(),
                    viewHeight.toFloat(),
                    textPaint
                )
            }

            // 绘制完一根大白线后并且不是最后一根大白线,画scrollInterval-1根小白线
            if (count != (items?.size ?: 0) - 1) {
                // The short lines are inset interTickHeight from both the text line and the bottom
                // edge.
                for (index in 1 until scrollInterval) {
                    val drawX = tickSpacing * index + roundX
                    canvas.drawLine( // 小白线的坐标范围
                        drawX.toFloat(),
                        (viewTextY + interTickHeight).toFloat(),
                        drawX.toFloat(),
                        viewHeight.toFloat() - interTickHeight,
                        highlightPaint
                    )
                }
            }
            roundX += (scrollInterval * tickSpacing)
        }
        // scroller computeScrollOffset 函数返回false,表示动画已经结束,则可将刻度标尺稳定至某个刻度
        if (!scroller.computeScrollOffset()) {
            if (!touching) {
                // 滑到刻度标尺区域,自动调整位置使某个刻度居中
                val index = (scrollX + (snapWidth shr 1)) / snapWidth // 将分割成段的小刻度,滑动到指定位置
                val newScrollX = snapWidth * index

                if (newScrollX != scrollX) {
                    scrollTo(newScrollX, 0)
                    invalidate();
                } else {
                    // 需要回调
                    selectListener?.apply {
                        // The listener must be a CameraManualView, otherwise this cast throws;
                        // nothing is reported while its manualCallback is null.
                        if ((this as CameraManualView).manualCallback == null) return
                        val manualItems = this.manualItems
                        // 防止空指针和越界
                        if (null != manualItems && index < manualItems.size && manualItems[index] is StringManualItem) {
                            val selectedItem = (manualItems[index] as StringManualItem).getText()
                            when (this.selectedType) {
                                0 -> { // 快门
                                    this.setShutterValue(selectedItem)
                                    shutterIndex = index
                                }
                                1 -> { // ISO
                                    this.setISOValue(selectedItem)
                                    isoIndex = index
                                }
                                2 -> { // 白平衡
                                    this.setWBValue(selectedItem)
                                    whiteBalanceIndex = index
                                }
                            }
                        }

                        // This runs on every draw that finds the ruler settled, even when the item
                        // check above fails. Types 0 and 1 pass index - 1 to the presenter, while
                        // type 2 passes index unchanged.
                        val methodType = this.selectedType
                        val activity = manualCallback as CameraActivityKt
                        when (methodType) {
                            0 -> activity.mCameraPresenter.setShutterIndex(index - 1)
                            1 -> activity.mCameraPresenter.setIsoIndex(index - 1)
                            2 -> activity.mCameraPresenter.setWhiteBalanceIndex(index)
                        }
                    }
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // touching blocks the snap in onDraw while a finger is down.
            MotionEvent.ACTION_DOWN -> touching = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touching = false
                // 滑动结束后，重新绘制View，使得居中位于有效刻度
                if (scroller.isFinished) {
                    invalidate()
                }
            }
        }
        return gestureDetector.onTouchEvent(event)
    }

    fun setOnManualSelectListener(listener: ManualSelectListener?) {
        selectListener = listener
    }

    /**
     *
     * @param scrollInterval 刻度标尺间隔
     */
    fun setScrollInterval(scrollInterval: Int) {
        // Keeps each snap one major line apart, for example interval 5 with tickSpacing 60 gives
        // snapWidth 300.
        this.scrollInterval = scrollInterval
        this.snapWidth = tickSpacing * scrollInterval
    }
}
