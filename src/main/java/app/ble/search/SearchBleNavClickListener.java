/*
 * Handles the dialog's navigation and action buttons, choosing the behavior from the action number
 * given at construction. Action 0 moves the pager forward one page, and any number outside 0 to 6
 * moves it back one. Actions 1, 2, 4 and 5 close the dialog, some after releasing the player or
 * opening a system settings screen. Actions 3 and 6 ask the callback to retry.
 */
package app.ble.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import logging.PreferencesUtils;
import androidx.media3.exoplayer.ExoPlayer;

// 用来切换左右箭头，来显示不同产品设备信息
public final class SearchBleNavClickListener implements View.OnClickListener {

    public final int action;
    public final BleSearchDialog dialog;

    public SearchBleNavClickListener(BleSearchDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // All eight locals hold the same dialog reference.
        final BleSearchDialog thizDlg1 = dialog;
        final BleSearchDialog thizDlg0 = dialog;
        final BleSearchDialog thizDlg2 = dialog;
        final BleSearchDialog thizDlg3 = dialog;
        final BleSearchDialog thizDlg4 = dialog;
        final BleSearchDialog thizDlg5 = dialog;
        final BleSearchDialog thizDlg6 = dialog;
        final BleSearchDialog thizDlg7 = dialog;
        switch (action) {
            case 0: {
                final RecyclerView.Adapter adapter = thizDlg3.devicePager.getAdapter();
                if (adapter != null && adapter.getItemCount() != 0) {
                    int itemCount = adapter.getItemCount();
                    // Next page: with 4 pages and page 3 shown, target 4 fails the bound check and
                    // nothing moves; a missing or empty adapter also does nothing.
                    int targetIndex = thizDlg3.devicePager.getCurrentItem() + 1;
                    if (targetIndex >= 0 && targetIndex < itemCount) {
                        thizDlg3.devicePager.setCurrentItem(targetIndex, true);
                    }
                }
                return;
            }
            case 1: {
                // Dismisses first, then calls onCancel and onDismiss in that order on the same
                // callback when one is set.
                thizDlg6.dismiss();
                final SearchBleCallback mCallback = thizDlg6.callback;
                if (mCallback != null) {
                    mCallback.onCancel();
                }
                final SearchBleCallback mDismissCallback = thizDlg6.callback;
                if (mDismissCallback != null) {
                    mDismissCallback.onDismiss();
                }
                return;
            }
            case 2: {
                // A released ExoPlayer cannot be reused, so the adapter's player is finished
                // before the dialog closes.
                final ExoPlayer exoPlayer = thizDlg5.pagerAdapter.player;
                if (exoPlayer != null) {
                    exoPlayer.release();
                }
                thizDlg5.dismiss();
                final SearchBleCallback mDismissCallback = thizDlg5.callback;
                if (mDismissCallback != null) {
                    mDismissCallback.onDismiss();
                }
                return;
            }
            case 3: {
                final SearchBleCallback mCallback = thizDlg2.callback;
                if (mCallback != null) {
                    mCallback.onRetry();
                }
                return;
            }
            case 4: {
                try {
                    // Prefers the owner activity and falls back to the dialog's context; any
                    // failure is printed, and the dialog is dismissed either way.
                    Context context0 = thizDlg4.getOwnerActivity() != null ? thizDlg4.getOwnerActivity() : thizDlg4.getContext() != null ? thizDlg4.getContext() : null;
                    if (context0 != null) {
                        Intent myAppSettings = new Intent();
                        myAppSettings.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // Opens this app's own details page.
                        myAppSettings.setData(Uri.fromParts("package", context0.getPackageName(), null));
                        context0.startActivity(myAppSettings);
                    }
                } catch (Exception xe0) {
                    xe0.printStackTrace();
                }
                thizDlg4.dismiss();
                return;
            }
            case 5: {
                // Unlike action 4 this start is not inside a try, so the dialog is dismissed only
                // if it succeeds.
                thizDlg7.getContext().startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                thizDlg7.dismiss();
                return;
            }
            case 6: {
                final SearchBleCallback mCallback = thizDlg0.callback;
                if (mCallback != null) {
                    mCallback.onRetry();
                }
                return;
            }
            default: {
                // Previous page: on page 0 the target -1 fails the bound check and nothing
                // happens.
                final RecyclerView.Adapter adapter = thizDlg1.devicePager.getAdapter();
                if (adapter != null && adapter.getItemCount() != 0) {
                    int itemCount = adapter.getItemCount();
                    int targetIndex = thizDlg1.devicePager.getCurrentItem() - 1;
                    if (targetIndex >= 0 && targetIndex < itemCount) {
                        thizDlg1.devicePager.setCurrentItem(targetIndex, true);
                    }
                }
                break;
            }
        }
    }
}
