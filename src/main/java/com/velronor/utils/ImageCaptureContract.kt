/*
 * Builds a camera capture intent that saves the photo into a new file under the app's external
 * cache, shared with the camera app through a FileProvider URI. createIntent records that URI in
 * imageUri, and parseResult reports it with a success flag, so each result carries the URI from
 * the most recent launch.
 */
package com.velronor.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.activity.result.contract.ActivityResultContract
import java.io.File

class ImageCaptureContract : ActivityResultContract<Unit, PictureResult>() {
    /**
     * Set while building the intent and read back in parseResult, so a result reports the URI of the last
     * launch, or null if none was set.
     */
    var imageUri: Uri? = null
    override fun createIntent(context: Context, input: Unit): Intent {
        val intent  =  Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        //这里使用了时间来设置图片名字的唯一性
        val timeBst = System.currentTimeMillis().toString() + ".jpg"
        //创建一个file文件来储存图片
        val file = File(context.externalCacheDir, "user_images")
        if (!file.exists()) {
            file.mkdirs()
        }
        // The name is the current time in milliseconds, so two launches within the same
        // millisecond reuse one file.
        val takefile = File(file, timeBst)
        if (!takefile.exists()) {
            takefile.createNewFile()
        }
        //申请FileProvider之后得到的Uri
        val fileProvider = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", takefile)
        fileProvider?.let {
            imageUri = it
            // The read and write grants let the camera app write into this URI.
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                it
            ).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PictureResult {
        // The URI is returned even when the capture is cancelled, so callers should check
        // isSuccess before reading the file.
        return PictureResult(uri = imageUri, isSuccess = resultCode == Activity.RESULT_OK)
    }

}
