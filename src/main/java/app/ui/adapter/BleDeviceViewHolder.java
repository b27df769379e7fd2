/*
 * Binds one scanned-device row and handles taps on it. setSignalStrength maps a signal value to
 * one of three bar icons. It colours the name blue for the connected device and grey otherwise. A
 * tap resolves the row's current position against the adapter's items. It then either reports that
 * the device is already connected and scans again, or asks the adapter's BleConnectActivity to
 * connect to the device.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.calvetec.bean.BleBaseDevice;
import com.calvetec.hohempro.activity.BleConnectActivity;
import com.calvetec.hohempro.baselib.utils.MultiPurposeHelper;
import com.calvetec.hohempro.baselib.utils.ToastUtils;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;

public final class BleDeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final BleDeviceAdapter adapter;
    public final TextView nameText;
    public final ImageView signalIcon;
    public final RelativeLayout root;

    public BleDeviceViewHolder(BleDeviceAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        this.nameText = (TextView) itemView.findViewById(R.id.tv_ble_name);
        this.signalIcon = (ImageView) itemView.findViewById(R.id.iv_signal);
        this.root = (RelativeLayout) itemView.findViewById(R.id.rl_devices_item);

        //绑定监听
        this.root.setOnClickListener(this);
    }

    /**
     * 设置信号强度
     *
     * @param signal 信号
     * @param b      是否为当前已连接的设备
     */
    public void setSignalStrength(int signal, boolean b) {
        // Both branches pick the same icon; only the text colour differs. Thresholds: -50 or above
        // gives three bars, -51 to -75 gives two, and below -75 gives one. For example, -80 and
        // -95 both give one bar.
        if (b) {
            if (signal >= -50) {
                this.signalIcon.setImageResource(R.mipmap.ic_signal_three);
            } else if (signal < -50 && signal >= -75) {
                this.signalIcon.setImageResource(R.mipmap.ic_signal_two);
            } else if (signal < -75 && signal >= -90) {
                this.signalIcon.setImageResource(R.mipmap.ic_signal_one);
            } else if (signal < -90) {
                this.signalIcon.setImageResource(R.mipmap.ic_signal_one);
            }

            this.nameText.setTextColor(this.itemView.getResources().getColor(R.color.color_1F78EE, null));
        } else {
            if (signal >= -50) {
                this.signalIcon.setImageResource(R.mipmap.ic_signal_three);
            } else if (signal < -50 && signal >= -75) {
                this.signalIcon.setImageResource(R.mipmap.ic_signal_two);
            } else if (signal < -75 && signal >= -90) {
                this.signalIcon.setImageResource(R.mipmap.ic_signal_one);
            } else if (signal < -90) {
                this.signalIcon.setImageResource(R.mipmap.ic_signal_one);
            }

            this.nameText.setTextColor(this.itemView.getResources().getColor(R.color.color_666666, null));
        }

    }

    @Override
    public void onClick(View v) {
        BleDeviceAdapter adapter = this.adapter;
        try {
            if (adapter.activity != null) {
                // getAbsoluteAdapterPosition returns -1 when the row has no current position. The
                // range check drops such taps, along with any index past the end of a list that
                // has shrunk.
                int position = getAbsoluteAdapterPosition();
                if (position >= 0 && position < adapter.items.size()) {
                    BleBaseDevice bleDevice = (BleBaseDevice) adapter.items.get(position);
                    BleConnectActivity activity = adapter.activity;
                    try {
                        BleServerManager bleScannerHolder = BleScannerHolder.instance;
                        // Only a tap on connectingDevice while isConnected() is true skips
                        // connecting. Tapping that device while disconnected, or tapping any other
                        // device, calls connectDevice.
                        if (bleDevice.equals(bleScannerHolder.connectingDevice)) {
                            if (bleScannerHolder.isConnected()) {
                                // 已连接：提示“设备已连接”，然后重新开启扫描
                                bleDevice.toString();
                                MultiPurposeHelper.getInstance()
                                        .showToast(activity, R.string.HH_Ble_Connect_Connected);
                                activity.bleScanOperation();
                            } else {
                                activity.connectDevice(bleDevice);
                            }
                        } else {
                            activity.connectDevice(bleDevice);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToastRes(this.itemView.getContext(), R.string.HH_Public_SystemError, 0);
        }
    }
}
