package com.velronor.ui.userprofile

import androidx.lifecycle.g1_2
import androidx.room.m_2
import androidx.room.z_2
import com.velronor.camera.fragment.guides.GuideComposeContent
import com.velronor.sign.bean.UserProfileBean
import kotlinx.coroutines.h0_2

internal suspend fun UserProfileViewModel.profileFlow() {
    job?.a(null)
    // Each list emitted by observeProfiles goes to applyProfile. An empty list changes nothing.
    val flow = m_2(getProfileUseCase.dao.observeProfiles()) { list: List<UserProfileBean> -> applyProfile(list) }
    // job is overwritten here, so the call above must act on the previous job first.
    job = h0_2.g(g1_2.g(this), null, null, kotlinx.coroutines.flow.g_2(flow, null), 3)

    val adapter = z_2(this, 17)
    val param = GuideComposeContent<UserProfileViewModel>(this, 8)
    countryManager.request(service, adapter, param)
    loadProfile()
}
