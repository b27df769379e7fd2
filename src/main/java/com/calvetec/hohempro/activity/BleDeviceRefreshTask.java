/*
 * Runnable that does one of three jobs picked by kind, on the thread of the handler it is posted
 * to. Kind 0 comes from BleScanTimerTask and merges the scanner's current devices into the connect
 * screen's list, kind 1 finishes the connect screen, and any other kind, such as 2 from
 * LifecycleBootObserver, moves the splash screen on through goActivity. The owner must be of the
 * type each kind casts it to.
 */
package com.calvetec.hohempro.activity;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.ui.adapter.BleDeviceViewHolder;
import com.calvetec.bean.BleBaseDevice;

import java.util.ArrayList;
import java.util.Collection;

public final class BleDeviceRefreshTask implements Runnable {
    public final int kind;
    public final Object owner;

    public BleDeviceRefreshTask(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BleScanTimerTask bleScanTimerTask = (BleScanTimerTask) this.owner;
                // Records whether the has-data view is already shown, so it is switched to at most
                // once per run.
                int i = bleScanTimerTask.activity.currentViewType == BleConnectActivity.ShowViewType.DATA_SHOW_HAS_DATA ? 1 : 0;
                BleServerManager bleServerManager = BleScannerHolder.instance;
                Collection<BleBaseDevice> devices;
                // Copies the map's values while holding its lock, so the loop below works on a
                // snapshot and does not see concurrent scan updates.
                synchronized (bleServerManager.devicesByAddress) {
                    devices = new ArrayList<BleBaseDevice>((Collection<BleBaseDevice>) bleServerManager.devicesByAddress.values());
                }
                if (devices.size() > 0) {
                    if (i == 0) {
                        bleScanTimerTask.activity.refreshViewUIState(BleConnectActivity.ShowViewType.DATA_SHOW_HAS_DATA);
                    }
                    for (BleBaseDevice BleBaseDevice : devices) {
                        // Errors are caught per device, so one failing entry does not stop the
                        // rest of the merge.
                        try {
                            int indexOf = bleScanTimerTask.activity.deviceList.indexOf(BleBaseDevice);
                            // Devices are matched by indexOf, so by equals; a new one is appended
                            // and only the new last row is notified instead of the whole list.
                            if (indexOf < 0) {
                                bleScanTimerTask.activity.deviceList.add(BleBaseDevice);
                                bleScanTimerTask.activity.deviceAdapter.notifyItemInserted(bleScanTimerTask.activity.deviceList.size() - 1);
                                bleScanTimerTask.activity.deviceAdapter.notifyItemRangeChanged(bleScanTimerTask.activity.deviceList.size() - 1, 1);
                            } else {
                                // For a known device only a changed signal updates the stored
                                // entry and, when its row is bound, the row's signal view.
                                int signal = BleBaseDevice.getSignal();
                                BleBaseDevice BleBaseDevice2 = bleScanTimerTask.activity.deviceList.get(indexOf);
                                if (signal != BleBaseDevice2.getSignal()) {
                                    BleBaseDevice2.setSignal(signal);
                                    // findViewHolderForAdapterPosition gives null for rows not
                                    // currently laid out, and those rows get no direct update
                                    // here.
                                    BleDeviceViewHolder bleDeviceViewHolder = (BleDeviceViewHolder) bleScanTimerTask.activity.devicesRecyclerView.findViewHolderForAdapterPosition(indexOf);
                                    BleServerManager bleServerManager2 = BleScannerHolder.instance;
                                    // The row is drawn as connected only when the manager reports
                                    // a connection and this device equals the one it is connecting
                                    // to.
                                    i = (!bleServerManager2.isConnected() || !BleBaseDevice.equals(bleServerManager2.connectingDevice)) ? 0 : 1;
                                    if (bleDeviceViewHolder != null) {
                                        bleDeviceViewHolder.setSignalStrength(signal, i != 0);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                return;
            // Kind 1 treats the owner as the connect activity and just closes it.
            case 1:
                ((BleConnectActivity) this.owner).finish();
                return;
            // Every other kind treats the owner as a SplashActivity.
            default:
                int i2 = SplashActivity.INITIAL_VALUE;
                ((SplashActivity) this.owner).goActivity();
                return;
        }
    }
}
