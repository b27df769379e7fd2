package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.youth.banner.indicator.CircleIndicator

/** View binding of fragment_take_same_style_selection (the take-same template picker). */
class FragmentTakeSameBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val ciLoadingIndicator: CircleIndicator,
    @JvmField val clActionBar: ConstraintLayout,
    @JvmField val clContent: ConstraintLayout,
    @JvmField val flLoadingIndicator: FrameLayout,
    @JvmField val flLoadingIndicatorBg: FrameLayout,
    @JvmField val ivBack: ImageView,
    @JvmField val ivTemplateCurrentActionPreview: ShapeableImageView,
    @JvmField val ivTemplatePlayerViewCover: ImageView,
    @JvmField val llTsssSideInfo: LinearLayout,
    @JvmField val rvTemplateActions: RecyclerView,
    @JvmField val templatePlayerView: PlayerView,
    @JvmField val tlTemplates: TabLayout,
    @JvmField val tlTopics: TabLayout,
    @JvmField val tvTemplateActionCount: TextView,
    @JvmField val tvTemplateCurrentActionTitle: TextView,
    @JvmField val tvTemplateDescription: TextView,
    @JvmField val tvTemplateTakeNow: TextView,
    @JvmField val tvTemplateTitle: TextView,
    @JvmField val tvTsssObjectValue: TextView,
    @JvmField val tvTsssShotType: TextView,
    @JvmField val tvTsssTechnique: TextView,
    @JvmField val tvTsssViewType: TextView,
    @JvmField val vTemplateSplit: View,
    @JvmField val vTsssMaskLeft: View,
    @JvmField val vTsssMaskRight: View,
)
