/*
 * Binds one SegmentedProgressBean to a list row whose ProgressTextView shows the segment's
 * duration as text and fills in proportion to recorded progress. bind sets the text, border, fill
 * level and one of two color schemes, and it calls updateProgress for segments not marked
 * completed. updateProgress can also be called alone to refresh only the fill while the colors
 * stay as they are.
 */
package app.ui.progress

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.progress.SegmentedProgressBean
import com.velronor.moudle.camera.R
import com.calvetec.hohempro.baselib.view.ProgressTextView
import java.text.DecimalFormat

open class SegmentProgressHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val progressView: ProgressTextView = itemView.findViewById(R.id.item_ms_tv_content)
    /**
     * Gives one decimal place with a literal "s" suffix, so a duration of 1.5 shows as "1.5s".
     */
    val secondsFormat = DecimalFormat("0.0s")

    open fun bind(
        segmentProgressBean: SegmentedProgressBean,
        activate: Boolean,
        drawBorder: Boolean
    ) {
        val duration = segmentProgressBean.duration
        progressView.text = secondsFormat.format(duration)
        progressView.setDrawBorder(drawBorder)

        // A completed segment is drawn full at maxProgress no matter what its progress value
        // holds.
        if (segmentProgressBean.completed) {
            progressView.setProgress(progressView.maxProgress)
        } else {
            updateProgress(segmentProgressBean)
        }

        // Activated rows get a theme-colored fill over the activated background, with text colors
        // set separately.
        if (activate) {
            // Background colors: activated base with theme-colored progress
            val bgContext: Context? = progressView.context
            if (bgContext != null) {
                val bgColor = bgContext.getColor(R.color.color_progress_text_view_activate)
                val progressBgColor = bgContext.getColor(R.color.color_velronor_theme)
                progressView.bgColor = bgColor
                progressView.progressBgColor = progressBgColor
                progressView.invalidate()
            }
            val textContext: Context? = progressView.context
            if (textContext != null) {
                val textColor = textContext.getColor(R.color.color_progress_text_view_normal)
                val progressTextColor = textContext.getColor(R.color.color_progress_text_view_activate)
                progressView.textColor = textColor
                progressView.progressTextColor = progressTextColor
                progressView.invalidate()
            }
        } else {
            // Inactive rows swap the two colors between background and text, so text drawn over
            // the fill contrasts with text drawn over the bare background.
            val context: Context? = progressView.context
            if (context != null) {
                val normalColor = context.getColor(R.color.color_progress_text_view_normal)
                val activateColor = context.getColor(R.color.color_progress_text_view_activate)
                progressView.bgColor = normalColor
                progressView.progressBgColor = activateColor
                progressView.textColor = activateColor
                progressView.progressTextColor = normalColor
                progressView.invalidate()
            }
        }
        // Requests one more redraw through the view's message queue, after the direct invalidate
        // calls above.
        progressView.postInvalidate()
    }

    /**
     * Scales the progress-to-duration ratio by maxProgress and truncates it with toInt, so a ratio
     * of 0.5 with maxProgress 100 gives 50.
     */
    fun updateProgress(bean: SegmentedProgressBean) {
        val progress = bean.progress / bean.duration
        val viewProgress = (progress * progressView.maxProgress).toInt()
        progressView.setProgress(viewProgress)
    }
}
