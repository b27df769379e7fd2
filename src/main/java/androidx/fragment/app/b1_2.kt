package androidx.fragment.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import com.velronor.utils.PictureResult

/** The app's activity-result contracts; kind 4 picks one image from the gallery and answers a [PictureResult]. */
class b1_2(private val kind: Int) : ActivityResultContract<Any?, Any>() {
    override fun createIntent(context: Context, input: Any?): Intent = when (kind) {
        4 -> Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        else -> throw IllegalStateException("b1_2 kind $kind")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any =
        PictureResult(intent?.data, resultCode == Activity.RESULT_OK)
}
