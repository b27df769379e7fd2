/*
 * Builds a collapsible panel with three horizontal snapping lists (id 1 capture interval, 2
 * recording duration, 3 track mode) and a title row that sums up the interval, the duration and
 * the resulting clip length. init inflates the layout and builds the interval and duration items
 * from string arrays with fixed millisecond values. It then wires the adapters, scroll listeners,
 * spacing decorations and center snap helpers, and fills the title through updateSummary. The
 * chosen positions live in the public intervalIndex, durationIndex and modeIndex, which this class
 * only reads. Tapping the title flips expanded and reports the new state through
 * setContentShowing.
 */
package com.velronor.camera.view.timelapse

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appcore.MultiTypeListener
import app.snap.CenterSnapHelper
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.DelayTime
import com.calvetec.camera2.camera.CameraConstants

class TimelapseParamsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Positions into intervalItems, durationItems and modeItems. An out-of-range value makes
     * getListItem return null, and updateSummary then treats the value as 0.
     */
    var intervalIndex = 0
    var durationIndex = 0
    var modeIndex = 0

    private val modeItems = ArrayList<TimelapseParamsItem>()
    private val durationItems = ArrayList<TimelapseParamsItem>()
    private val intervalItems = ArrayList<TimelapseParamsItem>()

    val modeAdapter = TimelapseParamsAdapter(modeItems)
    private val durationAdapter = TimelapseParamsAdapter(durationItems)
    private val intervalAdapter = TimelapseParamsAdapter(intervalItems)
    val intervalText: TextView
    private val countText: TextView
    private val targetText: TextView
    val intervalList: RecyclerView
    val durationList: RecyclerView
    val modeList: RecyclerView
    private val expandIcon: ImageView
    /**
     * Shown as both count and target whenever the chosen duration is 0, which is the first
     * duration entry.
     */
    private val infinitySymbol = resources.getText(R.string.infinity_symbol)

    /**
     * Snapshot of durationItems as init built it.
     */
    private val durationItemsCopy = ArrayList<TimelapseParamsItem>()

    val titleLayout: LinearLayout
    private val contentLayout: LinearLayout
    val contentView: View get() = contentLayout

    var listener: TimelapseChangeListener? = null

    /**
     * Starts true, and each title tap inverts it before calling setContentShowing.
     */
    var expanded = true

    /**
     * Maps a list id to that list's selected item. For example, getListItem(2) with durationIndex
     * 0 returns the 0 ms duration item, while an unknown id or an out-of-range index gives null.
     */
    fun getListItem(i: Int) = when (i) {
        1 -> if (intervalIndex in 0 until intervalItems.size) intervalItems[intervalIndex]  else null
        2 -> if (durationIndex in 0 until durationItems.size) durationItems[durationIndex] else null
        3 -> if (modeIndex in 0 until modeItems.size) modeItems[modeIndex]  else null
        else -> null
    }

    fun setCaptureModes(modes : List<Number>) {

        val mList = modeItems.map { it.typeId }

        // Early exit only when the Int type ids equal the given numbers in order. A Long 4129 is
        // not equal to an Int 4129, so boxed non-Int numbers always rebuild the list.
        if (mList == modes) {
            return
        }

        modeItems.clear()

        modes.forEach {
            val type = it.toInt()
            // 4129, 4130 and 4131 get their own labels, and any other value falls back to the
            // Fixed label.
            val text =  context.getString(when (type) {
                4129 -> R.string.HH_Camera_Timelapse_CustomTrack
                4130 -> R.string.HH_Camera_Timelapse_LeftToRight
                4131 -> R.string.HH_Camera_Timelapse_RightToLeft
                else -> R.string.HH_Camera_Timelapse_Fixed
            })
            modeItems.add(
                TimelapseParamsItem(
                    type,
                    text
                )
            )
        }

        // The whole list is replaced, so the adapter gets a full refresh. modeIndex is not reset
        // and can end up past the new end.
        modeAdapter.notifyDataSetChanged()

    }

    init {
        View.inflate(context, R.layout.view_timelapse_params, this)
        intervalText = findViewById(R.id.tv_timelapse_interval)
        countText = findViewById(R.id.tv_timelapse_cur_position)
        targetText = findViewById(R.id.tv_timelapse_target_duration)
        intervalList = findViewById(R.id.rv_capture_interval_list)
        durationList = findViewById(R.id.rv_capture_duration_list)
        modeList = findViewById(R.id.rv_capture_mode_list)
        expandIcon = findViewById(R.id.iv_timelapse_collapse_expand)
        titleLayout = findViewById(R.id.ll_timelapse_params_title)
        contentLayout = findViewById(R.id.ll_timelapse_params_content)

        // Measures the title with no constraints so its measuredWidth is known before layout. The
        // item width and the spacing decorations depend on it.
        titleLayout.run {
            measure(
                MeasureSpec.UNSPECIFIED,
                MeasureSpec.UNSPECIFIED
            )
        }

        val showMaxCount = 2
        // Title width minus its side padding: for example, 360 px wide with 16 px on each side
        // gives 328. The same value is passed to every spacing decoration.
        val itemWidth =
            titleLayout.measuredWidth - titleLayout.paddingLeft - titleLayout.paddingRight

        // One MultiTypeListener is shared by all three scroll listeners, and each is tagged with
        // the list id that getListItem uses.
        val listener = MultiTypeListener(this, 10)

        intervalList.addOnScrollListener(
            TimelapseParamsScrollListener(
                1,
                listener
            )
        )
        durationList.addOnScrollListener(
            TimelapseParamsScrollListener(
                2,
                listener
            )
        )
        modeList.addOnScrollListener(
            TimelapseParamsScrollListener(
                3,
                listener
            )
        )

        titleLayout.setOnClickListener {
            expanded = !expanded
            setContentShowing(expanded)
        }

        // Each array index gets a fixed millisecond value: 0, then 1, 5, 10 and 30 minutes, then
        // 1, 2 and 3 hours. Any entry past index 7 gets 1 ms. The largest value, 10,800,000, still
        // fits the Int typeId.
        context.getResources().getStringArray(R.array.normal_delay_times)
            .mapIndexed { i, item ->
                val value = when(i) {
                    0 -> 0L
                    1 -> 1000 * 60L
                    2 -> 1000 * 60 * 5L
                    3 -> 1000 * 60 * 10L
                    4 -> 1000 * 60 * 30L
                    5 -> 1000 * 60 * 60L
                    6 -> 1000 * 60 * 60 * 2L
                    7 -> 1000 * 60 * 60 * 3L
                    else -> 1L
                }
                DelayTime(item, value) }
            .forEach {
                durationItems.add(
                    TimelapseParamsItem(
                        it.time.toInt(),
                        it.strTime
                    )
                )
            }

        durationItemsCopy.clear()
        durationItemsCopy.addAll(durationItems)

        // Intervals run from 33 ms to 10 s by array index, and entries past index 12 get 1 ms.
        context.getResources().getStringArray(R.array.shutter_intervals)
            .mapIndexed { i, item -> DelayTime(item, when (i) {
                0 -> 33L
                1 -> 100L
                2 -> 500L
                3 -> 1000L
                4 -> 2000L
                5 -> 3000L
                6 -> 4000L
                7 -> 5000L
                8 -> 6000L
                9 -> 7000L
                10 -> 8000L
                11 -> 9000L
                12 -> 10000L
                else -> 1L
            }) }
            .run {
                val p = this.toMutableList()
                // Drops the 33 ms entry, so the list starts at 100 ms. This throws if the string
                // array is empty.
                p.removeAt(0)
                p
            }
            .forEach {
                intervalItems.add(
                    TimelapseParamsItem(
                        it.time.toInt(),
                        it.strTime
                    )
                )
            }

        // Each list gets its own binder; tapping a mode item goes through ParamsItemBinder.
        modeAdapter.listener = ParamsItemBinder(this@TimelapseParamsView)
        durationAdapter.listener = TimelapseParamsBinder(this)
        intervalAdapter.listener = TimelapseParamsActionListener(this)
        modeList.adapter = modeAdapter
        durationList.adapter = durationAdapter
        intervalList.adapter = intervalAdapter

        val divider = resources.getDimensionPixelSize(R.dimen.dp_1)
        val horizontalPadding = (titleLayout.measuredWidth - divider * showMaxCount) / (showMaxCount * 2 + 1)
        val dp16 = resources.getDimensionPixelSize(R.dimen.dp_16)

        val intervalDecoration =
            TimelapseParamsSpacingDecoration(
                intervalItems,
                itemWidth,
                dp16
            )
        val durationDecoration =
            TimelapseParamsSpacingDecoration(
                durationItems,
                itemWidth,
                dp16
            )
        val modeDecoration = TimelapseParamsSpacingDecoration(
            modeItems,
            itemWidth,
            dp16
        )

        // Returns true for every event except ACTION_UP or ACTION_CANCEL outside touch mode. A
        // true result means the list's own onTouchEvent is skipped for that event.
        val d = OnTouchListener { v, event ->
            ((MotionEvent.ACTION_UP != event.action && MotionEvent.ACTION_CANCEL != event.action) || v.isInTouchMode)
        }
        intervalList.setOnTouchListener(d)
        durationList.setOnTouchListener(d)
        modeList.setOnTouchListener(d)
        intervalList.run { addItemDecoration(intervalDecoration) }
        durationList.run { addItemDecoration(durationDecoration) }
        modeList.run { addItemDecoration(modeDecoration) }


        // Each list has its own snap helper, so each centres an item independently.
        val intervalSnap = CenterSnapHelper()
        val durationSnap = CenterSnapHelper()
        val modeSnap = CenterSnapHelper()
        intervalSnap.attachToRecyclerView(intervalList)
        durationSnap.attachToRecyclerView(durationList)
        modeSnap.attachToRecyclerView(modeList)

        // Fills the title texts from the starting indices, which are all 0.
        updateSummary()
    }

    // 更新间隔与持续时间的摘要
    fun updateSummary() {
        // The title row shows the interval's label, the duration as HH:MM:SS, and the clip length
        // the capture would produce.
        this.setIntervalText(intervalItems.getOrNull(intervalIndex)?.title ?: "")
        val interval = intervalItems.getOrNull(intervalIndex)?.typeId ?: 0
        val countDuration = durationItems.getOrNull(durationIndex)?.typeId ?: 0
        countText.text = if (countDuration == 0) infinitySymbol else formatDuration(countDuration.toLong())

        targetText.text = if (countDuration == 0) {
            infinitySymbol
        } else {
            // The duration is truncated to whole seconds, and the result is frames captured
            // divided by the frame rate. With a rate of 30, a 60,000 ms duration and a 1,000 ms
            // interval: 30*60 = 1800, divided by 1*30 gives 60 frames, and 60*1000/30 = 2000 ms,
            // shown as 00:00:02.
            val saveFPS = CameraConstants.defaultFrameRate.toFloat()
            formatDuration(((CameraConstants.defaultFrameRate.toLong()
                    * (countDuration * 1e-3).toLong()
                    ) / (interval / 1e3F * saveFPS)
                    * 1000 / saveFPS).toLong())
        }
    }

    /**
     * Sets only the change listener, so onValueClicked and contentSizeChanged are not delivered.
     * Passing a Listener selects the overload below, which sets both.
     */
    fun setTimelapseParamsViewListener(listener: TimelapseChangeListener?) {
        this.listener = listener
    }

    /** Told when a value of a list is tapped or settles (1 interval, 2 duration, 3 track mode) and when the panel opens or closes. */
    interface Listener : TimelapseChangeListener {
        fun onValueClicked(itemType: Int)

        /**
         * Receives the new showing state that setContentShowing was given.
         */
        fun contentSizeChanged(sizeChanged: Boolean)
    }

    private var viewListener: Listener? = null

    fun setTimelapseParamsViewListener(listener: Listener?) {
        viewListener = listener
        this.listener = listener
    }

    /**
     * ParamsItemBinder calls this with 3 after scrolling the mode list.
     */
    fun notifyValueClicked(itemType: Int) {
        viewListener?.onValueClicked(itemType)
    }

    /**
     * GONE removes the content from layout, so the panel shrinks to its title. This method does
     * not change expanded, so the next title tap still inverts the stored value.
     */
    fun setContentShowing(isShowing: Boolean) {
        contentLayout.visibility =
            if (isShowing) View.VISIBLE else View.GONE
        expandIcon.setImageResource(
            if (isShowing) R.drawable.ic_arrow_up_expand_18dp else R.drawable.ic_arrow_down_collapse_18
        )
        viewListener?.contentSizeChanged(isShowing)
    }

    /**
     * A disabled title does not perform clicks, so tapping it no longer toggles the content.
     */
    fun setTimelapseParamsTitleEnable(isEnable: Boolean) {
        titleLayout.isEnabled =isEnable
    }

    fun setIntervalText(text: String) {
        intervalText.text = text
    }

    fun setCountTimeText(text: String) {
        countText.text = text
    }

    fun setTargetTimeText(text: String) {
        targetText.text = text
    }

    /**
     * The value is treated as milliseconds. Zero shows 00:00:00 rather than the infinity symbol
     * that updateSummary and setTargetDuration use.
     */
    fun setDurationCount(id: Long) {
        this.setCountTimeText(formatDuration(id))
    }

    fun setTargetDuration(duration: Long) {
        targetText.text = when {
            duration == 0L -> {
                infinitySymbol
            }
            else -> {
                formatDuration(duration)
            }
        }
    }

    /**
     * Converts milliseconds to HH:MM:SS with hours not wrapped: 10,800,000 gives 03:00:00, and
     * 90,061,000 gives 25:01:01.
     */
    private fun formatDuration(id: Long): String {
        val seconds = id / 1000
        val minutes = seconds / 60
        val hours = minutes / 60
        return String.format("%02d:%02d:%02d", hours, minutes % 60, seconds % 60)
    }

    companion object {
        /**
         * The position argument is the selected index. If its holder is laid out, the list scrolls
         * by the left-edge gap so the given holder lands where the selected one sits. If it is not
         * laid out, the list smooth-scrolls to the holder's adapter position. If it is the same
         * holder, nothing happens.
         */
        fun scrollToViewHolder(
            view: TimelapseParamsView,
            recyclerView: RecyclerView,
            position: Int,
            holder: TimelapseParamsHolder
        ) {
            val prevHolder = recyclerView.findViewHolderForAdapterPosition(position) as TimelapseParamsHolder?
            if (prevHolder != holder) {
                if (prevHolder == null) {
                    recyclerView.smoothScrollToPosition(holder.absoluteAdapterPosition)
                } else {
                    recyclerView.smoothScrollBy(holder.itemView.left - prevHolder.itemView.left, 0)
                }
            }
        }
    }



}
