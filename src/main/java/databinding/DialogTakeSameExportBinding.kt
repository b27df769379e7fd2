package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** View binding of dialog_take_same_style_export (the export screen's confirm dialog). */
class DialogTakeSameExportBinding(
    @JvmField val root: View,
    @JvmField val ivClose: ImageView,
    @JvmField val tvLeft: TextView,
    @JvmField val tvMsg: TextView,
    @JvmField val tvRight: TextView,
)
