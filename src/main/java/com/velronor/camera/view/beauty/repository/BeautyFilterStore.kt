package com.velronor.camera.view.beauty.repository

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.h0_2
import kotlinx.coroutines.s0_2

/**
 * The preferencesDataStore delegate keeps one instance per process, because two DataStores open on
 * the same file make DataStore throw.
 */
val Context.beautyFilterDataStore by preferencesDataStore(
        name = "BeautyFilterPreference",
        scope = CoroutineScope(s0_2.I + h0_2.l())
)
