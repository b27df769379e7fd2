/*
 * Dialog fragment inflated from dialog_detections_evaluation that logs its lifecycle and routes
 * its exit button to ClickDispatcher with code 23. It also connects resultLiveData to a
 * PreferenceTextUpdater for the text view.
 */
package app.camera.ui

import android.os.Bundle
import android.util.Log
import android.view.TextureView
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.jalsanor.gopro.activity.ClickDispatcher
import com.velronor.camera.view.FunctionAdapterWrapper
import com.velronor.moudle.camera.R
import com.calvetec.app.main.preferences.PreferenceTextUpdater
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData

class DetectsEvaluationDialog(path: String = "") : DialogFragment(R.layout.dialog_detections_evaluation) {

	/**
	 * The LiveData is created with the dialog itself, so callers can hold it before any view
	 * exists.
	 */
	val resultLiveData = MutableLiveData<String>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		Log.d(TAG, "onCreate: ")
	}

	override fun onDestroy() {
		super.onDestroy()
		Log.d(TAG, "onDestroy: ")
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		Log.d(TAG, "onViewCreated: ")

		val ttvPreview = view.findViewById<TextureView>(R.id.dde_ttv_preview)
		val tvText = view.findViewById<TextView>(R.id.dde_tv_text)
		val btnExit = view.findViewById<Button>(R.id.dde_btn_exit)

		btnExit.setOnClickListener(ClickDispatcher(this, 23))
		// The binding uses viewLifecycleOwner rather than the fragment, so it is tied to the
		// view's lifetime and is set up again each time the view is recreated.
		resultLiveData.observe(viewLifecycleOwner, FunctionAdapterWrapper(PreferenceTextUpdater(tvText, 1), 0))
	}

	companion object {
		private const val TAG = "DetectsEvaluationDialog"
	}
}
