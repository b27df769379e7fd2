package com.calvetec.hohempro.base;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothDevice;
import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleSessionState;
import app.bluetooth2.StandInGimbal;
import app.ui.adapter.DeviceInfoAdapter;
import com.calvetec.hohempro.activity.DeviceInfoActivity;
import com.calvetec.hohempro.entity.DeviceInfoBean;
import com.jalsanor.gopro.R;
import com.jalsanor.gopro.activity.GoproHomeActivity;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** Device info with no gimbal linked: the device info shows the last gimbal as the home screen cached it, row for row as when linked. */
@RunWith(RobolectricTestRunner.class)
public class LastGimbalInfoRulesTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void theCachedGimbalKeepsItsSerialAndVersionsInTheirRows() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:48:01", "GoPro Fluid Pro AI");
        ((ShadowBluetoothDevice) Shadow.extract(gimbal.device)).setBondState(BluetoothDevice.BOND_BONDED);
        Robolectric.buildActivity(GoproHomeActivity.class).setup();
        gimbal.linkApp();
        String sn = (BleScannerHolder.manager.protocolState.serialNumber + BleScannerHolder.manager.protocolState.productDate)
                .replace("\u00ff", "\0");
        String version = BleSessionState.getInstance().deviceInfo.getPtzVersion();
        BleScannerHolder.manager.disconnect();
        StandInGimbal.runApp(500);

        DeviceInfoActivity info = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();

        RecyclerView list = info.findViewById(R.id.item_info_recyclerview);
        DeviceInfoBean gimbalRows = (DeviceInfoBean) ((DeviceInfoAdapter) list.getAdapter()).items.get(2);
        Map<String, String> rows = gimbalRows.getTextKVMap();
        assertEquals(sn, rows.get(info.getString(R.string.HH_Camera_Setting_More_SN)));
        assertEquals(version, rows.get(info.getString(R.string.HH_Camera_Setting_More_GimbalVersion)));
    }
}
