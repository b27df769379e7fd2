package androidx.appcompat.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.google.android.material.navigation.NavigationView
import menu.CascadingPopup
import menu.CascadingPopupInfo
import menu.SingleMenuPopup

/**
 * Library code that the shrinker merged into t_2: the layout listeners of ActivityChooserView, AppCompatSpinner and
 * the menu popups (appcompat) and NavigationView's inset check (material). It reads private members of the real
 * libraries under shrunk names, so it stays out of the build; the libraries register these listeners themselves.
 */
class t_2LibraryKinds(@JvmField val I: Any, @JvmField val l: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val target = this.I
        when (this.l) {
            0 -> {
                val chooserView = target as ActivityChooserView
                // Acts only while chooserView.I() holds. A chooser that is no longer shown
                // dismisses its list popup instead of re-showing it.
                if (chooserView.I()) {
                    if (!chooserView.isShown) {
                        chooserView.listPopupWindow.dismiss()
                    } else {
                        // Re-shows the popup for the new layout, then passes presenter.o to the
                        // presenter callback's onOpenSubMenu when the provider, presenter and
                        // callback all exist.
                        chooserView.listPopupWindow.d()
                        val provider = chooserView.d
                        if (provider != null) {
                            val presenter = provider.l
                            if (presenter != null) {
                                val callback = presenter.b
                                if (callback != null) {
                                    callback.onOpenSubMenu(presenter.o)
                                }
                            }
                        }
                    }
                }
                return
            }

            1 -> {
                val s = target as AppCompatSpinner
                // The values from i0_2 are pushed to c only when internalPopup.l() returns false.
                if (!s.internalPopup.l()) {
                    val i = i0_2.I(s)
                    val i2 = i0_2.l(s)
                    s.c.j(i, i2)
                }
                val viewTreeObserver = s.viewTreeObserver
                if (viewTreeObserver != null) {
                    h0_2.l(viewTreeObserver, this)
                }
                return
            }

            2 -> {
                val aVar = target as o0_2
                val view = aVar.G
                // Static read kept for class initialization
                // The popup stays only while its anchor G is attached and has a visible area,
                // which getGlobalVisibleRect writes into E; otherwise it is dismissed.
                if (view.isAttachedToWindow && view.getGlobalVisibleRect(aVar.E)) {
                    aVar.q()
                    aVar.d()
                } else {
                    aVar.dismiss()
                }
                return
            }

            3 -> {
                val napVar = target as NavigationView
                napVar.getLocationOnScreen(napVar.h)
                val iArr = napVar.h
                // The top inset counts as covered when the view's top edge is at screen y = 0.
                val z3 = iArr[1] == 0
                val presenter = napVar.f
                if (presenter.w != z3) {
                    presenter.w = z3
                    val top = if (presenter.I.childCount > 0 || !presenter.w) 0 else presenter.y
                    val header = presenter.l
                    header.setPadding(0, top, 0, header.paddingBottom)
                }
                napVar.setDrawTopInsetForeground(z3 && napVar.k)
                val i6 = iArr[0]
                // The left inset applies when the view starts at screen x = 0, or when it has slid
                // fully off to the left so that width + x = 0.
                napVar.setDrawLeftInsetForeground(i6 == 0 || napVar.width + i6 == 0)
                var activity: Activity? = null
                var context: Context? = napVar.context
                // Unwraps ContextWrapper layers to find the hosting Activity. If none is found,
                // the bottom and right flags are left unchanged.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
                if (activity != null) {
                    val windowManager = activity.getSystemService("window") as WindowManager
                    val rect: Rect
                    // API 30 and later read the window metrics; older versions use the display's
                    // real size as a rect anchored at 0,0.
                    if (Build.VERSION.SDK_INT >= 30) {
                        rect = windowManager.currentWindowMetrics.bounds
                    } else {
                        val defaultDisplay = windowManager.defaultDisplay
                        val point = Point()
                        defaultDisplay.getRealSize(point)
                        rect = Rect()
                        rect.right = point.x
                        rect.bottom = point.y
                    }
                    // The bottom inset applies when the view ends exactly at the window bottom and
                    // the navigation bar colour is not fully transparent. For example, a window
                    // height of 2400, a view height of 2000 and a top of 400 gives 2400 - 2000 =
                    // 400.
                    val z4 = rect.height() - napVar.height == iArr[1]
                    val z5 = Color.alpha(activity.window.navigationBarColor) != 0
                    napVar.setDrawBottomInsetForeground(z4 && z5 && napVar.m)
                    // The right inset applies when the view starts at the right edge or ends
                    // exactly on it.
                    napVar.setDrawRightInsetForeground(
                        rect.width() == iArr[0] || rect.width() - napVar.width == iArr[0]
                    )
                }
                return
            }
            10 -> {
                val popup = target as CascadingPopup
                if (popup.isShowing()) {
                    val menus = popup.showingMenus
                    // Does nothing when no menus are shown or the first menu's window reports x.
                    // Otherwise every open level re-shows together, or the whole popup dismisses
                    // if its anchor is gone or hidden.
                    if (menus.size > 0 && !(menus[0] as CascadingPopupInfo).window.x) {
                        val anchor = popup.shownAnchorView
                        if (anchor != null && anchor.isShown) {
                            for (info in menus) {
                                (info as CascadingPopupInfo).window.d()
                            }
                        } else {
                            popup.dismiss()
                        }
                    }
                }
                return
            }

            11 -> {
                val popup = target as SingleMenuPopup
                if (popup.isShowing()) {
                    val window = popup.popupWindow
                    // Same rule as the cascading case, applied to the single popup window.
                    if (!window.x) {
                        val anchor = popup.shownAnchorView
                        if (anchor != null && anchor.isShown) {
                            window.d()
                        } else {
                            popup.dismiss()
                        }
                    }
                }
                return
            }

            else -> throw IllegalStateException("t_2LibraryKinds kind " + this.l)
        }
    }
}
