/*
 * Dialog fragment with a title and content text whose panel is sized to 85% of the shorter screen
 * side. It wires its submit and cancel views to CancelDialogClickListener with tags 0 and 1.
 * Callers set pendingAction, orientation, title and content before the view is created, because
 * title and content are read only once in onViewCreated. animateRotation then turns the panel
 * between its landscape and portrait angles.
 */
package app.camera.ui

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.media4.PendingAction
import com.google.common.reflect.b_2
import com.velronor.moudle.camera.R
import com.calvetec.hohempro.baselib.Imp.OrientationType
import androidx.fragment.app.Fragment

class CancelDialogFragment : Fragment() {

	var pendingAction: PendingAction? = null

	private var layout: ConstraintLayout? = null
	var rotationAnimator: ObjectAnimator? = null

	var orientation: OrientationType? = null
	var orientationType: OrientationType?
		get() = orientation
		set(value) {
			orientation = value
		}

	var title = ""
	var content = ""

	/**
	 * Does nothing until onViewCreated has stored layout. Portrait and reverse portrait animate
	 * from 0 to -90 degrees over 500 ms, or snap to 270 degrees, the same visual angle as -90. Any
	 * other orientation, null included, animates from -90 back to 0 or snaps to 0.
	 */
	fun animateRotation(expand: Boolean) {
		val target = layout ?: return
		if (orientation == OrientationType.PORTRAIT || orientation == OrientationType.REVERSE_PORTRAIT) {
			if (expand) {
				rotationAnimator =
					ObjectAnimator.ofFloat(target, "rotation", 0f, -90f)
				rotationAnimator?.duration = 500
				rotationAnimator?.start()
			} else {
				target.rotation = 270f
			}
		} else {
			if (expand) {
				rotationAnimator =
					ObjectAnimator.ofFloat(target, "rotation", -90f, 0f)
				rotationAnimator?.duration = 500
				rotationAnimator?.start()
			} else {
				target.rotation = 0f
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(
			R.layout.fragment_cancel_dialog,
			container,
			false,
		)
	}

	override fun onDestroy() {
		super.onDestroy()
		// Cancelling stops a running animator from driving the view after the fragment is
		// destroyed.
		rotationAnimator?.cancel()
		rotationAnimator = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val layoutParent = view.findViewById<ConstraintLayout>(R.id.fragment_cd_cl_parent)
		val screenSize = b_2.z(context)
		// Example: a 1080x2340 screen gives minDimen 1080, so the panel width becomes (1080 ×
		// 0.85).toInt() = 918.
		val minDimen = screenSize.width.coerceAtMost(screenSize.height)
		val layoutParams = layoutParent.layoutParams
		layoutParams.width = (minDimen * 0.85f).toInt()
		layoutParent.layoutParams = layoutParams

		// Storing the panel here is what lets animateRotation act later.
		layout = layoutParent

		val titleView = view.findViewById<TextView>(R.id.fragment_cd_tv_title)
		titleView.text = title

		val contentView = view.findViewById<TextView>(R.id.fragment_cd_tv_content)
		contentView.text = content

		val tvSubmit = view.findViewById<TextView>(R.id.fragment_cd_tv_submit)
		tvSubmit.setOnClickListener(CancelDialogClickListener(this, 0))

		val tvCancel = view.findViewById<TextView>(R.id.fragment_cd_tv_cancel)
		tvCancel.setOnClickListener(CancelDialogClickListener(this, 1))

		// Sets the starting angle for the current orientation at once, with no animation.
		animateRotation(false)
	}
}
