/*
 * Acts as a callback whose behaviour is fixed by the constructor's type value. Type 0 takes a
 * selected style template and refreshes the fragment's views. It empties the action list, reuses
 * or creates a looping player, and queues video, tutorial and audio downloads in the view model,
 * each tracked by template id. If the video is already on disk it loads or extracts shot
 * thumbnails and starts playback; otherwise it shows the loading state. Any other type reads
 * window insets and pads the fragment around a display cutout.
 */
package com.velronor.moment.solnenix

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.r3_2
import com.velronor.camera.bean.SolneNixStyleTemplate
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import media.SampleVideoHelper
import java.io.File
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.core.view.WindowInsetsCompat

/**
 * The constructor's type picks the argument contract: 0 expects a SolneNixStyleTemplate or null,
 * and any other value expects WindowInsetsCompat. Passing another argument type throws
 * ClassCastException at the matching cast.
 */
class SolneNixTemplateHandler(
    val fragment: SolneNixStyleSelectionFragment,
    val type: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (type) {
            0 -> {
                // A null template returns at once, leaving every view and the player untouched.
                val template = (o as SolneNixStyleTemplate?) ?: return
                Objects.toString(template)
                val binding = fragment.viewBinding
                binding.tvTemplateTitle.text = template.title
                binding.tvTemplateDescription.text = template.description
                // Null title or description become empty strings before they are shown.
                val title = template.title ?: ""
                val description = template.description ?: ""
                binding.tvTemplateTitle.text = title
                binding.tvTemplateDescription.text = description
                binding.tvTemplateDescription.visibility = View.VISIBLE
                binding.llTsssSideInfo.visibility = View.GONE
                Glide.with(binding.ivTemplatePlayerViewCover).load(template.cover).into(binding.ivTemplatePlayerViewCover)
                val context = binding.templatePlayerView.context
                fragment.setTemplateSelected(true)
                binding.tvTemplateCurrentActionTitle.text = template.title
                Glide.with(binding.ivTemplateCurrentActionPreview).load(template.cover).into(binding.ivTemplateCurrentActionPreview)
                // The list is reset only when the adapter is a SolneNixStyleActionAdapter: the
                // highlight goes to -1 and the whole shot list is cleared, so notifyDataSetChanged
                // is needed rather than a per-item change.
                if (binding.rvTemplateActions.adapter is SolneNixStyleActionAdapter) {
                    fragment.highlightItem(-1)
                    val shotAdapter = binding.rvTemplateActions.adapter as SolneNixStyleActionAdapter
                    shotAdapter.shots.clear()
                    shotAdapter.notifyDataSetChanged()
                }
                // The player is built only on the first selection, so the repeat mode and the
                // ActivityHelper listener are attached once and later selections reuse the same
                // instance.
                if (fragment.player == null) {
                    val exoPlayer = r3_2.createDefaultPlayer(context)
                    exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE)
                    exoPlayer.addListener(ActivityHelper(fragment, 0))
                    fragment.player = exoPlayer
                }

                // Queue downloads of the template's video, tutorial and audio files that are not cached yet
                val viewModel = fragment.viewModel
                // Whether each of these paths exists on disk is the only cache test the three
                // download blocks below use.
                val localAudioFile = SampleVideoHelper.getLocalAudioFile(context, template)
                val localVideoFile = SampleVideoHelper.getSampleVideoFile(context, template)
                val localTutorialFile = SampleVideoHelper.getLocalTutorialFile(context, template)
                a4_2.n(
                    "SolneNixStyleSelViewModel",
                    "addTemplateVideoDownloadTask: localAudioFile = " + localAudioFile + ", localVideoFile = " + localVideoFile +
                        ", localTutorialFile = " + localTutorialFile
                )
                val videoAddress = template.videoAddress
                val videoGagAddress = template.videoGagAddress
                val audioAddress = template.audioAddress
                a4_2.n(
                    "SolneNixStyleSelViewModel",
                    "addTemplateVideoDownloadTask: videoAddress = " + videoAddress + ", videoGagAddress = " + videoGagAddress +
                        ", audioAddress = " + audioAddress
                )
                // Each of the three download blocks follows the same order. A finished file skips
                // the download, and an entry already in the tracking map for this template id
                // skips it too. Otherwise any stale ".downloading" file is deleted, an IO job is
                // launched and the job is stored under the id. That stored entry is what stops a
                // second selection from starting a duplicate.
                if (localVideoFile.exists()) {
                    a4_2.n(
                        "SolneNixStyleSelViewModel",
                        "addTemplateVideoDownloadTask: [" + template.title + "] localVideoFile exists!"
                    )
                    // postValue hands the path to observers asynchronously on the main thread.
                    viewModel.localVideoPath.postValue(localVideoFile.absolutePath)
                } else if (viewModel.downloadTasks.containsKey(template.id)) {
                    a4_2.Y(
                        "SolneNixStyleSelViewModel",
                        "addTemplateVideoDownloadTask: [" + template.title + "] localVideoFile download task already added!"
                    )
                } else {
                    // The temporary name is the final path plus a suffix, so /x/a.mp4 is written
                    // first as /x/a.mp4.downloading.
                    val tempFile = File(localVideoFile.absoluteFile.toString() + ".downloading")
                    if (tempFile.exists()) {
                        // The download starts whether or not delete() succeeds; its result only
                        // goes into the message argument.
                        val deleted = tempFile.delete()
                        a4_2.Y(
                            "SolneNixStyleSelViewModel",
                            "addTemplateVideoDownloadTask: [" + template.title + "] file exists, remove it! " + deleted
                        )
                    }
                    val job = viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.downloadTemplateVideo(template, tempFile, localVideoFile)
                    }
                    viewModel.downloadTasks[template.id] = job
                }
                if (localTutorialFile.exists()) {
                    a4_2.n(
                        "SolneNixStyleSelViewModel",
                        "addTemplateVideoDownloadTask: [" + template.title + "] localTutorialFile exists!"
                    )
                } else if (viewModel.pathsByTemplate.containsKey(template.id)) {
                    a4_2.Y(
                        "SolneNixStyleSelViewModel",
                        "addTemplateVideoDownloadTask: [" + template.title + "] localTutorialFile download task already added!"
                    )
                } else {
                    val tempFile = File(localTutorialFile.absoluteFile.toString() + ".downloading")
                    if (tempFile.exists()) {
                        val deleted = tempFile.delete()
                        a4_2.Y(
                            "SolneNixStyleSelViewModel",
                            "addTemplateVideoDownloadTask: [" + template.title + "] file exists, remove it! " + deleted
                        )
                    }
                    val job = viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.downloadTemplateTutorial(template, tempFile, localTutorialFile)
                    }
                    viewModel.pathsByTemplate[template.id] = job
                }
                if (localAudioFile.exists()) {
                    a4_2.n(
                        "SolneNixStyleSelViewModel",
                        "addTemplateVideoDownloadTask: [" + template.title + "] localAudioFile exists!"
                    )
                } else if (viewModel.thumbnails.containsKey(template.id)) {
                    a4_2.Y(
                        "SolneNixStyleSelViewModel",
                        "addTemplateVideoDownloadTask: [" + template.title + "] localAudioFile download task already added!"
                    )
                } else {
                    val tempFile = File(localAudioFile.absoluteFile.toString() + ".downloading")
                    if (tempFile.exists()) {
                        val deleted = tempFile.delete()
                        a4_2.Y(
                            "SolneNixStyleSelViewModel",
                            "addTemplateVideoDownloadTask: [" + template.title + "] file exists, remove it! " + deleted
                        )
                    }
                    val job = viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.downloadTemplateAudio(template, tempFile, localAudioFile)
                    }
                    viewModel.thumbnails[template.id] = job
                }

                binding.templatePlayerView.player = fragment.player
                val player = fragment.player
                if (player != null) {
                    // Clearing the media items drops the previous template's item before the new
                    // source is set.
                    player.clearMediaItems()
                    val videoFile = SampleVideoHelper.getSampleVideoFile(context, template)
                    binding.ivTemplatePlayerViewCover.visibility = View.VISIBLE
                    // This is the same path as localVideoFile, so a download launched above has
                    // not finished yet and the else branch shows the loading state.
                    if (videoFile.exists()) {
                        binding.flLoadingIndicator.visibility = View.GONE
                        binding.flLoadingIndicatorBg.visibility = View.GONE
                        // Any pending loading task is cancelled and cleared, because the video is
                        // now available.
                        fragment.loadingTask?.cancel()
                        fragment.loadingTask = null

                        // Use cached shot thumbnails when present, otherwise extract them from the video
                        if (!viewModel.templateCache.containsKey(template.id)) {
                            val shotVideoFile = SampleVideoHelper.getSampleVideoFile(context, template)
                            val templateId = template.id
                            // The cache directory is <app
                            // dir>/solnenix/assets/<templateId>/images.
                            val imagesDir = File(
                                FilePathUtils.getOrCreateDir(context, "solnenix" + File.separator + "assets"),
                                templateId + "/images"
                            )
                            if (!imagesDir.exists() || !imagesDir.isDirectory) {
                                imagesDir.mkdirs()
                            }
                            // The name keeps its extension, so thumbnails are named
                            // <name>_<index>.png: a.mp4 with three storyboards gives a.mp4_0.png,
                            // a.mp4_1.png and a.mp4_2.png.
                            val name = File(shotVideoFile.absolutePath).name
                            name.substring(0, name.lastIndexOf("."))
                            if (!imagesDir.exists() || !imagesDir.isDirectory) {
                                imagesDir.mkdirs()
                            }
                            val shotGroup = viewModel.shotGroupRepository.loadShotGroup(context, template)
                            // This starts true only for an empty storyboard list; a null group or
                            // null list starts false.
                            var cacheAvailable = shotGroup?.storyboards?.isEmpty() == true
                            val imagePaths = ArrayList<String>()
                            shotGroup?.storyboards?.forEachIndexed { index, _ ->
                                val thumbFile = File(imagesDir, name + "_" + index + ".png")
                                imagePaths.add(thumbFile.absolutePath)
                                a4_2.n("SolneNixStyleSelViewModel", "loadShotGroupFile: " + thumbFile.name)
                                // Index 0 resets the flag to whether the first file exists, and
                                // every later index ANDs in its own file. For example, with three
                                // files where the second is missing, the flag goes true, false,
                                // false.
                                cacheAvailable = (index == 0 || cacheAvailable) && thumbFile.exists()
                            }
                            // An empty storyboard list counts as a hit and posts an empty path
                            // list. A null shotGroup always goes to extraction.
                            if (cacheAvailable && shotGroup != null) {
                                a4_2.n("SolneNixStyleSelViewModel", "loadShotGroupFile: cache available " + imagePaths)
                                viewModel.progressVisible.postValue(SolneNixStyleShotAndImg(template.id, shotGroup, imagePaths))
                            } else {
                                // Frame extraction runs on Dispatchers.Default, not IO, and the
                                // job is stored under the template id.
                                val task = viewModel.viewModelScope.launch(Dispatchers.Default) {
                                    viewModel.extractShotGroupFrames(template, shotVideoFile, shotGroup, imagesDir, name)
                                }
                                viewModel.templateCache[template.id] = task
                            }
                        }

                        val videoPath = videoFile.absolutePath
                        // The media item is built from the absolute file path.
                        val mediaSource = DefaultMediaSourceFactory(context).createMediaSource(MediaItem.fromUri(videoPath))
                        player.setMediaSource(mediaSource)
                        // Play-when-ready is set before prepare(), so playback begins as soon as
                        // the player is ready.
                        player.setPlayWhenReady(true)
                        player.prepare()
                    } else {
                        fragment.showLoading()
                    }
                }
            }
            else -> {
                // A null displayCutout means there is no cutout, and no padding is applied.
                val cutout = (o as WindowInsetsCompat).displayCutout
                if (cutout != null) {
                    // Only the left and top safe insets are checked, and left wins. For example,
                    // left 80 gives applyPadding(80, 0), while left 0 with top 90 gives
                    // applyPadding(0, 90).
                    if (cutout.safeInsetLeft > 0) {
                        fragment.applyPadding(cutout.safeInsetLeft, 0)
                    } else if (cutout.safeInsetTop > 0) {
                        fragment.applyPadding(0, cutout.safeInsetTop)
                    }
                }
            }
        }
    }
}
