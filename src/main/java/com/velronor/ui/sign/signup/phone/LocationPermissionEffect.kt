@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.velronor.ui.sign.signup.phone

import com.google.accompanist.permissions.MultiplePermissionsState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Effect of the phone sign-up screen: hands the location permission result to the view model
 * (PermissionResultLambda). [completion] is the continuation slot of the lowered suspend lambda; it
 * is not used.
 */
class LocationPermissionEffect(
    private val viewModel: SignUpPhoneViewModel,
    private val permissionState: MultiplePermissionsState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private val block: suspend CoroutineScope.() -> Unit = { PermissionResultLambda(viewModel, permissionState)(this) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (block as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(scope, continuation)
}
