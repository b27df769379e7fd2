/*
 * Binds one segment of a segmented progress bar. After the parent binds, it labels the segment
 * with its 1-based adapter position, turns off the border and picks colors. In the progress state,
 * both backgrounds use the theme color and both text colors use the activate color. Otherwise the
 * normal and activate colors are crossed between background and text. A completed segment is
 * filled to its maximum, and the others defer to updateProgress.
 */
package com.velronor.moment.solnenix

import android.view.View
import com.velronor.moudle.camera.R
import app.ui.progress.SegmentProgressHolder
import app.progress.SegmentedProgressBean

class SegmentedProgressHolder(view: View) : SegmentProgressHolder(view) {
    override fun bind(
        segmentedProgressBean: SegmentedProgressBean,
        isInEditMode: Boolean,
        isProgress: Boolean
    ) {
        super.bind(segmentedProgressBean, isInEditMode, isProgress)
        // absoluteAdapterPosition is 0-based, so the first segment shows "1"; an unbound holder
        // has NO_POSITION (-1) and would show "0".
        progressView.text = "${absoluteAdapterPosition + 1}"
        progressView.setDrawBorder(false)
        if (isProgress) {
            // 处理状态协调
            val color = R.color.color_velronor_theme
            // The context is read as nullable, so the colors stay unchanged when it is null.
            progressView.context?.let { context ->
                val color1 = context.getColor(color)
                val color2 = context.getColor(color)
                progressView.bgColor = color1
                progressView.progressBgColor = color2
                progressView.invalidate()
            }
            val colorInTextView = R.color.color_progress_text_view_activate
            progressView.context?.let { context ->
                val color1 = context.getColor(colorInTextView)
                val color2 = context.getColor(colorInTextView)
                progressView.textColor = color1
                progressView.progressTextColor = color2
                progressView.invalidate()
            }
        } else {
            // 处理状态协调
            val normalColor = R.color.color_progress_text_view_normal
            val activateColor = R.color.color_progress_text_view_activate
            progressView.context?.let { context ->
                val color1 = context.getColor(normalColor)
                // The colors cross over: the text uses activate over the normal background, and
                // the progress text uses normal over the activate progress background.
                val color2 = context.getColor(activateColor)
                progressView.bgColor = color1
                progressView.progressBgColor = color2
                progressView.textColor = color2
                progressView.progressTextColor = color1
                progressView.invalidate()
            }
        }
        // The completed flag overrides the bean's progress; with maxProgress 100 the progress
        // becomes 100.
        if (segmentedProgressBean.completed) {
            progressView.progress = progressView.maxProgress
        } else {
            updateProgress(segmentedProgressBean)
        }
        // Queues one redraw after all the property changes above.
        progressView.postInvalidate()
    }
}
