/*
 * Suspends on the service's getUserProfile call and returns its result unchanged.
 */
package com.velronor.ui.userprofile

internal suspend fun UserProfileViewModel.fetchProfile() = service.getUserProfile()
