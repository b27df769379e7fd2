package com.velronor.moment.solnenix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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
    private val solneNixStyleService: SupportApi,
    val solneNixStyleDownloadService: DownloadService
) : ViewModel() {

    // 分镜列表
    private val _storyboardsLive = MutableLiveData<Any>()
    val storyboards = _storyboardsLive

    // 当前选中的分镜索引
    private val _selectedIndex = MutableLiveData(0)

    // 预览当前页
    private val _currentPage = MutableLiveData(0)

    // 下载状态
    private val _downloadStatus = MutableLiveData<Any>()
    val downloadStatus = _downloadStatus

    // 导出状态
    private val _exportStatus = MutableLiveData<Any>()
    val exportStatus = _exportStatus

    // 预览状态
    private val _previewStatus = MutableLiveData<Any>()
    val previewStatus = _previewStatus

    // 提示动画是否显示
    private val _tipVisible = MutableLiveData<Any>()

    // 渲染进度条是否显示
    private val _progressVisible = MutableLiveData<Any>()
    val progressVisible = _progressVisible
    // 错误信息
    private val _errorMessage = MutableLiveData<Any>()
    val errorMessage = _errorMessage

    // 缓存已下载的文件
    val downloadedFiles = LinkedHashMap<Any, Any>()

    // 缓存下载任务
    val downloadTasks = LinkedHashMap<Any, Any>()

    // 路径缓存
    val pathsByTemplate = LinkedHashMap<Any, Any>()

    // 缓存缩略图
    val thumbnails = LinkedHashMap<Any, Any>()

    // 缓存模板
    val templateCache = LinkedHashMap<Any, Any>()

    private val fileCache = DialogCallback(12)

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
