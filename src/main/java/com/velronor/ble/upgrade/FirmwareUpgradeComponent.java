/*
 * Empty marker type; Hilt_FirmwareUpgradeActivity casts its component object to it.
 */
package com.velronor.ble.upgrade;

public interface FirmwareUpgradeComponent { }
