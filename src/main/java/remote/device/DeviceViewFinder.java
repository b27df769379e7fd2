/*
 * Kotlin no-argument function that looks up one child of a DeviceInfoView by id each time it is
 * invoked. type picks the id: 0 the device image, 1 the name text, 2 the connection icon, 3 and 4
 * the two power icons. Any other value picks the BT connection icon.
 */
package remote.device;

import android.widget.ImageView;
import android.widget.TextView;

import com.velronor.remote.R;
import com.velronor.remote.widget.DeviceInfoView;

import kotlin.jvm.functions.Function0;

public final class DeviceViewFinder implements Function0 {
    public final int type;

    public final DeviceInfoView view;

    public DeviceViewFinder(DeviceInfoView deviceInfoView, int type) {
        this.type = type;
        this.view = deviceInfoView;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                DeviceInfoView deviceInfoView = this.view;
                int i = DeviceInfoView.DEFAULT_MODE;
                // A view of another class under this id would throw ClassCastException here and in
                // the other branches.
                return (ImageView) deviceInfoView.findViewById(R.id.ar_iv_device_img);
            }
            case 1: {
                DeviceInfoView deviceInfoView = this.view;
                int i = DeviceInfoView.DEFAULT_MODE;
                return (TextView) deviceInfoView.findViewById(R.id.ar_tv_device_name);
            }
            case 2: {
                DeviceInfoView deviceInfoView = this.view;
                int i = DeviceInfoView.DEFAULT_MODE;
                return (ImageView) deviceInfoView.findViewById(R.id.ar_iv_device_connection);
            }
            case 3: {
                DeviceInfoView deviceInfoView = this.view;
                int i = DeviceInfoView.DEFAULT_MODE;
                return (ImageView) deviceInfoView.findViewById(R.id.ar_iv_device_bt_power);
            }
            case 4: {
                DeviceInfoView deviceInfoView = this.view;
                int i = DeviceInfoView.DEFAULT_MODE;
                return (ImageView) deviceInfoView.findViewById(R.id.ar_iv_device_phone_power);
            }
            default: {
                DeviceInfoView deviceInfoView = this.view;
                int i = DeviceInfoView.DEFAULT_MODE;
                return (ImageView) deviceInfoView.findViewById(R.id.ar_iv_device_bt_connection);
            }
        }
    }
}
