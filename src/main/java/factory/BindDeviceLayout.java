package factory;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * The splash screens' view-model factory; same as factories.BindDeviceLayout.
 */
public final class BindDeviceLayout {
    private BindDeviceLayout() {
    }

    public static ViewModelProvider.Factory wrapFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return factories.BindDeviceLayout.getActivityFactory(activity, delegate);
    }
}
