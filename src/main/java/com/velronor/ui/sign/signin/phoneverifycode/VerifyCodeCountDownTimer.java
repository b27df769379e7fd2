/*
 * Counts down on behalf of PhoneVerifyCodeViewModel and writes the results into its form state.
 * Kind 1 runs 60 seconds with a tick each second and publishes the whole seconds left. Every other
 * kind runs 3 seconds in a single interval; only kind 0 ignores ticks. On finish, each kind
 * replaces the form state with a copyWithDefaults copy of its current value, kind 0 passing mask
 * 49151 and the rest 65343.
 */
package com.velronor.ui.sign.signin.phoneverifycode;

import android.os.CountDownTimer;

public final class VerifyCodeCountDownTimer extends CountDownTimer {

    public final int kind;
    public final PhoneVerifyCodeViewModel viewModel;

    public VerifyCodeCountDownTimer(PhoneVerifyCodeViewModel viewModel, int kind) {
        // Only kind 1 gets the 60000 ms span with 1000 ms ticks; kind 0 and any kind above 1 get a
        // single 3000 ms span.
        super(kind == 1 ? 60000L : 3000L, kind == 1 ? 1000L : 3000L);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    private final void ignoreTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        PhoneVerifyCodeViewModel phoneVerifyCodeViewModel;
        switch (this.kind) {
            case 0:
                phoneVerifyCodeViewModel = this.viewModel;
                // Reads the current form value and sets a copy of it, so fields changed by other
                // code since the timer started are carried into the copy.
                phoneVerifyCodeViewModel.getFormState().setValue(PhoneVerifyUiState.copyWithDefaults(phoneVerifyCodeViewModel.getFormState().getValue(), 0, null, 0, null, null, null, 0L, false, false, false, false, false, false, false, false, null, 49151));
                break;
            default:
                phoneVerifyCodeViewModel = this.viewModel;
                phoneVerifyCodeViewModel.getFormState().setValue(PhoneVerifyUiState.copyWithDefaults(phoneVerifyCodeViewModel.getFormState().getValue(), 0, null, 0, null, null, null, 0L, false, false, false, false, false, false, false, false, null, 65343));
                break;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        PhoneVerifyCodeViewModel phoneVerifyCodeViewModel;
        switch (this.kind) {
            case 0:
                break;
            default:
                // Publish the remaining seconds
                phoneVerifyCodeViewModel = this.viewModel;
                // Integer division truncates, so 59400 ms left publishes 59 and 999 ms publishes
                // 0.
                phoneVerifyCodeViewModel.getFormState().setValue(PhoneVerifyUiState.copyWithDefaults(phoneVerifyCodeViewModel.getFormState().getValue(), 0, null, 0, null, null, null, millisUntilFinished / 1000L, false, false, false, false, false, false, false, false, null, 65471));
                break;
        }
    }
}
