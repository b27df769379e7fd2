/*
 * Opens a DetectsEvaluationDialog for one of two fixed video files when the selected item is the
 * matching name. Any other item, or no selection, does nothing.
 */
package com.velronor.moudle.camera.activity

import android.view.View
import android.widget.AdapterView
import app.camera.ui.DetectsEvaluationDialog

class SpinnerSelectionListener(
    private val items: ArrayList<String>,
    private val activity: LandTestActivity,
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // position indexes items directly, so the list must match the spinner adapter's order and
        // size.
        val item = items[position]
        if (item == "DetectsEvaluation") {
            DetectsEvaluationDialog("20240310_160131.mp4")
                .show(activity.supportFragmentManager, "DetectionsEvaluation")
        } else if (item == "DetectsEvaluation2") {
            DetectsEvaluationDialog("20240310_162208.mp4")
                .show(activity.supportFragmentManager, "DetectionsEvaluation2")
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
