/*
 * Exposes a profile use case and a session manager as a ViewModel with no logic of its own.
 */
package com.calvetec.hohempro.activity.vm

import androidx.lifecycle.ViewModel

import com.velronor.sign.utils.UserSessionManager

import user.profile.UserProfileUseCase

class ProfileViewModel(
    val userProfileUseCase: UserProfileUseCase,
    val userProfileManager: UserSessionManager,
) : ViewModel()
