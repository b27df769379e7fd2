package composeutil

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.viewmodel2.ActivityViewModelFactory

/**
 * hiltViewModel() of the screens, built by the app's own activity component (app.di), which stands where Hilt's
 * generated component would: the library's factory looks for Hilt's generated entry points, which this app does not have.
 */
@Composable
inline fun <reified VM : ViewModel> hiltViewModel(
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    key: String? = null
): VM = viewModel(viewModelStoreOwner, key, factory = hiltViewModelFactory(viewModelStoreOwner))

/** The view-model factory of [owner]: the activity component's view models, the owner's default factory for the rest. */
@Composable
fun hiltViewModelFactory(owner: ViewModelStoreOwner): ViewModelProvider.Factory? {
    val context = LocalContext.current
    return if (owner is HasDefaultViewModelProviderFactory) {
        ActivityViewModelFactory.create(context.componentActivity(), owner.defaultViewModelProviderFactory)
    } else {
        null
    }
}

private tailrec fun Context.componentActivity(): ComponentActivity = when (this) {
    is ComponentActivity -> this
    is Activity -> error("Expected a ComponentActivity, found $this")
    is ContextWrapper -> baseContext.componentActivity()
    else -> error("No activity in the context chain of $this")
}
