/*
 * Drives the device binding screens from one Compose state object and a one-shot event flow.
 * handleEvent maps each screen event to a copy of the state. The bind and unbind events also
 * launch a service call in viewModelScope, and its outcome sets the final BindStatus and edits the
 * device list. Each update replaces _uiState.value with a whole copy, so observers always see
 * complete snapshots. The countdown timer starts after a successful bind or unbind. The init block
 * launches bindListResponseLambda once, and checkBindStatus writes to the same state and event
 * flow.
 */
package com.velronor.ui.binddevice.vm

import com.velronor.network.safeApiCall
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bluetooth2.GimbalState
import com.jalsanor.gopro.Hilt_GoProApp
import com.jalsanor.gopro.R
import com.franzliszt.binddevicelib.bean.BoundDeviceBean
import com.velronor.moudle.camera.TaskCountdownTimer
import com.velronor.network.NetworkError
import com.velronor.network.NetworkSuccess
import com.velronor.ui.binddevice.BindClickEvent
import com.velronor.ui.binddevice.BindDeviceScreens
import com.velronor.ui.binddevice.BindDeviceStatus
import com.velronor.ui.binddevice.BindDeviceUtils
import com.velronor.ui.binddevice.BindStatus
import com.velronor.ui.binddevice.PreviewUnbind
import com.velronor.ui.binddevice.ScanDevicesEvent
import com.velronor.ui.binddevice.ToggleCheckedEvent
import com.velronor.ui.binddevice.ToggleOptionEvent
import com.velronor.ui.binddevice.ToggleRestartEvent
import com.velronor.ui.binddevice.UnbindConfirmEvent
import com.velronor.ui.sign.signup.phone.PhoneSignUpEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import api.BindDeviceService

/** State and events of the device binding screens. */
class BindDeviceViewModel(
    val bindDeviceService: BindDeviceService,
    val applicationContext: Hilt_GoProApp,
) : ViewModel() {
    /**
     * Initial state: an empty device list, both dialogs hidden, Unbind status, no selected bean,
     * the do-not-prompt flag off and two zero values. Both public properties below refer to this
     * same object, so a write through either one reaches every reader.
     */
    val _uiState = mutableStateOf(BindDeviceStatus(emptyList(), false, false, BindStatus.Unbind, null, false, 0, 0))
    val uiState: MutableState<BindDeviceStatus> = _uiState
    val uiStateSnapshot: State<BindDeviceStatus> = _uiState

    /**
     * No replay or buffer is set, so an event emitted while nothing collects is dropped, and emit
     * suspends until the current collectors take it.
     */
    val _events = MutableSharedFlow<PhoneSignUpEvent>()
    val events = _events.asSharedFlow()

    /**
     * Started after every successful bind and unbind; nothing in this class stops it or starts it
     * anywhere else.
     */
    private val pollTimer = TaskCountdownTimer(this, 6)

    init {
        // Runs once per view model instance, at construction.
        viewModelScope.launch {  bindListResponseLambda(this@BindDeviceViewModel) }
    }


    /**
     * Every branch reads _uiState.value fresh before each copy, so a coroutine result merges into
     * the state that exists when the response arrives, not the state at click time.
     */
    fun handleEvent(event: BindDeviceScreens) {
        when (event) {
            is ScanDevicesEvent -> {
                viewModelScope.launch { connectStatusLambda(this@BindDeviceViewModel) }
            }

            is BindClickEvent -> {
                // When the do-not-prompt box is checked, the selected device's number is stored
                // before binding, so the prompt is skipped for that device later.
                if (_uiState.value.isNotPrompt){
                    _uiState.value.bean?.apply {
                        BindDeviceUtils.addNotPromptDevice(applicationContext, gimbalNumber)
                    }
                }
                // With no selected bean the name is empty, which leads to an empty model and an
                // empty product name below.
                val bleName = _uiState.value.bean?.bluetoothName ?: ""
                _uiState.value =
                    _uiState.value.copy(
                        isShowBindDialog = true,
                        isShowProductDialog = false,
                        bindStatus = BindStatus.Binding,
                        contentColor = BindDeviceUtils.deviceColor(bleName),
                        productCover = BindDeviceUtils.deviceIcon(bleName, true),
                    )
                // Example: a name that GimbalState.findProfileByName resolves sends model
                // "imt202"; an empty or unknown name sends an empty model.
                val model = if (bleName.isNotEmpty() && GimbalState.findProfileByName(bleName) != null) {
                    "imt202"
                } else {
                    ""
                }
                // The request runs only when a bean is selected; gimbalNumber and bluetoothName
                // inside this block are that bean's fields.
                _uiState.value.bean?.apply {
                    viewModelScope.launch {
                        when (val result = safeApiCall { bindDeviceService.bindRequest(gimbalNumber, bluetoothName, model) }) {
                            is NetworkSuccess -> {
                                if (result.response.code == 200) {
                                    val resultData = result.response.data
                                    // A code 200 response with null data counts as a failed
                                    // bind.
                                    if (resultData != null) {
                                        // Success needs code 200, non-null data and a non-empty
                                        // id; every other outcome ends in BindFailed.
                                        if (!resultData.id.isNullOrEmpty()) {
                                            val safeBleName = bleName.takeIf { it.isNotEmpty() }
                                            val profile = safeBleName?.let {
                                                GimbalState.findProfileByName(it)
                                            }
                                            // An unknown or empty name falls back to the generic
                                            // unknown-device icon.
                                            val icon = profile?.iconFor(bleName) ?: R.mipmap.ic_devices_unknown
                                            val productName = if (bleName.isNotEmpty() && GimbalState.findProfileByName(bleName)?.let { true } == true) {
                                                "Fluid Pro AI"
                                            } else ""
                                            // The entry is appended without checking for an
                                            // existing entry with the same gimbal number, so
                                            // binding the same device twice lists it twice.
                                            val deviceBean = BoundDeviceBean("", bleName, gimbalNumber, productName, icon)
                                            val currentList = _uiState.value.devices.toMutableList()
                                            currentList.add(deviceBean)
                                            _uiState.value = _uiState.value.copy(
                                                bindStatus = BindStatus.BindSuccessFul,
                                                devices = currentList
                                            )
                                            pollTimer.start()
                                        } else {
                                            _uiState.value = _uiState.value.copy(bindStatus = BindStatus.BindFailed)
                                        }
                                    } else {
                                        _uiState.value = _uiState.value.copy(bindStatus = BindStatus.BindFailed)
                                    }
                                } else {
                                    _uiState.value = _uiState.value.copy(bindStatus = BindStatus.BindFailed)
                                }
                            }
                            is NetworkError -> {
                                _uiState.value = _uiState.value.copy(bindStatus = BindStatus.BindFailed)
                            }
                        }
                    }
                }
            }

            is PreviewUnbind -> {
                // Only selects the device and opens the dialog in Unbind status; the service is
                // called later, by UnbindConfirmEvent.
                val bean = event.bean
                _uiState.value =
                    _uiState.value.copy(
                        isShowBindDialog = true,
                        bindStatus = BindStatus.Unbind,
                        bean = bean,
                        contentColor = BindDeviceUtils.deviceColor(bean.bluetoothName),
                        productCover = BindDeviceUtils.deviceIcon(bean.bluetoothName, true),
                    )
            }

            is UnbindConfirmEvent -> {
                // Set before the request so the dialog shows progress while the call is pending.
                _uiState.value = _uiState.value.copy(bindStatus = BindStatus.Unbinding)
                _uiState.value.bean?.apply {
                    viewModelScope.launch {
                        when (val result = safeApiCall { bindDeviceService.unbind(gimbalNumber) }) {
                            is NetworkSuccess -> {
                                if (result.response.code == 200) {
                                    val currentList = _uiState.value.devices.toMutableList()
                                    // Only the first entry with a matching gimbal number is
                                    // removed; if none matches, the list is unchanged but the
                                    // status still becomes UnbindSuccessful.
                                    currentList.firstOrNull { it.gimbalNumber == gimbalNumber }?.let { currentList.remove(it) }
                                    _uiState.value = _uiState.value.copy(
                                        bindStatus = BindStatus.UnbindSuccessful,
                                        devices = currentList)
                                    pollTimer.start()
                                } else {
                                    _uiState.value = _uiState.value.copy(bindStatus = BindStatus.UnbindFailed)
                                }
                            }

                            is NetworkError -> {
                                _uiState.value = _uiState.value.copy(bindStatus = BindStatus.UnbindFailed)
                            }
                        }
                    }
                }
            }

            is ToggleOptionEvent -> {
                _uiState.value = _uiState.value.copy(isShowBindDialog = !_uiState.value.isShowBindDialog)
            }

            is ToggleRestartEvent -> {
                _uiState.value = _uiState.value.copy(isShowProductDialog = !_uiState.value.isShowProductDialog)
                // Closing the product dialog with the box checked records the device as not to be
                // prompted, and the isNotPromptDevice check keeps it from being added twice. With
                // no bean, the empty string is recorded.
                if (!_uiState.value.isShowProductDialog && _uiState.value.isNotPrompt){
                    val value = _uiState.value.bean?.gimbalNumber ?: ""
                    val isNot = BindDeviceUtils.isNotPromptDevice(applicationContext, value)
                    if (!isNot){
                        // 不提示
                        BindDeviceUtils.addNotPromptDevice(applicationContext, value)
                    }
                }
            }

            is ToggleCheckedEvent -> {
                // Only flips the flag; it takes effect when a bind starts or the product dialog
                // closes.
                _uiState.value = _uiState.value.copy(
                    isNotPrompt = !_uiState.value.isNotPrompt
                )
            }
        }
    }
}
