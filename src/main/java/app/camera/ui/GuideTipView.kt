package app.camera.ui

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

/** A short guide text shown over the camera preview, turned to the screen's rotation. */
class GuideTipView : Fragment() {
    var text: String? = null
        set(value) {
            field = value
            (contentView as? TextView)?.text = value
        }
    var viewRotation = 0f
        set(value) {
            field = value
            contentView?.rotation = value
        }
    var contentView: View? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics).toInt()
        val label = TextView(context).apply {
            setTextColor(Color.WHITE)
            setBackgroundColor(0x99000000.toInt())
            setPadding(padding, padding / 2, padding, padding / 2)
            gravity = Gravity.CENTER
            text = this@GuideTipView.text
            rotation = viewRotation
        }
        contentView = label
        return FrameLayout(context).apply {
            addView(label, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    override fun onDestroyView() {
        contentView = null
        super.onDestroyView()
    }
}
