package com.velronor.camera.view.beauty.repository

import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.room.m_2
import kotlinx.coroutines.flow.e_2

class BeautyFilterRepository(private val context: AppCompatActivity) {

    suspend fun saveStrength(name: String, strength : Int) {
        // The filter name is the key itself, so each name holds one strength, and saving the same
        // name again overwrites it.
        val prefKey = intPreferencesKey(name)
        context.beautyFilterDataStore.edit {
            it[prefKey] = strength
        }
    }

    suspend fun getAllStrengths() : HashMap<String, Int> {
        val map = HashMap<String, Int>()
        val data = context.beautyFilterDataStore.data
        e_2.g(m_2(data, map, 1))
        return map
    }
}
