/*
 * Runs a step-by-step beginner tutorial as a Fragment. Step 0 is a welcome card, steps 1 to 8 each
 * show a looping instruction video with a title and hint, and step 9 is a completion card.
 * currentStep drives everything: the Next and Play Again buttons change it, then call showStepTips
 * to fill in text and updateTipsVisibility to switch between the centre card and the video card,
 * which in turn calls playStepVideo. Video card text is written to both a landscape and a portrait
 * set of views, and layoutMode picks which set is visible. One MediaPlayer is reused across steps
 * and draws onto the Surface of whichever TextureView its PreviewSurfaceListener has recorded as
 * ready.
 */
package app.camera.ui

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.velronor.moudle.camera.R
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import com.calvetec.hohempro.baselib.utils.UiAudioHelper

import app.bluetooth2.BleScannerHolder
import app.protocol.ProtocolFrame
import bridge.GuideBridge

import java.util.Locale
import java.util.Timer

/**
 * All tutorial state lives in this instance (currentStep, the shared player and the two surface
 * listeners), so removing the fragment ends the guide.
 */
class BeginnerGuideFragment(@JvmField val bridge: GuideBridge = GuideBridge(15)) : Fragment() {

    /**
     * Centre card views used by the welcome and completion steps (0 and 9), plus the navigation
     * buttons; all are bound in onViewCreated and must not be read before it runs.
     */
    private lateinit var centerTipsContainer: ConstraintLayout
    private lateinit var centerTipsContent: LinearLayout
    private lateinit var centerTipsIcon: ImageView
    private lateinit var centerTipsTitle: TextView
    private lateinit var centerTipsSubtitle: TextView
    private lateinit var btnNext: TextView
    private lateinit var btnPlayAgain: TextView
    private lateinit var btnBack: ImageView
    private lateinit var btnBackPortrait: ImageView

    /**
     * Video card views come in a landscape set and a portrait set with the same roles;
     * showStepTips writes both, so a change of layoutMode needs no re-fill of text.
     */
    private lateinit var videoTipsContainer: ConstraintLayout
    private lateinit var videoTipsTitle: TextView
    private lateinit var videoTipsContent: TextView
    private lateinit var videoCloseButton: ImageView
    private lateinit var videoPreview: TextureView
    private lateinit var portraitVideoTipsContainer: ConstraintLayout
    private lateinit var videoTipsTitlePortrait: TextView
    private lateinit var videoTipsContentPortrait: TextView
    private lateinit var portraitVideoCloseButton: ImageView
    private lateinit var portraitVideoPreview: TextureView

    /**
     * Current tutorial step, 0 to 9: 0 is the welcome, 1 to 8 are video steps and 9 is completion.
     * It is read by showStepTips, updateTipsVisibility, playStepVideo and onResume.
     */
    @JvmField var currentStep = 0
    @JvmField var pendingStep = 0

    /**
     * One player serves all eight videos, and playStepVideo resets it between them; once
     * releasePlayer or onDestroy has released it, it cannot be used again.
     */
    private val player = MediaPlayer()
    /**
     * Each listener is attached to one TextureView in onViewCreated and remembers that view's
     * SurfaceTexture for playStepVideo.
     */
    private val surfaceListener = PreviewSurfaceListener(0)
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    private val portraitSurfaceListener = PreviewSurfaceListener(1)
    /**
     * Layout selector: 0 or 2 picks the portrait views and back button, and any other value picks
     * the landscape ones; updateTipsVisibility and playStepVideo test it the same way.
     */
    private var layoutMode = 1
    private var tracker: ProtocolFrame? = null
    /**
     * Surface wrapping the current SurfaceTexture that the player renders into. It is kept so the
     * previous one can be released after a replacement is attached, and it is released in
     * onDestroy.
     */
    private var previewSurface: Surface? = null
    @JvmField var timer: Timer? = null

    @JvmField var guideActive = false
    private var initialProgress: Float = -1f
    private var defaultMode = 2

    /**
     * Records the SurfaceTexture of one TextureView so playStepVideo can tell whether that view is
     * ready to receive video frames.
     */
    private inner class PreviewSurfaceListener(val orientation: Int) : TextureView.SurfaceTextureListener {
        var surfaceTexture: SurfaceTexture? = null

        override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
            // Until this runs, surfaceTexture is null, and playStepVideo sets the source but
            // neither attaches a surface nor prepares, so nothing plays.
            surfaceTexture = texture
        }

        override fun onSurfaceTextureSizeChanged(p0: SurfaceTexture, p1: Int, p2: Int) {}

        /**
         * Returning true tells TextureView to release the SurfaceTexture itself once it is
         * destroyed.
         */
        override fun onSurfaceTextureDestroyed(p0: SurfaceTexture): Boolean {
            // Clearing the field stops playStepVideo from wrapping a texture that is being torn
            // down.
            surfaceTexture = null
            return true
        }

        override fun onSurfaceTextureUpdated(p0: SurfaceTexture) {}
    }

    /**
     * Teardown used just before the fragment is removed: it cancels the timer, stops playback and
     * releases the player. After this the shared player is unusable, and here it is called only on
     * the paths that remove the fragment.
     */
    fun releasePlayer() {
        timer?.cancel()
        timer = null
        // isPlaying throws IllegalStateException when the player is in an error or released state;
        // the catch lets release still run.
        try {
            if (player.isPlaying) {
                player.stop()
            }
        } catch (e: IllegalStateException) {
            // ignore
        }
        player.release()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_beginner_guide, container, false)

    /**
     * Stops and releases the player and the last Surface it drew on; previewSurface is nulled so
     * the same Surface is not released twice.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (player.isPlaying) {
                player.stop()
            }
        } catch (e: IllegalStateException) {
            // ignore
        }
        player.release()
        previewSurface?.release()
        previewSurface = null
    }

    /**
     * Only stops playback and keeps the player alive; onResume restarts the current step's video
     * through playStepVideo, which resets the player first.
     */
    override fun onPause() {
        super.onPause()
        try {
            if (player.isPlaying) {
                player.stop()
            }
        } catch (e: IllegalStateException) {
            // ignore
        }
    }

    override fun onResume() {
        super.onResume()
        // Steps 0 and 9 have no video, so only steps 1 through 8 resume playback.
        if (currentStep in 1..8) {
            playStepVideo()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The padding view is optional in the layout, so the call is skipped when it is absent.
        view.findViewById<View>(R.id.fragment_bg_v_header_padding)?.let {
            UiAudioHelper.applyNotchWidth(context, it)
        }

        // Get UI components
        centerTipsContainer = view.findViewById(R.id.fragment_bg_cl_center_tips_container)
        centerTipsContent =
            view.findViewById(R.id.fragment_bg_ll_center_tips_content)
        centerTipsIcon = view.findViewById(R.id.fragment_bg_iv_center_tips_icon)
        centerTipsTitle = view.findViewById(R.id.fragment_bg_tv_center_tips_title)
        centerTipsSubtitle = view.findViewById(R.id.fragment_bg_tv_center_tips_subtitle)
        btnNext = view.findViewById(R.id.fragment_bg_btn_play_start)
        btnPlayAgain = view.findViewById(R.id.fragment_bg_btn_play_again)
        btnBack = view.findViewById(R.id.fragment_bg_iv_btn_back)
        btnBackPortrait = view.findViewById(R.id.fragment_bg_iv_btn_back_port)
        // The portrait back button starts hidden; updateTipsVisibility later decides which back
        // button shows.
        btnBackPortrait.visibility = View.GONE

        videoTipsContainer = view.findViewById(R.id.fragment_fl_video_tips)
        val videoContainer = view.findViewById<FrameLayout>(R.id.fragment_fl_video_container)
        videoTipsTitle = view.findViewById(R.id.fragment_tv_video_tips_title)
        videoTipsContent = view.findViewById(R.id.fragment_bg_tv_video_tips_content)
        videoCloseButton = view.findViewById(R.id.fragment_iv_close_video)
        videoPreview = view.findViewById(R.id.fragment_ttv_video)
        // Listeners are set here, before the views are first drawn, so onSurfaceTextureAvailable
        // reaches them when the textures are created.
        videoPreview.surfaceTextureListener = surfaceListener

        portraitVideoTipsContainer = view.findViewById(R.id.frag_bg_fl_video_tips_portrait)
        val portraitVideoContainer =
            view.findViewById<FrameLayout>(R.id.fragment_fl_video_container_portrait)
        videoTipsTitlePortrait = view.findViewById(R.id.fragment_tv_video_tips_title_portrait)
        videoTipsContentPortrait =
            view.findViewById(R.id.fragment_tv_video_tips_content_portrait)
        portraitVideoCloseButton = view.findViewById(R.id.fragment_iv_close_video_portrait)
        portraitVideoPreview = view.findViewById(R.id.fragment_ttv_video_portrait)
        portraitVideoPreview.surfaceTextureListener = portraitSurfaceListener

        // The landscape card and both back buttons get the dp_16 margin and the portrait card gets
        // three times that; e.g. if the dimension resolves to 42px, the portrait margin is 126px.
        val marginStart = resources.getDimensionPixelSize(R.dimen.dp_16)
        val params = videoTipsContainer.layoutParams as FrameLayout.LayoutParams
        params.marginStart = marginStart

        val videoTipsContainerPortraitParams =
            portraitVideoTipsContainer.layoutParams as FrameLayout.LayoutParams
        videoTipsContainerPortraitParams.marginStart = marginStart * 3

        val layoutParams1 = btnBack.layoutParams as ConstraintLayout.LayoutParams
        layoutParams1.marginStart = marginStart
        val layoutParams2 = btnBackPortrait.layoutParams as ConstraintLayout.LayoutParams
        layoutParams2.marginStart = marginStart


        // Only text is filled here and updateTipsVisibility is not called, so which card is
        // visible at start is whatever the layout declares.
        showStepTips(currentStep, 0)

        videoTipsContainer.setOnClickListener {
            // Swallow taps on the tips card
        }

        // Next advances one step at a time; from step 8 it lands on 9, where the same button reads
        // Finish and removes the fragment.
        btnNext.setOnClickListener {
            when (currentStep) {
                9 -> {
                    // Finish
                    releasePlayer()
                    // commit() throws if the activity has already saved its state; the back
                    // buttons use commitAllowingStateLoss instead.
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.remove(this@BeginnerGuideFragment)?.commit()
                }

                else -> {
                    // Text is set before visibility so the card appears already filled;
                    // updateTipsVisibility also starts the new step's video.
                    currentStep += 1
                    showStepTips(currentStep, 0)
                    updateTipsVisibility(currentStep)
                }
            }
        }

        // Back leaves the guide from any step, releasing the player first so no playback outlives
        // the fragment.
        btnBack.setOnClickListener {
            releasePlayer()
            activity?.supportFragmentManager?.beginTransaction()
                ?.remove(this@BeginnerGuideFragment)?.commitAllowingStateLoss()
        }

        btnBackPortrait.setOnClickListener {
            releasePlayer()
            activity?.supportFragmentManager?.beginTransaction()
                ?.remove(this@BeginnerGuideFragment)?.commitAllowingStateLoss()
        }

        btnPlayAgain.setOnClickListener {
            // Start the tutorial over from the welcome step
            currentStep = 0
            // updateTipsVisibility(0) stops any playing video and brings back the welcome card
            // with Next visible and Play Again hidden; the player is not released, so step 1 can
            // use it again.
            showStepTips(currentStep, 0)
            updateTipsVisibility(currentStep)
        }

        // Closing hides both video cards regardless of layoutMode; the player is not stopped and
        // currentStep does not change.
        videoCloseButton.setOnClickListener {
            videoTipsContainer.visibility = View.GONE
            portraitVideoTipsContainer.visibility = View.GONE
        }

        portraitVideoCloseButton.setOnClickListener {
            videoTipsContainer.visibility = View.GONE
            portraitVideoTipsContainer.visibility = View.GONE
        }
    }

    /**
     * Appends a one-line-high success icon to the end of the TextView's current text. Callers
     * assign the title text first, so each showStepTips call starts from fresh text and the icon
     * is never stacked.
     */
    private fun appendSuccessIcon(textView: TextView) {
        val context = context ?: return
        val drawable = context.getDrawable(R.drawable.ic_beginner_tutorial_success_120)
            ?: return

        // The icon is a square the size of the line height, shifted down by the gap between line
        // height and text size; e.g. lineHeight 60 and textSize 48 give offset 12 and bounds (0,
        // 12, 60, 72).
        val iconSize = textView.lineHeight
        val offset = (textView.lineHeight - textView.textSize).toInt()
        drawable.setBounds(0, offset, iconSize, iconSize + offset)

        // ALIGN_BOTTOM lines the drawable up with the bottom of the line; the span covers all of
        // iconText, so the drawable is drawn in place of those characters.
        val span = ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
        val iconText = "abc"
        val spannableString = SpannableString(iconText)
        spannableString.setSpan(span, 0, iconText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        textView.append(spannableString)
    }

    /**
     * Fills the text for step mStep. A state of 0 shows the instruction hint, and a state above 0
     * adds the success icon and the follow-up hint. Only text changes; visibility is left to
     * updateTipsVisibility, a step outside 0 to 9 changes nothing, and the call returns early when
     * the fragment has no context.
     */
    fun showStepTips(mStep: Int, state: Int) {
        val context = context ?: return

        when (mStep) {
            // The welcome title has "%@" replaced by the product name when BleScannerHolder
            // reports a connected device, and by an empty string otherwise.
            0 -> {
                // Step 0: Welcome
                centerTipsTitle.text = getString(R.string.HH_Guide_Gimbal_WelcomeTitle)
                    .replace("%@", BleScannerHolder.getInstance().connectedDevice?.let { BleScannerHolder.getInstance().productName } ?: "")
                centerTipsSubtitle.setText(R.string.HH_Guide_Gimbal_WelcomeDes)
                btnNext.setText(R.string.HH_Public_Start)
            }

            // The title is the step number, a space and the step's title string, formatted with
            // the default locale; e.g. step 1 yields "1 " followed by the title.
            1 -> {
                // Step 1: Feel Shake
                videoTipsTitle.text =
                    String.format(
                        Locale.getDefault(),
                        "%d %s",
                        1,
                        getString(R.string.HH_Guide_Gimbal_FeelShakeTitle),
                    )
                videoTipsTitlePortrait.text =
                    String.format(
                        Locale.getDefault(),
                        "%d %s",
                        1,
                        getString(R.string.HH_Guide_Gimbal_FeelShakeTitle),
                    )
                // The icon is appended right after the plain title was assigned, so repeated calls
                // with a positive state still show a single icon.
                if (state > 0) {
                    appendSuccessIcon(videoTipsTitle)
                    appendSuccessIcon(videoTipsTitlePortrait)
                    videoTipsContent.setText(R.string.HH_Guide_Gimbal_FeelShakeString2)
                    videoTipsContentPortrait.setText(R.string.HH_Guide_Gimbal_FeelShakeString2)
                } else {
                    videoTipsContent.setText(R.string.HH_Guide_Gimbal_FeelShakeString1)
                    videoTipsContentPortrait.setText(R.string.HH_Guide_Gimbal_FeelShakeString1)
                }
            }

            2 -> {
                // Step 2: Adjust Angle
                videoTipsTitle.text =
                    String.format(
                        Locale.getDefault(),
                        "%d %s",
                        2,
                        getString(R.string.HH_Guide_Gimbal_AdjustAngleTitle),
                    )
                videoTipsTitlePortrait.text =
                    String.format(
                        Locale.getDefault(),
                        "%d %s",
                        2,
                        getString(R.string.HH_Guide_Gimbal_AdjustAngleTitle),
                    )
                if (state > 0) {
                    appendSuccessIcon(videoTipsTitle)
                    appendSuccessIcon(videoTipsTitlePortrait)
                    videoTipsContent.setText(R.string.HH_Guide_Gimbal_AdjustAngleString2)
                    videoTipsContentPortrait.setText(R.string.HH_Guide_Gimbal_AdjustAngleString2)
                } else {
                    videoTipsContent.setText(R.string.HH_Guide_Gimbal_AdjustAngleString1)
                    videoTipsContentPortrait.setText(R.string.HH_Guide_Gimbal_AdjustAngleString1)
                }
            }

            3 -> {
                // Step 3: Take Photo
                videoTipsTitle.text =
                    String.format(
                        Locale.getDefault(),
                        "%d %s",
                        3,
                        getString(R.string.HH_Guide_Gimbal_TakePhotoTitle),
                    )
                videoTipsTitlePortrait.text =
                    String.format(
                        Locale.getDefault(),
                        "%d %s",
                        3,
                        getString(R.string.HH_Guide_Gimbal_TakePhotoTitle),
                    )
                if (state > 0) {
                    appendSuccessIcon(videoTipsTitle)
                    appendSuccessIcon(videoTipsTitlePortrait)
                    videoTipsContent.setText(R.string.HH_Guide_Gimbal_TakePhotoString2)
                    videoTipsContentPortrait.setText(R.string.HH_Guide_Gimbal_TakePhotoString2)
                } else {
                    videoTipsContent.setText(R.string.HH_Guide_Gimbal_TakePhotoString1)
                    videoTipsContentPortrait.setText(R.string.HH_Guide_Gimbal_TakePhotoString1)
                }
            }

            4 -> {
                // Step 4: Switch Mode
                videoTipsTitle.text =
                    String.format(
                        Locale.getDefault(),
                        "%d %s",
                        4,
                        getString(R.string.HH_Guide_Gimbal_SwitchModeTitle),
                    )
                videoTipsTitlePortrait.text =
                    String.format(
                        Locale.getDefault(),
                        "%d %s",
                        4,
                        getString(R.string.HH_Guide_Gimbal_SwitchModeTitle),
                    )
                if (state > 0) {
                    appendSuccessIcon(videoTipsTitle)
                    appendSuccessIcon(videoTipsTitlePortrait)
                    videoTipsContent.setText(R.string.HH_Guide_Gimbal_SwitchModeString2)
                    videoTipsContentPortrait.setText(R.string.HH_Guide_Gimbal_SwitchModeString2)
                } else {
                    videoTipsContent.setText(R.string.HH_Guide_Gimbal_SwitchModeString1)
                    videoTipsContentPortrait.setText(R.string.HH_Guide_Gimbal_SwitchModeString1)
                }
            }

            5 -> {
                // Step 5: Video Record
                videoTipsTitle.text =
                    String.format(
                        Locale.getDefault(),
                        "%d %s",
                        5,
                        getString(R.string.HH_Guide_Gimbal_VideoRecordTitle),
                    )
                videoTipsTitlePortrait.text =
                    String.format(
                        Locale.getDefault(),
                        "%d %s",
                        5,
                        getString(R.string.HH_Guide_Gimbal_VideoRecordTitle),
                    )
                // Step 5 differs from the others: only state 2 marks success with the icon and
                // String3, while state 1 and every other value show String2.
                if (state == 1) {
                    videoTipsContent.setText(R.string.HH_Guide_Gimbal_VideoRecordString2)
                    videoTipsContentPortrait.setText(R.string.HH_Guide_Gimbal_VideoRecordString2)
                } else if (state == 2) {
                    appendSuccessIcon(videoTipsTitle)
                    appendSuccessIcon(videoTipsTitlePortrait)
                    videoTipsContent.setText(R.string.HH_Guide_Gimbal_VideoRecordString3)
                    videoTipsContentPortrait.setText(R.string.HH_Guide_Gimbal_VideoRecordString3)
                } else {
                    videoTipsContent.setText(R.string.HH_Guide_Gimbal_VideoRecordString2)
                    videoTipsContentPortrait.setText(R.string.HH_Guide_Gimbal_VideoRecordString2)
                }
            }

            6 -> {
                // Step 6: Rotate Screen
                videoTipsTitle.text =
                    String.format(
                        Locale.getDefault(),
                        "%d %s",
                        6,
                        getString(R.string.HH_Guide_Gimbal_RotateScreenTitle),
                    )
                videoTipsTitlePortrait.text =
                    String.format(
                        Locale.getDefault(),
                        "%d %s",
                        6,
                        getString(R.string.HH_Guide_Gimbal_RotateScreenTitle),
                    )
                if (state > 0) {
                    appendSuccessIcon(videoTipsTitle)
                    appendSuccessIcon(videoTipsTitlePortrait)
                    videoTipsContent.setText(R.string.HH_Guide_Gimbal_RotateScreenString2)
                    videoTipsContentPortrait.setText(R.string.HH_Guide_Gimbal_RotateScreenString2)
                } else {
                    // The first hint for steps 6 to 8 uses the _FuncBtn string variants.
                    videoTipsContent.setText(R.string.HH_Guide_Gimbal_RotateScreenString1_FuncBtn)
                    videoTipsContentPortrait.setText(R.string.HH_Guide_Gimbal_RotateScreenString1_FuncBtn)
                }
            }

            7 -> {
                // Step 7: Return to Center
                videoTipsTitle.text =
                    String.format(
                        Locale.getDefault(),
                        "%d %s",
                        7,
                        getString(R.string.HH_Guide_Gimbal_ReturnCenterTitle),
                    )
                videoTipsTitlePortrait.text =
                    String.format(
                        Locale.getDefault(),
                        "%d %s",
                        7,
                        getString(R.string.HH_Guide_Gimbal_ReturnCenterTitle),
                    )
                if (state > 0) {
                    appendSuccessIcon(videoTipsTitle)
                    appendSuccessIcon(videoTipsTitlePortrait)
                    videoTipsContent.setText(R.string.HH_Guide_Gimbal_ReturnCenterString2)
                    videoTipsContentPortrait.setText(R.string.HH_Guide_Gimbal_ReturnCenterString2)
                } else {
                    videoTipsContent.setText(R.string.HH_Guide_Gimbal_ReturnCenterString1_FuncBtn)
                    videoTipsContentPortrait.setText(R.string.HH_Guide_Gimbal_ReturnCenterString1_FuncBtn)
                }
            }

            8 -> {
                // Step 8: Begin Inception
                videoTipsTitle.text =
                    String.format(
                        Locale.getDefault(),
                        "%d %s",
                        8,
                        getString(R.string.HH_Guide_Gimbal_BeginInceptionTitle),
                    )
                videoTipsTitlePortrait.text =
                    String.format(
                        Locale.getDefault(),
                        "%d %s",
                        8,
                        getString(R.string.HH_Guide_Gimbal_BeginInceptionTitle),
                    )
                if (state > 0) {
                    appendSuccessIcon(videoTipsTitle)
                    appendSuccessIcon(videoTipsTitlePortrait)
                    videoTipsContent.setText(R.string.HH_Guide_Gimbal_BeginInceptionString2)
                    videoTipsContentPortrait.setText(R.string.HH_Guide_Gimbal_BeginInceptionString2)
                } else {
                    videoTipsContent.setText(R.string.HH_Guide_Gimbal_BeginInceptionString1_FuncBtn)
                    videoTipsContentPortrait.setText(R.string.HH_Guide_Gimbal_BeginInceptionString1_FuncBtn)
                }
            }

            // Completion sets text only; the icon and the Play Again button are switched in
            // updateTipsVisibility.
            9 -> {
                // Step 9: Completed
                centerTipsTitle.setText(R.string.HH_Guide_Gimbal_CompletingTutorial)
                centerTipsSubtitle.setText(R.string.HH_Guide_Gimbal_MoreInterestingWays)
                btnNext.setText(R.string.HH_Public_Finish)
            }
        }
    }

    /**
     * Switches between the centre card (steps 0 and 9) and the video card (steps 1 to 8). Video
     * steps hide the centre card, show the landscape or portrait card according to layoutMode and
     * start the step's video. The other steps show the centre card with the matching icon and back
     * button, and stop playback.
     */
    fun updateTipsVisibility(step: Int) {
        if (step != 0 && step != 9) {
            centerTipsContainer.visibility = View.GONE
            if (layoutMode != 0 && layoutMode != 2) {
                videoTipsContainer.visibility = View.VISIBLE
                portraitVideoTipsContainer.visibility = View.GONE
            } else {
                videoTipsContainer.visibility = View.GONE
                portraitVideoTipsContainer.visibility = View.VISIBLE
            }
            // playStepVideo reads currentStep, not step; both callers pass currentStep, so the two
            // agree.
            playStepVideo()
        } else {
            if (step == 0) {
                btnNext.visibility = View.VISIBLE
                btnPlayAgain.visibility = View.GONE
                centerTipsIcon.setImageResource(R.drawable.png_beginner_tutorial_start_icon_v2)
            } else {
                // Step 9 gets the Finish label here as well as in showStepTips, and Play Again is
                // shown beside it.
                btnNext.setText(R.string.HH_Public_Finish)
                btnPlayAgain.visibility = View.VISIBLE
                centerTipsIcon.setImageResource(R.drawable.ic_beginner_tutorial_success_120)
            }
            centerTipsContainer.visibility = View.VISIBLE
            videoTipsContainer.visibility = View.GONE
            portraitVideoTipsContainer.visibility = View.GONE
            if (layoutMode != 0 && layoutMode != 2) {
                btnBack.visibility = View.VISIBLE
                btnBackPortrait.visibility = View.GONE
            } else {
                btnBack.visibility = View.GONE
                btnBackPortrait.visibility = View.VISIBLE
            }
            // Only stops playback, so the player stays usable for the next video step;
            // playStepVideo resets it before loading.
            try {
                if (player.isPlaying) {
                    player.stop()
                }
            } catch (e: IllegalStateException) {
                // ignore
            }
        }
    }

    /**
     * Loads and loops the video for currentStep on the visible TextureView. It resets the player,
     * sets the asset, wraps the chosen view's SurfaceTexture in a new Surface and prepares
     * asynchronously. The prepared listener starts playback, and the completion listener seeks to
     * 0 and restarts, so the clip loops without end. Steps without an asset only reset the player.
     */
    fun playStepVideo() {
        val context = context ?: return
        try {
            // Reset returns the player to the Idle state so a new data source can be set; the
            // catch covers states in which these calls throw.
            if (player.isPlaying) player.stop()
            player.reset()
        } catch (ignored: Exception) {
        }
        player.setOnPreparedListener { it.start() }
        player.setOnCompletionListener {
            it.seekTo(0)
            it.start()
        }
        // Maps steps 1 to 8 to asset paths; any other step gives null and no source is set.
        val assetPath =
            when (currentStep) {
                1 -> "beginer_guide/Step1_HH_Guide_Video_V2_FeelShake.mp4"
                2 -> "beginer_guide/Step2_HH_Guide_Video_V2_AdjustAngle.mp4"
                3 -> "beginer_guide/Step3_HH_Guide_Video_V2_TakePhoto.mp4"
                4 -> "beginer_guide/Step4_HH_Guide_Video_V2_SwitchMode.mp4"
                5 -> "beginer_guide/Step5_HH_Guide_Video_V2_VideoRecord.mp4"
                6 -> "beginer_guide/Step6_HH_Guide_Video_V2_RotateScreen.mp4"
                7 -> "beginer_guide/Step7_HH_Guide_Video_V2_ReturnCenter.mp4"
                8 -> "beginer_guide/Step8_HH_Guide_Video_V2_BeginInception.mp4"
                else -> null
            }
        if (assetPath != null) {
            try {
                player.reset()
            } catch (ignored: Exception) {
            }
            // The handle returned by MediaFileUtils.setPlayerSource, if any, is closed right after
            // the source is set on the player.
            val afd = MediaFileUtils.setPlayerSource(context, player, assetPath)
            afd?.close()
            val currentTextureView: TextureView =
                if (layoutMode != 0 && layoutMode != 2) videoPreview else portraitVideoPreview
            val tracker = currentTextureView.surfaceTextureListener
            // The cast relies on onViewCreated having installed a PreviewSurfaceListener on both
            // views. If the chosen view has no texture yet, the call ends with the source set but
            // unprepared, and the video starts only when playStepVideo runs again, such as from
            // onResume or the next step.
            if ((tracker as PreviewSurfaceListener).surfaceTexture != null) {
                // Fixes the texture's buffer at 800 by 800 pixels, whatever the view's size.
                tracker.surfaceTexture!!.setDefaultBufferSize(800, 800)
                val oldSurface = previewSurface
                // The new Surface is attached before the old one is released, so the player never
                // holds a released Surface.
                previewSurface = Surface(tracker.surfaceTexture)
                player.setSurface(previewSurface)
                oldSurface?.release()
                // prepareAsync returns at once; the OnPreparedListener set above starts playback
                // when preparation completes.
                player.prepareAsync()
            }
        }
    }
}
