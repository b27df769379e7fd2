package com.velronor.ui.activity.image

import androidx.compose.foundation.gestures.j4_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import androidx.compose.ui.input.pointer.PointerInputScope
import com.google.accompanist.permissions.MultiplePermissionsState

class PermissionPointerCollector(
    private val viewModel: ImageViewModel,
    private val permissionState: MultiplePermissionsState
) {
    /**
     * Returns at once if the inner call finishes without suspending; otherwise resumes only when
     * that call completes the continuation.
     */
    suspend operator fun invoke(scope: PointerInputScope) {
        // Waits for pointer gestures and hands them to the view model and permission state
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            j4_2.a(scope, be.o_2(2, viewModel, permissionState), null, null, continuation, 13)
        }
    }
}
