/*
 * A Runnable posted on the activity whose index picks the job: 0 refreshes the battery state, 1
 * sends a track query, and any other value lays out the motion panel. The layout branch measures
 * the panels, chooses an 80 dp top offset when there is room, swaps panel visibility for motion
 * control, and aligns the joystick margins with the pitch bar.
 */
package com.velronor.remote.remoteactivity;

import android.view.View;

import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

public final class RemoteActivityLayoutTask implements Runnable
{
	public final RemoteActivity activity;
	public final int index;

	public RemoteActivityLayoutTask(RemoteActivity activity, int index)
	{
		this.index = index;
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		switch (this.index)
		{
		case 0:
			RemoteActivity.refreshBatteryState(this.activity, true);
			break;
		case 1:
			RemoteActivity.sendTrackQuery(this.activity);
			break;
		default:
			boolean showButtonBar;
			// Measured heights are zero before a layout pass, so this branch must run after one.
			int panelHeight = this.activity.panelDeviceInfo.getHeight();
			int motionPanelHeight = this.activity.panelMotion.getHeight();
			int bottomBarHeight = this.activity.panelBottom.getHeight();
			UiAudioHelper.getInstance().getClass();
			int screenHeight = UiAudioHelper.getScreenHeight(this.activity.currentActivity);
			// The offset is used only if the screen height minus the info panel and the bottom bar
			// exceeds the motion panel plus 80. For example, 2000 - 300 - 200 = 1500 > 900 + 80
			// gives an 80 dp offset, while a 1500 motion panel gives 0.
			if ((screenHeight - panelHeight - bottomBarHeight) > (motionPanelHeight + 80))
			{
				showButtonBar = true;
			} else
			{
				showButtonBar = false;
			}

			int motionVerticalOffset = showButtonBar ? 80
					: 0;

			android.view.ViewGroup.MarginLayoutParams deviceInfoParams = (android.view.ViewGroup.MarginLayoutParams) this.activity
					.panelDeviceInfo.getLayoutParams();
			UiAudioHelper.getInstance().getClass();
			deviceInfoParams.topMargin = UiAudioHelper.dpToPxFloat(this.activity, motionVerticalOffset);
			this.activity.panelDeviceInfo.setLayoutParams(deviceInfoParams);
			this.activity.panelDeviceInfo
					.setVisibility(View.VISIBLE);
			this.activity.panelSelectMode
					.setVisibility(View.INVISIBLE);
			this.activity.panelJoystick
					.setVisibility(View.INVISIBLE);
			this.activity.panelMotion
					.setVisibility(View.VISIBLE);
			this.activity.panelBottom
					.setVisibility(View.VISIBLE);
			this.activity.openCameraIcon
					.setVisibility(View.GONE);
			this.activity.setTimelapseVisible(false);
			int horizontalOffset = ((android.view.ViewGroup.MarginLayoutParams) this.activity.pitchSeekBar
					.getLayoutParams()).getMarginStart();
			android.view.ViewGroup.MarginLayoutParams joystickParams = (android.view.ViewGroup.MarginLayoutParams) this.activity.joystick
					.getLayoutParams();
			// The joystick margins follow the pitch bar's start margin and are reapplied only when
			// they change.
			if (horizontalOffset != joystickParams.getMarginStart())
			{
				joystickParams.setMarginStart(horizontalOffset);
				joystickParams.setMarginEnd(horizontalOffset);
				this.activity.joystick.setLayoutParams(joystickParams);
			}

			if (this.activity.timelapseEnabled)
			{
				this.activity.openCameraIcon.setVisibility(View.VISIBLE);
			}
			// The bottom panel gets its 15 dp bottom margin only when there was room; otherwise
			// its margin stays as it was.
			if (showButtonBar)
			{
				android.view.ViewGroup.MarginLayoutParams panelLayoutParams = (android.view.ViewGroup.MarginLayoutParams) this.activity.panelBottom
						.getLayoutParams();
				UiAudioHelper.getInstance().getClass();
				panelLayoutParams.bottomMargin = UiAudioHelper.dpToPxFloat(
						this.activity, 15.0F);
				this.activity.panelBottom
						.setLayoutParams(panelLayoutParams);
			}
			this.activity.alertText.setVisibility(View.GONE);
		}
	}
}
