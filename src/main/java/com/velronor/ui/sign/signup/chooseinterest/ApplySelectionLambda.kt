/*
 * Passes the handler's current selected interests back to that same handler's applySelection.
 */
package com.velronor.ui.sign.signup.chooseinterest

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.ApplySelectionLambda(handler: ChooseInterestHandler) {
    handler.applySelection(handler.selectedInterests)
}
