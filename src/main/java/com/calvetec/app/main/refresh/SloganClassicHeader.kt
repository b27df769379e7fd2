/*
 * Pull-down refresh header that scales a slogan image with the drag and shows a three-dot
 * indicator while refreshing. The refresh layout drives it through onMoving, which sets the image
 * scale from the drag percent. It also drives onStateChanged, which starts a TimerActionTask on
 * the Timer at a 500 ms rate on Refreshing and cancels it on None or PullDownToRefresh. pageIndex
 * and pageCount are internal so HeaderPageSwitcher can cycle the indicator. The Timer is cancelled
 * on detach and replaced on the next attach, because a cancelled java.util.Timer cannot schedule
 * tasks again.
 */
package com.calvetec.app.main.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import app.click.TimerActionTask
import com.jalsanor.gopro.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.youth.banner.indicator.CircleIndicator
import java.util.Timer
import kotlin.math.min
import logging.PreferencesUtils
import com.scwang.smart.refresh.layout.api.RefreshHeader

/**
 * @Description 刷新头部，文字放大动效
 */
class SloganClassicHeader: SimpleComponent, RefreshHeader {
    /**
     * 自定义下拉背景view
     */
    private val headView: View
    /**
     * slogen标志
     */
    private val sloganImage: ImageView
    /**
     * 刷新指示点
     */
    internal val indicator: CircleIndicator

    /**
     * 头部内容高度
     */
    private var contentHeight = 0
    /**
     * Number of indicator dots; HeaderPageSwitcher wraps pageIndex back to 0 once it reaches this
     * value.
     */
    internal val pageCount = 3
    /**
     * Top padding used in onMeasure; the init block replaces the 20 with the stored notch
     * safe-area inset, or 0 when no notch is recorded.
     */
    private var paddingTop = 20
    private var paddingBottom = 20

    private var timer = Timer()
    /**
     * Set on detach so onAttachedToWindow knows the current Timer is cancelled and must be
     * replaced.
     */
    private var timerCancelled = false
    private var timerTask: TimerActionTask? = null
    /**
     * Selected indicator dot, kept between 0 and pageCount - 1 by the switcher.
     */
    internal var pageIndex = 0


    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        View.inflate(context, R.layout.view_classic_refresh_header, this);
        headView = findViewById(R.id.v_head)
        sloganImage = findViewById(R.id.iv_velronor_slogan)

        indicator = findViewById(R.id.ci_indicator)
        val indicatorConfig = indicator.getIndicatorConfig()
        indicatorConfig.setNormalColor(resources.getColor(R.color.white_alpha_50, null))
        indicatorConfig.setSelectedColor(resources.getColor(R.color.white_alpha_50, null))
        indicatorConfig.setNormalWidth(resources.getDimensionPixelSize(R.dimen.dp_6))
        indicatorConfig.setSelectedWidth(resources.getDimensionPixelSize(R.dimen.dp_8))
        indicatorConfig.setIndicatorSpace(indicatorConfig.selectedWidth)
        // One dot per page, so the indicator size matches pageCount.
        indicatorConfig.setIndicatorSize(pageCount)
        // 居中
        indicatorConfig.setGravity(1)

        // Both preferences are read once at construction; later changes do not move an existing
        // header.
        var isHasNotch = PreferencesUtils.getBooleanPref(context, "IS_HAS_NOTCH", false)
        // 存在安全区，设置下拉框位置下移
        paddingTop = if (isHasNotch) {
            PreferencesUtils.getIntPref(context, 0, "IS_HAS_NOTCH_SAFE_TOP")
        } else {
            0
        }

        // The slogan starts at scale 0 and onMoving grows it as the header is pulled.
        sloganImage.scaleX = 0f
        sloganImage.scaleY = 0f
    }

    override fun onStateChanged(
        refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState,
    ) {
        super.onStateChanged(refreshLayout, oldState, newState)
        when (newState) {
            RefreshState.None, RefreshState.PullDownToRefresh -> {
                // Idle or a new pull stops any running task and hides the dots, so each refresh
                // begins with a fresh task.
                timerTask?.cancel()
                timerTask = null
                indicator.visibility = GONE
            }
            RefreshState.Refreshing -> {
                // The previous task is cancelled first so only one runs; the new one fires at once
                // (delay 0), then every 500 ms.
                timerTask?.cancel()
                val task = TimerActionTask(this, 7)
                timerTask = task
                timer.scheduleAtFixedRate(task, 0, 500)
                indicator.visibility = VISIBLE
            }
            else -> {
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A header attached again gets a new Timer, but a refresh task cancelled on detach is not
        // restarted here.
        if (timerCancelled) {
            timer = Timer()
            timerCancelled = false
        }
    }

    override fun onDetachedFromWindow() {
        timerTask?.cancel()
        timerTask = null
        // Cancelling the Timer ends its background thread once the view leaves the window.
        timer.cancel()
        timerCancelled = true
        super.onDetachedFromWindow()
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int,
    ) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight)
        // Scale follows the drag percent but is capped at 1.2: percent 0.5 gives half size, 1.8
        // gives 1.2.
        val scale = min(percent, 1.2f)
        sloganImage.scaleX = scale
        sloganImage.scaleY = scale
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // contentHeight stays 0 until a measure pass records a child height, so this setup runs on
        // the first pass.
        if (contentHeight == 0) {
            // Only the bottom padding is read from the view; paddingTop keeps the notch value set
            // in init.
            paddingBottom = getPaddingBottom()
            if (paddingTop == 0 || paddingBottom == 0) {
                val paddingLeft = paddingLeft

                setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            }
            clipToPadding = false
        }

        // Without an exact height the stored paddings apply; with an exact height vertical padding
        // is 0 unless that height is below contentHeight.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        } else {
            val maxHeight = MeasureSpec.getSize(heightMeasureSpec)
            if (maxHeight < contentHeight) {
                // For example, maxHeight 100 with contentHeight 160 gives -30 top and bottom.
                val padding = (maxHeight - contentHeight) / 2
                setPadding(paddingLeft, padding, paddingRight, padding)
            } else {
                setPadding(paddingLeft, 0, paddingRight, 0)
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // After super.onMeasure, the tallest child's measured height becomes contentHeight, and
        // later passes reuse it.
        if (contentHeight == 0) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val measuredHeight = child.measuredHeight
                if (contentHeight < measuredHeight) contentHeight = measuredHeight
            }
        }
    }
}
