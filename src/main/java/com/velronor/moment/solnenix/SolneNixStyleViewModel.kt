package com.velronor.moment.solnenix

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velronor.camera.bean.SolneNixStyleResult
import app.dialog.DialogCallback
import api.DownloadService
import api.SupportApi
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * 同款风格ViewModel
 */
class SolneNixStyleViewModel(
    val solneNixStyleService: SupportApi,
    val solneNixStyleDownloadService: DownloadService
) : ViewModel() {

    // 分镜列表
    private val _storyboardsLive = MutableLiveData<Any>()
    val storyboards = _storyboardsLive

    // 当前选中的分镜索引
    private val _selectedIndex = MutableLiveData(0)
    val selectedIndex = _selectedIndex

    // 预览当前页
    private val _currentPage = MutableLiveData(0)
    val currentPage = _currentPage

    // 当前主题 (the selected SolneNixStyleModel; its templates fill the template tabs)
    private val _downloadStatus = MutableLiveData<Any>()
    val downloadStatus = _downloadStatus

    // 当前模板 (the selected SolneNixStyleTemplate)
    private val _exportStatus = MutableLiveData<Any>()
    val exportStatus = _exportStatus

    // 当前模板的分镜组 (SolneNixStyleShotGroup)
    private val _previewStatus = MutableLiveData<Any>()
    val previewStatus = _previewStatus

    // 提示动画是否显示
    private val _tipVisible = MutableLiveData<Any>()

    // 当前模板的分镜组及其缩略图 (SolneNixStyleShotAndImg)
    private val _progressVisible = MutableLiveData<Any>()
    val progressVisible = _progressVisible
    // 窗口 insets, forwarded by SolneNixStyleSelActivity
    private val _errorMessage = MutableLiveData<Any>()
    val errorMessage = _errorMessage

    // 本地样片视频路径 (the selected template's downloaded sample video)
    val localVideoPath = MutableLiveData<String>()

    // 读取本地分镜组
    val shotGroupRepository = ShotGroupRepository()

    // 分镜组加载任务 (template id -> Job, SelectTemplateCoroutine)
    val downloadedFiles = LinkedHashMap<Any, Any>()

    // 样片视频下载任务 (template id -> Job)
    val downloadTasks = LinkedHashMap<Any, Any>()

    // 教程视频下载任务 (template id -> Job)
    val pathsByTemplate = LinkedHashMap<Any, Any>()

    // 音乐下载任务 (template id -> Job)
    val thumbnails = LinkedHashMap<Any, Any>()

    // 分镜缩略图提取任务 (template id -> Job)
    val templateCache = LinkedHashMap<Any, Any>()

    private val fileCache = DialogCallback(12)

    /** Replaces the template list (and its disk cache) with the server's when it differs from [cached]. */
    suspend fun refreshTemplates(context: Context, cached: SolneNixStyleResult?) {
        SolneNixCacheUpdater(this, cached, context).run(viewModelScope)
    }

    // 将输入流写入临时文件，写完后重命名为目标文件
    fun saveStreamToFile(inputStream: InputStream, tempFile: File, targetFile: File) {
        // The data goes into tempFile first, and targetFile appears only by rename. `use` closes
        // the output stream even when copyTo throws. The input stream is left open for the caller
        // to close.
        FileOutputStream(tempFile).use { outputStream ->
            inputStream.copyTo(outputStream)
        }
        // The rename runs only after the output stream is closed, so targetFile never holds a
        // partly written copy.
        tempFile.renameTo(targetFile)
    }
}
