package app.bluetooth2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Firmware-version gates read from the connected gimbal's DeviceInfo (camera timing, status bar features). */
public class BleSessionStateTest {

    @Test
    public void versionGatesCompareTheDotlessVersionNumber() {
        BleSessionState state = new BleSessionState();
        assertFalse("default PTZ version 1.0", state.isVersionSupported());
        state.deviceInfo.setPtzVersion("10.17.61");
        assertTrue(state.isVersionSupported());
        state.deviceInfo.setPtzVersion("10.17.60");
        assertFalse(state.isVersionSupported());
        state.deviceInfo.setPtzVersion("v10.17.61");
        assertFalse(state.isVersionSupported());

        state.deviceInfo.setBleVersion("100.8.002");
        assertTrue(state.isCompatibleFirmware());
        state.deviceInfo.setBleVersion(null);
        assertFalse(state.isCompatibleFirmware());
    }
}
