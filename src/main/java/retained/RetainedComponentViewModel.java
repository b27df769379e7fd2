package retained;

import androidx.lifecycle.ViewModel;

import app.di.SingletonHolder;

/** Keeps an activity's retained component alive across configuration changes. */
public final class RetainedComponentViewModel extends ViewModel {

    public final SingletonHolder component;
    /** Holder of the saved-state handle and creation extras of this retained scope. */
    public final Object savedStateHolder;

    public RetainedComponentViewModel(SingletonHolder component, Object savedStateHolder) {
        this.component = component;
        this.savedStateHolder = savedStateHolder;
    }
}
