package androidx.appcompat.widget

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import com.google.android.material.textfield.TextInputLayout

/**
 * Library code that the shrinker merged into t2_2: the query watchers of appcompat's SearchView (kind 0) and
 * material's SearchView (kind 1), and TextInputLayout's edit watcher (kind 2). It reads private members under
 * shrunk names, so it stays out of the build; the libraries add these watchers themselves.
 */
class t2_2LibraryKinds(@JvmField val I: KeyEvent.Callback, @JvmField val l: Int) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        when (this.l) {
            0 -> {
                val view = this.I as SearchView
                // Stores the current query first so the emptiness check and the calls that follow
                // see the new text.
                view.V = view.n.text
                val empty = TextUtils.isEmpty(view.V)
                view.w(!empty)
                val z = view.U
                // 8 is View.GONE and 0 is View.VISIBLE. v is shown only when U is set, N is not,
                // and the query is empty, in which case t is hidden instead.
                var visibility = 8
                if (z && !view.N && empty) {
                    view.t.visibility = 8
                    visibility = 0
                }
                view.v.visibility = visibility
                view.s()
                view.v()
                charSequence!!.toString()
            }

            1 -> {
                (this.I as com.google.android.material.search.SearchView).h.visibility =
                    if (charSequence!!.length > 0) 0 else 8
            }

            else -> {
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (this.l) {
            0, 1 -> {
            }

            2 -> {
                val layout = this.I as TextInputLayout
                // Runs on every edit; the k and u updates run only when the flags h and r are set.
                layout.t(!layout.T0, false)
                if (layout.h) {
                    layout.k(editable)
                }
                if (layout.r) {
                    layout.u(editable)
                }
            }

            else -> {
            }
        }
    }
}
