/*
 * Runs deleteProfile's Room transaction, then refreshes the session manager's profile, strictly in
 * that order.
 */
package com.calvetec.app.main.preferences

class SignOutTask(private val viewModel: PreferencesViewModel) {

    suspend fun execute() {
        viewModel.userProfileUseCase.deleteProfile.runRoomTransaction()

        viewModel.userProfileManager.refreshProfile()
    }
}
