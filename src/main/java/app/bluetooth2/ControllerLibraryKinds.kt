package app.bluetooth2

import android.view.View
import android.view.ViewGroup
import android.util.SparseBooleanArray
import androidx.appcompat.app.l0_2
import androidx.appcompat.widget.ActionMenuView
import androidx.core.view.e2_2
import androidx.media3.exoplayer.g_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.f0_2
import com.google.android.material.internal.i0_2
import com.google.android.material.internal.j0_2
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.MenuBuilder
import app.media4.RateLimiter
import androidx.media3.common.FlagSet
import app.util2.Attachment
import app.util2.GoproTimerTask
import app.threading.ShotGroupLoadTask
import app.threading.AudioDownloadTask
import app.threading.FocusState
import app.threading.LoadControl
import androidx.core.graphics.Insets
import app.text.DirectionContext
import app.text.DirectionDefaults
import com.google.common.base.Preconditions
import androidx.core.view.WindowInsetsCompat

/**
 * Library code that the shrinker merged into Controller: the toolbar action bar's menu presenter
 * callback (appcompat), the bottom sheet's window-insets listener (material), a playback
 * listener, a text-direction heuristic and a flag-set builder. It reads private members of the
 * real libraries under shrunk names, so it cannot compile against them and stays out of the
 * build; the libraries do this work themselves. Nothing in the app constructs these kinds.
 */
class ControllerLibraryKinds : MenuPresenter.Callback, i0_2,
    ShotGroupLoadTask, AudioDownloadTask {
    @JvmField
    var type = 0
    @JvmField
    var target: Any? = null
    @JvmField
    var active = false

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    fun isDefaultRtl() = active

    constructor(context: DirectionContext?, defaultIsRtl: Boolean) {
        type = 7
        target = context
        active = defaultIsRtl
    }

    /**
     * active stays false here, so the RateLimiter calls below are dropped until active is set.
     */
    constructor(timerTask: GoproTimerTask?, focusState: FocusState?, loadControl: LoadControl?, player: g_2?) {
        type = 8
        target = RateLimiter(timerTask, focusState, loadControl, player)
    }

    @Synchronized
    override fun update(attachment: Attachment, time: Long) {
        if (active) {
            (target as RateLimiter).update(attachment, time)
        }
    }

    @Synchronized
    override fun cancel() {
        if (active) {
            (target as RateLimiter).cancel()
        }
    }

    /**
     * active guards against re-entry: a close triggered while the popup is being dismissed returns
     * at once. The flag is cleared only after onPanelClosed returns.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        if (active) {
            return
        }
        active = true
        val callback = target as l0_2
        val menuView: ActionMenuView? = callback.a.l.l
        if (menuView != null) {
            val presenter = menuView.s
            if (presenter != null) {
                presenter.d()
                val helper = presenter.t
                if (helper != null && helper.isShowing()) {
                    helper.popup.dismiss()
                }
            }
        }
        callback.b.onPanelClosed(108, menu)
        active = false
    }

    override fun attach(attachment: Attachment) {
        if (active) {
            (target as RateLimiter).attach(attachment)
        }
    }

    override fun pause() {
        if (active) {
            (target as RateLimiter).pause()
        }
    }

    @Synchronized
    override fun resume() {
        if (active) {
            (target as RateLimiter).resume()
        }
    }

    fun hasRtlDirection(charSequence: CharSequence?, i: Int): Boolean {
        // i must lie in 0..length; only the first i characters are examined.
        if (charSequence == null || i < 0 || charSequence.length - i < 0) {
            throw IllegalArgumentException()
        }
        val directionContext: DirectionContext? = target as DirectionContext?
        // Without a direction context the default direction decides
        if (directionContext == null) {
            return isDefaultRtl()
        }

        // 0 = right to left, 1 = left to right, 2 = not yet known
        var textDir = 2
        var index = 0
        // Stops at the first character with a strong or embedding direction; an empty prefix or
        // one without such characters falls back to the default.
        while (index < i && textDir == 2) {
            val directionality = Character.getDirectionality(charSequence[index]).toInt()
            val heuristic = DirectionDefaults.defaultHeuristic
            // Character directionality codes: 0 left-to-right, 1 and 2 right-to-left (2 Arabic),
            // 14 and 15 left-to-right embedding and override, 16 and 17 the right-to-left ones.
            textDir = when (directionality) {
                0 -> 1
                1, 2 -> 0
                14, 15 -> 1
                16, 17 -> 0
                else -> 2
            }
            index++
        }
        return when (textDir) {
            0 -> true
            1 -> false
            else -> isDefaultRtl()
        }
    }

    override fun t(
        view: View, insets: WindowInsetsCompat,
        initialPadding: j0_2,
    ): WindowInsetsCompat {
        val impl: e2_2 = insets.l
        val systemBars: Insets = impl.d(519)
        val gestures: Insets = impl.d(32)
        val top = systemBars.top
        val behavior = target as BottomSheetBehavior<*>
        behavior.v = top
        val isLayoutRtl = f0_2.g(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        if (behavior.m) {
            behavior.u = insets.l()
            paddingBottom = behavior.u + initialPadding.a
        }
        val left = systemBars.left
        if (behavior.n) {
            // In a right-to-left layout the two initialPadding sides swap roles; the system bar
            // inset of that side is added.
            paddingLeft = (if (isLayoutRtl) initialPadding.o else initialPadding.l) + left
        }
        val right = systemBars.right
        if (behavior.p) {
            paddingRight = (if (isLayoutRtl) initialPadding.l else initialPadding.o) + right
        }
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var marginsChanged = false
        if (behavior.r && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left
            marginsChanged = true
        }
        if (behavior.s && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right
            marginsChanged = true
        }
        if (behavior.t && layoutParams.topMargin != systemBars.top) {
            layoutParams.topMargin = systemBars.top
            marginsChanged = true
        }
        // Layout params are reassigned only when a margin changed, since assigning them requests a
        // new layout.
        if (marginsChanged) {
            view.layoutParams = layoutParams
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val handleGestures = active
        if (handleGestures) {
            behavior.j = gestures.bottom
        }
        // Q() runs only when behavior.u or behavior.j was just updated.
        if (behavior.m || handleGestures) {
            behavior.Q()
        }
        return insets
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        (target as l0_2).b.onMenuOpened(108, menu)
        return true
    }

    /**
     * May be called only once; afterwards setFlag fails its state check.
     */
    fun createBuilder(): FlagSet {
        Preconditions.checkState(!active)
        active = true
        val flags = target as SparseBooleanArray
        val builder = FlagSet.Builder()
        for (i in 0 until flags.size()) builder.add(flags.keyAt(i))
        return builder.build()
    }
}
