package com.calvetec.hohempro.activity.vm

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sign-out of the account screen: deletes the stored profile and ends the session.
 */
class LogoutCoroutine(
    private val viewModel: ProfileViewModel,
    private val continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.userProfileManager.logout()
    }
}
