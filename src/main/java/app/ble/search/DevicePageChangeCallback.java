/*
 * Handles page selection in the BLE search dialog. It records the selected index and asks the
 * adapter to rebind only that page. It then refreshes the title and the left and right arrows for
 * the device on that page. It chooses the success or pager panel from the shared scanner's
 * connection state. Afterwards it scans searchState.onBindViewFinish to clear
 * firstInPageSelectFromBindView once this page's animation has ended.
 */
package app.ble.search;

import android.util.Log;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.calvetec.bean.BleBaseDevice;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DevicePageChangeCallback extends ViewPager2.OnPageChangeCallback {

    /**
     * Dialog whose device list, pager adapter, search state and views are read and updated on
     * every selection.
     */
    public final BleSearchDialog dialog;

    public DevicePageChangeCallback(BleSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onPageSelected(int selectIdx) {
        BleSearchDialog dialog = this.dialog;
        super.onPageSelected(selectIdx);
        MediaFileUtils.logDebug("PubDlgSearchBle", "onPageSelected: E");
        app.bluetooth2.BleServerManager bm = app.bluetooth2.BleScannerHolder.INSTANCE;
        // Status is read once before the checks, so a change during this call is only seen on the
        // next selection.
        BleConnectStatus connectStatus = bm.connectStatus; // 蓝牙连接状态
        MediaFileUtils.logDebug("PubDlgSearchBle", "onPageSelected: position = " + selectIdx + "; connectStatus = " + connectStatus);
        try {
            // An index outside mDevices leaves selectedIndex and the views unchanged; the map scan
            // below still runs.
            if (dialog.mDevices.size() > selectIdx && selectIdx >= 0) {
                dialog.selectedIndex = selectIdx;
                List<BleBaseDevice> devices = dialog.mDevices;
                BleBaseDevice currentDevice = devices.get(selectIdx);
                int visible2 = BleSearchDialog.mTvDevName.getVisibility();
                MediaFileUtils.logDebug("PubDlgSearchBle", "onPageSelected: visible2 = " + visible2);

                BleImageAdapter adapter = dialog.pagerAdapter;
                // startPosition and noticeFromPageSelect are set before
                // notifyItemRangeChanged(selectIdx, 1), which rebinds only the selected page.
                adapter.startPosition = selectIdx;
                dialog.searchState.noticeFromPageSelect = true;
                adapter.notifyItemRangeChanged(selectIdx, 1); // 更新单页数据

                // Arrows follow the position: with 3 devices, index 0 hides left and shows right,
                // index 1 shows both, and index 2 shows left and hides right; with a single device
                // both are hidden.
                if (dialog.searchState.firstInPageSelectFromBindView) {
                    BleSearchDialog.refreshTitle(currentDevice);
                    if (selectIdx == 0) {
                        if (selectIdx == devices.size() - 1) {
                            BleSearchDialog.mIvLeft.setVisibility(View.GONE);
                            BleSearchDialog.mIvRight.setVisibility(View.GONE);
                        } else {
                            BleSearchDialog.mIvLeft.setVisibility(View.GONE);
                            BleSearchDialog.mIvRight.setVisibility(View.VISIBLE);
                        }
                    }
                    if (selectIdx == devices.size() - 1 && selectIdx > 0) {
                        BleSearchDialog.mIvLeft.setVisibility(View.VISIBLE);
                        BleSearchDialog.mIvRight.setVisibility(View.GONE);
                    }
                    if (selectIdx > 0 && selectIdx < devices.size() - 1) {
                        BleSearchDialog.mIvLeft.setVisibility(View.VISIBLE);
                        BleSearchDialog.mIvRight.setVisibility(View.VISIBLE);
                    }
                }

                if (!dialog.searchState.firstInPageSelectFromBindView) {
                    BleSearchDialog.refreshTitle(currentDevice);
                    if (selectIdx == 0) {
                        if (selectIdx == devices.size() - 1) {
                            BleSearchDialog.mIvLeft.setVisibility(View.GONE);
                            BleSearchDialog.mIvRight.setVisibility(View.GONE);
                        } else {
                            BleSearchDialog.mIvLeft.setVisibility(View.GONE);
                            BleSearchDialog.mIvRight.setVisibility(View.VISIBLE);
                        }
                    }
                    if (selectIdx == devices.size() - 1 && selectIdx > 0) {
                        BleSearchDialog.mIvLeft.setVisibility(View.VISIBLE);
                        BleSearchDialog.mIvRight.setVisibility(View.GONE);
                    }
                    if (selectIdx > 0 && selectIdx < devices.size() - 1) {
                        BleSearchDialog.mIvLeft.setVisibility(View.VISIBLE);
                        BleSearchDialog.mIvRight.setVisibility(View.VISIBLE);
                    }
                }

                BleBaseDevice connectingDevice = bm.connectingDevice;
                // The success panel appears only when connected and this page's device equals the
                // connecting device; while CONNECTING the panels stay as they are, and any other
                // status goes back to the pager panel.
                if (connectStatus == BleConnectStatus.BLE_CONNECTED && currentDevice.equals(connectingDevice)) {
                    dialog.showSuccessPanel();
                } else {
                    if (connectStatus != BleConnectStatus.CONNECTING) {
                        Log.d("PubDlgSearchBle", "onPageSelected: ");
                        int visible3 = BleSearchDialog.mTvDevName.getVisibility();
                        Log.d("PubDlgSearchBle", "visible3: " + visible3);
                        dialog.showPagerPanel();
                        int visible4 = BleSearchDialog.mTvDevName.getVisibility();
                        Log.d("PubDlgSearchBle", "visible3: " + visible4);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception above logs the exit and returns early, so the onBindViewFinish scan is
            // skipped for this selection.
            MediaFileUtils.logDebug("PubDlgSearchBle", "onPageSelected: X");
            return;
        }

        try {
            // Each map records per page whether its animation ended; a true entry for this page
            // clears firstInPageSelectFromBindView. A missing entry counts as not ended and the
            // loop goes on to the next map.
            ArrayList divList = dialog.searchState.onBindViewFinish;
            // A non-Map entry throws ClassCastException, which the empty catch swallows, ending
            // the scan early.
            for (final Object obj : divList) {
                Log.d("PubDlgSearchBle", "map 位置：" + selectIdx + " 值：" + ((Map) obj).get(selectIdx));
                boolean isAnimEnd = Boolean.TRUE.equals(((Map) obj).get(selectIdx));
                if (isAnimEnd) {
                    dialog.searchState.firstInPageSelectFromBindView = false;
                }
            }
        } catch (Exception ignored) {
        }
        MediaFileUtils.logDebug("PubDlgSearchBle", "onPageSelected: X");
    }
}
