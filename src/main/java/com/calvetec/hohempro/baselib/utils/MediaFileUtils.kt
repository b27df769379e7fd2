/*
 * Groups static helpers for logging, for measuring and deleting app cache folders, for formatting
 * durations and byte counts, for reading JSON fields and for reading video metadata. getCacheSize
 * and clearCache walk the same folders: the internal cache always, then the external cache and the
 * app's DCIM external files folder, but only when storage is mounted and that DCIM path contains
 * the package name. getCacheSize adds up byte totals with getDirectorySize and formats them with
 * formatFileSize, while clearCache deletes the same folders through deleteRecursive. Each video
 * metadata reader creates and releases its own MediaMetadataRetriever.
 */
package com.calvetec.hohempro.baselib.utils

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import android.util.Log
import java.io.File
import java.io.IOException
import java.math.BigDecimal
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object MediaFileUtils {

const val NONE = 0

@JvmField
val logSettings: ToastHelper = ToastHelper.getInstance()

@JvmStatic fun logDebug(subTag: String, message: String) {
    // 调试日志不输出
}
@JvmStatic fun logError(subTag: String, message: String) {
    // The message is sent under the tag AppLog, for example "[Player][Thread: main] ANDROID_ERROR:
    // open failed".
    val value = String.format("[%s][Thread: %s] ANDROID_ERROR: %s", subTag, Thread.currentThread().name, message)
    Log.e("AppLog", value)
}
@JvmStatic fun logWarn(subTag: String, message: String) {
    val value = String.format("[%s][Thread: %s] ANDROID_WARN: %s", subTag, Thread.currentThread().name, message)
    Log.w("AppLog", value)
}

@JvmStatic fun logInfo(subTag: String, message: String) {
    val value = String.format("[%s][Thread: %s] %s", subTag, Thread.currentThread().name, message)
    Log.i("AppLog", value)
}

/**
 * This forwards to logDebug, whose body is empty, so log and logMessage print nothing.
 */
@JvmStatic fun log(subTag: String, message: String) = logDebug(subTag, message)

@JvmStatic fun logWarning(subTag: String, message: String) = logWarn(subTag, message)

@JvmStatic fun logMessage(message: String?) = logDebug("MediaFileUtils", message.toString())

@JvmStatic fun getAvailableSize(): Long = getAvailableStorageSize()

@JvmStatic fun getTotalCacheSize(context: Context, callback: StringCallback?): String = getCacheSize(context, callback)



/**
 * 获取文件夹大小
 */
@JvmStatic fun getDirectorySize(directory: File?): Long {
    // Any exception, such as a null directory or listFiles returning null, is caught and the total
    // so far is returned, so a null directory gives 0. A failure inside a nested call is caught by
    // that call, so the parent loop keeps adding its other entries.
    var totalSize: Long = 0
    try {
        val files = directory!!.listFiles()
        for (i in files!!.indices) {
            // 如果下面还有文件
            if (files[i].isDirectory) {
                totalSize += getDirectorySize(files[i])
            } else {
                totalSize += files[i].length()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return totalSize
}


@JvmStatic fun formatDuration(duration: Long): String {
    val h: Int
    val d: Int
    val s: Int
    // Example: 3,725,000 ms gives 3725 s, so s=5, d=2, h=1 and the result is "01:02:05". Any value
    // under 1000 ms, including negative values, returns "00:00".
    var second = (duration / 1000).toInt()
    if (second <= 0) {
        return "00:00"
    }
    s = second % 60
    second /= 60
    d = second % 60
    second /= 60
    h = second
    return if (h > 0) {
        "${padTwoDigits(h)}:${padTwoDigits(d)}:${padTwoDigits(s)}"
    } else {
        "${padTwoDigits(d)}:${padTwoDigits(s)}"
    }
}

@JvmStatic fun padTwoDigits(value: Int): String {
    // Only values 0 to 9 get a leading zero, so 100 hours shows as "100" and negative values are
    // left as they are.
    return (if (value >= 0 && value < 10) "0" else "") + value
}



// 格式化文件大小
@JvmStatic fun formatFileSize(size: Double): String {
    var sizeLong=size
    // Each step divides by 1024. Sizes under 1024 bytes return "0KB". Example: 1,572,864 bytes
    // gives 1536 KB and then 1.5 MB, which formats as "1.50MB".
    val kiloByte = (sizeLong / 1024).toDouble()
    if (kiloByte < 1) {
        return "0KB"
    }
    val megaByte = kiloByte / 1024
    if (megaByte < 1) {
        val result1 = BigDecimal(kiloByte.toString())
        return result1
            .setScale(2, BigDecimal.ROUND_HALF_UP)
            .toPlainString() + "KB"
    }
    val gigaByte = megaByte / 1024
    if (gigaByte < 1) {
        val result2 = BigDecimal(megaByte.toString())
        return result2
            .setScale(2, BigDecimal.ROUND_HALF_UP)
            .toPlainString() + "MB"
    }
    val teraBytes = gigaByte / 1024
    if (teraBytes < 1) {
        val result3 = BigDecimal(gigaByte.toString())
        return result3
            .setScale(2, BigDecimal.ROUND_HALF_UP)
            .toPlainString() + "GB"
    }
    // The TB branch builds the BigDecimal from the double itself, while the smaller units build it
    // from the double's string form.
    val result4 = BigDecimal(teraBytes)
    return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
        .toPlainString() + "TB"
}


/**
 * 获取json array
 */
@JvmStatic fun getJsonArray2(obj: JSONObject?, key: String?): JSONArray? {
    var value: Any? = null
    try {
        // Only JSONException is caught, so a null obj throws NullPointerException to the caller. A
        // missing key or a non-array value returns null.
        value = obj!!.getJSONArray(key)
    } catch (e: JSONException) {
        e.printStackTrace()
        Log.e("com.calvetec.hohempro.baselib.utils.I", ", getJsonArray() e" + e.toString())
        value = null
    }
    if (value is JSONArray) {
        return value
    }
    return null
}

/**
 * 获取json string
 */
@JvmStatic fun getJsonString2(obj: JSONObject?, key: String?): String? {
    var value: String? = ""
    try {
        // The trim removes leading and trailing characters up to and including a space. A missing
        // key gives "" rather than null, but a null obj still throws.
        value = obj!!.getString(key).trim { it <= ' ' }
    } catch (e: JSONException) {
        Log.e("com.calvetec.hohempro.baselib.utils.I", ", getJsonString() e" + e.toString())
        value = ""
    }
    return value
}

const val THOUSAND_BYTES = 1024

// 外部存储可用空间，单位KB，无法获取时返回1048576
@JvmStatic fun getAvailableStorageSize(): Long {
    // An unmounted state and any swallowed exception both fall through to the fixed fallback.
    // Example: 1,000,000 free blocks of 4096 bytes gives 4,000,000 KB.
    try {
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val path = Environment.getExternalStorageDirectory()
            val stat = StatFs(path.path)
            val blockSize = stat.blockSizeLong
            val availableBlocks = stat.availableBlocksLong
            return availableBlocks * blockSize / THOUSAND_BYTES
        }
    } catch (e: Exception) {
    }
    return 1024 * 1024 * 1.toLong()
}


/**
 * The result goes both to the callback and to the return value. On an exception the callback gets
 * "", while the return value still formats whatever size was added up before the failure.
 */
@JvmStatic fun getCacheSize(context: Context, callback: StringCallback?):String {
    var size:Long = 0
    try {
        size = getDirectorySize(context.cacheDir)
        // 是否存在SD卡
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {

            val path =
                context.getExternalFilesDir(Environment.DIRECTORY_DCIM)
            val currentPackageName =
                context.applicationInfo.packageName
            // The external cache and DCIM folder are counted only when the DCIM path contains the
            // package name, which means it sits in this app's own external folder.
            if (currentPackageName != null && path != null && path
                    .absolutePath.contains(currentPackageName)
            ) {
                size += getDirectorySize(context.externalCacheDir)
                size += getDirectorySize(
                    context.getExternalFilesDir(
                        Environment.DIRECTORY_DCIM
                    )
                )
            }
        }
        val cacheSize = formatFileSize(size.toDouble())
        callback?.onResult(cacheSize)
        return cacheSize
    } catch (e: Exception) {
        e.printStackTrace()
        callback?.onResult("")
        return  formatFileSize(size.toDouble())

    }

}

@JvmStatic fun isVideoFile(filePath: String?): Boolean {
    // 创建MediaMetadataRetriever对象
    val retriever = MediaMetadataRetriever()
    // A positive duration in the metadata marks the file as video. If any step fails, the result
    // falls back to a case-sensitive ".mp4" or ".mov" suffix check. A null path reaches that
    // fallback and then throws at the !!.
    return try {
        retriever.setDataSource(filePath)

        // 获取视频总时长
        val durationStr =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        Integer.valueOf(durationStr!!) > 0
    } catch (e: Exception) {
        filePath!!.endsWith(".mp4") || filePath.endsWith(".mov")
    } finally {
        runCatching { retriever.release() }
    }
}

/**
 * 获取视频时长，单位为秒
 *
 * @param filePath 视频文件路径
 * @return 视频时长，单位秒,失败时返回0
 */
@JvmStatic fun getVideoDuration(filePath: String?): Int {
    // 创建MediaMetadataRetriever对象
    val retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(filePath)

        // 获取视频总时长
        val durationStr =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        // Integer division cuts off the fraction, so 1999 ms becomes 1 s. A missing or non-numeric
        // duration returns 0.
        return durationStr!!.toInt() / 1000
    } catch (e: Exception) {
        return 0
    } finally {
        runCatching { retriever.release() }
    }
}

@JvmStatic fun getVideoDurationMs(filePath: String): Int {
    val retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(filePath)
        val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        // This returns the raw millisecond value, which avoids the rounding down that
        // getVideoDuration applies.
        return durationStr!!.toInt()
    } catch (e: Exception) {
        return 0
    } finally {
        runCatching { retriever.release() }
    }
}

@Throws(IOException::class)
@JvmStatic fun setPlayerSource(context: Context, player: MediaPlayer, url: String?): AssetFileDescriptor? {
    var afd: AssetFileDescriptor? = null
    // A null or empty url leaves the player untouched and returns null. A path starting with the
    // separator is passed straight to the player and also returns null. Any other value is opened
    // as an asset name, and the caller must close the returned descriptor.
    if (!TextUtils.isEmpty(url)) {
        if (url!!.startsWith(File.separator)) {
            player.setDataSource(url)
        } else {
            afd = context.assets.openFd(url)
            try {
                // A negative declared length means the asset length is unknown, so the whole
                // descriptor is handed over instead of an offset and length range.
                if (afd.declaredLength < 0) {
                    player.setDataSource(afd.fileDescriptor)
                } else {
                    player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.declaredLength)
                }
            } catch (e: Exception) {
                // If the player rejects the asset, the descriptor is closed before rethrowing,
                // because the caller never receives it.
                afd?.close()
                throw e
            }
        }
    }
    return afd
}


/**
 * 获取视频宽
 */


@JvmStatic fun getVideoWidth(filePath: String): Int {
    val retriever = MediaMetadataRetriever()
    try {
        // A setDataSource failure releases the retriever and rethrows, whereas the duration
        // readers return 0 in that case.
        retriever.setDataSource(filePath)
    } catch (e: Exception) {
        retriever.release()
        throw e
    }
    var width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
    val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
    val rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
    // For 90 or 270 degree rotation the stored height becomes the displayed width. Example:
    // 1920x1080 stored with rotation 90 returns 1080.
    if ("90" == rotation || "270" == rotation) {
        width = height
    }
    try {
        retriever.release()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return width?.toInt() ?: 0
}

/**
 * 获取视频高
 */

@JvmStatic fun getVideoHeight(filePath: String): Int {

    val retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(filePath)
    } catch (e: Exception) {
        retriever.release()
        throw e
    }

    var width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
    val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
    val rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
    // The variable named width ends up holding the displayed height. Without rotation it takes the
    // stored height; with 90 or 270 it keeps the stored width, so 1920x1080 rotated 90 returns
    // 1920.
    if ("90" != rotation && "270" != rotation) {
        width = height
    }
    try {
        retriever.release()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return width?.toInt() ?: 0
}


/**
 * 清空缓存
 */
@JvmStatic fun clearCache(context: Context) {
    //清除内置内存缓存
    deleteRecursive(context.cacheDir)

    // 是否存在SD卡
    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        // The folder test matches getCacheSize, so the space it reports is the space cleared here.
        // The root folders are deleted too, not only emptied.
        val path =
            context.getExternalFilesDir(Environment.DIRECTORY_DCIM)
        val currentPackageName =
            context.applicationInfo.packageName
        if (currentPackageName != null && path != null && path.absolutePath.contains(
                currentPackageName
            )
        ) {
            //清除外部缓存
            deleteRecursive(context.externalCacheDir)
            //清除DCIM下的缓存
            deleteRecursive(
                context.getExternalFilesDir(
                    Environment.DIRECTORY_DCIM
                )
            )
        }
    }
}
/** 递归删除文件及文件夹 */
@JvmStatic fun deleteRecursive(fileOrDirectory: File?): Boolean {
    // Deletion stops at the first child that fails, and the remaining siblings and the parent are
    // left in place. A directory whose list() returns null throws at the !!, and so does a null
    // argument at the final delete.
    if (fileOrDirectory != null && fileOrDirectory.isDirectory) {
        // 如果是文件夹，则递归删除下面的文件
        val listFiles = fileOrDirectory.list()
        for (i in listFiles!!.indices) {
            // 递归遍历文件
            val isSuccess =
                deleteRecursive(File(fileOrDirectory, listFiles[i]))
            if (!isSuccess) {
                // 有一个文件删除失败即返回false
                return false
            }
        }
    }
    // 删除当前文件
    return fileOrDirectory!!.delete()
}
}
