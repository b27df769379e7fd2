/*
 * Checked-change listener for GestureSelectionPopupView switches, with kind choosing the
 * behaviour. Kind 0 turns gesture detection on or off through the activity reached via the popup's
 * selection listener. It stores the state in preferences, sets the camera config's locked flag,
 * starts or stops detection, and then refreshes the gesture button. Any other kind copies
 * openModelSwitch's state into the static CameraFlags.enabled. Both kinds do nothing when the
 * popup has no selection listener.
 */
package com.velronor.moudle.camera.view;

import android.widget.CompoundButton;

import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraFlags;
import com.velronor.moudle.camera.activity.ObjectSelectionListener;
import app.camera4.CameraConfig;
import debug.DebugLogger;
import logging.PreferencesUtils;

public final class GestureCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final GestureSelectionPopupView view;

    public GestureCheckedListener(GestureSelectionPopupView gestureSelectionPopupView, int i) {
        this.kind = i;
        this.view = gestureSelectionPopupView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        GestureSelectionPopupView gestureSelectionPopupView = this.view;
        switch (this.kind) {
            case 0:
                ObjectSelectListener listener = gestureSelectionPopupView.gestureSelectionListener;
                if (listener != null) {
                    // The listener must be an ObjectSelectionListener. Any other
                    // ObjectSelectListener throws ClassCastException here.
                    ObjectSelectionListener selectionListener = (ObjectSelectionListener) listener;
                    DebugLogger.e("onGestureStateChanged: isOpen = ", "CameraActivityKt", isChecked);
                    CameraActivityKt cameraActivityKt = selectionListener.getActivity();
                    // On, it saves true under cameraTag, locks the config and starts detection.
                    // Off, it saves false, unlocks the config, stops detection and resets the record state.
                    if (isChecked) {
                        PreferencesUtils.putBooleanPref(cameraActivityKt.getMContext(), cameraActivityKt.getCameraTag(), true);
                        CameraConfig configVar = cameraActivityKt.getCameraConfig();
                        // Locked before bindPresenterView and openGestureDetection, so both run
                        // with the config already locked.
                        configVar.locked = true;
                        cameraActivityKt.bindPresenterView();
                        cameraActivityKt.openGestureDetection();
                    } else {
                        PreferencesUtils.putBooleanPref(cameraActivityKt.getMContext(), cameraActivityKt.getCameraTag(), false);
                        CameraConfig configVar2 = cameraActivityKt.getCameraConfig();
                        configVar2.locked = false;
                        // The off path stops detection on the presenter directly and then resets
                        // the record state.
                        cameraActivityKt.getMCameraPresenter().setGestureDetectionEnabled(false);
                        cameraActivityKt.resetRecordState();
                    }
                    int i = CameraActivityKt.DEFAULT_MODE_FLAG;
                    // Runs for both states and passes whether the preview is currently shown.
                    cameraActivityKt.updateGestureButton(cameraActivityKt.isPreviewShown());
                }
                return;
            default:
                gestureSelectionPopupView.openModelSwitch.isChecked();
                if (gestureSelectionPopupView.gestureSelectionListener != null) {
                    // CameraFlags.enabled is static, so this value is shared by every popup in the
                    // process.
                    CameraFlags.enabled = gestureSelectionPopupView.openModelSwitch.isChecked();
                    return;
                }
                return;
        }
    }
}
