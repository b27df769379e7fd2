/*
 * A Function0 whose index picks one action on a BeginnerGuideFragment. Index 0 returns the status
 * bar padding from the fragment arguments. Index 1 cancels the view model's scope and reports the
 * guide finished, and index 2 only reports it finished. Index 3 or any other value restarts the
 * guide.
 */
package com.velronor.camera.fragment.guides;

import android.os.BaseBundle;

import com.velronor.moudle.camera.activity.BeginnerGuideListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScopeKt;

public final class GuideSwitchAction implements Function0 {
    public final int index;

    public final BeginnerGuideFragment args;

    public GuideSwitchAction(BeginnerGuideFragment fragment,
                             int index) {
        this.index = index;
        this.args = fragment;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                BaseBundle arguments = args.getArguments();
                // Returns 0 when there is no arguments bundle or the key is absent; the int is
                // boxed as the Object result.
                return arguments != null ? arguments.getInt("KEY_PARAMS_STATUS_BAR_PADDING", 0) : 0;

            case 1:

                BeginnerGuideFragment fragment = args;
                GuideViewModel viewModel = fragment.getViewModel();
                viewModel.getClass();
                // Once cancelled, coroutines in the view model's scope stop and later launches in
                // that scope are cancelled at once.
                CoroutineScopeKt.cancel(ViewModelKt.getViewModelScope(viewModel), null);

                BeginnerGuideListener listener = fragment.getStepListener();
                // A fragment with no step listener finishes without notifying anyone.
                if (listener != null) {
                    listener.onGuideFinished();
                }

                return Unit.INSTANCE;

            case 2:

                BeginnerGuideListener stepListener = args.getStepListener();
                if (stepListener != null) {
                    stepListener.onGuideFinished();
                }

                return Unit.INSTANCE;

            case 3:

                BeginnerGuideFragment current = args;
                // beginRunning is called before restartGuide, in the same order as the default
                // branch.
                current.getViewModel().beginRunning();
                current.getViewModel().restartGuide();
                return Unit.INSTANCE;

            default:

                BeginnerGuideFragment target = args;
                target.getViewModel().beginRunning();
                target.getViewModel().restartGuide();
                return Unit.INSTANCE;
        }
    }
}
