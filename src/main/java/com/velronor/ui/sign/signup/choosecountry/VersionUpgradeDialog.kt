package com.velronor.ui.sign.signup.choosecountry

import com.jalsanor.gopro.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body run when the location permission is refused while locating the country: queues
 * the permission-failed message for the snackbar.
 */
class VersionUpgradeDialog(
    private val viewModel: CountryPickerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val message = viewModel.applicationContext.getString(R.string.HH_Authority_PermissionFailed_Tips)
        viewModel._events.emit(Message(message))
    }
}
