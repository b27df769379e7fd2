/*
 * Glide bitmap transformation that returns a copy of the input rotated 90 degrees
 * counterclockwise, with filtering on. Both rotationMode branches apply the same -90 rotation.
 */
package app.camera.ui

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class RotateTransformation(
    private val rotationMode: Int
) : BitmapTransformation() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun equals(other: Any?): Boolean = other is RotateTransformation

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        const val ID = "app.camera.ui.RotateTransformation"
        val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val matrix = Matrix()
        when (rotationMode) {
            0 -> matrix.postRotate(-90f) // 逆时针旋转90度
            else -> matrix.postRotate(-90f) // 逆时针旋转90度
        }
        // The whole source is used as the crop and the requested out size is not consulted.
        // Example: a 1920x1080 input produces a 1080x1920 result.
        return Bitmap.createBitmap(
            toTransform,
            0,
            0,
            toTransform.width,
            toTransform.height,
            matrix,
            true
        )
    }
}
