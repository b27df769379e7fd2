package com.velronor.camera.view.beauty.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PreferencesCollector(
        private val downstream: FlowCollector<Any?>,
        private val map: HashMap<String, Int>
) : FlowCollector<Preferences> {

    /**
     * Copies each entry of every Preferences snapshot into the shared map, name to Int value, then
     * emits Unit downstream to signal the change. Keys missing from a later snapshot stay in the
     * map.
     */
    override suspend fun emit(value: Preferences) {
        val dataMap = value.asMap()
        dataMap.forEach {
            val k = it.key.name
            val v = it.value as Int
            map[k] = v
        }
        downstream.emit(Unit)
    }

}
