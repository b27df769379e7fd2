/*
 * EdgeInsetsListener casts one target object to a different type in each callback. It treats the
 * target as a TaggedHolder for list results, an EdgeToEdgeAdapter for window insets and a
 * BaseHomeActivity for dismissal, so a target lacking the type a callback needs throws
 * ClassCastException there.
 */
package app.ui.insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.ble.DismissListener
import app.core2.TaggedHolder
import app.ui.EdgeToEdgeAdapter
import app.ui.Logger2
import com.calvetec.hohempro.base.BaseHomeActivity
import java.util.ArrayList

class EdgeInsetsListener(val target: Any) :
    ListResultListener,
    DismissListener,
    OnApplyWindowInsetsListener {

    /**
     * An empty list reports true to onPermissionResult, and any non-empty list reports false.
     */
    override fun onListResult(items: ArrayList<*>) {
        if (items.isEmpty()) {
            (target as TaggedHolder).onPermissionResult(true)
        } else {
            (target as TaggedHolder).onPermissionResult(false)
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        compat: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // Top spacing comes from the display cutout and bottom spacing from the navigation bar.
        val cutoutInsets = compat.getInsets(WindowInsetsCompat.Type.displayCutout())
        val navigationBarsInsets = compat.getInsets(WindowInsetsCompat.Type.navigationBars())
        Logger2.debug(
            "EdgeToEdgeAdapter",
            "apply: insets -> top=${cutoutInsets.top}, bottom=${navigationBarsInsets.bottom}",
        )

        val paddingBottom = view.paddingBottom
        val imeInsets = compat.getInsets(WindowInsetsCompat.Type.ime())
        val imePadding = imeInsets.bottom
        Logger2.debug(
            "EdgeToEdgeAdapter",
            "apply: ime -> imeBottom=$imePadding, viewPaddingBottom=$paddingBottom",
        )

        // After this cast the target is smart-cast for the flag reads below; appliedState is used
        // as a view id whose height is set to the cutout top.
        if ((target as EdgeToEdgeAdapter).insetsPending) {
            view.findViewById<View>(target.appliedState)
                .layoutParams.height = cutoutInsets.top
        }
        if (target.insetsChanged) {
            // While the keyboard shows, the view is lifted by the IME height minus the navigation
            // bar. For example, nav 48 and IME 300 give -252; the offset resets to 0 once the IME
            // bottom is 0.
            view.translationY = if (imePadding > 0) {
                navigationBarsInsets.bottom.toFloat() - imePadding
            } else {
                0f
            }
        }
        // insetsLocked wins over insetsApplied: it sets both top and bottom padding, while applied
        // sets only the bottom.
        if (target.insetsLocked) {
            view.setPadding(
                view.paddingLeft, cutoutInsets.top,
                view.paddingRight,
                navigationBarsInsets.bottom
            )
        } else if (target.insetsApplied) {
            view.setPadding(
                view.paddingLeft, view.paddingTop,
                view.paddingRight,
                navigationBarsInsets.bottom
            )
        }
        // Returning the insets unconsumed lets child views receive them too.
        return compat
    }


    /**
     * Releases any connection dialog and clears the field, then marks dialogs as showable again.
     */
    override fun onDismiss() {
        (target as BaseHomeActivity).apply {
            connectionDialog?.let {
                it.h()
                connectionDialog = null
            }
            dialogShowable = true
        }
    }
}
