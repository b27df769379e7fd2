/*
 * Click handler whose behavior is picked by the action code given at construction: 0 does nothing,
 * 1 reads the size of the BLE device list, and any other code sends the default protocol frame
 * over BLE and renders its bytes as hex text.
 */
package com.velronor.moudle.camera.view;

import android.view.View;

import app.bluetooth2.BleScannerHolder;
import hex.HexUtils;
import config.ProtocolConfig;
import logging.PlatformAdapter;

import java.util.Locale;

public final class ClickActionListener implements View.OnClickListener {

    public final int action;

    public ClickActionListener(int i) {
        this.action = i;
    }

    private final void handleClick(View view) {
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                break;
            case 1:
                PlatformAdapter.getInstance();
                BleScannerHolder.instance.getDevices().size();
                break;
            default:
                byte[] frame = ProtocolConfig.defaultFrame.toBytes();
                BleScannerHolder.instance.sendMessage(frame);
                PlatformAdapter.getInstance();
                int length = frame.length;
                char[] hexChars = new char[length * 2];
                int charIndex = 0;
                for (int index = 0; index < length; index++) {
                    byte b = frame[index];
                    int nextIndex = charIndex + 1;
                    // Each byte becomes two characters, high nibble first; the & 15 is needed
                    // because b is sign-extended, e.g. b = -1 gives (0xFFFFFFFF >>> 4) & 15 = 15.
                    hexChars[charIndex] = HexUtils.hexDigits[(b >>> 4) & 15];
                    charIndex += 2;
                    hexChars[nextIndex] = HexUtils.hexDigits[b & 15];
                }
                // Locale.ENGLISH keeps the upper-casing the same whatever the device language.
                new String(hexChars).toUpperCase(Locale.ENGLISH);
                break;
        }
    }
}
