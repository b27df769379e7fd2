package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.ui.PlayerView
import com.calvetec.hohempro.baselib.view.RoundRelativeLayout
import com.velronor.moment.solnenix.SolneNixCircleIndicator

/** View binding of view_take_same_style_tutorial (the take-same shot tutorial). */
class TakeSameTutorialBinding(
    @JvmField val root: View,
    @JvmField val ciToturialIndicator: SolneNixCircleIndicator,
    @JvmField val ivSideInfoArrow: ImageView,
    @JvmField val ivTsstBack: ImageView,
    @JvmField val ivTsstClose: ImageView,
    @JvmField val ivTsstInfo: ImageView,
    @JvmField val ivTsstPlayback: ImageView,
    @JvmField val llTsstSideInfo: LinearLayout,
    @JvmField val rlTsstPlayerViewParent2: RoundRelativeLayout,
    @JvmField val spvTsstPlayerView: PlayerView,
    @JvmField val spvTsstPlayerView2: PlayerView,
    @JvmField val tvTipBestDuration: TextView,
    @JvmField val tvTsstObjectValue: TextView,
    @JvmField val tvTsstShotType: TextView,
    @JvmField val tvTsstTechnique: TextView,
    @JvmField val tvTsstTitle: TextView,
    @JvmField val tvTsstViewType: TextView,
    @JvmField val vTsstGesture: View,
) {
    /** The shot indicator, which also marks the shots already taken. */
    val indicatorAdapter: SolneNixCircleIndicator
        get() = ciToturialIndicator
}
