/*
 * Handles taps on the remote-control screen of a GoproRemoteActivity, with the mode passed at
 * construction choosing one of eight behaviours. Every branch reads and writes the activity's
 * public views and fields directly, so each instance acts on one screen. Modes 1 and 2 switch the
 * screen into joystick control or motion timelapse by setting margins and visibility. Mode 3
 * dispatches on the clicked view's id to gimbal commands, a work-mode popup, settings, back
 * navigation or the speed start/stop pair. Modes 4 to 6 select pager pages. Any other mode opens a
 * device list dialog and starts BLE scanning.
 */
package com.velronor.remote.remoteactivity;

import devicelist.ListScreen;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.bluetooth2.GimbalState;
import app.callbacks.TaskRunnable;
import gimbal.GimbalCommands;
import app.handler.DispatchAdapter;
import app.util.AppHelper;

import com.velronor.remote.R;
import com.velronor.remote.viewmodel.ConnectedRemoteState;
import com.velronor.remote.viewmodel.IdleRemoteState;
import com.velronor.settings.SettingsActivity;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import logging.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

public final class GoproClickListener implements View.OnClickListener {
    public final GoproRemoteActivity activity;
    /**
     * Fixed at construction and read on every click. Each instance therefore always runs the same
     * branch of onClick.
     */
    public final int mode;

    public GoproClickListener(GoproRemoteActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        final GoproRemoteActivity remote = this.activity;
        switch (mode) {
            case 0:
                remote.deviceInfoView.applyHorizontal();
                // Mode 0 resets the info view to horizontal, then queues TaskRunnable on
                // motionPanel's handler 10 ms later. That work runs after this click returns
                // rather than inline.
                remote.motionPanel.postDelayed(new TaskRunnable(remote, 28), 10L);
                return;
            case 1: {
                remote.deviceInfoView.applyHorizontal();
                // The margin is chosen in dp (20 on wide screens, 100 otherwise) and converted by
                // dpToPx, because topMargin is in pixels.
                int topMarginDp = remote.isWideScreen() ? 20 : 100;
                ViewGroup.MarginLayoutParams joystickParams = (ViewGroup.MarginLayoutParams) remote.deviceInfoView.getLayoutParams();
                UiAudioHelper.getInstance().getClass();
                joystickParams.topMargin = UiAudioHelper.dpToPx(remote, topMarginDp);
                remote.deviceInfoView.setLayoutParams(joystickParams);
                remote.deviceInfoView.getChildren().setDeviceImage(R.mipmap.img_single_product_gopro_clip);
                remote.titleText.setText(R.string.HH_RemoteControl_JoystickControl);
                remote.hintText.setText(R.string.HH_RemoteControl_Tips_JoystickControl);
                remote.hintText.setVisibility(View.VISIBLE);
                remote.deviceInfoView.setVisibility(View.VISIBLE);
                // INVISIBLE keeps a panel's layout space so neighbouring views keep their
                // positions. GONE, used for the alert text and camera button, removes the space
                // entirely.
                remote.selectModePanel.setVisibility(View.INVISIBLE);
                remote.joystickPanel.setVisibility(View.VISIBLE);
                remote.motionPanel.setVisibility(View.INVISIBLE);
                remote.bottomPanel.setVisibility(View.VISIBLE);
                remote.alertText.setVisibility(View.GONE);
                remote.openCameraButton.setVisibility(View.GONE);
                // The timelapse controls are hidden in joystick mode. Mode 2 passes true to the
                // same setter.
                remote.setTimelapseVisible(false);
                // Copies anchorView's start margin to both sides of joystickView so the two line
                // up. Layout params are replaced only when the value differs, which avoids a
                // needless relayout on repeated clicks.
                int marginStart = ((ViewGroup.MarginLayoutParams) remote.anchorView.getLayoutParams()).getMarginStart();
                ViewGroup.MarginLayoutParams centerParams = (ViewGroup.MarginLayoutParams) remote.joystickView.getLayoutParams();
                // keep the center view aligned with the anchor's side margins
                if (marginStart != centerParams.getMarginStart()) {
                    centerParams.setMarginStart(marginStart);
                    centerParams.setMarginEnd(marginStart);
                    remote.joystickView.setLayoutParams(centerParams);
                }
                // The camera button was set GONE above and is shown again only when
                // getShowOpenCamera is true. Keep the hide before this check.
                if (remote.getShowOpenCamera()) {
                    remote.openCameraButton.setVisibility(View.VISIBLE);
                }
                // Posted after the joystick layout is fully applied. Mode 2 posts the same event.
                EventBus.getDefault().post(new DisableMotionEvent());
                return;
            }
            case 2: {
                remote.deviceInfoView.applyHorizontal();
                int topMarginDp = remote.isWideScreen() ? 20 : 100;
                ViewGroup.MarginLayoutParams joystickParams = (ViewGroup.MarginLayoutParams) remote.deviceInfoView.getLayoutParams();
                UiAudioHelper.getInstance().getClass();
                joystickParams.topMargin = UiAudioHelper.dpToPx(remote, topMarginDp);
                remote.deviceInfoView.setLayoutParams(joystickParams);
                remote.titleText.setText(R.string.HH_RemoteControl_MotionTimelapse);
                // Unlike mode 1, the hint is removed and the info view is made invisible. Its top
                // margin is still updated, so the layout stays the same if the view is shown
                // again.
                remote.hintText.setVisibility(View.GONE);
                remote.deviceInfoView.setVisibility(View.INVISIBLE);
                remote.selectModePanel.setVisibility(View.INVISIBLE);
                remote.joystickPanel.setVisibility(View.VISIBLE);
                remote.motionPanel.setVisibility(View.INVISIBLE);
                remote.bottomPanel.setVisibility(View.VISIBLE);
                remote.alertText.setVisibility(View.GONE);
                remote.openCameraButton.setVisibility(View.GONE);
                remote.setTimelapseVisible(true);
                remote.timelapseView.setVisibility(View.VISIBLE);
                remote.connectionIcon.setVisibility(View.VISIBLE);
                remote.batteryIcon.setVisibility(View.VISIBLE);
                // Mode and lens buttons are disabled and dimmed to half opacity while the
                // timelapse controls are shown.
                remote.modeButton.setEnabled(false);
                remote.modeButton.setAlpha(0.5f);
                remote.switchLensButton.setEnabled(false);
                remote.switchLensButton.setAlpha(0.5f);
                int buttonSize = remote.getResources().getDimensionPixelSize(R.dimen.dp_32);
                // The shift is half the 32dp button size plus the overlap of timelapseView's
                // bottom over joystickPanel's top. For example, with a 96 px button, bottom 400
                // and top 380, shift = 48 + 20 = 68. Before layout both positions read 0, so shift
                // is just half the button size and is still positive.
                int overlap = remote.timelapseView.getBottom() - remote.joystickPanel.getTop();
                int shift = buttonSize / 2 + overlap;
                // widen the center view's margins when the top bar overlaps the control panel
                if (shift > 0) {
                    int marginStart = ((ViewGroup.MarginLayoutParams) remote.anchorView.getLayoutParams()).getMarginStart();
                    ViewGroup.MarginLayoutParams centerParams = (ViewGroup.MarginLayoutParams) remote.joystickView.getLayoutParams();
                    // Half the shift is added to the anchor's start margin, giving 34 + 16 = 50 in
                    // the example above. The comparison below only ever widens the margins, so
                    // repeated clicks never shrink them.
                    int margin = shift / 2 + marginStart;
                    if (centerParams.getMarginStart() < margin) {
                        centerParams.setMarginStart(margin);
                        centerParams.setMarginEnd(margin);
                        remote.joystickView.setLayoutParams(centerParams);
                    }
                }
                EventBus.getDefault().post(new DisableMotionEvent());
                // A null token removes every pending callback and message on the activity handler.
                remote.getHandler().removeCallbacksAndMessages(null);
                return;
            }
            // Mode 3 dispatches on the clicked view's id and logs the id's name before acting. An
            // id not listed falls through and does nothing.
            case 3:
                remote.getClass();
                int id = v.getId();
                if (id == R.id.ar_iv_goto_center) {
                    MediaFileUtils.log("GoproRemoteActivity", "onClick: ar_iv_goto_center");
                    // Sends the short command built by AppHelper through the shared
                    // BleScannerHolder instance.
                    BleScannerHolder.instance.sendMessage(AppHelper.buildShortCommand());
                    return;
                } else if (id == R.id.ar_iv_switch_lens) {
                    MediaFileUtils.log("GoproRemoteActivity", "onClick: ar_iv_switch_lens");
                    GimbalCommands.switchLens();
                    return;
                } else if (id == R.id.ar_iv_mode) {
                    MediaFileUtils.log("GoproRemoteActivity", "onClick: ar_iv_mode");
                    // The layout is inflated with no parent, because the PopupWindow hosts it. It
                    // uses the application context's inflater rather than the activity's.
                    View contentView = ((LayoutInflater) remote.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.work_mode_window, (ViewGroup) null);
                    AppCompatTextView pf = (AppCompatTextView) contentView.findViewById(R.id.wmw_work_mode_pf);
                    AppCompatTextView ptf = (AppCompatTextView) contentView.findViewById(R.id.wmw_work_mode_ptf);
                    AppCompatTextView pov = (AppCompatTextView) contentView.findViewById(R.id.wmw_work_mode_pov);
                    AppCompatTextView l = (AppCompatTextView) contentView.findViewById(R.id.wmw_work_mode_l);
                    // The true argument makes the popup focusable, so it takes key input while
                    // shown.
                    PopupWindow workModeWindow = new PopupWindow(contentView, -2, -2, true);
                    // A single listener serves all four entries and holds the window, so any
                    // entry's click is handled with the same references.
                    WorkModeClickListener listener = new WorkModeClickListener(remote, pf, ptf, pov, l, workModeWindow, 0);
                    pf.setOnClickListener(listener);
                    ptf.setOnClickListener(listener);
                    pov.setOnClickListener(listener);
                    l.setOnClickListener(listener);
                    GimbalState state = remote.gimbalState;
                    if (state != null) {
                        // Exactly one entry is coloured as selected, and none when gimbalState is
                        // null or workMode is outside 0 to 3. For workMode 0, follow mode marks pf
                        // and otherwise ptf. For workMode 1 the pairing is reversed. Values 2 and
                        // 3 mark l and pov.
                        switch (state.workMode) {
                            case 0:
                                if (state.isFollowMode()) {
                                    pf.setTextColor(remote.getColor(R.color.work_mode_selected));
                                } else {
                                    ptf.setTextColor(remote.getColor(R.color.work_mode_selected));
                                }
                                break;
                            case 1:
                                if (state.isFollowMode()) {
                                    ptf.setTextColor(remote.getColor(R.color.work_mode_selected));
                                } else {
                                    pf.setTextColor(remote.getColor(R.color.work_mode_selected));
                                }
                                break;
                            case 2:
                                l.setTextColor(remote.getColor(R.color.work_mode_selected));
                                break;
                            case 3:
                                pov.setTextColor(remote.getColor(R.color.work_mode_selected));
                                break;
                        }
                    }
                    // The dismiss listener is set before the popup is shown, and menuPanel is made
                    // visible just before it appears below modeButton.
                    workModeWindow.setOnDismissListener(new DismissHideListener(remote, 0));
                    remote.menuPanel.setVisibility(View.VISIBLE);
                    workModeWindow.showAsDropDown(remote.modeButton);
                    return;
                } else if (id == R.id.ar_iv_setting) {
                    MediaFileUtils.log("GoproRemoteActivity", "onClick: ar_iv_setting");
                    remote.startActivity(new Intent(remote, SettingsActivity.class));
                    return;
                } else if (id == R.id.ar_tv_actionbar_iv_back) {
                    MediaFileUtils.log("GoproRemoteActivity", "onClick: ar_tv_actionbar_iv_back");
                    remote.onBackPressed();
                    return;
                } else if (id == R.id.ar_iv_timelapse_kp) {
                    MediaFileUtils.log("GoproRemoteActivity", "onClick: ar_iv_timelapse_kp");
                    return;
                } else if (id == R.id.fragment_speed_start) {
                    MediaFileUtils.log("GoproRemoteActivity", "onClick: fragment_speed_start");
                    // Start and stop are kept as mirror images, so only one is enabled at a time.
                    // Start disables itself, enables stop and emits the idle state to the view
                    // model.
                    remote.speedStartText.setSelected(false);
                    remote.speedStartText.setEnabled(false);
                    remote.speedStopText.setSelected(true);
                    remote.speedStopText.setEnabled(true);
                    remote.stateViewModel.emitEvent(IdleRemoteState.INSTANCE);
                    return;
                } else if (id == R.id.fragment_speed_stop) {
                    MediaFileUtils.log("GoproRemoteActivity", "onClick: fragment_speed_stop");
                    // Stop reverses the start button's state and emits the connected state.
                    remote.speedStartText.setSelected(true);
                    remote.speedStartText.setEnabled(true);
                    remote.speedStopText.setSelected(false);
                    remote.speedStopText.setEnabled(false);
                    remote.stateViewModel.emitEvent(ConnectedRemoteState.INSTANCE);
                    return;
                } else {
                    return;
                }
            case 4:
                // The page index and highlighted tab are set to the same value so the pager and
                // tab bar stay in step. Modes 5 and 6 use indexes 1 and 2.
                remote.viewPager.setCurrentItem(0);
                remote.highlightTab(0);
                return;
            case 5:
                remote.viewPager.setCurrentItem(1);
                remote.highlightTab(1);
                return;
            case 6:
                remote.viewPager.setCurrentItem(2);
                remote.highlightTab(2);
                return;
            // Any mode outside 0 to 6 lands here. A new ListScreen is built on every click and
            // replaces remote.listDialog.
            default:
                remote.getClass();
                remote.listDialog = new ListScreen(remote, new DispatchAdapter(remote, 14));
                DisplayMetrics dm = new DisplayMetrics();
                ((WindowManager) remote.getSystemService("window")).getDefaultDisplay().getRealMetrics(dm);
                // Real metrics give the full display width. The dialog is that width minus 8dp on
                // each side, so 1080 px with 24 px padding gives 1032 px.
                int realWidth = dm.widthPixels;
                UiAudioHelper.getInstance().getClass();
                int samePadding = UiAudioHelper.dpToPxFloat(remote, 8.0f);
                UiAudioHelper.getInstance().getClass();
                int layoutTop = UiAudioHelper.dpToPxFloat(remote, 17.0f);
                UiAudioHelper.getInstance().getClass();
                int dialogHeight = UiAudioHelper.dpToPxFloat(remote, 354.0f);
                // Gravity, offset and size are written into the dialog's window attributes before
                // show().
                remote.listDialog.getWindow().setGravity(81);
                WindowManager.LayoutParams attributes = remote.listDialog.getWindow().getAttributes();
                attributes.y = layoutTop;
                attributes.width = realWidth - (samePadding * 2);
                attributes.height = dialogHeight;
                remote.listDialog.show();
                // Phone state and the BLE device list are passed in after show(), and scanning
                // starts only once the dialog is up.
                remote.listDialog.setData(remote.getPhoneState(), remote.getBleDevices());
                BleServerManager manager = BleScannerHolder.manager;
                // autoReconnect is set before scanning starts. The battery query preference is
                // cleared first.
                manager.autoReconnect = true;
                PreferencesUtils.putBooleanPref(remote, "IS_QUERY_BATTERY", false);
                manager.startScanning();
                return;
        }
    }
}
