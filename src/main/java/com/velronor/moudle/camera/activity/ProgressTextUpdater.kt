/*
 * Shows a progress fraction as a whole percentage in the exposure controller's content view, when
 * that view is a TextView.
 */
package com.velronor.moudle.camera.activity

import android.view.View
import android.widget.TextView
import androidx.core.math.MathUtils

/**
 * Lambda for updating progress text.
 */
class ProgressTextUpdater(
    private val progress: Float,
    private val activity: CameraActivityKt
) : Runnable {
    override fun run() {
        // Clamping before truncating keeps the text within 0..100: 1.3 shows 100%, -0.2 shows 0%,
        // and 0.457 shows 45%.
        val percent = MathUtils.clamp(progress * 100f, 0.0f, 100.0f)
        val percentInt = percent.toInt()

        // Nothing happens if the controller is null or its content view is not a TextView.
        activity.exposureController?.let { controller ->
            (controller.contentView as? TextView)?.let { textView ->
                textView.text = "$percentInt%"
                if (textView.visibility != View.VISIBLE) {
                    textView.visibility = View.VISIBLE
                }
            }
        }
    }
}
