/*
 * Handles the dialog's connect and close buttons. Action 0 dismisses the dialog. Any other action
 * starts connecting to the device on the current pager page, or shows a system-error toast when
 * there is no adapter or no valid page.
 */
package app.ble.search;

import android.view.View;

import com.calvetec.bean.BleBaseDevice;
import com.calvetec.hohempro.baselib.R;
import com.calvetec.hohempro.baselib.utils.ToastUtils;

// 连接设备的点击事件
public final class SearchBleClickListener implements View.OnClickListener {

    public final int action;
    public final BleSearchDialog dialog;

    public SearchBleClickListener(BleSearchDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                dialog.dismiss();
                return;
            default:
                final BleSearchDialog thizDlg0 = dialog;
                // Runs under the dialog's monitor, so it cannot overlap other blocks synchronized
                // on the same dialog.
                synchronized (thizDlg0) {
                    try {
                        BleImageAdapter adapter = (BleImageAdapter) thizDlg0.devicePager.getAdapter();
                        int currentItem = thizDlg0.devicePager.getCurrentItem();
                        // Rejects a missing adapter, an index past the device list and -1; any
                        // exception is only printed.
                        if (adapter != null && thizDlg0.mDevices.size() > currentItem && currentItem != -1) {
                            // 显示显示当前选中的设备
                            int selectIdx = thizDlg0.devicePager.getCurrentItem();
                            BleBaseDevice device = thizDlg0.mDevices.get(selectIdx);
                            // 标记是否正在连接
                            thizDlg0.setConnecting(true);
                            thizDlg0.showConnecting(device);
                        } else ToastUtils.showToastRes(thizDlg0.getContext(), R.string.HH_Public_SystemError, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
        }
    }
}
