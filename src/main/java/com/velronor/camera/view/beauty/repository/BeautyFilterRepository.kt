/*
 * Stores one integer strength per beauty filter name in the activity's beautyFilterDataStore and
 * reads them all back as a name-to-strength map. Each saveStrength call is its own edit, and
 * getAllStrengths suspends until the store gives its current snapshot.
 */
package com.velronor.camera.view.beauty.repository

import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first

class BeautyFilterRepository(private val context: AppCompatActivity) {

    suspend fun saveStrength(name: String, strength : Int) {
        val prefKey = intPreferencesKey(name)
        context.beautyFilterDataStore.edit {
            it[prefKey] = strength
        }
    }

    suspend fun getAllStrengths() : HashMap<String, Int> {
        val map = HashMap<String, Int>()
        val data = context.beautyFilterDataStore.data
        // The first snapshot of the store: every stored filter name with its strength.
        for ((key, value) in data.first().asMap()) {
            // Every value is cast to Int, so a preference of another type in this store makes the
            // call throw ClassCastException.
            map[key.name] = value as Int
        }
        return map
    }
}
