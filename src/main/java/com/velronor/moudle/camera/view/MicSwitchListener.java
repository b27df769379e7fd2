/*
 * Saves switch toggles into boolean preferences, with kind choosing both the key and the type that
 * target is cast to: kinds 0 and 1 need a MicView, and any other value needs a
 * BleSettingsActivity. Each branch acts only while the button reports pressed, so a state set by
 * code rather than by touch is not saved. Kind 1 also reads the music progress state, may turn
 * music off or back on in the MicView, and refreshes its adapter.
 */
package com.velronor.moudle.camera.view;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.calvetec.hohempro.activity.BleSettingsActivity;
import logging.PreferencesUtils;

public final class MicSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public MicSwitchListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind){
            case 0:
                if (buttonView.isPressed()) {
                    MicView micTab = (MicView) target;
                    PreferencesUtils.putBooleanPref(micTab.context, "IS_USE_MIC", isChecked);
                }
                break;
            case 1:
                if (buttonView.isPressed()) {
                    MicView micTab = (MicView) target;
                    PreferencesUtils.putBooleanPref(micTab.context, "IS_OPEN_PHONE_MIC", isChecked);
                    // Defaults to "1" when the preference is absent, which always leads to the
                    // else branch.
                    String stringPref = PreferencesUtils.getStringPref(micTab.context, "MUSIC_PROGRESS_STATE", "1");
                    // When switched on under music progress state "2", music is disabled and muted is
                    // set. The else branch re-enables music only if this listener had muted it.
                    if (isChecked && stringPref.equals("2")) {
                        micTab.setMusicEnabled(false);
                        micTab.muted = true;
                    } else if (micTab.muted) {
                        micTab.setMusicEnabled(true);
                        micTab.muted = false;
                    }
                    // Runs on every pressed toggle of kind 1, whether or not the music state
                    // changed.
                    micTab.micAdapter.notifyDataSetChanged();
                }
                break;
            default:
                if (buttonView.isPressed()) {
                    PreferencesUtils.putBooleanPref((BleSettingsActivity) target, "AUTO_HID", isChecked);
                }
                break;
        }
    }
}
