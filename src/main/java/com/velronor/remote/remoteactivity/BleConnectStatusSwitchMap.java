/*
 * Maps each BleConnectStatus ordinal to a case number so that a switch can branch on it: 1 for
 * disconnect, 2 for connected, and 0 for any other status.
 */
package com.velronor.remote.remoteactivity;

import com.calvetec.bean.BleConnectStatus;

public abstract class BleConnectStatusSwitchMap
{
	public static final int[] $SwitchMap$com$calvetec$bean$BleConnectStatus = new int[BleConnectStatus.values().length];

	static
	{
		try
		{
			$SwitchMap$com$calvetec$bean$BleConnectStatus[BleConnectStatus.BLE_DISCONNECT.ordinal()] = 1;
		} catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$calvetec$bean$BleConnectStatus[BleConnectStatus.BLE_CONNECTED.ordinal()] = 2;
		} catch (NoSuchFieldError e)
		{
		}
	}
}
