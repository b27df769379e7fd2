/*
 * Dispatches one of several UI, camera, model-loading, download and gallery jobs from a single run
 * method, chosen by the integer kind passed to the constructor. The constructor stores the kind
 * with an untyped target and payload. run casts them to the types its case expects, so a
 * mismatched pair fails with ClassCastException. Library kinds and unknown kinds throw
 * IllegalStateException instead of doing nothing.
 */
package androidx.appcompat.app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import com.google.android.material.R
import com.velronor.moment.solnenix.FocusState
import com.velronor.moment.solnenix.SolneNixStyleExportActivity
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.bean.RecordItem
import com.velronor.moudle.camera.bean.ResultVideo
import com.velronor.moudle.camera.bean.SmartHitchcockState
import com.velronor.moudle.camera.view.MomentPlayView
import com.velronor.moudle.photo.bean.GalleryItem
import com.velronor.remote.widget.DeviceInfoView
import com.velronor.visionsdk.VisionHelper
import com.calvetec.camera2.camera.CameraOrientation
import com.calvetec.camera2.camera.Camera2Loader
import com.calvetec.camera2.camera.LensFacing
import com.calvetec.camera2.impl.CameraPresenter
import com.calvetec.camera2.impl.bitmapPreviewTask
import com.calvetec.hohempro.baselib.utils.EmptyDownloadListener
import com.calvetec.hohempro.baselib.utils.LogUtils
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import com.calvetec.hohempro.baselib.utils.ToastUtils
import com.calvetec.hohempro.baselib.utils.UpgradeDownloadHelper
import com.youth.banner.indicator.CircleIndicator
import app.gallery.GalleryFragment
import java.io.File
import downloader.Downloader
import errors.TaskException
import holder.DownloaderHolder
import mainthread.MainThreadRunner
import notifier.StartNotifyRunnable
import request.FileRequest
import store.TaskStore
import task.ProgressNotifyRunnable
import task.TaskThreadPool
import task.TransferTask
import java.util.ArrayList
import java.util.Date
import java.util.LinkedList
import log.LogHelper
import parser.UpgradeFileParser
import state.UpgradeState
import status.UpgradeStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runnable whose work is selected by the case index [l], acting on [I] and [o].
 */
class h0_2 : Runnable {

    /**
     * Case selector read by run, fixed at construction.
     */
    val l: Int

    /**
     * Target and payload, whose expected types depend on l; for example, kind 14 expects a
     * nullable path string here and the export activity in o.
     */
    val I: Any?
    val o: Any?

    constructor(type: Int, target: Any?, payload: Any?) {
        this.l = type
        this.I = target
        this.o = payload
    }


    override fun run() {
        when (this.l) {
            // Library runnables (see h0_2LibraryKinds): the libraries run their own; the app builds none.
            0, 1, 2, 3, 4, 5, 6, 8, 9, 10, 11, 12, 13, 23, 24, 25, 27, 28 -> throw IllegalStateException("h0_2 kind " + this.l)
            7 -> {
                val view = this.I as DeviceInfoView
                val context = this.o as Context

                // A failure loading transitions is only printed, so applyVertical still runs
                // afterwards.
                try {
                    view.loadTransitions(context)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                view.applyVertical()
            }

            14 -> {
                val path = this.I as String?
                val activity = this.o as SolneNixStyleExportActivity
                // A null path gets a load-error toast and leaves the export state unchanged;
                // otherwise the file is stored and the UI moves to state 2.
                if (path == null) {
                    ToastUtils.showToastRes(activity, com.velronor.moudle.camera.R.string.HH_Album_LoadingFileError, 0)
                } else {
                    activity.audioFile = File(path)
                    activity.updateExportUi(2)
                }
            }

            15 -> {
                // The indicator is moved to the page position held in the focus state.
                val position = (this.o as FocusState).position
                (this.I as CircleIndicator).onPageSelected(position)
            }

            16 -> {
                // Leaves moment playback: both moment views are hidden and the bottom bar and
                // status layout return before the pattern is applied, first to the activity and
                // then to the pattern view.
                val activity = this.I as CameraActivityKt
                activity.mMomentPlayView.setVisibility(View.GONE)
                activity.mCameraMomentView.setVisibility(View.GONE)
                activity.mBottomView.setVisibility(View.VISIBLE)
                activity.showStatusLayout()
                activity.bottomHidden = false
                val patternType = this.o as PatternType
                activity.applyPattern(patternType)
                activity.mCameraPatternView.setPatternType(patternType)
            }

            17 -> {
                // The non-null assertion throws if the zoom view does not exist yet.
                val zoomView = (this.I as CameraActivityKt).intelligenceZoomView!!
                zoomView.setSmartHitchcockState(this.o as SmartHitchcockState)
            }

            18 -> {
                val view = this.I as MomentPlayView
                val path = this.o as String
                // Only an existing cache file replaces the first record path of the current pattern
                // and starts playback.
                if (File(path).exists()) {
                    // The assertion throws when there is no current video; the replacement keeps
                    // the width, height and rotation of the current video and changes only its
                    // path.
                    val current = view.currentVideo!!
                    val message = " \u6d4b\u8bd5\u7f13\u5b58\u8def\u5f84 \u6210\u529f" + current.path
                    LogHelper.writeLog("videoPlayLog", message, true)
                    (view.patternItems[view.patternType]!![0] as RecordItem).setLocalPath(path)
                    view.currentVideo = ResultVideo(current.width, current.height, path, current.rotation)
                    LogHelper.getInstance()
                    view.exampleVideoProLayout.bindVideo(view.currentVideo)
                } else {
                    LogHelper.getInstance()
                }
            }

            19 -> {
                val session = this.I as Camera2Loader
                val options = BitmapFactory.Options()
                // inScaled false keeps the decoded bitmap at the pixel size of the data instead of
                // scaling it for screen density.
                options.inScaled = false
                val data = this.o as ByteArray
                val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size, options)
                // Undecodable bytes give null and the frame is dropped, as is a frame arriving
                // while no presenter is set; the front-lens flag and current orientation go along
                // with the bitmap.
                if (bitmap != null) {
                    val controller = session.presenter
                    if (controller != null) {
                        controller.processBitmap(
                            bitmap,
                            session.lensFacing == LensFacing.FRONT,
                            CameraOrientation.get()
                        )
                    }
                }
            }

            20 -> {
                val helper = this.I as VisionHelper
                // Sleeps one second on whichever thread runs this, blocking it before loading
                // starts.
                Thread.sleep(1000L)

                // Each model load is tried separately so a failure of the first does not stop the
                // second; only a failure of the first is recorded, by adding gestureDet to the
                // payload list.
                try {
                    helper.loadModels(36)
                } catch (e: Exception) {
                    e.printStackTrace()
                    (this.o as ArrayList<String>).add("gestureDet")
                }

                try {
                    helper.loadModels(51)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            21 -> {
                val presenter = this.I as CameraPresenter
                val bitmap = this.o as Bitmap
                // The preview task is launched in a new coroutine on the main dispatcher, so run
                // returns before it completes.
                CoroutineScope(Dispatchers.Main).launch { bitmapPreviewTask(presenter, bitmap) }
            }

            22 -> {
                val url = this.o as String
                // The file name is the text after the last slash: for a/b/fw.bin it is fw.bin, and
                // with no slash lastIndexOf gives -1 so the whole URL is used.
                val fileName = url.substring(url.lastIndexOf("/") + 1, url.length)
                val downloader = DownloaderHolder.instance
                downloader.folder = FilePathUtils.getInstance().getAssetsDir()
                (downloader.threadPool as TaskThreadPool).corePoolSize = 1
                val task = Downloader.request(url, FileRequest(url))
                val progress = task.progress
                progress.priority = 1000
                // A blank name, as when the URL ends with a slash, leaves the file name set by the
                // request.
                if (fileName != null && !TextUtils.isEmpty(fileName.trim { it <= ' ' })) {
                    task.progress.fileName = fileName
                }

                // save must come before the check below, which throws unless the tag is in both
                // the downloader's task map and the store.
                task.save()
                val listener = EmptyDownloadListener()
                task.listeners.put("DesListener", listener)
                task.restarting = true
                val tag = progress.tag
                if (downloader.taskMap.get(tag) == null || TaskStore.instance.find(progress.tag) == null) {
                    throw IllegalStateException("you must call DownloadTask#save() before DownloadTask#start()\uff01")
                }

                val status = progress.status
                // Statuses 0, 3 and 4 are set to 0 with a start notice, then to 1 with a progress
                // notice, each written to the store before its notice is posted, and the task then
                // runs on this thread. Status 5 does not download again: the file is accepted only
                // if it exists and its length equals totalSize, else an error is posted. Other
                // statuses skip both branches.
                if ((status == 0 || status == 3) || status == 4) {
                    progress.speed = 0L
                    progress.status = 0
                    TransferTask.updateStore(progress)
                    MainThreadRunner.post(StartNotifyRunnable(task, progress))
                    progress.speed = 0L
                    progress.status = 1
                    TransferTask.updateStore(progress)
                    MainThreadRunner.post(ProgressNotifyRunnable(task, progress, 0))
                    task.run()
                } else if (status == 5) {
                    if (progress.filePath == null) {
                        task.postError(
                            progress,
                            TaskException("the file of the task with tag:${progress.tag} may be invalid or damaged, please call the method restart() to download again\uff01")
                        )
                    } else {
                        val existingFile = File(progress.filePath)
                        if (existingFile.exists() && existingFile.length() == progress.totalSize) {
                            task.postFinish(File(progress.filePath), progress)
                        } else {
                            task.postError(
                                progress,
                                TaskException("the file ${progress.filePath} may be invalid or damaged, please call the method restart() to download again\uff01")
                            )
                        }
                    }
                }

                // A task that ended without a file (the error above, or a failed download) has
                // nothing more to check.
                val downloadedFile = File(progress.filePath ?: return)
                downloadedFile.exists()
                downloadedFile.toString()
                // The parser is attached to the manager before parse runs, so a parse error, which
                // is only printed, leaves it attached, and the state still moves to FILE_READY.
                if (downloadedFile.exists()) {
                    UpgradeStatus.getInstance().fileDownloaded = true
                    val helper = UpgradeDownloadHelper.getInstance()
                    val absolutePath = downloadedFile.absolutePath
                    val manager = helper.upgradeManager
                    if (absolutePath != null) {
                        try {
                            val parser = UpgradeFileParser(absolutePath)
                            manager.upgradeFile = parser
                            parser.parse()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    helper.upgradeManager.updateState(UpgradeState.FILE_READY)
                }
            }

            26 -> {
                val fragment = this.I as GalleryFragment
                val item = this.o as GalleryItem
                // The formatted date of the item is compared with title, the text of the last
                // header added.
                val date = fragment.dateFormat.format(Date(item.dateAdded))
                val items = fragment.adapterItems as LinkedList<Any>
                // A date header goes before the first item and again whenever the formatted date
                // no longer contains title (the last header date). Items with a matching date therefore share one
                // header.
                if (items.size > 0) {
                    // With title A, an item formatting to A adds only the item; one formatting to
                    // B sets title to B and appends B and then the item.
                    if (!date.contains(fragment.title)) {
                        fragment.title = date
                        items.add(date)
                        // The adapter is notified only while the fragment has an activity and is
                        // attached; the list grows either way, and the notified position is the
                        // last index, size minus one.
                        if (fragment.activity != null && fragment.attached) {
                            fragment.galleryAdapter.notifyItemInserted(items.size - 1)
                        }
                    }
                } else {
                    fragment.title = date
                    items.add(date)
                    if (fragment.activity != null && fragment.attached) {
                        fragment.galleryAdapter.notifyItemInserted(items.size - 1)
                    }

                    LogUtils.d("GalleryFragment", "onGalleryItem: add head")
                }

                items.add(item)
                // Same attach check as for headers; the item is notified at its new last index.
                if (fragment.activity != null && fragment.attached) {
                    fragment.galleryAdapter.notifyItemInserted(items.size - 1)
                }
            }

            else -> throw IllegalStateException("h0_2 kind " + this.l)
        }
    }
}
