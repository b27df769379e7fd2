/*
 * Lists scanned Bluetooth devices, each row showing the device name and a signal-strength icon. A
 * row is marked selected when BleScannerHolder.instance reports a connection and its
 * connectingDevice equals the row's device; the holder then colours the name to match. Holders
 * receive this adapter so that clicks can reach items and activity, which the caller sets as
 * public fields.
 */
package app.ui.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.calvetec.bean.BleBaseDevice;
import com.calvetec.hohempro.activity.BleConnectActivity;

import java.util.ArrayList;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.ui.Logger2;
import app.util2.ValueUtils;

/**
 * 蓝牙设备适配器
 *
 */
public final class BleDeviceAdapter extends RecyclerView.Adapter {

    public ArrayList items;
    public BleConnectActivity activity;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.
            ViewHolder holder, @android.annotation.SuppressLint("RecyclerView") int position) {
        Logger2.log("BleDeviceAdapter", "onBindViewHolder: position = " + position);
        BleDeviceViewHolder viewHolder = (BleDeviceViewHolder) holder;
        Context context = holder.itemView.getContext();

        // Elements of items must be BleBaseDevice.
        BleBaseDevice bleBaseDevice = (BleBaseDevice) this.items.get(position);
        // 信号强度
        int signal = bleBaseDevice.getSignal();

        BluetoothDevice bluetoothDevice = bleBaseDevice.getBluetoothDevice();
        // Entries without an underlying BluetoothDevice stay in the list, but their row is set to
        // GONE so it takes no space.
        if (bluetoothDevice != null) {
            String bluetoothName = bleBaseDevice.getBleName();

            // Concatenating with "" means a null name is shown as the text "null".
            viewHolder.nameText.setText("" + bluetoothName);
            viewHolder.root.setVisibility(View.VISIBLE);
        } else {
            viewHolder.root.setVisibility(View.GONE);
        }

        BleServerManager bleScannerHolder = BleScannerHolder.instance;
        boolean isSelected = false;
        // Both conditions are needed. A device equal to connectingDevice is not highlighted while
        // isConnected() is false.
        if (bleScannerHolder.isConnected() && bleBaseDevice.equals(bleScannerHolder.connectingDevice)) {
            isSelected = true;
        }
        viewHolder.setSignalStrength(signal, isSelected);

    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        BleDeviceViewHolder holder;

        View itemView = ValueUtils.inflateView(parent, R.layout.item_connect_ble, parent, false);
        holder = new BleDeviceViewHolder(this, itemView);
        return holder;
    }
}
