package com.velronor.moudle.camera.view;

import android.widget.CompoundButton;

import logging.PreferencesUtils;

/**
 * Saves a settings switch when the user flips it. Kind 0 is the wireless mic switch of a
 * {@link MicView} ("IS_USE_MIC"), kind 1 its phone mic switch ("IS_OPEN_PHONE_MIC"), kind 2 the
 * automatic HID switch of the Bluetooth settings screen ("AUTO_HID"). Changes made in code, with
 * the switch not pressed, are ignored.
 */
public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public SettingSwitchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            return;
        }
        switch (kind) {
            case 0:
                ((MicView) target).micEnabled = isChecked;
                PreferencesUtils.putBooleanPref(buttonView.getContext(), "IS_USE_MIC", isChecked);
                return;
            case 1:
                PreferencesUtils.putBooleanPref(buttonView.getContext(), "IS_OPEN_PHONE_MIC", isChecked);
                return;
            default:
                PreferencesUtils.putBooleanPref(buttonView.getContext(), "AUTO_HID", isChecked);
        }
    }
}
