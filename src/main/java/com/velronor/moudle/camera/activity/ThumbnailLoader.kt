/*
 * Stores a loaded thumbnail by index in the timelapse view, attaches it to the matching track
 * point, then updates track visibility and the bottom view.
 */
package com.velronor.moudle.camera.activity

import android.graphics.Bitmap
import android.view.View
import com.velronor.camera.view.timelapse.TimelapseTrackScroller

/**
 * 加载缩略图
 */
fun loadThumbnail(activity: CameraActivityKt, index: Int, bitmap: Bitmap) {
    val view = activity.timelapseView
    view.trackPoints.put(index, bitmap)
    val trackView = view.trackView
    // Indexes beyond the track list are kept only in the view's trackPoints. Otherwise every item
    // is refreshed and the scroller is posted 100 ms later.
    if (index < trackView.trackPoints.size) {
        trackView.trackPoints[index].thumbnailBitmap = bitmap
        val trackPointAdapter = trackView.adapter
        trackPointAdapter.notifyItemRangeChanged(0, trackView.trackPoints.size)
        trackView.postDelayed(TimelapseTrackScroller(trackView, index, 1), 100)
    }
    if (view.trackPoints.size() >= 2) {
        view.updateTrackViewVisibility()
    } else {
        trackView.previewImage.visibility = View.GONE
    }
    view.updateBottomView()
}
