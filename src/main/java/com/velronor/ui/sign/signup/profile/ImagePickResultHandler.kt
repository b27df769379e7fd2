/*
 * Receives a photo pick result and starts an image crop through the given launcher. It stores the
 * crop intent's "ImagePath" extra in the shared result reference, so the caller can read where the
 * crop will land. Kind 0 first decodes the picked image and rewrites it as a full-quality JPEG in
 * a new file, then crops that copy. Kind 1 crops the picked URI directly. Nothing is launched when
 * the pick failed or no crop intent is built.
 */
package com.velronor.ui.sign.signup.profile

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.content.FileProvider
import com.velronor.utils.buildCropIntent
import com.velronor.utils.PhotoPermissionController
import com.velronor.utils.PictureResult
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * kind selects the branch in invoke and is set only by the two public constructors.
 */
class ImagePickResultHandler private constructor(
    private val kind: Int,
    private val launcher: ManagedActivityResultLauncher<Intent, *>,
    private val context: Context,
    private val result: Ref.ObjectRef<String>
) : Function1<Any, Unit> {

    /**
     * Passing the context first selects kind 0, the re-encode-then-crop path.
     */
    constructor(context: Context, launcher: ManagedActivityResultLauncher<Intent, *>, result: Ref.ObjectRef<String>) : this(0, launcher, context, result)

    /**
     * Passing the launcher first selects kind 1, which crops the picked URI as it is.
     */
    constructor(launcher: ManagedActivityResultLauncher<Intent, *>, context: Context, result: Ref.ObjectRef<String>) : this(1, launcher, context, result)

    override fun invoke(value: Any) {
        // Any value that is not a PictureResult throws ClassCastException, and a successful result
        // must carry a non-null uri.
        val pictureResult = value as PictureResult
        when (kind) {
            0 -> {
                if (pictureResult.isSuccess) {
                    var picFile: File? = null
                    val cropImage = pictureResult.uri!!
                    var uri: Uri? = null
                    // Re-encode the picked image as a JPEG copy before cropping
                    try {
                        val bitmap: Bitmap? = try {
                            // API 28 and above decode through ImageDecoder; older versions fall
                            // back to MediaStore.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                                val source = ImageDecoder.createSource(context.contentResolver, cropImage)
                                ImageDecoder.decodeBitmap(source)
                            } else {
                                MediaStore.Images.Media.getBitmap(context.contentResolver, cropImage)
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            // A decode failure ends the handler with no file written and no crop
                            // launched.
                            return
                        }

                        val currentTimeMillis = System.currentTimeMillis()
                        // The copy is named after the current epoch milliseconds with a .jpg
                        // suffix.
                        val stringBuilder = "$currentTimeMillis.jpg"
                        val file = PhotoPermissionController.getCorpFile(context, stringBuilder)
                        picFile = file
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // From API 24 the file is shared through the app's
                            // "<package>.fileprovider" authority instead of a file URI.
                            uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file!!)
                        } else {
                            uri = Uri.fromFile(picFile)
                        }
                        val fileOutputStream = FileOutputStream(picFile)

                        // If decoding failed, this handler has already returned, so no empty file
                        // is created or cropped.
                        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                        fileOutputStream.close()

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (uri != null) {
                        val intent = launcher.buildCropIntent(context, uri)
                            ?: return
                        val stringExtra = intent.getStringExtra("ImagePath")
                        // A missing extra leaves the reference holding an empty string, not null.
                        result.element = stringExtra ?: ""
                        launcher.launch(intent)
                    }
                }
            }

            else -> {
                if (pictureResult.isSuccess) {
                    val intent = launcher.buildCropIntent(
                        context,
                        pictureResult.uri!!
                    ) ?: return
                    val stringExtra = intent.getStringExtra("ImagePath")
                    result.element = stringExtra ?: ""
                    launcher.launch(intent)
                }
            }
        }
    }
}
