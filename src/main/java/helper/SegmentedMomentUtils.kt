package helper

import android.content.Context
import draft.SegmentedMomentDraft
import java.text.SimpleDateFormat
import java.util.Locale

/** Makes and holds the draft of a segmented moment for the camera screen. */
class SegmentedMomentUtils(val context: Context) {
    /** Formats the time stamp of a new draft file name. */
    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
    var draft: SegmentedMomentDraft = SegmentedMomentDraft()
}
