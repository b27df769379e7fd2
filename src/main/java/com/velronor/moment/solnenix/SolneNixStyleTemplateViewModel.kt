package com.velronor.moment.solnenix

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velronor.camera.bean.SolneNixStyleShotGroup
import com.velronor.camera.bean.SolneNixStyleTemplate

/** Holds the take-same-style template and shot group chosen for the camera screen. */
class SolneNixStyleTemplateViewModel : ViewModel() {
    val template = MutableLiveData<SolneNixStyleTemplate>()
    val shotGroup = MutableLiveData<SolneNixStyleShotGroup>()

    /** Emits the pair once both the template and the shot group are set, and again on each change. */
    val templateState = MediatorLiveData<Pair<SolneNixStyleTemplate, SolneNixStyleShotGroup>>().apply {
        addSource(template) { update(this) }
        addSource(shotGroup) { update(this) }
    }

    private fun update(state: MediatorLiveData<Pair<SolneNixStyleTemplate, SolneNixStyleShotGroup>>) {
        val t = template.value ?: return
        val g = shotGroup.value ?: return
        state.value = Pair(t, g)
    }
}
