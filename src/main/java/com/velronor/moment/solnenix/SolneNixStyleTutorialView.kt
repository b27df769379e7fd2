/*
 * Shows a tutorial for one template's shot group: each storyboard shot's title and labeled
 * properties, a page indicator and two video players clipped to the shot's time range.
 * setupTemplate must come first: it stores the template and group, creates the players if absent
 * and marks indicator dots for shots whose file exists. Assigning tutorialIndex then loads that
 * shot's texts and clips. Visibility drives player lifetime: GONE releases both players but keeps
 * the template, and VISIBLE rebuilds them and reloads the current shot. Button clicks reach the
 * camera activity through viewListener, which must be a CameraCallbackHandler2.
 */
package com.velronor.moment.solnenix

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.media3.ui.PlayerView
import com.google.android.gms.internal.measurement.r3_2
import com.velronor.camera.bean.SolneNixStyleShotGroup
import com.velronor.camera.bean.SolneNixStyleTemplate
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.activity.CameraCallbackHandler2
import android.view.GestureDetector
import com.calvetec.hohempro.baselib.view.RoundRelativeLayout
import com.youth.banner.config.IndicatorConfig
import databinding.TakeSameTutorialBinding
import androidx.media3.exoplayer.source.ClippingMediaSource
import media.SampleVideoHelper
import viewutil.ViewLookup
import androidx.lifecycle.MutableLiveData
import androidx.media3.exoplayer.ExoPlayer

/**
 * Builds its child views by hand from the inflated layout and routes clicks on the back, info,
 * close and playback icons through its own onClick.
 */
@SuppressLint("ClickableViewAccessibility")
class SolneNixStyleTutorialView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs), View.OnClickListener {
    companion object {
        /**
         * Tutorial position used before any index is assigned, so the first storyboard shot is
         * shown first.
         */
        const val INITIAL_INDEX = 0

        /**
         * Returns the formatted label followed by a space and then the value, each range with its
         * own text appearance; for an 8-character label part and a 5-character value, the spans
         * cover 0 to 8 and 8 to 13.
         */
        @JvmStatic
        fun createLabeledText(context: Context, label: String, value: String): SpannableStringBuilder {
            val spannable = SpannableStringBuilder()
            val labelText = context.getString(R.string.HH_Recreate_Format1, label) + " "
            spannable.append(labelText)
            // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the start of the label range takes
            // the label style, while text inserted at its end does not.
            spannable.setSpan(
                TextAppearanceSpan(context, R.style.TextAppearance_ShotTitle),
                0,
                labelText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.append(value)
            spannable.setSpan(
                TextAppearanceSpan(context, R.style.TextAppearance_ShotValue),
                labelText.length,
                labelText.length + value.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            return spannable
        }
    }

    /**
     * The JvmName keeps this generated setter from clashing on the JVM with the explicit
     * setViewListener(ExportMarker), since nullability does not change the signature.
     */
    @set:JvmName("assignViewListener")
    var viewListener: ExportMarker? = null
    private var template: SolneNixStyleTemplate? = null
    var shotGroup: SolneNixStyleShotGroup? = null
    private var player1: ExoPlayer? = null
    private var player2: ExoPlayer? = null

    lateinit var viewBinding: TakeSameTutorialBinding

    init {
        MutableLiveData<Any>()
        val gestureListener = object : SimpleOnGestureListener() {
            private val flingSlop = 100 * 100
            private var morePointerDown = false
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                if (morePointerDown || e1 == null) {
                    return true
                }
                val moveX = e2.x - e1.x
                val moveY = e2.y - e1.y
                if (moveX * moveX + moveY * moveY < flingSlop) {
                    return true
                }
                if (moveX < 0) { // left fling
                    tutorialIndex++
                } else {
                    tutorialIndex--
                }
                return true
            }
        }
        // Inflation must happen before the lookups below, which throw if any ID is missing from
        // the layout.
        LayoutInflater.from(context).inflate(R.layout.view_take_same_style_tutorial, this)
        val indicator = requireChildView<SolneNixCircleIndicator>(R.id.ci_toturial_indicator)
        requireChildView<ConstraintLayout>(R.id.cl_tsst_player_parent)
        val ivSideInfoArrow = requireChildView<ImageView>(R.id.iv_side_info_arrow)
        val ivTsstBack = requireChildView<ImageView>(R.id.iv_tsst_back)
        val ivTsstClose = requireChildView<ImageView>(R.id.iv_tsst_close)
        val ivTsstInfo = requireChildView<ImageView>(R.id.iv_tsst_info)
        val ivTsstPlayback = requireChildView<ImageView>(R.id.iv_tsst_playback)
        val llTsstSideInfo = requireChildView<LinearLayout>(R.id.ll_tsst_side_info)
        requireChildView<RoundRelativeLayout>(R.id.rl_tsst_player_view_parent)
        val rlTsstPlayerViewParent2 = requireChildView<RoundRelativeLayout>(R.id.rl_tsst_player_view_parent2)
        val spvTsstPlayerView = requireChildView<PlayerView>(R.id.spv_tsst_player_view)
        val spvTsstPlayerView2 = requireChildView<PlayerView>(R.id.spv_tsst_player_view2)
        val tvTipBestDuration = requireChildView<TextView>(R.id.tv_tip_best_duration)
        val tvTsstObjectValue = requireChildView<TextView>(R.id.tv_tsst_object_value)
        requireChildView<TextView>(R.id.tv_tsst_object_value_title)
        val tvTsstShotType = requireChildView<TextView>(R.id.tv_tsst_shot_type)
        requireChildView<TextView>(R.id.tv_tsst_shot_type_title)
        val tvTsstTechnique = requireChildView<TextView>(R.id.tv_tsst_technique)
        requireChildView<TextView>(R.id.tv_tsst_technique_title)
        val tvTsstTitle = requireChildView<TextView>(R.id.tv_tsst_title)
        val tvTsstViewType = requireChildView<TextView>(R.id.tv_tsst_view_type)
        requireChildView<TextView>(R.id.tv_tsst_view_type_title)
        val vTsstGesture = requireChildView<View>(R.id.v_tsst_gesture)
        // Arguments are passed by position, so their order must match the binding constructor;
        // views looked up only to check they exist are not passed in.
        viewBinding = TakeSameTutorialBinding(
            this,
            indicator,
            ivSideInfoArrow,
            ivTsstBack,
            ivTsstClose,
            ivTsstInfo,
            ivTsstPlayback,
            llTsstSideInfo,
            rlTsstPlayerViewParent2,
            spvTsstPlayerView,
            spvTsstPlayerView2,
            tvTipBestDuration,
            tvTsstObjectValue,
            tvTsstShotType,
            tvTsstTechnique,
            tvTsstTitle,
            tvTsstViewType,
            vTsstGesture
        )

        viewBinding.ivTsstBack.setOnClickListener(this)
        viewBinding.ivTsstInfo.setOnClickListener(this)
        viewBinding.ivTsstClose.setOnClickListener(this)
        viewBinding.ivTsstPlayback.setOnClickListener(this)
        // The playback icon stays hidden until setupTemplate or a loaded shot with an existing
        // file shows it.
        viewBinding.ivTsstPlayback.isVisible = false
        with(viewBinding.ciToturialIndicator.indicatorConfig) {
            setNormalColor(resources.getColor(R.color.color_take_same_indicator_normal, null))
            setSelectedColor(resources.getColor(R.color.color_take_same_indicator_selected, null))
            setNormalWidth(resources.getDimensionPixelSize(R.dimen.dp_8))
            setSelectedWidth(resources.getDimensionPixelSize(R.dimen.dp_12))
            setIndicatorSpace(resources.getDimensionPixelSize(R.dimen.dp_8))
            setGravity(IndicatorConfig.Direction.CENTER)
            // In the layout editor no shot group is ever set, so a fixed count of 8 gives the
            // preview visible dots.
            if (isInEditMode) {
                setIndicatorSize(8)
            }
        }

        // Touches on the gesture overlay go only to this detector, and its return value decides
        // whether the overlay consumes the event.
        val gestureDetector = GestureDetector(context, GestureDispatcher(this, 0))
        vTsstGesture.setOnTouchListener(View.OnTouchListener { _, event ->
            return@OnTouchListener gestureDetector.onTouchEvent(event)
        })
    }

    // Looks up a child of the inflated layout and fails the same way a generated view binding does.
    private inline fun <reified T : View> requireChildView(id: Int): T {
        // T is reified, so the cast is checked at runtime and a view of the wrong class throws
        // ClassCastException instead of failing later.
        val view = ViewLookup.findChildViewById(id, this)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        return view as T
    }

    /**
     * Every listener branch casts viewListener to CameraCallbackHandler2, so any other
     * ExportMarker makes a click throw ClassCastException; a null listener only skips the activity
     * call.
     */
    override fun onClick(v: View?) {
        when (v) {
            viewBinding.ivTsstBack -> {
                // Releases the players and clears the template before leaving, so a later VISIBLE
                // does not rebuild the players.
                reset()
                viewListener?.let {
                    val activity = (it as CameraCallbackHandler2).cameraActivity
                    activity.hideTutorial()
                    val intent = Intent(activity, SolneNixStyleSelActivity::class.java)
                    intent.putExtra("arg_fragment_parent", "CAMERA")
                    activity.mainHandler.launch(intent)
                }
            }

            viewBinding.ivTsstClose -> {
                reset()
                viewListener?.let {
                    (it as CameraCallbackHandler2).cameraActivity.hideTutorial()
                }
            }

            viewBinding.ivTsstInfo -> {
                // Both the side panel and its arrow are set from the panel's previous state, so
                // they always toggle together.
                val vis = viewBinding.llTsstSideInfo.isVisible
                viewBinding.llTsstSideInfo.isVisible = !vis
                viewBinding.ivSideInfoArrow.isVisible = !vis
            }

            viewBinding.ivTsstPlayback -> viewListener?.let {
                (it as CameraCallbackHandler2).cameraActivity.showSolneNixStylePlayback()
            }
        }
    }

    /**
     * Assigning this, even to its current value, reloads texts and clips for that position; load
     * errors are printed and swallowed, so the field still holds the new index after a failure.
     */
    var tutorialIndex: Int = INITIAL_INDEX
        /**
         * Renamed on the JVM so the generated setter does not clash with the explicit
         * setTutorialIndex(Int) below.
         */
        @JvmName("applyTutorialIndex") set(value) {
            field = value
            try {
                loadPlayerByPosition(value)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    fun setTutorialIndex(index: Int) {
        tutorialIndex = index
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun hideBestDurationTip() {
        viewBinding.tvTipBestDuration.isVisible = false
    }

    /**
     * Calling this again reuses existing players and only updates the stored template, mute state
     * and indicator; it loads no media itself, so an index must be assigned afterwards.
     */
    fun setupTemplate(template: SolneNixStyleTemplate, shotGroup: SolneNixStyleShotGroup) {
        this.template = template
        this.shotGroup = shotGroup
        if (null == player1) {
            player1 = r3_2.q(context).also {
                it.setPlayWhenReady(true)
                it.setRepeatMode(1)
                it.addListener(PlayerListener(0))
            }.also {
                viewBinding.spvTsstPlayerView.player = it
            }
        }

        if (null == player2) {
            player2 = r3_2.q(context).also {
                it.setPlayWhenReady(true)
                it.setRepeatMode(1)
                it.addListener(PlayerListener(1))
            }.also {
                viewBinding.spvTsstPlayerView2.player = it
            }
        }

        // Both players start muted; setVideoMute(false) is needed to hear them.
        setVideoMute(true)
        viewBinding.rlTsstPlayerViewParent2.isVisible = true
        viewBinding.ivTsstPlayback.isVisible = true
        viewBinding.ivTsstClose.isVisible = true
        // With no storyboards the indicator keeps its previous size and selection.
        shotGroup.storyboards?.apply {
            viewBinding.ciToturialIndicator.indicatorConfig.setIndicatorSize(size)
            viewBinding.ciToturialIndicator.run {
                // Selection is rebuilt from scratch: with four shots whose files exist only at
                // indices 0 and 2, the indicator gets size 4 and selectedPositions [0, 2].
                selectedPositions.clear()
                invalidate()
                forEachIndexed { index, shot ->
                    if (shot.isFileExists()) {
                        selectedPositions.add(index)
                    }
                }
                invalidate()
            }
        }
    }

    fun loadPlayerByPosition(position: Int) {
        // Without a template nothing loads and the previous shot stays on screen, which is the
        // case after reset().
        val template = template ?: return
        val shot = shotGroup?.storyboards?.getOrNull(position)
        // Covers a null group, null storyboards and an index outside the list, such as -1 after
        // flinging right from the first shot.
        if (null == shot) {
            Log.w("SolneNixStyleTutorialView", "loadPlayerByPosition: null shot")
            viewBinding.ivTsstPlayback.isVisible = false
            return
        }
        viewBinding.tvTsstTitle.text = shot.title
        viewBinding.tvTsstTitle.isSelected = true
        viewBinding.tvTsstObjectValue.text =
            createLabeledText(context, context.getString(R.string.HH_Recreate_Frame), shot.frame)
        viewBinding.tvTsstShotType.text = createLabeledText(
            context,
            context.getString(R.string.HH_Recreate_CameraMovement),
            shot.cameraMovement
        )
        viewBinding.tvTsstViewType.text =
            createLabeledText(context, context.getString(R.string.HH_Recreate_ShotSize), shot.shotSize)
        viewBinding.tvTsstTechnique.text =
            createLabeledText(context, context.getString(R.string.HH_Recreate_Technique), shot.technique)
        viewBinding.ivTsstPlayback.isVisible = shot.isFileExists()

        // The indicator follows the requested position even when a video file below is missing.
        viewBinding.ciToturialIndicator.onPageSelected(position)

        // Both players get the same time window, one from the template's sample video and one from
        // its local tutorial file; a missing file leaves that player with whatever it last played.
        val file1 = SampleVideoHelper.getSampleVideoFile(context, template)
        val file2 = SampleVideoHelper.getLocalTutorialFile(context, template)
        if (file1.exists()) {
            // ClippingMediaSource takes microseconds, so times are multiplied by one million; a
            // shot from 1.5 to 3.25 becomes 1,500,000 to 3,250,000.
            ClippingMediaSource(
                SampleVideoHelper.createMediaSource(context, file1.absolutePath),
                (shot.startTime * 1000000).toLong(),
                (shot.endTime * 1000000).toLong()
            ).also {
                player1?.setMediaSource(it)
                player1?.prepare()
            }
        }
        if (file2.exists()) {
            ClippingMediaSource(
                SampleVideoHelper.createMediaSource(context, file2.absolutePath),
                (shot.startTime * 1000000).toLong(),
                (shot.endTime * 1000000).toLong()
            ).also {
                player2?.setMediaSource(it)
                player2?.prepare()
            }
        }
    }

    /**
     * Each released player is detached from its view and nulled, which is how
     * setVisibility(VISIBLE) knows to rebuild it.
     */
    fun releasePlayers() {
        player1?.run {
            if (isPlaying)
                pause()
            release()
            viewBinding.spvTsstPlayerView.player = null
            player1 = null
        }
        player2?.run {
            if (isPlaying)
                pause()
            release()
            viewBinding.spvTsstPlayerView2.player = null
            player2 = null
        }
    }

    /**
     * prepare is called before play, so playing also works on a player that has not been prepared
     * yet; pausing a null player is a no-op.
     */
    fun setVideo1PlayState(play: Boolean) {
        if (play) {
            player1?.prepare()
            player1?.play()
        } else {
            player1?.pause()
        }
    }

    fun setVideo2PlayState(play: Boolean) {
        if (play) {
            player2?.prepare()
            player2?.play()
        } else {
            player2?.pause()
        }
    }

    /**
     * Hiding uses INVISIBLE rather than GONE for the back and close icons, so they keep their
     * space and the layout does not shift.
     */
    fun setVideo2Visible(visible: Boolean) {
        viewBinding.rlTsstPlayerViewParent2.isVisible = visible
        if (visible) {
            viewBinding.ivTsstBack.isVisible = true
            viewBinding.ivTsstClose.isVisible = true
        } else {
            viewBinding.ivTsstBack.isInvisible = true
            viewBinding.ivTsstClose.isInvisible = true
        }
    }

    /**
     * Applies the same volume to both players; a player created later starts muted through
     * setupTemplate whatever was last set here.
     */
    fun setVideoMute(mute: Boolean) {
        if (mute) {
            player1?.volume = 0f
            player2?.volume = 0f
        } else {
            player1?.volume = 1f
            player2?.volume = 1f
        }
    }

    fun setViewListener(listener: ExportMarker) {
        this.viewListener = listener
    }

    /**
     * INVISIBLE keeps the players alive, while GONE frees them.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        when (visibility) {
            INVISIBLE -> {}
            VISIBLE -> {
                val localPlayer1 = player1
                // A null first player means the players were released, so both are rebuilt only if
                // a template and shot group are still stored.
                if (localPlayer1 == null) {
                    this.template?.takeIf { null != shotGroup }?.let {
                        setupTemplate(it, shotGroup!!)
                        // Self-assignment runs the setter, reloading the clips for the current
                        // shot into the new players.
                        tutorialIndex = tutorialIndex
                    }
                }
            }

            GONE -> {
                releasePlayers()
            }
        }
    }

    /**
     * Clears the data along with the players, so the view stays empty until setupTemplate is
     * called again.
     */
    fun reset() {
        releasePlayers()
        template = null
        shotGroup = null
    }
}
