package app.thumbnail

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.LinearLayout
import com.calvetec.hohempro.activity.videoeditor.cutvideo.ActivityCutVideo

/**
 * Adds one frame to the cut screen's thumbnail strip, sized width x height; a null frame adds an
 * empty slot that keeps the strip's spacing.
 */
class RefreshAction(
    private val activity: ActivityCutVideo,
    private val width: Int,
    private val height: Int,
    private val thumb: Bitmap?
) : Runnable {
    override fun run() {
        val view = ImageView(activity)
        view.layoutParams = LinearLayout.LayoutParams(width, height)
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        if (thumb != null) {
            view.setImageBitmap(thumb)
        }
        activity.thumbsLayout.addView(view)
    }
}
