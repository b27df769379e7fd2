/*
 * Shows a step-by-step guide bubble over the camera screen: each step names a control by a string
 * id, the control is looked up through cameraActivity, and the bubble's text, rotation, arrow and
 * position are chosen from that id and the current orientation. updateBubbleValue and
 * updateOrientation store currentId and landscape first and only redraw once onCreateView has set
 * viewCreated, and onViewCreated replays the stored id so values set earlier still show.
 * requestNextGuide walks guideIds in order and starts or stops the object-select animation. The
 * mode-switcher ids and the end of the list are handed to guideNavigator's target function
 * instead.
 */
package app.camera.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible

import app.camera.callback.PermissionHelper
import app.media4.CameraMediaHelper
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.activity.CameraTouchListener
import com.velronor.moudle.camera.activity.CameraViewLocator
import com.velronor.moudle.camera.view.ObjectSelectAnimationView
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.view.happybubble.landscape.BubbleRelativeLayout
import com.calvetec.hohempro.baselib.view.happybubble.landscape.BubbleStyle
import androidx.fragment.app.Fragment

class CameraMethodGuideFragment : Fragment() {
    /**
     * These strings serve both as the keys chosen on in updateBubbleText and updateBubbleLocation
     * and as the ids passed to cameraActivity.findViewById to locate the control the bubble points
     * at.
     */
    companion object {
        private const val TAG = "CameraMethodGuideFragme"
        private const val ID_CAMERA_PATTERN_SWITCHER = "ID_CAMERA_PATTERN_SWITCHER"
        private const val ID_CAMERA_OBJECT_SELECTOR = "ID_CAMERA_OBJECT_SELECTOR"
        private const val ID_BEAUTY_FACE_AND_FILTER = "ID_BEAUTY_FACE_AND_FILTER"
        private const val ID_CAMERA_SETTING_ENTRY = "ID_CAMERA_SETTING_ENTRY"
        private const val ID_TIMELAPSE_MODE_SWITCHER = "ID_TIMELAPSE_MODE_SWITCHER"
        private const val ID_PANORAMA_MODE_SWITCHER = "ID_PANORAMA_MODE_SWITCHER"
        private const val ID_TAKE_SAME_STYLE_ENTRY = "ID_TAKE_SAME_STYLE_ENTRY"
        private const val ID_CAMERA_PREVIEW_VIEW = "ID_CAMERA_PREVIEW_VIEW"
    }

    /**
     * The order here is the order requestNextGuide walks: from ID_CAMERA_OBJECT_SELECTOR (index 1)
     * the next step is ID_BEAUTY_FACE_AND_FILTER (index 2). Ids not listed give indexOf -1 and
     * stop the walk.
     */
    val guideIds = arrayOf(
        ID_CAMERA_PATTERN_SWITCHER,
        ID_CAMERA_OBJECT_SELECTOR,
        ID_BEAUTY_FACE_AND_FILTER,
        ID_CAMERA_SETTING_ENTRY
    )
    /**
     * Set in onCreateView only after every lateinit view is assigned; while false, the update
     * methods just store their values, since touching the views would throw
     * UninitializedPropertyAccessException.
     */
    var viewCreated = false
    /**
     * The step being shown; updateBubbleValue writes it, and onViewCreated, updateOrientation and
     * requestNextGuide read it back.
     */
    var currentId = ""

    // true: landscape placement; false: the bubble is rotated by 270 degrees for portrait
    var landscape = true

    /**
     * Assigned in onCreateView; these must not be read before then.
     */
    lateinit var bubbleLayout: BubbleRelativeLayout
    lateinit var bubbleText: TextView
    lateinit var objectSelectView: ObjectSelectAnimationView
    lateinit var objectSelectParent: FrameLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dp0 = inflater.context.resources.getDimensionPixelSize(R.dimen.dp_100)
        val rootView = inflater.inflate(R.layout.fragment_camera_method_guide, container, false)
        rootView.setOnTouchListener(CameraTouchListener(this, rootView, 2))
        bubbleLayout = rootView.findViewById(R.id.brl_fcmg_bubble_container)
        bubbleText = rootView.findViewById(R.id.tv_fcmg_bubble)
        objectSelectView = rootView.findViewById(R.id.object_select_animation_view_cmg)
        objectSelectParent = rootView.findViewById(R.id.object_select_animation_parent_cmg)
        // Flipped last, after all four findViewById assignments, so the guard in the update
        // methods only opens once the views exist.
        viewCreated = true
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        a4_2.n(TAG, "onDestroyView: ")
        // Stops a running selection animation so it does not keep driving a view whose hierarchy
        // is being torn down; the flag is cleared alongside to match the stopped animator.
        objectSelectView.animator?.cancel()
        objectSelectView.isAnimating = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        a4_2.n(TAG, "onViewCreated: bubbleValueId = $currentId")
        // Replays whatever id was stored by updateBubbleValue before the view existed; text first,
        // then placement.
        updateBubbleText(currentId)
        updateBubbleLocation(currentId)
    }

    /**
     * Collaborators wired in from outside; every call through them uses ?. so a null value just
     * skips that call.
     */
    var guideListener: CameraMediaHelper? = null
    var guideNavigator: PermissionHelper? = null
    var cameraActivity: CameraViewLocator? = null

    fun updateBubbleValue(value: String) {
        a4_2.n(TAG, "updateBubbleValue: BubbleValueId = $value")
        // Stored before the guard so the value survives until onViewCreated draws it.
        currentId = value
        if (!viewCreated) {
            return
        }
        updateBubbleText(value)
        updateBubbleLocation(value)
    }


    /** The screen turned to [type]: the bubble is placed for landscape or turned for portrait. */
    fun updateOrientation(type: OrientationType) {
        // LANDSCAPE and REVERSE_LANDSCAPE both count as landscape; every other type turns the
        // bubble for portrait.
        landscape = type == OrientationType.LANDSCAPE || type == OrientationType.REVERSE_LANDSCAPE
        if (!viewCreated) {
            return
        }
        // Only placement is redone, since the text depends on the id and not on orientation.
        updateBubbleLocation(currentId)
    }

    /**
     * 直接根据id来更新文字
     */
    fun updateBubbleText(bubbleValueId: String) {
        // No else branch: an id not listed leaves the previous text in place.
        when (bubbleValueId) {
            ID_CAMERA_PATTERN_SWITCHER -> bubbleText.setText(R.string.HH_Guide_CameraModel)
            ID_PANORAMA_MODE_SWITCHER -> bubbleText.setText(R.string.HH_Guide_Pano)
            ID_TIMELAPSE_MODE_SWITCHER -> bubbleText.setText(R.string.HH_Guide_TimeLapse)
            ID_BEAUTY_FACE_AND_FILTER -> bubbleText.setText(R.string.HH_Guide_Filter)
            ID_CAMERA_SETTING_ENTRY -> bubbleText.setText(R.string.HH_Guide_Setting)
            ID_CAMERA_OBJECT_SELECTOR -> bubbleText.setText(R.string.HH_Guide_ObjectTrack)
            ID_TAKE_SAME_STYLE_ENTRY -> bubbleText.setText(R.string.HH_Guide_SameTemplate)
        }
    }

    fun updateBubbleLocation(bubbleValueId: String) {
        a4_2.n(TAG, "updateBubbleLocation: E BubbleValueId = $bubbleValueId")
        // Null both when cameraActivity is unset and when it finds no view for the id; the bubble
        // is then left unchanged, not even made visible.
        val targetView = cameraActivity?.findViewById(bubbleValueId)
        if (targetView == null) {
            a4_2.Y(TAG, "updateBubbleValue: targetView is null, do nothing")
            a4_2.n(TAG, "updateBubbleLocation: X")
            return
        }
        a4_2.Y(TAG, "updateBubbleValue: get targetView success")
        val locations = IntArray(2)
        // Window coordinates of the target's top-left corner, the base for most of the offsets
        // below.
        targetView.getLocationInWindow(locations)
        a4_2.n(
            TAG,
            "updateBubbleLocation: locations = (${locations[0]}, ${locations[1]}), updateLocation(${targetView})"
        )
        bubbleLayout.isVisible = true
        when (bubbleValueId) {
            ID_CAMERA_PATTERN_SWITCHER -> {
                // maxWidth is set before measure(0, 0) so text wrapping limits the measured size;
                // measure with 0 specs is UNSPECIFIED, letting the bubble take its wanted size.
                bubbleText.maxWidth = requireContext().resources.getDimensionPixelSize(R.dimen.dp_200)
                // Rotation turns around the view's pivot, which by default is its centre, so a
                // 270-degree bubble of measuredWidth by measuredHeight covers a box measuredHeight
                // wide; portrait offsets below correct for that with (measuredWidth -
                // measuredHeight) / 2.
                bubbleLayout.rotation = if (landscape) 0f else 270f
                bubbleLayout.measure(0, 0)
                if (landscape) {
                    // The bubble's right edge meets the target's left edge. Example: target at
                    // (800, 400), bubble 300x100 gives translationX 500 and translationY 200 - 50
                    // = 150; measuredHeight / 2 is integer division.
                    bubbleLayout.translationX = locations[0].toFloat() - bubbleLayout.measuredWidth
                    bubbleLayout.translationY =
                        locations[1].toFloat() / 2 - bubbleLayout.measuredHeight / 2
                    bubbleLayout.setArrowDirection(BubbleStyle.ArrowDirection.Right)
                } else {
                    // Same example turned: 800 - 300 + (300 - 100) / 2 = 600, so the rotated
                    // 100-wide box ends at x 700.
                    bubbleLayout.translationX =
                        locations[0].toFloat() - bubbleLayout.measuredWidth + (bubbleLayout.measuredWidth - bubbleLayout.measuredHeight) / 2
                    bubbleLayout.translationY =
                        locations[1].toFloat() / 2 - bubbleLayout.measuredHeight / 2
                    bubbleLayout.setArrowDirection(BubbleStyle.ArrowDirection.Down)
                }
                bubbleLayout.setArrowTo(null)
            }

            ID_TIMELAPSE_MODE_SWITCHER -> {
                bubbleText.maxWidth = requireContext().resources.getDimensionPixelSize(R.dimen.dp_200)
                bubbleLayout.rotation = if (landscape) 0f else 270f
                bubbleLayout.measure(0, 0)
                // The parent's width is used for portrait Y below to centre the rotated bubble
                // across it.
                val parentView = targetView.parent as View
                val parentWidth = parentView.width
                val parentHeight = (targetView.parent as View).height
                if (landscape) {
                    // Landscape centres the bubble horizontally under the target and puts its top
                    // at the target's bottom edge.
                    bubbleLayout.translationX =
                        locations[0].toFloat() + targetView.width / 2 - bubbleLayout.measuredWidth / 2
                    bubbleLayout.translationY = locations[1].toFloat() + targetView.height
                    bubbleLayout.setArrowDirection(BubbleStyle.ArrowDirection.Up)
                } else {
                    bubbleLayout.translationX =
                        locations[0].toFloat() + targetView.height - bubbleLayout.measuredHeight
                    bubbleLayout.translationY =
                        (parentWidth - bubbleLayout.measuredHeight) / 2f
                    bubbleLayout.setArrowDirection(BubbleStyle.ArrowDirection.Up)
                }
                bubbleLayout.setArrowTo(null)
            }

            ID_PANORAMA_MODE_SWITCHER -> {
                bubbleText.maxWidth = requireContext().resources.getDimensionPixelSize(R.dimen.dp_200)
                bubbleLayout.rotation = if (landscape) 0f else 270f
                bubbleLayout.measure(0, 0)
                if (landscape) {
                    // Landscape puts the bubble just right of the target, offset down by half the
                    // target's width.
                    bubbleLayout.translationX = locations[0].toFloat() + targetView.width
                    bubbleLayout.translationY =
                        locations[1].toFloat() + targetView.width / 2
                    bubbleLayout.setArrowDirection(BubbleStyle.ArrowDirection.Left)
                } else {
                    // The turned bubble is shifted back by half the width-height difference so its
                    // visual box starts at the target's right edge.
                    bubbleLayout.translationX =
                        locations[0].toFloat() + targetView.width - (bubbleLayout.measuredWidth - bubbleLayout.measuredHeight) / 2
                    bubbleLayout.translationY =
                        locations[1].toFloat() + targetView.width / 2
                    bubbleLayout.setArrowDirection(BubbleStyle.ArrowDirection.Up)
                }
                bubbleLayout.setArrowTo(null)
            }

            // Unlike the other cases this places the bubble from the target's size alone, not from
            // locations, and sets rotation inside each branch.
            ID_CAMERA_OBJECT_SELECTOR -> {
                bubbleText.maxWidth = requireContext().resources.getDimensionPixelSize(R.dimen.dp_200)
                bubbleLayout.measure(0, 0)
                if (landscape) {
                    bubbleLayout.rotation = 0f
                    // Example: target 1000 wide, bubble 300x100 gives translationX 500 - 150 = 350
                    // and a fixed dp_16 from the top.
                    bubbleLayout.translationX =
                        targetView.width / 2f - bubbleLayout.measuredWidth / 2
                    bubbleLayout.translationY =
                        requireContext().resources.getDimension(R.dimen.dp_16)
                    bubbleLayout.setArrowDirection(BubbleStyle.ArrowDirection.Down)
                    bubbleLayout.setArrowTo(null)
                } else {
                    // Same sizes with a 600-high target: X = 350 - 300 = 50 and Y = 300 - 50 =
                    // 250, centring the turned bubble in the target's height.
                    bubbleLayout.translationX =
                        targetView.width / 2f - bubbleLayout.measuredWidth / 2 - targetView.height / 2f
                    bubbleLayout.translationY =
                        targetView.height / 2f - bubbleLayout.measuredHeight / 2
                    bubbleLayout.setArrowDirection(BubbleStyle.ArrowDirection.Down)
                    bubbleLayout.rotation = 270f
                    bubbleLayout.setArrowTo(null)
                }
            }

            ID_CAMERA_SETTING_ENTRY -> {
                bubbleText.maxWidth = requireContext().resources.getDimensionPixelSize(R.dimen.dp_200)
                val dp50 = requireContext().resources.getDimensionPixelSize(R.dimen.dp_50)
                bubbleLayout.rotation = if (landscape) 0f else 270f
                bubbleLayout.measure(0, 0)
                if (landscape) {
                    bubbleLayout.translationX = locations[0].toFloat() + targetView.width
                    bubbleLayout.translationY =
                        locations[1].toFloat() + targetView.width / 2
                    bubbleLayout.setArrowTo(null)
                    bubbleLayout.setArrowDirection(BubbleStyle.ArrowDirection.Left)
                } else {
                    a4_2.n(TAG, "updateBubbleLocation: ID_CAMERA_SETTING_ENTRY -> Portrait")
                    // Portrait anchors on the target with fixed 35-pixel nudges; for a 300x100
                    // bubble Y becomes y + (100 - 300) / 2 + 35 = y - 65.
                    bubbleLayout.translationX =
                        locations[0].toFloat() - bubbleLayout.measuredHeight / 2 + 35f
                    bubbleLayout.translationY =
                        locations[1].toFloat() + (bubbleLayout.measuredHeight - bubbleLayout.measuredWidth) / 2 + 35f
                    // Unlike landscape, the arrow is tied to the target view here rather than
                    // cleared with null.
                    bubbleLayout.setArrowTo(targetView)
                    bubbleLayout.setArrowDirection(BubbleStyle.ArrowDirection.Up)
                }
            }

            // Both ids share one placement: landscape left-aligns the bubble under the target with
            // the arrow tied to it.
            ID_BEAUTY_FACE_AND_FILTER,
            ID_TAKE_SAME_STYLE_ENTRY -> {
                bubbleText.maxWidth = requireContext().resources.getDimensionPixelSize(
                    R.dimen.dp_200
                )
                bubbleLayout.rotation = if (landscape) 0f else 270f
                bubbleLayout.measure(0, 0)
                val dp8 =
                    requireContext().resources.getDimensionPixelSize(R.dimen.dp_8)
                if (landscape) {
                    bubbleLayout.translationX = locations[0].toFloat()
                    bubbleLayout.translationY =
                        locations[1].toFloat() + targetView.height
                    bubbleLayout.setArrowDirection(BubbleStyle.ArrowDirection.Up)
                    bubbleLayout.setArrowTo(targetView)
                } else {
                    // Half the width-height difference corrects for the 270-degree turn; dp8 then
                    // adds a small gap on both axes.
                    val dp = (bubbleLayout.measuredWidth - bubbleLayout.measuredHeight) / 2
                    bubbleLayout.translationX = locations[0].toFloat() - dp + dp8
                    bubbleLayout.translationY =
                        locations[1].toFloat() + targetView.height + dp + dp8
                    bubbleLayout.setArrowDirection(BubbleStyle.ArrowDirection.Right)
                    bubbleLayout.setArrowTo(targetView)
                }
            }

            else -> {
                // Reached by any other id that still resolved to a view, including
                // ID_CAMERA_PREVIEW_VIEW.
                a4_2.n(TAG, "updateBubbleLocation: else -> $bubbleValueId")
                bubbleText.maxWidth = requireContext().resources.getDimensionPixelSize(
                    R.dimen.dp_200
                )
                bubbleLayout.rotation = if (landscape) 0f else 270f
                bubbleLayout.measure(0, 0)
                if (landscape) {
                    bubbleLayout.translationX = locations[0].toFloat() + targetView.width
                    bubbleLayout.translationY =
                        locations[1].toFloat() + targetView.width / 2
                    bubbleLayout.setArrowTo(null)
                    bubbleLayout.setArrowDirection(BubbleStyle.ArrowDirection.Left)
                } else {
                    a4_2.n(TAG, "updateBubbleLocation: else -> $bubbleValueId -> isVertical")
                    // Portrait centres the turned bubble using half its measured width on both
                    // axes.
                    bubbleLayout.translationX =
                        locations[0].toFloat() + targetView.width - bubbleLayout.measuredWidth / 2
                    bubbleLayout.translationY =
                        locations[1].toFloat() + targetView.width / 2 - bubbleLayout.measuredWidth / 2
                    bubbleLayout.setArrowTo(null)
                    bubbleLayout.setArrowDirection(BubbleStyle.ArrowDirection.Up)
                }
            }
        }
        a4_2.n(TAG, "updateBubbleLocation: X")
    }

    /**
     * Moves the guide to the next step, or reports the end of the guide.
     */
    fun requestNextGuide() {
        // The timelapse and panorama steps leave the list walk: the id goes to the navigator's
        // target and the bubble is not changed here.
        if (currentId == ID_TIMELAPSE_MODE_SWITCHER) {
            (guideNavigator?.target as? (Any?) -> Any?)?.invoke(ID_TIMELAPSE_MODE_SWITCHER)
            return
        } else if (currentId == ID_PANORAMA_MODE_SWITCHER) {
            (guideNavigator?.target as? (Any?) -> Any?)?.invoke(ID_PANORAMA_MODE_SWITCHER)
            return
        } else {
            // -1 for ids not in guideIds, such as ID_TAKE_SAME_STYLE_ENTRY or the initial empty
            // value, which ends the call after a log.
            val index = guideIds.indexOf(currentId)
            if (index < 0) {
                a4_2.Y(TAG, "requestNextGuide: index = $index, return")
                return
            }
            val nextIndex = index + 1
            if (nextIndex < guideIds.size) {
                val next = guideIds[nextIndex]
                a4_2.n(TAG, "requestNextGuide: next = $next")
                // Updates currentId and redraws the bubble before the animation state is adjusted
                // for the new step.
                updateBubbleValue(next)
                guideListener?.let {
                    next == ID_CAMERA_OBJECT_SELECTOR
                }
                // Only the object selector step shows the selection animation.
                val isShowObjectSelectAnimation = next == ID_CAMERA_OBJECT_SELECTOR
                if (isShowObjectSelectAnimation) {
                    // 主要是动画的位置要注意
                    cameraActivity?.findViewById(ID_CAMERA_PREVIEW_VIEW)?.let {
                        val locations = IntArray(2)
                        it.getLocationInWindow(locations)
                        objectSelectParent.translationX = locations[0].toFloat()
                    }
                    objectSelectView.isVisible = true
                    objectSelectView.startAnimation()
                } else if (objectSelectView.isVisible) {
                    objectSelectView.isVisible = false
                    objectSelectView.animator?.cancel()
                    objectSelectView.isAnimating = false
                }
            } else {
                (guideNavigator?.target as? (Any?) -> Any?)?.invoke(currentId)
            }
        }
    }
}
