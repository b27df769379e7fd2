package connection;

import android.content.Context;

import com.calvetec.bean.BleBaseDevice;
import com.calvetec.bean.BleConnectStatus;

import org.greenrobot.eventbus.EventBus;

import app.bluetooth2.BleScanListener;
import app.bluetooth2.BleServerManager;
import app.camera.Logger2;

/** Connection listener of one connect attempt: carries the manager and context the device reports to. */
public class DeviceConnectionManager implements BleScanListener {
    public final BleServerManager serverManager;
    public final Context context;

    public DeviceConnectionManager(BleServerManager serverManager, Context context) {
        this.serverManager = serverManager;
        this.context = context;
    }

    /**
     * A connect attempt failed. Only the device being connected counts: its link is dropped and
     * CONNECT_FAIL is reported; a failure of any other device is only logged.
     */
    public void onConnectionFailed(BleBaseDevice device, String reason) {
        Logger2.w("DeviceConnectionManager", "onConnectionFailed: " + device + ", reason = " + reason);
        if (device == serverManager.connectingDevice) {
            serverManager.disconnect();
            serverManager.setConnectStatus(BleConnectStatus.CONNECT_FAIL);
            EventBus.getDefault().post(BleConnectStatus.CONNECT_FAIL);
        }
    }
}
