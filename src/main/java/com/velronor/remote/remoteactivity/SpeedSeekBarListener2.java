/*
 * Listens to the seek bars on the non-RemoteActivity speed page. Progress changes and touch starts
 * do nothing. When the user lets go, the bar's value goes to the matching label and progress
 * field, and then scheduleUpdate runs.
 */
package com.velronor.remote.remoteactivity;

import android.widget.SeekBar;

public final class SpeedSeekBarListener2 implements SeekBar.OnSeekBarChangeListener
{
	public final int index;
	public final SpeedFragment parent;

	public SpeedSeekBarListener2(SpeedFragment speedFragment, int index)
	{
		this.index = index;
		this.parent = speedFragment;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar,
			int progress, boolean fromUser)
	{
		// Empty for every index, so dragging changes neither labels nor fields until release.
		switch (this.index)
		{
		case 0:
			break;
		case 1:
			break;
		default:
			break;
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar)
	{
		switch (this.index)
		{
		case 0:
			break;
		case 1:
			break;
		default:
			break;
		}
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar)
	{
		// Index 0 writes direction, 1 writes pitching, and any other value writes roll. For
		// example, releasing the pitching bar at 7 sets the label to "7" and pitchingProgress to
		// 7.
		switch (this.index)
		{
		case 0:
			this.parent.directionText.setText("" + seekBar.getProgress());
			this.parent.directionProgress = seekBar.getProgress();
			this.parent.scheduleUpdate();
			break;
		case 1:
			this.parent.pitchingText.setText("" + seekBar.getProgress());
			this.parent.pitchingProgress = seekBar.getProgress();
			this.parent.scheduleUpdate();
			break;
		default:
			this.parent.rollText.setText("" + seekBar.getProgress());
			this.parent.rollProgress = seekBar.getProgress();
			this.parent.scheduleUpdate();
		}
	}
}
