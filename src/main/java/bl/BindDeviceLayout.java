package bl;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * View-model factory of the sign-in, image and injected activities; same as
 * factories.BindDeviceLayout.
 */
public final class BindDeviceLayout {
    private BindDeviceLayout() {
    }

    public static ViewModelProvider.Factory wrapFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return factories.BindDeviceLayout.getActivityFactory(activity, delegate);
    }

    public static ViewModelProvider.Factory createViewModelFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return factories.BindDeviceLayout.getActivityFactory(activity, delegate);
    }
}
