/*
 * Hosts a template picker screen: two tab rows, a shot list, a template video player and a panel
 * of shot details. onCreateView inflates and binds the views by hand. onViewCreated then wires
 * click, scroll and tab listeners and LiveData observers on SolneNixStyleViewModel, starts a
 * repeating loading task, seeds storyboards from a JSON cache on disk and launches a refresh. The
 * public methods read viewBinding and the view model's current values, so they need onCreateView
 * to have run first. The player is paused, resumed and released, and the timer cancelled, as the
 * lifecycle moves.
 */
package com.velronor.moment.solnenix

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CallbackDispatcher
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.velronor.camera.bean.SolneNixStyleResult
import com.velronor.camera.bean.SolneNixStyleShot
import com.velronor.camera.bean.SolneNixStyleShotGroup
import com.velronor.camera.bean.SolneNixStyleTemplate
import com.velronor.camera.view.BeautyActionLambda
import com.velronor.camera.view.beauty.ClickDispatcher
import com.velronor.moudle.camera.R
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import com.calvetec.hohempro.baselib.view.RoundRelativeLayout
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import databinding.FragmentTakeSameBinding
import kotlinx.coroutines.launch
import lambdas.IndexedLambda
import media.SampleVideoHelper
import java.io.File
import java.io.FileReader
import java.util.Timer
import androidx.media3.exoplayer.ExoPlayer

/**
 * The layout id passed to the base class is 0 because onCreateView inflates the layout itself.
 */
class SolneNixStyleSelectionFragment : HiltFragmentBase(0) {

    var parentName: String = "DEFAULT"

    lateinit var viewModel: SolneNixStyleViewModel

    var player: ExoPlayer? = null

    lateinit var viewBinding: FragmentTakeSameBinding

    val indexedLambda = IndexedLambda(12)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are optional; without them parentName keeps "DEFAULT".
        arguments?.let {
            it.getInt("cutout_arg", 0)
            parentName = it.getString("arg_fragment_parent", "DEFAULT")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_take_same_style_selection, container, false)

        // Looks up a view the layout must contain; a missing one fails with its resource name
        fun <T : View> requiredView(id: Int): T =
            v.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))

        // Views that are checked but not kept must still exist in the layout, or inflation of this
        // screen fails here.
        val ciLoadingIndicator = requiredView<CircleIndicator>(R.id.ci_loading_indicator)
        val clActionBar = requiredView<ConstraintLayout>(R.id.cl_action_bar)
        val clContent = requiredView<ConstraintLayout>(R.id.cl_content)
        val flLoadingIndicator = requiredView<FrameLayout>(R.id.fl_loading_indicator)
        val flLoadingIndicatorBg = requiredView<FrameLayout>(R.id.fl_loading_indicator_bg)
        requiredView<RoundRelativeLayout>(R.id.fl_template_player_view_parent)
        val ivBack = requiredView<ImageView>(R.id.iv_back)
        val ivTemplateCurrentActionPreview = requiredView<ShapeableImageView>(R.id.iv_template_current_action_preview)
        val ivTemplatePlayerViewCover = requiredView<ImageView>(R.id.iv_template_player_view_cover)
        val llTsssSideInfo = requiredView<LinearLayout>(R.id.ll_tsss_side_info)
        val rvTemplateActions = requiredView<RecyclerView>(R.id.rv_template_actions)
        val templatePlayerView = requiredView<PlayerView>(R.id.template_player_view)
        val tlTemplates = requiredView<TabLayout>(R.id.tl_templates)
        val tlTopics = requiredView<TabLayout>(R.id.tl_topics)
        val tvTemplateActionCount = requiredView<TextView>(R.id.tv_template_action_count)
        val tvTemplateCurrentActionTitle = requiredView<TextView>(R.id.tv_template_current_action_title)
        val tvTemplateDescription = requiredView<TextView>(R.id.tv_template_description)
        val tvTemplateTakeNow = requiredView<TextView>(R.id.tv_template_take_now)
        val tvTemplateTitle = requiredView<TextView>(R.id.tv_template_title)
        requiredView<TextView>(R.id.tv_tsss_object_title)
        val tvTsssObjectValue = requiredView<TextView>(R.id.tv_tsss_object_value)
        val tvTsssShotType = requiredView<TextView>(R.id.tv_tsss_shot_type)
        requiredView<TextView>(R.id.tv_tsss_shot_type_title)
        val tvTsssTechnique = requiredView<TextView>(R.id.tv_tsss_technique)
        requiredView<TextView>(R.id.tv_tsss_technique_title)
        val tvTsssViewType = requiredView<TextView>(R.id.tv_tsss_view_type)
        requiredView<TextView>(R.id.tv_tsss_view_type_title)
        val vTemplateSplit = requiredView<View>(R.id.v_template_split)
        val vTsssMaskLeft = requiredView<View>(R.id.v_tsss_mask_left)
        val vTsssMaskRight = requiredView<View>(R.id.v_tsss_mask_right)

        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException before the binding exists.
        viewBinding = FragmentTakeSameBinding(
            v as ConstraintLayout,
            ciLoadingIndicator,
            clActionBar,
            clContent,
            flLoadingIndicator,
            flLoadingIndicatorBg,
            ivBack,
            ivTemplateCurrentActionPreview,
            ivTemplatePlayerViewCover,
            llTsssSideInfo,
            rvTemplateActions,
            templatePlayerView,
            tlTemplates,
            tlTopics,
            tvTemplateActionCount,
            tvTemplateCurrentActionTitle,
            tvTemplateDescription,
            tvTemplateTakeNow,
            tvTemplateTitle,
            tvTsssObjectValue,
            tvTsssShotType,
            tvTsssTechnique,
            tvTsssViewType,
            vTemplateSplit,
            vTsssMaskLeft,
            vTsssMaskRight,
        )
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the loading task is cancelled here, not the timer, so a recreated view can schedule
        // a new task on the same timer.
        loadingTask?.cancel()
        loadingTask = null
        // The player is released and cleared so that onPause, onResume and playShot skip it until
        // a new one is set.
        player?.let {
            if (it.isPlaying) {
                it.pause()
            }
            it.release()
        }
        player = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // timer is cancelled only here, when the fragment itself is destroyed; a cancelled
        // java.util.Timer cannot schedule again.
        timer.cancel()
    }

    override fun onPause() {
        super.onPause()

        player?.let {
            if (it.isPlaying) {
                it.pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        player?.let {
            // In Media3, state 3 is Player.STATE_READY, so playback resumes only for media that
            // has finished preparing.
            if (it.getPlaybackState() == 3) {
                it.play()
            }
        }
    }

    /**
     * Holds the single task that showLoading scheduled, so it can be cancelled on a repeat call or
     * when the view is destroyed.
     */
    var loadingTask: FocusState? = null
    fun showLoading() {
        viewBinding.flLoadingIndicator.visibility = View.VISIBLE
        viewBinding.flLoadingIndicatorBg.visibility = View.VISIBLE

        // Cancelling the previous task first keeps at most one task from showLoading on the timer
        // at a time.
        loadingTask?.cancel()
        val task = FocusState(this)
        // Runs the task at once and then every 500 ms until it is cancelled.
        timer.schedule(task, 0, 500)
        loadingTask = task
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context

        // The view model must exist before the observers below are registered and before the
        // cached list is written into it.
        viewModel = androidx.lifecycle.ViewModelProvider(this).get(SolneNixStyleViewModel::class.java)

        viewBinding.ivBack.setOnClickListener(ViewClickListener(this, 0))

        val indicator: IndicatorConfig = viewBinding.ciLoadingIndicator.indicatorConfig
        indicator.setNormalColor(resources.getColor(R.color.white_alpha_50, null))
        indicator.setSelectedColor(resources.getColor(R.color.white_alpha_50, null))
        indicator.setNormalWidth(resources.getDimensionPixelSize(R.dimen.dp_6))
        indicator.setSelectedWidth(resources.getDimensionPixelSize(R.dimen.dp_8))
        indicator.setIndicatorSpace(indicator.selectedWidth)
        indicator.setIndicatorSize(3)
        indicator.setGravity(1)
        viewBinding.ciLoadingIndicator.invalidate()

        // The cover and the take-now button use the same ClickDispatcher code, 4, so both trigger
        // the same action.
        viewBinding.ivTemplatePlayerViewCover.setOnClickListener(ClickDispatcher(4, this, context))

        val dispatcher = CallbackDispatcher(this, 15)
        val actionAdapter = SolneNixStyleActionAdapter(dispatcher)
        viewBinding.rvTemplateActions.addOnScrollListener(FirmwareUpgradeViewModel(this))
        viewBinding.rvTemplateActions.addItemDecoration(CameraSettings(context))
        viewBinding.rvTemplateActions.adapter = actionAdapter

        viewBinding.tlTopics.addOnTabSelectedListener(VersionUpgradeDialog(this, context, 0))
        viewBinding.tlTemplates.addOnTabSelectedListener(VersionUpgradeDialog(this, context, 1))

        // All observers are registered before the cached storyboards are assigned further down, so
        // that first value reaches the storyboards observer.
        viewModel.storyboards.observe(viewLifecycleOwner, PatternItem(0, TabSetupCallback(this, context, 0)))

        viewModel.downloadStatus.observe(viewLifecycleOwner, PatternItem(0, TabSetupCallback(this, context, 1)))

        viewModel.exportStatus.observe(viewLifecycleOwner, PatternItem(0, SolneNixTemplateHandler(this, 0)))

        viewModel.previewStatus.observe(viewLifecycleOwner, PatternItem(0, androidx.room.z_2(actionAdapter, 6)))

        viewModel.progressVisible.observe(
            viewLifecycleOwner,
            PatternItem(0, BeautyActionLambda(actionAdapter, this, context, 1))
        )

        viewModel.errorMessage.observe(viewLifecycleOwner, PatternItem(0, SolneNixTemplateHandler(this, 1)))

        showLoading()

        // Templates cached on disk are shown before the refresh below completes
        val updateViewModel: SolneNixStyleResult? = run {
            val dir = FilePathUtils.getOrCreateDir(context, "solnenix")
            val file = File(dir, "SolneNixStyleResult.json")
            // With no cache file yet, nothing is pre-filled and the refresh starts with null.
            if (!file.exists()) {
                return@run null
            }
            try {
                FileReader(file).use { Gson().fromJson(it, SolneNixStyleResult::class.java) }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        updateViewModel?.let { viewModel.storyboards.value = it.list }

        // The cached result, which may be null, is handed to the refresh. The coroutine runs in
        // viewModelScope, so it is tied to the view model's lifetime rather than the view's.
        viewModel.viewModelScope.launch {
            viewModel.refreshTemplates(context, updateViewModel)
        }

        val actionClick: View.OnClickListener = ViewClickListener(this, 1)
        viewBinding.ivTemplateCurrentActionPreview.setOnClickListener(actionClick)
        viewBinding.tvTemplateTakeNow.setOnClickListener(ClickDispatcher(4, this, context))

        // The preview and take-now controls stay hidden until setTemplateSelected makes them
        // visible.
        viewBinding.ivTemplateCurrentActionPreview.visibility = View.INVISIBLE
        viewBinding.tvTemplateTakeNow.visibility = View.INVISIBLE
    }

    /**
     * A positive paddingXxx pads the root left and right and takes priority over paddingXx. For
     * example, with paddingXxx 40 and a default margin of 16 px, the root gets 40 on each side and
     * the content 56. Otherwise a positive paddingXx pads only the root's top and clears the
     * content padding. With both at zero or below, the padding is left unchanged.
     */
    fun applyPadding(paddingXxx: Int, paddingXx: Int) {
        if (paddingXxx > 0) {
            viewBinding.root.setPadding(paddingXxx, 0, paddingXxx, 0)
            val defaultMargin = viewBinding.clContent.resources
                .getDimensionPixelSize(R.dimen.dimen_take_same_style_content_default_margin)
            val contentPadding = paddingXxx + defaultMargin
            viewBinding.clContent.setPadding(contentPadding, 0, contentPadding, 0)
        } else if (paddingXx > 0) {
            viewBinding.root.setPadding(0, paddingXx, 0, 0)
            viewBinding.clContent.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Both modes reveal the preview and take-now controls. True outlines the preview, tints the
     * button with the theme color and shows the template's title, count and description. It hides
     * the shot panel and sets the adapter's selectedPosition to -1. False only removes the outline
     * and turns the text white, leaving the rest of the layout as it was.
     */
    fun setTemplateSelected(isTemplate: Boolean) {
        viewBinding.ivTemplateCurrentActionPreview.visibility = View.VISIBLE
        viewBinding.tvTemplateTakeNow.visibility = View.VISIBLE

        if (isTemplate) {
            viewBinding.ivTemplateCurrentActionPreview.strokeWidth =
                viewBinding.ivTemplateCurrentActionPreview.resources.getDimension(R.dimen.dimen_item_take_same_stroke_width)
            viewBinding.tvTemplateTakeNow.setTextColor(
                viewBinding.ivTemplateCurrentActionPreview.resources.getColor(R.color.color_velronor_theme, null)
            )

            // With no exported template yet, the title becomes empty rather than null.
            val currentTemplate: SolneNixStyleTemplate? = viewModel.exportStatus.value as SolneNixStyleTemplate?
            val currentTitle = currentTemplate?.title ?: ""
            viewBinding.tvTemplateCurrentActionTitle.text = currentTitle
            viewBinding.tvTemplateActionCount.visibility = View.VISIBLE
            viewBinding.tvTemplateDescription.visibility = View.VISIBLE
            viewBinding.llTsssSideInfo.visibility = View.GONE
            (viewBinding.rvTemplateActions.adapter as SolneNixStyleActionAdapter).selectedPosition = -1
        } else {
            viewBinding.ivTemplateCurrentActionPreview.strokeWidth = 0f
            viewBinding.tvTemplateTakeNow.setTextColor(
                viewBinding.ivTemplateCurrentActionPreview.resources.getColor(R.color.white, null)
            )
        }
    }

    /**
     * Loads the current template's sample video into the player and, for a valid shot index, clips
     * it to that shot and shows the shot's details. Nothing happens without a player, a shot group
     * or a template, or when index is at or past the shot count. A negative index loads the whole
     * video without clipping. Any exception in loading is swallowed by runCatching.
     */
    fun playShot(index: Int) {
        val player1 = player ?: return

        val mediaSegments: SolneNixStyleShotGroup? = viewModel.previewStatus.value as SolneNixStyleShotGroup?
        val template: SolneNixStyleTemplate? = viewModel.exportStatus.value as SolneNixStyleTemplate?
        runCatching {
            if (mediaSegments == null || template == null || mediaSegments.storyboards!!.size <= index) {
                return@runCatching
            }
            val file = SampleVideoHelper.getSampleVideoFile(viewBinding.templatePlayerView.context, template)
            var source: androidx.media3.exoplayer.source.MediaSource =
                androidx.media3.exoplayer.source.DefaultMediaSourceFactory(viewBinding.templatePlayerView.context)
                    .createMediaSource(androidx.media3.common.MediaItem.fromUri(file.absolutePath))
            if (index >= 0 && index < mediaSegments.storyboards!!.size) {
                mediaSegments.storyboards!![index].also {
                    showShotDetails(it)
                    // Clip the template video to this shot; times are in microseconds
                    val range: Long = (1000 * 1000 * it.startTime).toLong()
                    val duration = (1000 * 1000 * it.duration).toLong()
                    source = androidx.media3.exoplayer.source.ClippingMediaSource(source, range, range + duration)
                }
            }
            // Only prepare is called; whether playback starts depends on the player's own
            // play-when-ready setting.
            player1.setMediaSource(source)
            player1.prepare()
        }
    }

    /**
     * Records playingIndex and clears the selection look on every other visible row; it does not
     * mark the playing row itself. Rows between the first and last visible positions whose holder
     * is missing or not an ActionViewHolder are skipped by the type check.
     */
    fun highlightItem(playingIndex: Int) {
        selectedPosition = playingIndex
        val childCount: Int = viewBinding.rvTemplateActions.childCount
        val layoutManager = viewBinding.rvTemplateActions.layoutManager as LinearLayoutManager
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        for (position in firstPosition..lastPosition) {
            if (position != playingIndex) {
                val holder = viewBinding.rvTemplateActions.findViewHolderForAdapterPosition(position)
                if (holder is ActionViewHolder) {
                    holder.updateSelection(false)
                }
            }
        }
    }

    /**
     * Last index passed to highlightItem; -1 until then.
     */
    var selectedPosition = -1

    /**
     * Fills the side panel with the shot's title and four labelled values, then swaps the template
     * count and description for that panel, reversing the layout that setTemplateSelected(true)
     * sets.
     */
    fun showShotDetails(shot: SolneNixStyleShot) {
        viewBinding.tvTemplateCurrentActionTitle.text = shot.title
        viewBinding.tvTsssObjectValue.text =
            buildLabelSpan(
                requireContext(),
                getString(R.string.HH_Recreate_Frame),
                shot.frame
            )
        viewBinding.tvTsssShotType.text = buildLabelSpan(
            requireContext(),
            getString(R.string.HH_Recreate_CameraMovement),
            shot.cameraMovement
        )
        viewBinding.tvTsssViewType.text =
            buildLabelSpan(requireContext(), getString(R.string.HH_Recreate_ShotSize), shot.shotSize)
        viewBinding.tvTsssTechnique.text =
            buildLabelSpan(requireContext(), getString(R.string.HH_Recreate_Technique), shot.technique)
        viewBinding.tvTemplateActionCount.visibility = View.GONE
        viewBinding.tvTemplateDescription.visibility = View.GONE
        viewBinding.llTsssSideInfo.visibility = View.VISIBLE
    }

    /**
     * One timer serves every showLoading call for the fragment's whole life.
     */
    val timer = Timer()

    companion object {

        @JvmStatic
        fun buildLabelSpan(context: Context, label: String, value: String): SpannableStringBuilder {
            val spannableStringBuilder = SpannableStringBuilder()
            val labelText: String = context.getString(R.string.HH_Recreate_Format1, label) + " "
            spannableStringBuilder.append(labelText)
            var startIndex: Int = spannableStringBuilder.length - labelText.length
            // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at a span's start
            // takes its style but text inserted at its end does not.
            spannableStringBuilder.setSpan(
                TextAppearanceSpan(context, R.style.TextAppearance_ShotTitle), startIndex,
                labelText.length + startIndex, 17
            )
            spannableStringBuilder.append(value)
            // Recomputing the start from the current length places the value span right after the
            // label.
            startIndex = spannableStringBuilder.length - value.length
            spannableStringBuilder.setSpan(
                TextAppearanceSpan(context, R.style.TextAppearance_ShotValue), startIndex,
                value.length + startIndex, 17
            )
            return spannableStringBuilder
        }
    }
}
