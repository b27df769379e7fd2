/*
 * Reacts to the speed page switches. Indexes 0 to 2 store an axis enable flag as 1 or 0 and
 * schedule an update; any other index starts or stops the motion timer.
 */
package com.velronor.remote.remoteactivity;

import android.widget.CompoundButton;

import java.util.Timer;

import app.click.TimerActionTask;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	public final int index;
	public final SpeedFragment owner;

	public SwitchCheckedListener(SpeedFragment controlFragment, int index)
	{
		this.index = index;
		this.owner = controlFragment;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked)
	{
		switch (this.index)
		{
		case 0:
			this.owner.directionEnabled = (isChecked ? 1 : 0);
			this.owner.scheduleUpdate();
			break;
		case 1:
			this.owner.pitchingEnabled = (isChecked ? 1 : 0);
			this.owner.scheduleUpdate();
			break;
		case 2:
			this.owner.rollEnabled = (isChecked ? 1 : 0);
			this.owner.scheduleUpdate();
			break;
		default:
			if (isChecked)
			{
				((RemoteActivity) this.owner.getActivity()).trackEnabled = false;
				// A new Timer and task are made on each check. The task runs at once and then
				// every 50 ms, and it is scheduled under the fragment's lock, the same lock
				// stopMotion holds.
				this.owner.timer = new Timer();
				this.owner.sensorTask = new TimerActionTask(this.owner, 5);
				synchronized (this.owner)
				{
					this.owner.motionStopped = false;
					this.owner.timer.schedule(this.owner.sensorTask, 0L, 50L);
				}
			} else
			{
				// Unchecking goes through stopMotion, which also restores trackEnabled.
				this.owner.stopMotion();
			}
			break;
		}
	}
}
