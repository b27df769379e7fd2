/*
 * Text watcher for ForgetPwdActivity that acts only after each change. Mode 0 watches the account
 * field and switches the activity between phone and non-phone input, and every other mode only
 * asks the activity to recheck whether it can submit.
 */
package com.calvetec.hohempro.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.regex.Pattern;

public final class NumericInputWatcher implements TextWatcher {
    public final int mode;
    public final ForgetPwdActivity activity;

    public NumericInputWatcher(ForgetPwdActivity forgetPwdActivity, int i) {
        this.mode = i;
        this.activity = forgetPwdActivity;
    }

    private final void beforeNumericTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onNumericTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforePlainTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onPlainTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                String trim = editable.toString().trim();
                ForgetPwdActivity forgetPwdActivity = this.activity;
                // A purely numeric input is treated as a phone number
                if (Pattern.compile("^-?\\d+(\\.\\d+)?$").matcher(trim).matches()) {
                    // The pattern accepts an optional minus sign, digits and an optional decimal
                    // part, so 12345, -3 and 1.5 count as numeric, while 12a, 1. and an empty
                    // field do not; the text is trimmed first, so surrounding spaces are ignored.
                    forgetPwdActivity.isPhoneMode = true;
                    forgetPwdActivity.countryView.setVisibility(View.VISIBLE);
                } else {
                    forgetPwdActivity.isPhoneMode = false;
                    forgetPwdActivity.countryView.setVisibility(View.GONE);
                }
                // This runs after the mode flag is set, so the submit check sees the new mode.
                forgetPwdActivity.updateSubmitState();
                return;
            default:
                this.activity.updateSubmitState();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
