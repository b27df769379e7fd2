/*
 * One TextWatcher shared by several screens, with l selecting what happens to the target held in
 * I. Modes 0 and 1 act in onTextChanged: mode 0 syncs an appcompat SearchView's query and button
 * visibility, and mode 1 toggles a material SearchView's view h. Mode 2 refreshes a
 * TextInputLayout after each edit. Any other mode enables a registration form's submit button only
 * when its required fields are non-empty.
 */
package androidx.appcompat.widget

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import com.google.android.material.textfield.TextInputLayout
import com.calvetec.hohempro.activity.RegisterActivity

class t2_2(@JvmField val I: KeyEvent.Callback, @JvmField val l: Int) : TextWatcher {

    private fun I(editable: Editable?) {}

    private fun a(i: Int, i1: Int, i2: Int, sequence: CharSequence?) {}

    private fun b(i: Int, i1: Int, i2: Int, sequence: CharSequence?) {}

    private fun c(i: Int, i1: Int, i2: Int, sequence: CharSequence?) {}

    private fun l(editable: Editable?) {}

    private fun o(i: Int, i1: Int, i2: Int, sequence: CharSequence?) {}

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
                val activity = this.I as RegisterActivity
                val account = activity.accountEditText!!.text.toString()
                val verifyCode = activity.verifyCodeEditText!!.text.toString()
                val password = activity.passwordEditText!!.pwd.intern()
                val confirmPassword = activity.confirmPasswordEditText!!.pwd.intern()
                // The verify-code field counts only when isVerifyCodeRequired is set, and the
                // other three fields must be non-empty in both branches. For example, an empty
                // verify code still enables the button when codes are not required.
                if (activity.isVerifyCodeRequired) {
                    activity.submitButton!!.isEnabled = account.length > 0 && verifyCode.length > 0 &&
                        password.length > 0 && confirmPassword.length > 0
                } else {
                    activity.submitButton!!.isEnabled =
                        account.length > 0 && password.length > 0 && confirmPassword.length > 0
                }
            }
        }
    }
}
