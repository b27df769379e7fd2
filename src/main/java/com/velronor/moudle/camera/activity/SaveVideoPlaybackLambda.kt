/*
 * After a capture, waits briefly, looks up the saved video by its uri and, when a gallery item can
 * be read, opens the gallery preview in quick-playback mode showing only that item.
 */
package com.velronor.moudle.camera.activity

import android.content.Intent
import androidx.recyclerview.widget.o_2
import app.media4.AppManager
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.photo.bean.GalleryItem
import com.velronor.moudle.photo.bean.GalleryVideoItem
import com.velronor.moudle.photo.ui.GalleryPreviewActivity
import com.calvetec.camera2.camera.CaptureFile
import kotlinx.coroutines.delay
import app.media2.CollectionUtils
import app.media2.GalleryPresenter
import app.media2.VideoCursorReader

class SaveVideoPlaybackLambda(
    private val captureFile: CaptureFile,
    private val cameraActivity: CameraActivityKt
) {
    suspend operator fun invoke() {
        a4_2.n("CameraActivityKt", "saveVideoFileAndShowQuickPlayback: E")
        // The 300 ms wait comes before the query; with a null uri the query and preview are
        // skipped entirely.
        delay(300L)
        val uri = captureFile.uri
        if (uri != null) {
            val activity = cameraActivity.currentActivity
            val cursor = GalleryPresenter.queryVideos(activity, uri)
            val cursorReader = VideoCursorReader(cursor)
            var item: GalleryVideoItem? = null
            // A failure while reading is printed and leaves item null, so the cursor is still
            // closed and no preview opens.
            try {
                if (!cursorReader.empty) {
                    cursor.moveToFirst()
                    item = GalleryPresenter.readVideoItem(cursorReader, cursor)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            cursor.close()
            a4_2.n("CameraActivityKt", "gotoGalleryPreviewActivity: item = $item")
            if (item != null) {
                // The shared holder's items are replaced with a one-element list before the intent
                // is sent.
                CollectionUtils.holder.items = arrayListOf<GalleryItem>(item)
                val intent = Intent(activity, GalleryPreviewActivity::class.java)
                intent.putExtra("KeyResponseShutterReturn", true)
                intent.putExtra("KeyQuickPlaybackMode", true)
                o_2.u(AppManager.getInstance(), intent, 67108864, cameraActivity.currentActivity, intent)
            }
        }
        a4_2.n("CameraActivityKt", "saveVideoFileAndShowQuickPlayback: X")
    }
}
