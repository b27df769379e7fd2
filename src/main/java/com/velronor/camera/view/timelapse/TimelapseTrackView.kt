/*
 * Shows five fixed track points in a snapping horizontal list plus a preview image, and keeps
 * their availability and the selected index in step with a TimelapseController reached through the
 * listener. The adapter and decoration share trackPoints and selectionState, so edits made here
 * show up after a notify call. Taps on points go through TimelapseTrackActionListener, and a tap
 * on the preview image starts a controller preview. A touch down near the selected end point's
 * top-right corner deletes that point locally and, by writing a packet over BleManager's
 * connection, on the device.
 */
package com.velronor.camera.view.timelapse

import app.camera3.TimelapseController
import protocol.PacketCodec
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.ui.input.pointer.o_2
import androidx.core.view.iterator
import androidx.recyclerview.widget.RecyclerView
import ble.BleManager
import callback.TrackViewCallback
import hex.HexUtils
import com.velronor.moudle.camera.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.PacketLogger
import app.protocol.ByteUtils
import androidx.recyclerview.widget.LinearSnapHelper

@SuppressLint("ClickableViewAccessibility")
class TimelapseTrackView : FrameLayout {
    val pointList: RecyclerView
    val previewImage: ImageView
    internal val adapter: TimelapseTrackAdapter
    /**
     * Shared by reference with the adapter and returned by getTimelapseTrackPointList, so points
     * are edited in place and the list object is never replaced.
     */
    internal val trackPoints = ArrayList<TimelapseTrackPoint>()
    /**
     * Shared with the adapter and the decoration; onTrackTouch allows a delete only while its l
     * flag is set.
     */
    val selectionState = o_2()
    private val touchRadius = context.resources.getDimensionPixelSize(R.dimen.dp_20)
    /**
     * Half of dp_36 in pixels: the half-width of the square delete hit box around the selected
     * item's top-right corner.
     */
    private val touchHorizontalRadius = context.resources.getDimensionPixelSize(R.dimen.dp_36) / 2
    /**
     * Must be a TrackViewCallback whose target is a TimelapseController; otherwise the casts in
     * the tap, preview and delete handlers throw ClassCastException.
     */
    internal var listener: TimelapseTrackViewListener? = null

    /**
     * All three constructors run the same setup. The adapter receives trackPoints before the five
     * points are added, which works because it keeps that same list. The snap helper makes flings
     * settle on a single item.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_timelapse_track, this)
        pointList = findViewById(R.id.rv_track_point_list)
        previewImage = findViewById(R.id.iv_track_point_preview)
        adapter = TimelapseTrackAdapter(trackPoints, selectionState)
        trackPoints.add(TimelapseTrackPoint(1))
        trackPoints.add(TimelapseTrackPoint(2))
        trackPoints.add(TimelapseTrackPoint(3))
        trackPoints.add(TimelapseTrackPoint(4))
        trackPoints.add(TimelapseTrackPoint(5))
        pointList.addItemDecoration(TimelapseTrackDecoration(context, selectionState))
        pointList.adapter = adapter
        adapter.listener = TimelapseTrackActionListener(this)
        previewImage.setOnClickListener { onPreviewClicked(this) }
        pointList.setOnTouchListener { _, event -> onTrackTouch(this, event) }
        LinearSnapHelper().attachToRecyclerView(pointList)
    }

    /**
     * Same setup as the one-argument constructor; any change to it must be repeated in all three.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_timelapse_track, this)
        pointList = findViewById(R.id.rv_track_point_list)
        previewImage = findViewById(R.id.iv_track_point_preview)
        adapter = TimelapseTrackAdapter(trackPoints, selectionState)
        trackPoints.add(TimelapseTrackPoint(1))
        trackPoints.add(TimelapseTrackPoint(2))
        trackPoints.add(TimelapseTrackPoint(3))
        trackPoints.add(TimelapseTrackPoint(4))
        trackPoints.add(TimelapseTrackPoint(5))
        pointList.addItemDecoration(TimelapseTrackDecoration(context, selectionState))
        pointList.adapter = adapter
        adapter.listener = TimelapseTrackActionListener(this)
        previewImage.setOnClickListener { onPreviewClicked(this) }
        pointList.setOnTouchListener { _, event -> onTrackTouch(this, event) }
        LinearSnapHelper().attachToRecyclerView(pointList)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_timelapse_track, this)
        pointList = findViewById(R.id.rv_track_point_list)
        previewImage = findViewById(R.id.iv_track_point_preview)
        adapter = TimelapseTrackAdapter(trackPoints, selectionState)
        trackPoints.add(TimelapseTrackPoint(1))
        trackPoints.add(TimelapseTrackPoint(2))
        trackPoints.add(TimelapseTrackPoint(3))
        trackPoints.add(TimelapseTrackPoint(4))
        trackPoints.add(TimelapseTrackPoint(5))
        pointList.addItemDecoration(TimelapseTrackDecoration(context, selectionState))
        pointList.adapter = adapter
        adapter.listener = TimelapseTrackActionListener(this)
        previewImage.setOnClickListener { onPreviewClicked(this) }
        pointList.setOnTouchListener { _, event -> onTrackTouch(this, event) }
        LinearSnapHelper().attachToRecyclerView(pointList)
    }

    /**
     * Sets the selection and then rebinds every item, unlike setSelectedPosition, which rebinds
     * only the old and new selections among attached children. It notifies no viewListener and
     * posts no scroll.
     */
    private fun setSelectedPositionAndUpdateAllHolders(selectedId: Int) {
        adapter.selectedPosition = selectedId
        adapter.notifyDataSetChanged()
    }

    /**
     * Clears availability and thumbnails on every point, calling notifyDataSetChanged only if some
     * point actually changed, then always scrolls back to the first point. The selected position
     * is left as it is.
     */
    fun resetPoints() {
        var dataChanged = false
        trackPoints.forEach {
            if (it.available || it.thumbnailPath != null || it.thumbnailBitmap != null) {
                it.available = false
                it.thumbnailPath = null
                it.thumbnailBitmap = null
                dataChanged = true
            }
        }
        if (dataChanged) adapter.notifyDataSetChanged()
        pointList.scrollToPosition(0)
    }

    /**
     * Positions at or past the end are ignored. Otherwise the point is reset and selection moves
     * to the point before it, so clearing index 0 leaves the selection at -1.
     */
    fun clearPoint(position: Int) {
        if (position < trackPoints.size) {
            val point = trackPoints[position]
            point.available = false
            point.thumbnailPath = null
            point.thumbnailBitmap = null
            setSelectedPosition(position - 1)
            // All items are rebound because each holder is bound together with its previous point,
            // so the item after this one can change too.
            adapter.notifyItemRangeChanged(0, trackPoints.size)
            pointList.invalidateItemDecorations()
        }
    }

    fun getTimelapseTrackPointList(): ArrayList<TimelapseTrackPoint> = trackPoints

    /**
     * Sets the listener that the tap, preview and delete handlers cast to reach the controller; it
     * is separate from the Listener overload below.
     */
    fun setTimelapseTrackViewListener(listener: TimelapseTrackViewListener?) { this.listener = listener }

    /** Told when a track point is chosen (its index). */
    interface Listener {
        fun onValueClicked(index: Int)
    }

    private var viewListener: Listener? = null

    /**
     * Because of this overload, a bare null argument is ambiguous and needs a typed value to
     * compile.
     */
    fun setTimelapseTrackViewListener(listener: Listener?) { viewListener = listener }

    /**
     * Notifies viewListener first, even for -1. Clearing to -1 rebinds all items only if something
     * was selected before. Any other position rebinds only the attached children at the old and
     * new positions, then posts a TimelapseTrackScroller for the new one.
     */
    fun setSelectedPosition(position: Int) {
        viewListener?.onValueClicked(position)
        val lastSelected = adapter.selectedPosition
        adapter.selectedPosition = position

        if (position == -1) {
            if (lastSelected != position) adapter.notifyItemRangeChanged(0, trackPoints.size)
            return
        }

        val totalCount = trackPoints.size
        for (child in pointList) {
            val holder = pointList.getChildViewHolder(child) as TimelapseTrackViewHolder?
            holder?.let { trackViewHolder ->
                val laToProcess = trackViewHolder.absoluteAdapterPosition
                // Off-screen items are not touched here; they pick up the new selection when they
                // are next bound.
                if (position != laToProcess && lastSelected != laToProcess) return@let
                // Index 0 has no previous point; for index 3 the previous point is trackPoints[2].
                val previousPoint: TimelapseTrackPoint? = if (laToProcess >= 1 && laToProcess <= totalCount) {
                    trackPoints[laToProcess - 1]
                } else null
                trackViewHolder.bind(trackPoints[laToProcess], previousPoint, laToProcess == position, true)
            }
        }
        if (position > -1) pointList.post(TimelapseTrackScroller(this, position, 0))
    }

    companion object {
        /**
         * Consumes only an ACTION_DOWN inside the selected end point's corner hit box while
         * selectionState.l is set. A hit returns true even when no listener is set or the
         * controller refuses because it is previewing or running. Every other event goes to this
         * FrameLayout's onTouchEvent, and that result decides whether pointList still receives the
         * event.
         */
        fun onTrackTouch(self: TimelapseTrackView, event: MotionEvent?): Boolean {
            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                if (self.selectionState.l) {
                    val position = self.adapter.selectedPosition
                    if (self.adapter.isSelectedEnd(position)) {
                        // A tap around the top-right corner of the selected item deletes the selected end point
                        for (view in self.pointList) {
                            // Only the child bound to the selected position is tested, so if it is
                            // scrolled off screen the touch falls through.
                            if (self.pointList.getChildAdapterPosition(view) != position) continue
                            // The touch listener is set on pointList, so the event coordinates
                            // share the frame of the child's right and top edges.
                            val x = view.right
                            val y = view.top
                            val r = x + self.touchHorizontalRadius
                            val b = y + self.touchHorizontalRadius
                            val tX = event.x
                            val tY = event.y
                            // The selected child gets a square hit box centered on its top-right
                            // corner. For example, right=300, top=0 and radius 18 give x 282..318
                            // and y -18..18.
                            if (tX >= x - self.touchHorizontalRadius && tY >= y - self.touchHorizontalRadius && tX <= r && tY <= b) {
                                // The point removed is always the selected one, whose corner was
                                // hit.
                                val selected = self.trackPoints[position]
                                val listener = self.listener
                                if (listener != null) {
                                    val controller = (listener as TrackViewCallback).target as TimelapseController
                                    if (controller.isPreviewing) {
                                        Log.w("TimelapseViewController", "onTimelapseTrackPointDelete: timelapse previewing...")
                                        return true
                                    }
                                    if (controller.isRunning) {
                                        Log.w("TimelapseViewController", "onTimelapseTrackPointPreview: running...")
                                        return true
                                    }
                                    // These local changes happen only after the controller checks above.
                                    selected.available = false
                                    // Selection steps back one position before the controller
                                    // drops the point and re-enables controls. The controller then
                                    // runs clearPoint on its trackView, which resets the point and
                                    // selects position - 1 again.
                                    self.setSelectedPosition(position - 1)
                                    controller.trackPoints.remove(position)
                                    controller.setControlsEnabled(true)
                                    controller.trackView.clearPoint(position)
                                    val reserved = HexUtils.toByte(0)
                                    // The delete packet puts the 1-based position in the first
                                    // byte, as the append packet does, but a literal 0 in the
                                    // fourth; deleting index 2 puts 3 first.
                                    val data = byteArrayOf((position + 1).toByte(), HexUtils.toByte(0), reserved, 0, HexUtils.toByte(0))
                                    val packet = if (androidx.recyclerview.widget.o_2.z()) {
                                        PacketCodec.encodeV2(data)
                                    } else {
                                        PacketCodec.encode(data)
                                    }
                                    PacketLogger.print(packet, false)
                                    BleManager.connection.write(packet)
                                    controller.refreshTrackState()
                                }
                                return true
                            }
                        }
                    }
                }
            }
            return self.onTouchEvent(event)
        }

        /**
         * Starts a preview only when the controller is neither previewing nor running and holds at
         * least two points; otherwise it only logs the reason.
         */
        private fun onPreviewClicked(self: TimelapseTrackView) {
            val listener = self.listener ?: return
            val controller = (listener as TrackViewCallback).target as TimelapseController
            if (controller.isPreviewing) {
                Log.w("TimelapseViewController", "onTimelapseTrackPointPreview: previewing...")
            } else if (controller.isRunning) {
                Log.w("TimelapseViewController", "onTimelapseTrackPointPreview: running...")
            } else {
                val points = controller.trackPoints
                if (points.size() < 2) {
                    Log.w("TimelapseViewController",
                            "onTimelapseTrackPointPreview: unavailable track point(" + points.size() + ")")
                } else {
                    // isPreviewing is set and controls are disabled before the coroutine starts,
                    // so taps during the preview run into the previewing checks.
                    controller.isPreviewing = true
                    controller.setControlsEnabled(false)
                    controller.trackView.setSelectedPosition(0)
                    // The scope is created here and not kept, so nothing in this view cancels the
                    // preview.
                    CoroutineScope(Dispatchers.Main).launch { controller.previewTrackPoints() }
                }
            }
        }

        /**
         * Gives TimelapseTrackActionListener access to the private full-rebind selection.
         */
        internal fun selectPosition(self: TimelapseTrackView, position: Int) {
            self.setSelectedPositionAndUpdateAllHolders(position)
        }
    }
}
