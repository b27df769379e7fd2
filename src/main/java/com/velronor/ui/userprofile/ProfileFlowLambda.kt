/*
 * Restarts collection of the use case's profile flow, so each emitted list is applied to the UI
 * state, then starts country loading and a profile load.
 */
package com.velronor.ui.userprofile

import androidx.room.z_2
import com.velronor.camera.fragment.guides.GuideComposeContent
import com.velronor.sign.bean.UserProfileBean
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
internal suspend fun UserProfileViewModel.profileFlow() {
    // Cancelling the previous job first stops repeated calls from leaving two collectors writing
    // the state.
    job?.cancel(null)
    val flow = useCase.queryAllFlow().onEach { list: List<UserProfileBean> -> applyProfile(list) }
    // The work happens in onEach, and collect only drives the flow inside viewModelScope.
    job = this.viewModelScope.launch { flow.collect() }

    @Suppress("UNCHECKED_CAST")
    val adapter = z_2(this, 17) as (String) -> Unit
    val param = GuideComposeContent(this, 8)
    countryManager.loadCountries(service, adapter, param)
    loadProfile()
}
