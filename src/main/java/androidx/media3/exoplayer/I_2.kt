package androidx.media3.exoplayer

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.MultiCallback
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.CameraController
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.moment.segmented.view.SegmentedProcessView
import com.velronor.moudle.camera.view.BilocationView
import com.velronor.remote.widget.timelapse.TimelapsePointRecyclerView
import com.velronor.remote.widget.timelapse.TimelapseTemplateView
import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import listener.IntListener

class I_2(@JvmField val I: Int, @JvmField val l: Int, @JvmField val o: Any?) : Runnable {

    /**
     * Builds kind 2, the focus-indicator update, with the focus state as I.
     */
    constructor(focusState: Int, activity: CameraActivityKt) : this(focusState, 2, activity)

    /**
     * Builds kind 1, with value as the angle passed to sendAngle.
     */
    constructor(controller: CameraController, value: Int, extra: Int) : this(value, 1, controller)

    override fun run() {
        when (l) {
            // media3's audio-focus runnable and the side sheet's settle runnable (library kinds, see I_2LibraryKinds):
            // nothing in the app builds them.
            0, 7 -> throw IllegalStateException("I_2 kind " + l)
            1 -> (o as CameraController).sendAngle(I, true)
            2 -> {
                a4_2.n("CameraActivityKt", "onAutoFocusChanged: E focusState = $I")
                val activity = o as CameraActivityKt
                when (I) {
                    // Focus state 1 shows the indicator at half alpha. It removes any queued 3069
                    // message before queueing a new one 1000 ms later, so only one such message is
                    // pending.
                    1 -> {
                        activity.cancelPendingMessage()
                        activity.showFocusView()
                        activity.focusView?.alpha = 0.5f
                        activity.focusView?.postInvalidate()
                        activity.handler?.removeMessages(3069)
                        activity.handler?.sendEmptyMessageDelayed(3069, 1000L)
                    }
                    // Focus state 2 acts only when the indicator exists and is not INVISIBLE (GONE
                    // still passes). It then re-queues 3069 with a longer delay of 1500 ms; other
                    // focus states do nothing.
                    2 -> {
                        val focusView = activity.focusView
                        if (focusView != null && focusView.visibility != View.INVISIBLE) {
                            activity.cancelPendingMessage()
                            activity.focusView?.alpha = 0.5f
                            activity.focusView?.postInvalidate()
                            activity.handler?.removeMessages(3069)
                            activity.handler?.sendEmptyMessageDelayed(3069, 1500L)
                        }
                    }
                }
                a4_2.n("CameraActivityKt", "onAutoFocusChanged: X")
            }
            3 -> {
                val view = o as BilocationView
                // Only I == 0 updates the reference-line margin; other values do nothing.
                if (I == 0) {
                    view.updateReferenceLineMargin()
                }
            }
            4 -> {
                val tlRecyclerView = o as TimelapsePointRecyclerView
                tlRecyclerView.smoothScrollToPosition(I)
                tlRecyclerView.pointAdapter.selectedPosition = I
                // Rebinds every item so the old selection is cleared and the new one drawn.
                tlRecyclerView.pointAdapter.notifyDataSetChanged()

            }
            5 -> {
                val recyclerView = (o as TimelapseTemplateView).keypointRecycler
                val view = recyclerView.findViewHolderForAdapterPosition(I) ?: return
                var scrollDis = 0
                if (I == 0) {
                    // Item 0 is scrolled by half its width to the left instead of being measured
                    // against the recycler center.
                    scrollDis = -view.itemView.width / 2
                } else {
                    val viewCenter = view.itemView.left + view.itemView.width / 2
                    val possCenter = recyclerView.width / 2
                    // For example, an item with left 300 and width 100 has center 350; in a
                    // 600-wide recycler the center is 300, so the list scrolls 50 to the right.
                    scrollDis = viewCenter - possCenter
                }
                recyclerView.smoothScrollBy(scrollDis, 0)

            }
            6 -> {
                ((o as MultiCallback).target as TimelapseTemplateView).templateRecycler.smoothScrollToPosition(I)
            }
            8 -> {
                (o as IntListener).onValue(I)
            }
            9 -> {
                val activity = (o as ActivityEditVideo)
                activity.seekBar?.progress = I
                activity.curTimeText?.text = MediaFileUtils.formatDuration(I.toLong())
            }
            else -> (o as SegmentedProcessView).rvItemListView.let {
                // This branch handles every kind not matched above; a negative index does nothing.
                if (I < 0) return
                // Stops any scroll in progress so the positions read below are current.
                it.stopScroll()
                val layoutManager = it.layoutManager
                // Only a LinearLayoutManager is handled; with any other layout manager nothing
                // happens.
                if (layoutManager is LinearLayoutManager) {
                    val mng = layoutManager
                    //获取rv的宽的一半
                    val rvHalfWidth = it.width / 2
                    //获取最后一个可见View的位置
                    val firstItemPosition = mng.findFirstVisibleItemPosition()
                    val lastItemPosition = mng.findLastVisibleItemPosition()
                    val nextItemPosition = firstItemPosition + 1
                    if (firstItemPosition<=I&&I<=lastItemPosition) {
                        val lastView = it.findViewHolderForAdapterPosition(I)
                        if (lastView != null) {
                            val childHalfWidth = lastView.itemView.width / 2
                            val childLeft =lastView.itemView.x+childHalfWidth
                            val offset = (childLeft - rvHalfWidth).toInt()
                            it.smoothScrollBy(offset, 0)
                        }
                    }else {
                        //不可见
                        val firstItemView = it.findViewHolderForAdapterPosition(firstItemPosition)
                        val nextItemView = it.findViewHolderForAdapterPosition(nextItemPosition)
                        if (firstItemView != null && nextItemView != null) {
                            //获取2个因子的差值
                            val position = I - firstItemPosition
                            val positionItemWidth = position * (nextItemView.itemView.x - firstItemView.itemView.x)
                            val childLeft = positionItemWidth+(firstItemView.itemView.x+firstItemView.itemView.width / 2)
                            val offset = (childLeft - rvHalfWidth).toInt()
                            it.smoothScrollBy(offset, 0)
                        }
                    }
                }
            }
        }
    }
}
