/*
 * Shows a horizontal list of video templates, previews the selected one in a looping player,
 * downloads the template's files into the draft video directory and passes the selection on
 * through ObjectCache. onCreate builds the views, rebuilds the last cached list and selected index
 * from preferences, then requests a fresh list. EventBus events then drive the screen on the main
 * thread: a VideoListParser replaces the list, a TemplateConfig with a positive count stores the
 * selection and asks for storage permission, and an ItemPair stores the chosen media before a
 * follow-up task runs. Downloads run one URL at a time from a shared queue, each completion
 * starting the next. The player is released in onPause and rebuilt in onResume.
 */
package com.calvetec.hohempro.activity.videoeditor

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.privacysandbox.ads.adservices.java.internal.l_2
import androidx.recyclerview.widget.RecyclerView
import app.callback.CallbackDispatcher
import app.callback.MultiCallback
import com.jalsanor.gopro.R
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Priority
import com.google.android.gms.internal.measurement.r3_2
import com.google.common.collect.ImmutableList
import com.calvetec.hohempro.baselib.bean.ItemVideoInfo
import com.calvetec.hohempro.baselib.utils.ColorPaintParams
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import com.calvetec.hohempro.baselib.utils.ObjectCache
import com.calvetec.hohempro.baselib.utils.ToastUtils
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import com.calvetec.hohempro.baselib.view.CustomBar
import com.calvetec.hohempro.baselib.view.FButton
import com.calvetec.hohempro.view.PermissionManager
import com.calvetec.hohempro.view.ProgressView
import com.calvetec.hohempro.view.RippleView
import model.TemplateConfig
import constants.AppConstants
import fi.iki.elonen.o_2
import java.io.File
import java.util.Objects
import androidx.media3.common.MediaItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import logging.PreferencesUtils
import app.core.util.AppHelper
import app.scroll.ItemPair
import video.editor.support.ChooseTemplateTask
import video.editor.support.VideoConvertTask
import video.editor.support.TemplateAdapter
import support.TemplateClickListener
import app.template.TemplateRequestHelper
import app.ui.EdgeToEdgeAdapter
import app.videolist.VideoListParser
import androidx.media3.exoplayer.ExoPlayer

open class ActivityChooseTemplate : BaseProgressDlgActivity() {

    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0
    }

    lateinit var progressView: ProgressView
    lateinit var downloadText: TextView
    lateinit var rippleView: RippleView
    lateinit var playIcon: ImageView
    lateinit var descText: TextView
    lateinit var downloadButton: FButton
    var player: ExoPlayer? = null
    lateinit var playerView: PlayerView
    var selectedEvent: TemplateConfig? = null
    lateinit var templateAdapter: TemplateAdapter
    lateinit var activity: ActivityChooseTemplate
    /**
     * Incremented once per started download; its value picks which cachePath field receives the
     * file path and counts as finished files in updateProgress.
     */
    var downloadCount = 0
    /**
     * Compared with selectedIndex in updateApplyButton so the progress views stay up only for the
     * template being fetched; reset to -1 when the queue drains.
     */
    var downloadingIndex = -1
    lateinit var templateList: RecyclerView
    val videoInfos: ArrayList<ItemVideoInfo> = ArrayList()
    /**
     * Local paths of the selected template's music, template video and low template video; set by
     * isTemplateDownloaded and by startNextDownload, then handed to ObjectCache.
     */
    var cachePath1: String? = null
    var cachePath2: String? = null
    var cachePath3: String? = null
    var mediaList: List<*>? = null
    /**
     * Its list l is the download queue of URL strings; startNextDownload takes entries from the
     * front while holding the list's lock.
     */
    val downloadHandler: o_2 = o_2(0).apply {
        l = ArrayList()
    }
    /**
     * Template list JSON read from preferences at start; onERecVideoList ignores a list whose
     * source equals it, so an unchanged response does not rebuild the screen.
     */
    var cachedInfoJson = ""
    var selectedIndex = 0
    /**
     * Lets onERecVideoInfo act once per visible period; onPause clears it.
     */
    var receivedSelection = false
    /**
     * Number of files a template download is measured against in updateProgress.
     */
    var fileCount = 2

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_template)
        EventBus.getDefault().register(this)
        activity = this

        val mainContainer = findViewById<ConstraintLayout>(R.id.activity_choose_template)
        EdgeToEdgeAdapter(mainContainer).apply {
            insetsLocked = true
            applyInsets()
        }

        progressView = findViewById(R.id.activity_template_pro)
        downloadText = findViewById(R.id.activity_template_dltv)
        val videoFrame = findViewById<ConstraintLayout>(R.id.activity_template_frame)
        rippleView = findViewById(R.id.activity_template_ripple)
        playIcon = findViewById(R.id.aev_play)
        descText = findViewById(R.id.act_tpl_desc)

        val videoClickListener = TemplateClickListener(this, 0)
        playerView = findViewById(R.id.activity_template_video)
        playerView.setOnClickListener(videoClickListener)
        playerView.controllerAutoShow = false

        downloadButton = findViewById(R.id.activity_template_download)
        downloadButton.setOnClickListener(TemplateClickListener(this, 1))

        findViewById<View>(R.id.gallery_album).setOnClickListener(TemplateClickListener(this, 2))
        val customBar = findViewById<CustomBar>(R.id.gallery_custom_bar)
        customBar.setCenterImageVisibility(false)
        customBar.setCenterTextVisibility(true)
        customBar.setRightImageVisibility(false)
        customBar.setCenterText(getString(R.string.HH_VideoTemplate_SelectedTemplate))
        customBar.setOnLeftImageClickListener(CallbackDispatcher(this, 24))

        templateList = findViewById(R.id.activity_template_list)
        val appContext = applicationContext
        // The first width of 108 is overwritten four lines below, so the field ends up holding 124
        // dp converted to pixels.
        val manager = CenterLayoutManager(0, false)
        manager.itemWidth = 108
        manager.context = appContext
        UiAudioHelper.getInstance()
        manager.itemWidth = UiAudioHelper.dpToPxFloat(activity, 124.0f)
        templateList.layoutManager = manager

        val adapter = TemplateAdapter()
        adapter.items = videoInfos
        adapter.activity = this
        templateAdapter = adapter
        adapter.callback = MultiCallback(this, 24)
        templateList.adapter = adapter

        // Views and the adapter must exist before restoreSelection, because setTemplateList and
        // updateApplyButton write to them straight away.
        initPlayer()
        restoreSelection()

        val callbacks = arrayOf(AppHelper(14))
        val url = AppConstants.templateUrl
        val params = ColorPaintParams(url, callbacks, 256)
        TemplateRequestHelper.fetchTemplate(activity, params)

        // Handler() binds to the main looper here, so the task runs on the UI thread one second
        // after creation.
        Handler().postDelayed(VideoConvertTask(this), 1000L)
    }

    final override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The player may already be null, since onPause releases it and clears the field.
        player?.apply {
            if (isPlaying) {
                pause()
            }
            release()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onERecVideoInfo(event: TemplateConfig) {
        // Integer.parseInt throws NumberFormatException if count is not a plain integer, so the
        // event must carry a numeric string.
        val parseInt = Integer.parseInt(event.count)
        if (parseInt > 0 && !receivedSelection) {
            receivedSelection = true
            // Arguments are context, value, key; the same order is used by getIntPref in
            // restoreSelection, which reads this index back.
            PreferencesUtils.putIntPref(activity, selectedIndex, "KEY_TPL_SEL_INDEX")
            selectedEvent = event
            ObjectCache.put(true, "KEY3")
            ObjectCache.put(parseInt, "KEY4")
            ObjectCache.put(cachePath2, "KEY7")
            ObjectCache.put(event.durations, "KEY8")
            val intent = Intent()
            // The intent passed is empty; the permission request runs after the selection data is
            // in ObjectCache.
            PermissionManager.getInstance().requestStoragePermission(activity, intent, true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onERecVideoList(videoList: VideoListParser) {
        // parsed must be true, and a list matching the cached JSON is skipped because
        // restoreSelection has already shown it.
        if (videoList.parsed && videoList.source != cachedInfoJson) {
            // Passing true stores this list's JSON so the next launch can show it before the
            // network answers.
            setTemplateList(videoList, true)
            Handler().postDelayed(ChooseTemplateTask(this, 1), 500L)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventSelectMedia(targetVal: ItemPair) {
        Objects.toString(targetVal.items)
        val descExtras = targetVal.extras
        Objects.toString(descExtras)
        val nonNullDataVal = targetVal.items
        mediaList = descExtras
        // Without media items nothing is cached or scheduled; only the error toast appears.
        if (nonNullDataVal == null) {
            ToastUtils.showToastRes(this, R.string.HH_Album_LoadingFileError, 0)
            return
        }
        // All keys are written before the task is posted, so it finds the media, the three file
        // paths, the extras and the selected TemplateConfig together.
        ObjectCache.put(nonNullDataVal, "KEY1")
        ObjectCache.put(cachePath1, "KEY5")
        ObjectCache.put(cachePath2, "KEY6")
        ObjectCache.put(cachePath3, "KEY6_1")
        ObjectCache.put(mediaList, "KEY9")
        ObjectCache.put(selectedEvent, "KEY10")
        Handler().postDelayed(ChooseTemplateTask(this, 0), 1500L)
    }

    final override fun onPause() {
        super.onPause()
        // Clearing player here makes onResume build a new one and reload the selected video.
        player?.run {
            if (isPlaying) {
                pause()
            }
            release()
            player = null
        }
        // Allows the next TemplateConfig event to be handled after the screen returns.
        receivedSelection = false
    }

    final override fun onResume() {
        super.onResume()
        if (player == null) {
            initPlayer()
            playSelectedVideo()
        }
    }

    fun startNextDownload() {
        // An empty queue ends the batch: the download button comes back, the progress dialog is
        // dismissed with its errors ignored, including a null dialog, and the button style is
        // refreshed for the current selection.
        if (downloadHandler.l.isEmpty()) {
            downloadButton.visibility = View.VISIBLE
            downloadText.visibility = View.GONE
            progressView.visibility = View.GONE
            try {
                lastProgress = 0
                progressDialog!!.dismiss()
            } catch (e: Exception) {
            }
            updateApplyButton()
            downloadingIndex = -1
            return
        }

        // Take the first queued URL, waiting while the queue is empty
        val pending = downloadHandler.l
        // The emptiness check above has just passed, so the wait loop only blocks if another
        // thread empties the list before the lock is taken.
        val next = synchronized(pending) {
            while (pending.isEmpty()) {
                try {
                    (pending as java.lang.Object).wait()
                } catch (e: InterruptedException) {
                }
            }
            val first = pending[0]
            pending.removeAt(0)
            first
        }
        val target = next as String
        downloadCount++

        val parts = target.split("/").dropLastWhile { it.isEmpty() }
        // The "cache_" prefix matches the names isTemplateDownloaded checks, so a finished
        // download is later found as present.
        val filename = "cache_" + parts[parts.size - 1]
        val builder = StringBuilder()
        FilePathUtils.getInstance()
        val separator = File.separator
        val filePath = l_2.x(builder.append(FilePathUtils.getDraftVideoDir(activity).absolutePath), separator, filename)
        FilePathUtils.getInstance()
        val downloadDestPath = FilePathUtils.getDraftVideoDir(activity).absolutePath + separator

        // Example: the first URL of a batch goes to cachePath1 and the second to cachePath2; any
        // later one overwrites cachePath3.
        when (downloadCount) {
            1 -> cachePath1 = filePath
            2 -> cachePath2 = filePath
            else -> cachePath3 = filePath
        }

        // The download id is the hash code of the MD5 hex of url, directory and file name, so a
        // repeated request is registered under the same id.
        PRDownloader.download(target, downloadDestPath, filename)
            .setPriority(Priority.MEDIUM)
            .build()
            .setOnProgressListener { progress ->
                if (progress.totalBytes > 0) {
                    // Per-file percent; the guard skips updates while the total size is unknown or
                    // zero and so avoids division by zero.
                    updateProgress((progress.currentBytes * 100 / progress.totalBytes).toInt(), false)
                }
            }
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    // Chains to the next queued URL, so files download strictly one after another.
                    startNextDownload()
                }

                override fun onError(error: Error) {
                    // The rest of the batch is dropped; the empty queue resets the views.
                    synchronized(downloadHandler.l) { downloadHandler.l.clear() }
                    startNextDownload()
                }
            })
    }

    fun updateProgress(progress: Int, initial: Boolean) {
        var completed = downloadCount
        val total = fileCount
        var shown = 0
        val max = 100
        // Files before the current one count as finished, each worth 100 points out of fileCount ×
        // 100.
        completed--
        var percent = (((if (completed < 0) 0 else completed) * 100 + (if (progress < 0) 0 else progress)) * 1.0f / (total * 100) * 100.0f).toInt()

        try {
            // lastProgress only rises, so a new file starting at 0 percent cannot move the dialog
            // backwards.
            if (percent >= lastProgress) {
                lastProgress = percent
                // Both the stored and the shown value stop at 98, keeping the dialog short of 100
                // until the queue empties and it is dismissed.
                if (percent > 98) {
                    lastProgress = 98
                }
                if (percent < 0) {
                    percent = 0
                }
                if (percent > 98) {
                    percent = 98
                }
                val dialog = progressDialog
                if (dialog != null) {
                    dialog.progressView.setProgress(percent)
                    dialog.progressView.setText("$percent")
                }
            }
        } catch (e: Exception) {
        }
        // An initial call below 3 percent returns early, leaving the download button visible
        // instead of the progress views.
        if (percent < 3 && initial) return
        if (downloadButton.visibility != View.GONE) {
            downloadButton.visibility = View.GONE
        }
        if (downloadText.visibility != View.VISIBLE) {
            downloadText.visibility = View.VISIBLE
            progressView.visibility = View.VISIBLE
        }
        val view = progressView
        if (percent >= 0) {
            shown = percent
        }
        // Caps the inline progress view at 100, since percent can exceed 100 when downloadCount
        // passes fileCount.
        view.progress = if (shown <= 100) shown else max
        view.invalidate()
    }

    fun initPlayer() {
        player?.apply {
            if (isPlaying) {
                pause()
            }
            release()
        }
        // Repeat mode 2 is Player.REPEAT_MODE_ALL in Media3, so the preview loops; the new player
        // is attached to playerView just below.
        player = r3_2.q(this).apply {
            repeatMode = 2
        }
        playerView.player = player
    }

    fun playSelectedVideo() {
        // Does nothing until the list is loaded and the index is in range; it needs a non-null
        // player, which onResume provides by calling initPlayer first.
        if (videoInfos.size > 0 && selectedIndex < videoInfos.size) {
            val item = videoInfos[selectedIndex]
            val videoUrl = item.videoAddress
            if (player!!.isPlaying) {
                player!!.pause()
            }
            val current = player!!
            val mediaItem = MediaItem.fromUri(videoUrl)
            val mediaItems = ImmutableList.of(mediaItem)
            // Replaces the playlist with the single preview and starts at its beginning.
            current.setMediaItems(mediaItems, 0, 0L)
            player!!.setPlayWhenReady(true)
            player!!.prepare()
            playIcon.visibility = View.GONE
        }
    }

    /**
     * Besides answering, it resets all three cachePath fields to the expected files of the
     * selected template.
     */
    fun isTemplateDownloaded(): Boolean {
        if (videoInfos.size <= 0) {
            return false
        }
        val selectedItem = videoInfos[selectedIndex]

        val audioParts = selectedItem.getMusicAddress().split("/").dropLastWhile { it.isEmpty() }
        val audioName = audioParts[audioParts.size - 1]

        val videoParts = selectedItem.getTemplateVideoAddress().split("/").dropLastWhile { it.isEmpty() }
        val videoName = videoParts[videoParts.size - 1]

        val lowVideoParts = selectedItem.getTemplateVideoAddressLow().split("/").dropLastWhile { it.isEmpty() }
        val lowVideoName = lowVideoParts[lowVideoParts.size - 1]

        val separator = File.separator
        FilePathUtils.getInstance()
        // Example: a music address ending "/song.mp3" gives draftDir/cache_song.mp3, the same path
        // startNextDownload writes for that URL.
        cachePath1 = FilePathUtils.getDraftVideoDir(activity).absolutePath + separator + "cache_" + audioName
        FilePathUtils.getInstance()
        cachePath2 = FilePathUtils.getDraftVideoDir(activity).absolutePath + separator + "cache_" + videoName
        FilePathUtils.getInstance()
        cachePath3 = FilePathUtils.getDraftVideoDir(activity).absolutePath + separator + "cache_" + lowVideoName
        // Only the music and the template video must exist; the low-quality file is not checked.
        return File(cachePath1).exists() && File(cachePath2).exists()
    }

    fun updateApplyButton() {
        // Throws if videoInfos is empty or selectedIndex is out of range, so it runs only after a
        // list is loaded.
        val item = videoInfos[selectedIndex]
        descText.text = item.describe

        if (isTemplateDownloaded()) {
            downloadButton.visibility = View.VISIBLE
            downloadText.visibility = View.GONE
            progressView.visibility = View.GONE
            rippleView.setShowFlag(true)
            downloadButton.text = getString(R.string.HH_VideoTemplate_Apply)
            downloadButton.setTextColor(getColor(R.color.white))
            downloadButton.setButtonColor(getColor(R.color.color_downloading))
            downloadButton.setShadowColor(getColor(R.color.color_downloading))
        } else {
            // While this template is downloading, the progress text and bar are left showing
            // instead of the download button.
            if (downloadingIndex != selectedIndex) {
                downloadButton.visibility = View.VISIBLE
                downloadText.visibility = View.GONE
                progressView.visibility = View.GONE
            }
            rippleView.setShowFlag(false)
            downloadButton.text = getString(R.string.HH_VideoTemplate_Download)
            downloadButton.setTextColor(getColor(R.color.color_downloading))
            downloadButton.setButtonColor(getColor(R.color.white))
            downloadButton.setShadowColor(getColor(R.color.white))
        }
    }

    fun setTemplateList(list: VideoListParser, flag: Boolean) {
        videoInfos.addAll(list.videos)
        val adapter = templateAdapter
        val videos = list.videos
        val items = adapter.items
        items.clear()
        items.addAll(videos)
        adapter.notifyDataSetChanged()
        updateApplyButton()
        playerView.controllerAutoShow = false
        if (player == null) {
            // A player made here is not attached to playerView and has playWhenReady false, so the
            // preview is prepared without starting.
            player = r3_2.q(this).apply {
                repeatMode = 2
            }
            player!!.setPlayWhenReady(false)
        }
        // Loads the preview at selectedIndex, which must lie inside the new list.
        player!!.setMediaItem(MediaItem.fromUri(videoInfos[selectedIndex].videoAddress))
        player!!.prepare()

        if (flag) {
            PreferencesUtils.putStringPref(activity, "KEY_TPL_INFO_CACHE", list.source)
        }
    }

    fun restoreSelection() {
        // An empty string means nothing cached, and the list then waits for onERecVideoList.
        cachedInfoJson = PreferencesUtils.getStringPref(activity, "KEY_TPL_INFO_CACHE", "")
        if (cachedInfoJson.isNotEmpty()) {
            val list = VideoListParser(cachedInfoJson)
            if (list.parsed) {
                setTemplateList(list, false)
            }
        }
        // selectedIndex is the default when no index is stored; the value read is applied to the
        // adapter marks and the callback but is not assigned to selectedIndex here.
        val index = PreferencesUtils.getIntPref(activity, selectedIndex, "KEY_TPL_SEL_INDEX")
        val adapter = templateAdapter
        if (index >= 0) {
            val items = adapter.items
            // Out-of-range stored indexes, such as from a shorter new list, are ignored.
            if (index < items.size && adapter.callback != null) {
                // Move the checked mark to the restored item
                var previous = -1
                // previous ends as the last item marked selected; every item's mark is then set
                // true only at index.
                for (i in 0 until items.size) {
                    if ((items[i] as ItemVideoInfo).isSelected) {
                        previous = i
                    }
                    (items[i] as ItemVideoInfo).setSelected(i == index)
                }
                // Example: a mark on item 1 and a restored index 3 redraw items 1 and 3, then
                // report page 3 to the callback.
                if (previous >= 0) {
                    adapter.notifyItemChanged(previous)
                }
                adapter.notifyItemChanged(index)
                adapter.callback.onPageSelected(index)
            }
        }
    }
}
