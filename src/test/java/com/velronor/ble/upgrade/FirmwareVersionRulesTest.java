package com.velronor.ble.upgrade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.DownloadService;
import app.network.api.UpgradeApi;
import com.calvetec.hohempro.baselib.bean.FirmwareInfo;

/** The rule for offering firmware: only a cloud version newer than the gimbal's, with a download address, is an upgrade. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareVersionRulesTest {

    private static <T> T unused(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            throw new AssertionError("no request expected");
        }));
    }

    private static FirmwareInfo cloud(String number, Integer fullCheck) {
        FirmwareInfo info = new FirmwareInfo();
        info.setNumber(number);
        info.setCheckFullVersion(fullCheck);
        info.setAddress("http://127.0.0.1:8089/firmware.bin");
        return info;
    }

    @Test
    public void onlyANewerCloudVersionWithAnAddressIsAnUpgrade() {
        FirmwareUpgradeViewModel model = new FirmwareUpgradeViewModel(unused(UpgradeApi.class), unused(DownloadService.class));
        assertTrue(model.checkVersion("01.02.03", cloud("01.03.00", null)));
        assertFalse(model.checkVersion("01.03.00", cloud("01.02.09", 1)));
        assertFalse(model.checkVersion("01.02.03", cloud("01.02.03", 1)));
        // the third part counts only under the full check
        assertTrue(model.checkVersion("01.02.03", cloud("01.02.09", 1)));
        assertFalse(model.checkVersion("01.02.03", cloud("01.02.09", 0)));

        FirmwareInfo noAddress = cloud("09.00.00", 1);
        noAddress.setAddress("");
        assertFalse(model.checkVersion("01.02.03", noAddress));
        assertFalse(model.checkVersion("01.02.03", null));
    }
}
