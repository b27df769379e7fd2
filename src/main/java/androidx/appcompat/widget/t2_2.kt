/*
 * One TextWatcher shared by several screens, with l selecting what happens to the target held in
 * I. Modes 0 to 2 are the libraries' own watchers (appcompat and material SearchView,
 * TextInputLayout: see t2_2LibraryKinds). Any other mode enables a registration form's submit
 * button only when its required fields are non-empty.
 */
package androidx.appcompat.widget

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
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
            // Library text watchers (see t2_2LibraryKinds): the libraries add their own; the app builds none.
            0, 1 -> throw IllegalStateException("t2_2 kind " + l)

            else -> {
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (this.l) {
            0, 1, 2 -> throw IllegalStateException("t2_2 kind " + l)

            else -> {
                val activity = this.I as RegisterActivity
                val account = activity.phoneEditText!!.text.toString()
                val verifyCode = activity.verificationEditText!!.text.toString()
                val password = activity.passwordEditText!!.pwd.intern()
                val confirmPassword = activity.passwordAgainEditText!!.pwd.intern()
                // The verify-code field counts only when type (phone registration) is set, and the
                // other three fields must be non-empty in both branches. For example, an empty
                // verify code still enables the button when codes are not required.
                if (activity.type) {
                    activity.registerButton!!.isEnabled = account.length > 0 && verifyCode.length > 0 &&
                        password.length > 0 && confirmPassword.length > 0
                } else {
                    activity.registerButton!!.isEnabled =
                        account.length > 0 && password.length > 0 && confirmPassword.length > 0
                }
            }
        }
    }
}
