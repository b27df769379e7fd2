/*
 * Takes the first profile from a list and writes it, with its country name, into the UI state.
 */
package com.velronor.ui.userprofile

import com.velronor.sign.bean.UserProfileBean

internal fun UserProfileViewModel.applyProfile(list: List<UserProfileBean>) {
    // An empty list returns here and leaves the state unchanged.
    val profile = list.firstOrNull() ?: return
    val cur = stateHolder.value as UserProfileUIStatus
    uiState.value = cur.copy(bean = profile, curCountry = profile.countryName ?: "")
}
