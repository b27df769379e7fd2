package bl;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import kotlin.jvm.functions.Function0;

/** Helpers of the device-bind screen that the shrinker moved into this package: its view model and its bind dialog. */
public final class o_2 {
    private o_2() {
    }

    /** The view model of the class from the owner's store, made by the factory (lowered viewModel()). */
    public static <VM extends ViewModel> VM c0(Class<VM> modelClass, ViewModelStoreOwner owner, ViewModelProvider.Factory factory,
                                               CreationExtras extras, Composer composer) {
        return ViewModelKt.viewModel(modelClass, owner, null, factory, extras, composer, 0, 0);
    }

    /** The bind-account dialog while [show] (lowered call: [changed] carries the caller's change bits). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void l(boolean show, boolean agreed, Function0 onCancel, Function0 onBind, Function0 onCheckedChange,
                         Composer composer, int changed) {
        BindAccountDialogKt.BindAccountDialog(show, agreed, onCancel, onBind, onCheckedChange, composer, changed);
    }
}
