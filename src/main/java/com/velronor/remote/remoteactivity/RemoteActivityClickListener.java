/*
 * Handles clicks on the remote screen with one listener type whose index selects the action.
 * Indexes 0 and 1 switch the pager page and the menu highlight, 2 opens a device list dialog and
 * starts a BLE scan, 3 posts the motion layout task, 4 and 5 switch to joystick layouts, and 6
 * asks for camera permission. Any other index dispatches on the clicked view's id. Every branch
 * reads and writes views and fields on the shared RemoteActivity, so those views must already be
 * bound.
 */
package com.velronor.remote.remoteactivity;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import com.velronor.remote.R;
import com.velronor.settings.SettingsActivity;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.view.PermissionManager;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.bluetooth2.GimbalState;
import app.callbacks.CallbackDispatcher;
import devicelist.ListScreen;
import gimbal.GimbalCommands;
import appcore.MultiTypeListener;
import position.PositionProvider;
import logging.PreferencesUtils;

public final class RemoteActivityClickListener implements View.OnClickListener
{
	/**
	 * Chooses which branch onClick runs: 0 to 6 have fixed actions, and any other value falls
	 * through to the view-id dispatch.
	 */
	public final int index;
	public final RemoteActivity activity;

	public RemoteActivityClickListener(RemoteActivity remoteActivity, int index)
	{
		this.index = index;
		this.activity = remoteActivity;
	}

	@Override
	public final void onClick(View view)
	{
		int i;
		BleServerManager bleManager;
		PopupWindow popupWindow;
		AppCompatTextView heavyLabel;
		AppCompatTextView mediumLabel;
		AppCompatTextView lightLabel;
		GimbalState device;
		int screenWidth;
		int sideMargin;
		int topMargin;
		int dialogHeight;
		int extra;
		int topMarginDp1;
		int topMarginDp2;
		switch (this.index)
		{
		case 0:
			// Indexes 0 and 1 move the pager and the menu highlight together, which keeps the two
			// in step.
			this.activity.viewPager.setCurrentItem(0);
			this.activity.setMenuHighlight(0);
			break;
		case 1:
			this.activity.viewPager.setCurrentItem(1);
			this.activity.setMenuHighlight(1);
			break;
		case 2:
			this.activity.getClass();
			// A new device list dialog is built on every click and stored on the activity,
			// replacing any earlier one.
			this.activity.deviceListListener = new ListScreen(this.activity
					.currentActivity, new MultiTypeListener(this.activity, 13));

			DisplayMetrics metrics = new DisplayMetrics();
			((WindowManager) this.activity.getSystemService("window"))
					.getDefaultDisplay().getRealMetrics(metrics);
			screenWidth = metrics.widthPixels;
			UiAudioHelper.getInstance().getClass();
			sideMargin = UiAudioHelper.dpToPxFloat(activity, 8.0F);

			UiAudioHelper.getInstance().getClass();
			topMargin = UiAudioHelper.dpToPxFloat(activity, 17.0F);
			UiAudioHelper.getInstance().getClass();
			dialogHeight = UiAudioHelper.dpToPxFloat(activity, 354.0F);
			this.activity.deviceListListener.getWindow().setGravity(81);
			// The window attributes are edited in place before show(): y lifts the dialog by
			// topMargin, and the width leaves sideMargin on each side. For example, if sideMargin
			// comes to 24 px on a 1080 px screen, the width is 1080 - 48 = 1032.
			WindowManager.LayoutParams layoutParams = this.activity.deviceListListener
					.getWindow().getAttributes();
			layoutParams.y = topMargin;
			layoutParams.width = (screenWidth - sideMargin * 2);
			layoutParams.height = dialogHeight;
			this.activity.deviceListListener.show();
			// The data is set after show(); the dialog receives the activity's phone state and its
			// current device list.
			this.activity.deviceListListener.setData(
					this.activity.phoneState,
					this.activity.deviceList);
			bleManager = BleScannerHolder.instance;
			// Auto-reconnect is switched on and the battery-query preference is cleared before the
			// scan starts.
			bleManager.autoReconnect = true;
			PreferencesUtils.putBooleanPref(this.activity.currentActivity,
					"IS_QUERY_BATTERY", false);
			bleManager.startScanning();
			break;
		case 3:
			// Index 2 selects the layout task's default branch, which reads measured panel
			// heights, so it is posted with a 10 ms delay on the motion panel's queue instead of
			// running inline.
			this.activity.panelMotion.postDelayed(
					new RemoteActivityLayoutTask(this.activity, 2),
					10L);
			break;
		case 4:
			// Wide screens give the device info panel a 20 dp top margin; all others get 100 dp.
			topMarginDp1 = (this.activity.isWideScreen()) ? 20 : 100;
			android.view.ViewGroup.MarginLayoutParams layoutParams2 = (android.view.ViewGroup.MarginLayoutParams) this.activity.panelDeviceInfo.getLayoutParams();
			UiAudioHelper.getInstance().getClass();
			layoutParams2.topMargin = UiAudioHelper.dpToPxFloat(activity,
					topMarginDp1);
			this.activity.panelDeviceInfo.setLayoutParams(layoutParams2);
			// Shows the joystick layout: device info, joystick and bottom bar visible; mode
			// selector, motion panel and alert hidden; time-lapse turned off.
			this.activity.panelDeviceInfo.setVisibility(View.VISIBLE);
			this.activity.panelSelectMode.setVisibility(View.INVISIBLE);
			this.activity.panelJoystick.setVisibility(View.VISIBLE);
			this.activity.panelMotion.setVisibility(View.INVISIBLE);
			this.activity.panelBottom.setVisibility(View.VISIBLE);
			this.activity.alertText.setVisibility(View.INVISIBLE);
			this.activity.openCameraIcon.setVisibility(View.GONE);
			this.activity.setTimelapseVisible(false);
			// The joystick takes the pitch seek bar's start margin on both sides, and its layout
			// params are reapplied only when that value differs, which avoids a needless relayout.
			i = ((android.view.ViewGroup.MarginLayoutParams) this.activity.pitchSeekBar
					.getLayoutParams()).getMarginStart();
			android.view.ViewGroup.MarginLayoutParams joystickParams = (android.view.ViewGroup.MarginLayoutParams) this.activity.joystick.getLayoutParams();
			if (i != joystickParams.getMarginStart())
			{
				joystickParams.setMarginStart(i);
				joystickParams.setMarginEnd(i);
				this.activity.joystick.setLayoutParams(joystickParams);
			}
			// The camera icon, hidden a few lines above, comes back only when time-lapse is
			// enabled.
			if (activity.timelapseEnabled)
			{
				this.activity.openCameraIcon.setVisibility(View.VISIBLE);
			}
			// The speed page turns motion off, so the joystick and motion control do not run together.
			if ((SpeedFragment) this.activity.pagerAdapter.titleArray != null)
			{
				org.greenrobot.eventbus.EventBus.getDefault().post(new DisableMotionEvent());
			}
			break;
		case 5:
			// Same margin rule as index 4, but here the device info panel is hidden while the
			// time-lapse view, connection icon and battery icon are shown.
			topMarginDp2 = (this.activity.isWideScreen()) ? 20 : 100;
			android.view.ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams) this.activity.panelDeviceInfo.getLayoutParams();
			UiAudioHelper.getInstance().getClass();
			params.topMargin = UiAudioHelper.dpToPxFloat(activity,
					topMarginDp2);
			this.activity.panelDeviceInfo.setLayoutParams(params);
			this.activity.panelDeviceInfo.setVisibility(View.INVISIBLE);
			this.activity.panelSelectMode.setVisibility(View.INVISIBLE);
			this.activity.panelJoystick.setVisibility(View.VISIBLE);
			this.activity.panelMotion.setVisibility(View.INVISIBLE);
			this.activity.panelBottom.setVisibility(View.VISIBLE);
			this.activity.alertText.setVisibility(View.INVISIBLE);
			this.activity.openCameraIcon.setVisibility(View.GONE);
			this.activity.setTimelapseVisible(true);
			this.activity.connectionStateIcon.setVisibility(View.VISIBLE);
			this.activity.batteryIcon.setVisibility(View.VISIBLE);

			int dimensionPixelSize = activity.getResources()
					.getDimensionPixelSize(R.dimen.dp_32);

			// getTop and getBottom stay zero until the views have been laid out, so extra is only
			// meaningful after a layout pass.
			int joystickTop = this.activity.panelJoystick.getTop();
			int timeLapseBottom = this.activity.timelapseView.getBottom();
			// extra is how far the time-lapse view reaches below the joystick panel's top, plus
			// half of dp_32. For example, timelapse bottom 500, joystick top 460 and dp_32 = 96
			// give 40 + 48 = 88, so each joystick margin becomes pitchLeft + 44.
			extra = (timeLapseBottom - joystickTop) + (dimensionPixelSize / 2);
			if (extra > 0)
			{
				int pitchLeft = ((android.view.ViewGroup.MarginLayoutParams) this.activity.pitchSeekBar
						.getLayoutParams()).getMarginStart();
				android.view.ViewGroup.MarginLayoutParams joystickParams1 = (android.view.ViewGroup.MarginLayoutParams) this.activity.joystick.getLayoutParams();
				int finalPitchLeft = pitchLeft + extra / 2;
				// Margins only grow here; a joystick that is already inset further is left alone.
				if (joystickParams1.getMarginStart() < finalPitchLeft)
				{
					joystickParams1.setMarginStart(finalPitchLeft);
					joystickParams1.setMarginEnd(finalPitchLeft);
					activity.joystick.setLayoutParams(joystickParams1);
				}
			}

			if ((SpeedFragment) this.activity.pagerAdapter.titleArray != null)
			{
				org.greenrobot.eventbus.EventBus.getDefault().post(new DisableMotionEvent());
			}
			// A null token matches everything, so every pending callback and message on the
			// activity handler is cleared.
			this.activity.handler.removeCallbacksAndMessages(null);
			break;
		case 6:
			// Both static flags are set before the permission request; the result comes back
			// through a DispatchAdapter built with index 19.
			RemoteActivity.staticFlagA = true;
			RemoteActivity.staticFlagB = false;
			PermissionManager.requestCameraPermission(this.activity, new app.handler.DispatchAdapter(this.activity, 19));
			break;
		default:
			RemoteActivity remoteActivity;
			LayoutInflater inflater;
			View inflatedView;
			AppCompatTextView textView;
			// Every other index dispatches on the clicked view's id; an id not listed below does
			// nothing.
			int viewId = view.getId();
			if (viewId == R.id.ar_iv_goto_center)
			{
				MediaFileUtils.logDebug("RemoteActivity",
						"onClick: ar_iv_goto_center");
				// Sends the gimbal to the centre position that PositionProvider reports.
				GimbalCommands.gotoCenter(PositionProvider.getCenter());
			} else if (viewId == R.id.ar_iv_switch_lens)
			{
				MediaFileUtils.logDebug("RemoteActivity",
						"onClick: ar_iv_switch_lens");
				GimbalCommands.switchLens();
			} else if (viewId == R.id.ar_iv_mode)
			{
				MediaFileUtils.logDebug("RemoteActivity", "onClick: ar_iv_mode");
				boolean staticFlagA1 = RemoteActivity.staticFlagA;
				remoteActivity = this.activity;
				// The popup content is inflated with no parent, so the PopupWindow alone owns its
				// layout, and the final true makes the popup focusable.
				inflater = (LayoutInflater) remoteActivity
						.getApplicationContext().getSystemService(
								"layout_inflater");
				inflatedView = inflater.inflate(R.layout.work_mode_window, null);
				textView = (AppCompatTextView) inflatedView
						.findViewById(R.id.wmw_work_mode_pf);
				heavyLabel = (AppCompatTextView) inflatedView
						.findViewById(R.id.wmw_work_mode_ptf);
				mediumLabel = (AppCompatTextView) inflatedView
						.findViewById(R.id.wmw_work_mode_pov);
				lightLabel = (AppCompatTextView) inflatedView
						.findViewById(R.id.wmw_work_mode_l);
				popupWindow = new PopupWindow(inflatedView, -2, -2, true);
				PopupWindow finalPopupWindow = popupWindow;
				// One listener serves all four labels; it receives every label and the popup, so
				// it can work with each of them and with the window.
				WorkModeClickListener finalListener = new WorkModeClickListener(
						this.activity, textView, heavyLabel, mediumLabel,
						lightLabel, finalPopupWindow, 1);

				textView.setOnClickListener(finalListener);
				heavyLabel.setOnClickListener(finalListener);
				mediumLabel.setOnClickListener(finalListener);
				lightLabel.setOnClickListener(finalListener);

				device = remoteActivity.device;
				if (device != null)
				{
					// Only the current mode's label is coloured. For modes 0 and 1, follow mode
					// decides between textView and heavyLabel, the other way round for each mode.
					// Mode 2 colours lightLabel and mode 3 colours mediumLabel. Any other value,
					// or a null device, leaves every label uncoloured. For example, workMode 1
					// with follow mode off colours textView.
					switch (device.workMode)
					{
					case 0:
						if (device.isFollowMode())
						{
							textView.setTextColor(remoteActivity.getColor(R.color.work_mode_selected));
						} else
						{
							heavyLabel.setTextColor(remoteActivity.getColor(R.color.work_mode_selected));
						}
						break;
					case 1:
						if (device.isFollowMode())
						{
							heavyLabel.setTextColor(remoteActivity.getColor(R.color.work_mode_selected));
						} else
						{
							textView.setTextColor(remoteActivity.getColor(R.color.work_mode_selected));
						}

						break;
					case 2:
						lightLabel.setTextColor(remoteActivity.getColor(R.color.work_mode_selected));
						break;
					case 3:
						mediumLabel.setTextColor(remoteActivity.getColor(R.color.work_mode_selected));
					}
				}

				// The dismiss listener is attached and the menu panel made visible before the
				// popup is shown below popupAnchor.
				popupWindow.setOnDismissListener(new DismissHideListener(
						this.activity, 1));
				this.activity.panelMenu.setVisibility(View.VISIBLE);
				popupWindow.showAsDropDown(this.activity.popupAnchor);
			} else if (viewId == R.id.ar_iv_setting)
			{
				MediaFileUtils.logDebug("RemoteActivity",
						"onClick: ar_iv_setting");

				remoteActivity = this.activity;
				remoteActivity.startActivity(new Intent(remoteActivity,
						SettingsActivity.class));
			} else if (viewId == R.id.ar_tv_actionbar_iv_back)
			{
				MediaFileUtils.logDebug("RemoteActivity",
						"onClick: ar_tv_actionbar_iv_back");
				// The back arrow takes the same path as the system back key.
				this.activity.onBackPressed();
			} else if (viewId == R.id.ar_iv_timelapse_kp)
			{
				// A click on the time-lapse key is only logged.
				MediaFileUtils.logDebug("RemoteActivity",
						"onClick: ar_iv_timelapse_kp");
			}
		}
	}

}
