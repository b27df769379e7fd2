/*
 * A no-argument callback over a BindDeviceFragment, with its kind fixed at construction selecting
 * the branch. Both branches return Unit.INSTANCE, so callers can use it wherever a Kotlin () ->
 * Unit is expected.
 */
package com.velronor.ui.binddevice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import logging.PlatformAdapter;

/**
 * Callback bound to a fragment. kind 0 dismisses it and returns Unit.
 */
public final class BindDeviceRetryAction implements Function0<Unit> {
    public final int kind;
    public final BindDeviceFragment fragment;

    public BindDeviceRetryAction(BindDeviceFragment bindDeviceFragment, int kind) {
        this.kind = kind;
        this.fragment = bindDeviceFragment;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                this.fragment.dismiss();
                return Unit.INSTANCE;
            default: {
                PlatformAdapter platformAdapter = this.fragment.platformAdapter;
                return Unit.INSTANCE;
            }
        }
    }
}
