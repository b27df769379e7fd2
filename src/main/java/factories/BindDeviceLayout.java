package factories;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel2.ActivityViewModelFactory;

/**
 * View-model factories of the component-holding activities and fragments: view models the
 * component provides are built by it, all others by the default factory passed in.
 */
public final class BindDeviceLayout {
    private BindDeviceLayout() {
    }

    public static ViewModelProvider.Factory getActivityFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return ActivityViewModelFactory.create(activity, delegate);
    }

    public static ViewModelProvider.Factory getViewModelFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return getActivityFactory(activity, delegate);
    }

    public static ViewModelProvider.Factory wrapFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return getActivityFactory(activity, delegate);
    }

    /** A fragment's view models come from the component of the activity it is attached to. */
    public static ViewModelProvider.Factory fragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return getActivityFactory(fragment.requireActivity(), delegate);
    }

    public static ViewModelProvider.Factory wrapFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return fragmentFactory(fragment, delegate);
    }
}
