/*
 * Gives every Context the preferences DataStore named "BeautyFilterPreference", with its work run
 * in an IO-dispatcher scope.
 */
package com.velronor.camera.view.beauty.repository

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
val Context.beautyFilterDataStore by preferencesDataStore(
        name = "BeautyFilterPreference",
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
)
