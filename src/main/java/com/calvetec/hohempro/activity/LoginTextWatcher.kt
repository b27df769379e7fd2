/*
 * Enables the login button only while both the phone field and the watched field hold text,
 * re-checking after every edit. The type value picks which activity views are read. Type 0 reads
 * phoneEditText. Any other type reads the edit text inside phoneInput and also shows
 * countryCodeView whenever the watched text is a signed decimal number. beforeTextChanged and
 * onTextChanged change nothing on the activity.
 */
package com.calvetec.hohempro.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import java.util.regex.Pattern

class LoginTextWatcher  : TextWatcher {

    val activity : LoginActivity
    val type: Int

    constructor(activity: LoginActivity,type:Int){
        this.activity = activity
        this.type = type
    }

    override fun beforeTextChanged(
        charSequence: CharSequence,
        i: Int,
        i1: Int,
        i2: Int
    ) {
        when (type) {
            0-> {
            }
            else-> {

            }
        }
    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        when (type) {
            0-> {
                var textName = charSequence.toString();
            }
            else-> {
                var textName = charSequence.toString();
            }
        }
    }

    /**
     * By the time this runs the Editable is already updated, so editable holds the watched field's
     * full current text.
     */
    override fun afterTextChanged(editable: Editable) {
        when (type) {
            0-> {
                editable.toString()
                // The phone text is read again from the activity on each edit, so typing in the
                // other field is not needed for it to count; the non-null assertions throw if the
                // views are still unset.
                var phone: String = activity.phoneEditText!!.getText().toString().intern()
                val password =  editable.toString().intern();
                if (phone.isNotEmpty() && password.isNotEmpty()){
                    activity.loginButton!!.setEnabled(true);
                } else {
                     activity.loginButton!!.setEnabled(false);
                }
            }
            else-> {
                var phone = activity.phoneInput!!.getEditText()!!.getText().toString().intern();
                var password = editable.toString().intern();
                // Matches an optional minus, digits and an optional fraction: "12" and "-3.5"
                // match, while "1.", "+5" and "" do not, so an empty field hides countryCodeView.
                var pattern = Pattern.compile("^-?\\d+(\\.\\d+)?$");
                var matcher = pattern.matcher(password);
                if (matcher.matches()) {
                    //输入的是数字
                    activity.countryCodeView!!.setVisibility(View.VISIBLE);
                } else {
                   activity.countryCodeView!!.setVisibility(View.GONE);
                }
                // This runs after the visibility update, so the button state and the country code
                // view always reflect the same text.
                if (phone.isNotEmpty() && password.isNotEmpty()){
                    activity.loginButton!!.setEnabled(true);
                } else {
                    activity.loginButton!!.setEnabled(false);
                }
            }
        }
    }


}
