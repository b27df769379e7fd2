/*
 * Load-more footer that shows a three-dot indicator while loading and keeps a result text hidden.
 * When the state becomes Loading, onStateChanged starts a TimerActionTask on the Timer at a 500 ms
 * rate; it cancels the task on None. pageIndex and pageCount are internal so FooterPageSwitcher
 * can cycle the dots. Detaching cancels both task and Timer; attaching again builds a new Timer
 * and reschedules a task if timerTask was still set. onMeasure sets 20 dp default vertical padding
 * on the first pass and records the tallest child as the content height.
 */
package com.calvetec.app.main.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.click.TimerActionTask
import com.scwang.smart.refresh.layout.util.SmartUtil as ScreenUtil
import com.jalsanor.gopro.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.youth.banner.indicator.CircleIndicator
import java.util.Timer
import com.scwang.smart.refresh.layout.api.RefreshFooter as DataQueue

/**
 * @Description 刷新底部
 */
class VelronorClassicFooter: SimpleComponent, DataQueue {
    /**
     * 已完成刷新
     */
    private val resultText: TextView

    /**
     * 加载进度点
     */
    internal val indicator: CircleIndicator

    /**
     * 内容高度
     */
    private var contentHeight = 0

    /**
     * Set from Loading until the state returns to None; onDetachedFromWindow leaves it set so
     * onAttachedToWindow can tell whether to restart.
     */
    private var timerTask: TimerActionTask? = null
    internal var pageIndex = 0
    /**
     * Dot count; FooterPageSwitcher wraps pageIndex to 0 when it reaches this value.
     */
    internal val pageCount = 3

    private var paddingTop = 20
    private var paddingBottom = 20

    /**
     * One Timer while the view is attached; detaching cancels it and attaching again creates a
     * new one. Cancelling a task leaves the Timer thread running.
     */
    private var timer = Timer()
    /**
     * True between a detach and the next attach, meaning timer is cancelled and unusable.
     */
    private var timerReleased = false

    constructor(context: Context): this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        View.inflate(context, R.layout.view_classic_refresh_footer, this)
        indicator = findViewById(R.id.ci_progress)
        resultText = findViewById(R.id.tv_result)
        val indicatorConfig = indicator.getIndicatorConfig()
        indicatorConfig.setNormalColor(resources.getColor(R.color.black_alpha_40, null))
        indicatorConfig.setSelectedColor(resources.getColor(R.color.black_alpha_40, null))
        indicatorConfig.setNormalWidth(resources.getDimensionPixelSize(R.dimen.dp_6))
        indicatorConfig.setSelectedWidth(resources.getDimensionPixelSize(R.dimen.dp_8))
        indicatorConfig.setIndicatorSpace(indicatorConfig.selectedWidth)
        // One dot per page.
        indicatorConfig.setIndicatorSize(pageCount)
        // 居中
        indicatorConfig.setGravity(1)

        // The result text is hidden at creation and again on every Loading state.
        resultText.visibility = INVISIBLE
    }

    override fun onStateChanged(
        refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState,
    ) {
        super.onStateChanged(refreshLayout, oldState, newState)
        // States are compared by name; states other than None and Loading change nothing here.
        when (newState.name) {
            RefreshState.None.name -> {
                // The repeating task stops, but the indicator's visibility is left unchanged.
                timerTask?.cancel()
                timerTask = null
            }
            RefreshState.Loading.name -> {
                resultText.visibility = INVISIBLE
                indicator.visibility = VISIBLE
                // Any earlier task is dropped before scheduling so only one runs; the new one
                // fires at once, then every 500 ms.
                timerTask?.cancel()
                val task = TimerActionTask(this, 6)
                timerTask = task

                timer.scheduleAtFixedRate(task, 0, 500)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This runs only after a detach: the old Timer was cancelled and rejects new tasks.
        if (timerReleased) {
            timerReleased = false
            timer = Timer()
            // A set timerTask means loading was under way at detach. A cancelled TimerTask cannot
            // be scheduled again, so a new one replaces it.
            if (timerTask != null) {
                val task = TimerActionTask(this, 6)
                timerTask = task
                timer.scheduleAtFixedRate(task, 0, 500)
            }
        }
    }

    override fun onDetachedFromWindow() {
        timerTask?.cancel()
        // This ends the Timer's thread; timerTask is kept for onAttachedToWindow.
        timer.cancel()
        timerReleased = true
        super.onDetachedFromWindow()
    }

    /**
     * The base implementation is still called, but true is always returned whatever it reported.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        super.setNoMoreData(noMoreData)
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (contentHeight == 0) {
            // On the first pass, the view's own paddings are taken and any zero side is replaced
            // with 20 dp.
            paddingTop = getPaddingTop()
            paddingBottom = getPaddingBottom()

            if (paddingTop == 0 || paddingBottom == 0) {
                val paddingLeft = paddingLeft
                val paddingRight = paddingRight
                if (paddingTop == 0) {
                    paddingTop = ScreenUtil.dp2px(20f)
                }
                if (paddingBottom == 0) {
                    paddingBottom = ScreenUtil.dp2px(20f)
                }
                setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            }
            clipToPadding = false
        }

        // With an exact height, vertical padding is 0 unless that height is below contentHeight;
        // otherwise the stored paddings apply.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        } else {
            val maxHeight = MeasureSpec.getSize(heightMeasureSpec)
            if (maxHeight < contentHeight) {
                // For example, maxHeight 80 with contentHeight 120 gives -20 top and bottom.
                val padding = (maxHeight - contentHeight) / 2
                setPadding(paddingLeft, padding, paddingRight, padding)
            } else {
                setPadding(paddingLeft, 0, paddingRight, 0)
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The tallest child is recorded once; while every child measures 0, this repeats on later
        // passes.
        if (contentHeight == 0) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val measuredHeight = child.measuredHeight
                if (contentHeight < measuredHeight) contentHeight = measuredHeight;
            }
        }
    }
}
