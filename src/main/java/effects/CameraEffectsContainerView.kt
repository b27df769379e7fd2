package effects

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The layer above the camera preview that holds the effect views. */
class CameraEffectsContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
