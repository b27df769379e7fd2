/*
 * Sends a tilt-reverse command over BLE when a switch is toggled. A ten-byte payload starting with
 * 4 is built, then wrapped by AppHelper.buildCommand with fixed arguments 0 and -61. The command
 * is logged as hex and sent through the shared BleServerManager.
 */
package com.velronor.remote.remoteactivity;

import android.widget.CompoundButton;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.camera.Logger2;
import hex.HexUtils;
import logging.DebugLogger;
import app.util.AppHelper;

public final class TiltReverseListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        DebugLogger.d("onCheckedChanged: isChecked = ", "GoproOrientationFragment", z);
        // Ten-byte payload; the second byte carries the switch state.
        byte[] payload = {4, z ? (byte) 1 : (byte) 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // The shared manager must be set before the switch is toggled, or sendCommand throws
        // NullPointerException.
        BleServerManager bleServerManager = BleScannerHolder.manager;
        byte[] command = AppHelper.buildCommand((byte) 0, (byte) -61, payload);
        Logger2.i("PubCommand", "buildTiltReverseCommand: bleCmd = " + HexUtils.bytesToHex(command));
        bleServerManager.sendCommand(command);
    }
}
