/*
 * Turns BindDeviceViewModel events into no-argument callbacks. The code chosen at construction
 * maps to one singleton event sent through handleEvent: 0 ScanDevicesEvent, 1 ToggleOptionEvent, 2
 * UnbindConfirmEvent, 3 ToggleRestartEvent, 4 BindClickEvent, and any other value
 * ToggleCheckedEvent. BindDeviceContent remembers instances with codes 1 to 5 and hands them to
 * its dialogs as click handlers, so the numbering must stay in step with those call sites.
 */
package com.velronor.ui.binddevice;

import com.velronor.ui.binddevice.vm.BindDeviceViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VmActionRunner implements Function0<Unit> {
    // Selects which event is sent to the view model.
    public final int action;
    public final BindDeviceViewModel viewModel;

    public VmActionRunner(BindDeviceViewModel bindDeviceViewModel, int action) {
        this.action = action;
        this.viewModel = bindDeviceViewModel;
    }

    /**
     * Each call sends exactly one event and returns Unit.INSTANCE; the same instance can be
     * invoked repeatedly and sends the event each time.
     */
    @Override
    public final Unit invoke() {
        switch (this.action) {
            case 0: {
                BindDeviceViewModel bindDeviceViewModel = this.viewModel;
                ScanDevicesEvent scanDevicesEvent = ScanDevicesEvent.INSTANCE;
                bindDeviceViewModel.handleEvent(scanDevicesEvent);
                return Unit.INSTANCE;
            }
            case 1: {
                BindDeviceViewModel bindDeviceViewModel = this.viewModel;
                ToggleOptionEvent toggleOptionEvent = ToggleOptionEvent.INSTANCE;
                bindDeviceViewModel.handleEvent(toggleOptionEvent);
                return Unit.INSTANCE;
            }
            case 2: {
                BindDeviceViewModel bindDeviceViewModel = this.viewModel;
                UnbindConfirmEvent unbindConfirmEvent = UnbindConfirmEvent.INSTANCE;
                bindDeviceViewModel.handleEvent(unbindConfirmEvent);
                return Unit.INSTANCE;
            }
            case 3: {
                BindDeviceViewModel bindDeviceViewModel = this.viewModel;
                ToggleRestartEvent toggleRestartEvent = ToggleRestartEvent.INSTANCE;
                bindDeviceViewModel.handleEvent(toggleRestartEvent);
                return Unit.INSTANCE;
            }
            case 4: {
                BindDeviceViewModel bindDeviceViewModel = this.viewModel;
                BindClickEvent bindClickEvent = BindClickEvent.INSTANCE;
                bindDeviceViewModel.handleEvent(bindClickEvent);
                return Unit.INSTANCE;
            }
            // Code 5 lands here along with every out-of-range value, so a wrong code sends
            // ToggleCheckedEvent instead of failing.
            default: {
                BindDeviceViewModel bindDeviceViewModel = this.viewModel;
                ToggleCheckedEvent toggleCheckedEvent = ToggleCheckedEvent.INSTANCE;
                bindDeviceViewModel.handleEvent(toggleCheckedEvent);
                return Unit.INSTANCE;
            }
        }
    }
}
