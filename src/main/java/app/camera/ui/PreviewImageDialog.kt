/*
 * Dialog that loads the image at imagePath into a PhotoView with Glide. It adds
 * RotateTransformation when orientation is portrait or reverse portrait. The orientation set
 * before the view is created decides the first load. updateOrientation reloads only on a real
 * change, and only once the PhotoView exists. The close icon is routed to ClickDispatcher with
 * code 24.
 */
package app.camera.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.jalsanor.gopro.activity.ClickDispatcher
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.google.common.reflect.b_2
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.activity.CameraActivityTrackListener
import com.calvetec.hohempro.baselib.Imp.OrientationType
import androidx.fragment.app.Fragment

class PreviewImageDialog(private val imagePath: String) : Fragment() {

	var orientation = OrientationType.LANDSCAPE

	private var photoView: PhotoView? = null
	var listener: CameraActivityTrackListener? = null

	/**
	 * The framework recreates fragments through a no-argument constructor, and this one leaves
	 * imagePath empty.
	 */
	constructor() : this("")

	fun updateOrientation(newOrientation: OrientationType) {
		// An unchanged orientation returns early and skips a redundant Glide reload.
		if (orientation == newOrientation) {
			return
		}

		// The new value is stored even if no view exists yet, so a later onViewCreated loads with
		// it.
		orientation = newOrientation

		val targetView = photoView ?: return
		context?.let { context ->
			when (newOrientation) {
				OrientationType.PORTRAIT, OrientationType.REVERSE_PORTRAIT ->
					Glide
						.with(context)
						.load(imagePath)
						.transform(RotateTransformation(1))
						.into(targetView)

				else ->
					Glide
						.with(context)
						.load(imagePath)
						.into(targetView)
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		return inflater.inflate(R.layout.fragment_preview_image_dialog, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val photoPreview = view.findViewById<PhotoView>(R.id.fragment_pid_pv_preview)

		when (orientation) {
			OrientationType.PORTRAIT, OrientationType.REVERSE_PORTRAIT -> {
				context?.let {
					RotateTransformation(0).let { transformation ->
						Glide
							.with(it)
							.load(imagePath)
							.transform(transformation)
							.into(photoPreview)
					}
				}
			}

			else -> context?.let { Glide.with(it).load(imagePath).into(photoPreview) }
		}

		val screenWidth = b_2.x(context)
		val lp = photoPreview.layoutParams
		// Width becomes the screen width times 16/9. Example: a screen width of 1080 gives (1080 /
		// 0.5625).toInt() = 1920.
		lp.width = (screenWidth / (9.0 / 16.0)).toInt()

		// Kept so updateOrientation can reload into the same view.
		photoView = photoPreview

		view.findViewById<ImageView>(R.id.fragment_pid_iv_closed).run {
			setOnClickListener(ClickDispatcher(this@PreviewImageDialog, 24))
		}
	}
}
