/*
 * Ties the alpha of two dark icons and a mask view to how far UserInfoFragment's app bar has
 * collapsed.
 */
package com.calvetec.app.main.mine

import android.view.View
import android.widget.ImageView
import com.google.android.material.appbar.AppBarLayout
import androidx.core.math.MathUtils
import kotlin.math.abs

class AppBarAlphaListener constructor(
    val fragment: UserInfoFragment,
    val toolbarHeight: Int,
    val ivBgAvatarDark: ImageView,
    val ivAvatarDark: ImageView,
    val maskView: View
) : AppBarLayout.OnOffsetChangedListener {
    /**
     * The rate is the offset divided by the collapsible distance, ivBgAvatar height minus
     * toolbarHeight. With a height of 600 and a toolbarHeight of 200, an offset of -200 gives 0.5,
     * and -400 or beyond is clamped to 1.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // fade the dark views in as the app bar collapses
        val rate = MathUtils.clamp(
            abs(1f * verticalOffset / (fragment.ivBgAvatar.height - toolbarHeight)),
            0f,
            1f
        )
        ivBgAvatarDark.alpha = rate
        ivAvatarDark.alpha = rate
        if (rate >= 1) {
            maskView.alpha = 1f
        } else {
            maskView.alpha = rate
        }
    }
}
