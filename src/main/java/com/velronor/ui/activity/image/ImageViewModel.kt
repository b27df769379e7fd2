/*
 * Downloads an image by URL and writes it into the shared Pictures collection, while holding two
 * toggle flags for the image screen. onEvent flips those flags in the Compose state. For a save
 * request it starts a coroutine that runs fetchBitmap and then saveBitmapToGallery, and emits a
 * localized success or failure string on the events flow. Saving first inserts a MediaStore row,
 * then streams the compressed bitmap into it and updates the row, with separate paths for Android
 * Q and later and for earlier versions.
 */
package com.velronor.ui.activity.image

import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.jalsanor.gopro.Hilt_GoProApp
import com.jalsanor.gopro.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileNotFoundException
import java.io.OutputStream
import java.util.Locale

class ImageViewModel(
    private val applicationContext: Hilt_GoProApp,
) : ViewModel() {

    /**
     * uiState is the same MutableState object, so writes through either name, including writes
     * from outside, change one shared value.
     */
    private val mutableUiState = mutableStateOf(ImageStatus())
    val uiState: MutableState<ImageStatus> = mutableUiState

    /**
     * There is no replay and no buffer: a message emitted while nothing collects is dropped, and
     * with a collector present, emit suspends until the message is taken.
     */
    private val eventChannel = MutableSharedFlow<String>()
    val events = eventChannel.asSharedFlow()

    fun onEvent(event: ImageScreenKt) {
        when (event) {
            is GoproTouchListener -> {
                uiState.value =
                    uiState.value.copy(isShowSaveGallery = !mutableUiState.value.isShowSaveGallery)
            }

            is GoproTimerTask -> {
                uiState.value =
                    uiState.value.copy(isShowPermission = !mutableUiState.value.isShowPermission)
            }

            is SaveToGallery -> {
                // launch returns at once, so the toggle below flips the save flag before the
                // download or write has finished.
                viewModelScope.launch {
                    try {
                        val imgUrl = event.imgUrl
                        val bitmap = fetchBitmap(imgUrl)
                        if (bitmap != null) {
                            // The name keeps everything after the last '/', so a URL ending
                            // "/x.png" gives "Acme_Photo_x.png", whose ".png" picks the MIME type
                            // and PNG output. A URL without '/' is kept whole.
                            val name =
                                "Acme_Photo_" + imgUrl.substring(imgUrl.lastIndexOf('/') + 1)
                            // A null Uri from the save means no row was inserted, and the failed
                            // message below is emitted instead.
                            if (saveBitmapToGallery(bitmap, name) != null) {
                                eventChannel.emit(applicationContext.getString(R.string.HH_Public_SaveSuccess))
                                return@launch
                            }
                        }
                        eventChannel.emit(applicationContext.getString(R.string.HH_Public_SaveFailed))
                    } catch (e: Exception) {
                        // Catches exceptions from loading, casting or writing, so each of them
                        // yields the same failed message as a null bitmap.
                        eventChannel.emit(applicationContext.getString(R.string.HH_Public_SaveFailed))
                    }
                }
                uiState.value =
                    uiState.value.copy(isShowSaveGallery = !mutableUiState.value.isShowSaveGallery)
            }
        }
    }

    /**
     * Any result other than a SuccessResult gives null. A drawable that is not a BitmapDrawable throws
     * ClassCastException, which the caller's catch reports as a failure.
     */
    private suspend fun fetchBitmap(imgUrl: String): Bitmap? {
        val request = ImageRequest.Builder(applicationContext)
            .data(imgUrl)
            .allowHardware(false)
            .build()
        val result = applicationContext.imageLoader.execute(request)
        return if (result is SuccessResult) {
            (result.drawable as BitmapDrawable).bitmap
        } else {
            null
        }
    }

    /**
     * Used as RELATIVE_PATH from Android Q on, and as the public directory type before it.
     */
    private val picturesDirectory = Environment.DIRECTORY_PICTURES

    /**
     * Returns the inserted row's Uri, or null when no row could be inserted.
     */
    private fun saveBitmapToGallery(bitmap: Bitmap, name: String): Uri? {
        val resolver = applicationContext.contentResolver
        val values = ContentValues()
        var file: File? = null
        // Only the name's suffix chooses the type; for a name with no known suffix, no MIME_TYPE
        // is put, yet the bytes are still written as PNG below.
        val mimeType = when {
            name.lowercase(Locale.ROOT)
                .endsWith(".png") -> "image/png"

            name.lowercase(Locale.ROOT)
                .endsWith(".jpg") || name.lowercase(Locale.ROOT)
                .endsWith(".jpeg") -> "image/jpeg"

            name.lowercase(Locale.ROOT)
                .endsWith(".webp") -> "image/webp"

            name.lowercase(Locale.ROOT)
                .endsWith(".gif") -> "image/gif"

            else -> null
        }
        if (mimeType != null) {
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
        }
        // MediaStore date columns hold seconds, so 12_345 ms is stored as 12.
        val timestamp = System.currentTimeMillis() / 1000
        values.put(MediaStore.MediaColumns.DATE_ADDED, timestamp)
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, timestamp)

        val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, picturesDirectory)
            // The row stays pending, and so hidden from other apps, until the flag is cleared
            // after the bytes are written.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            resolver.insert(
                MediaStore.Images.Media.getContentUri("external_primary"),
                values
            )
        } else {
            val directory = Environment.getExternalStoragePublicDirectory(picturesDirectory)

            // If the folder is missing and cannot be created, uri becomes null and the method
            // returns null without writing.
            if (!directory.exists() && !directory.mkdirs()) {
                null
            } else {
                var newFile = File(directory, name)
                val nameWithoutExtension = newFile.nameWithoutExtension
                val extension = newFile.extension

                @Suppress("DEPRECATION") // DATA is deprecated and should not be used on Android Q and higher
                fun findMediaUri(path: String): Uri? {
                    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        null
                    } else {
                        val file = File(path)
                        // A readable file already on disk counts as taken even without a
                        // MediaStore row; otherwise the path is looked up in the DATA column.
                        if (file.canRead() && file.exists()) {
                            Uri.fromFile(file)
                        } else {
                            val uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            resolver.query(
                                uri,
                                arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA),
                                "${MediaStore.MediaColumns.DATA} == ?",
                                arrayOf(path),
                                null
                            )?.use {
                                val id = if (it.moveToNext()) {
                                    it.getLong(it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                                } else null
                                id?.let { rowId -> ContentUris.withAppendedId(uri, rowId) }
                            }
                        }
                    }
                }

                var existingUri: Uri? = findMediaUri(newFile.absolutePath)
                var index = 1
                // Appends a growing counter until a free path is found: if "x.png" is taken, the
                // next tries are "x(1).png", then "x(2).png", and so on.
                while (existingUri != null) {
                    newFile = File(directory, "$nameWithoutExtension($index).$extension")
                    existingUri = findMediaUri(newFile.absolutePath)
                    index++
                }

                values.put(MediaStore.MediaColumns.DISPLAY_NAME, newFile.name)
                values.put(MediaStore.MediaColumns.DATA, newFile.absolutePath)
                file = newFile
                // Before Q the row is tied to the chosen file through DATA, and file is kept so
                // its size can be read after writing.
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            }
        }

        if (uri != null) {
            var stream: OutputStream? = null
            try {
                // A FileNotFoundException leaves stream null, so nothing is written and the row is
                // not updated.
                stream = resolver.openOutputStream(uri)
            } catch (ex: FileNotFoundException) {

            }
            stream?.use { s ->
                val format = when {
                    name.lowercase(Locale.ROOT).endsWith(".png") -> Bitmap.CompressFormat.PNG
                    name.lowercase(Locale.ROOT)
                        .endsWith(".jpg") || name.lowercase(Locale.ROOT)
                        .endsWith(".jpeg") -> Bitmap.CompressFormat.JPEG

                    name.lowercase(Locale.ROOT).endsWith(".webp") -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            Bitmap.CompressFormat.WEBP_LOSSLESS
                        } else {
                            Bitmap.CompressFormat.WEBP
                        }
                    }

                    else -> Bitmap.CompressFormat.PNG
                }
                // Quality 100 is the highest setting for lossy formats; PNG ignores it.
                bitmap.compress(format, 100, s)

                val updateValues = ContentValues()
                // Before Q the size comes from the finished file and a scan broadcast announces
                // it; from Q on, clearing IS_PENDING publishes the row.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    file?.let { updateValues.put(MediaStore.MediaColumns.SIZE, it.length()) }
                    resolver.update(uri, updateValues, null, null)
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                    applicationContext.sendBroadcast(intent)
                } else {
                    updateValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    resolver.update(uri, updateValues, null, null)
                }
            }
            return uri
        }

        return null

    }
}

/**
 * Builds a new ImageStatus from the two flags; each one not passed keeps this instance's value.
 */
private fun ImageStatus.copy(
    isShowSaveGallery: Boolean = this.isShowSaveGallery,
    isShowPermission: Boolean = this.isShowPermission,
): ImageStatus = ImageStatus(isShowSaveGallery, isShowPermission)
