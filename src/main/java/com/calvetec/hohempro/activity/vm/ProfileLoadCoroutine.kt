/*
 * Runs the deleteProfile transaction to completion, then refreshes the profile.
 */
package com.calvetec.hohempro.activity.vm

suspend fun ProfileViewModel.loadProfile() {
    userProfileUseCase.deleteProfile.runRoomTransaction()
    userProfileManager.refreshProfile()
}
