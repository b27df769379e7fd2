/*
 * Relays remote-control events and an integer reversion value to observers through a shared flow,
 * a state flow and a LiveData view of the event flow, launching each update in the view model's
 * scope.
 */
package com.velronor.remote.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RemoteViewModel : ViewModel() {
    /**
     * With no replay or buffer, an event emitted while nobody is collecting is dropped.
     */
    private val events = MutableSharedFlow<RemoteState>()
    private val reversionState = MutableStateFlow(0)

    val readOnlyEvents = events.asSharedFlow()
    val readOnlyReversion = reversionState.asStateFlow()

    @JvmField
    val reversionLive = events.asLiveData()

    fun emitEvent(event: RemoteState) {
        viewModelScope.launch {
            events.emit(event)
        }
    }

    fun emitReversion(reversion: Int) {
        viewModelScope.launch {
            reversionState.value = reversion
        }
    }
}
