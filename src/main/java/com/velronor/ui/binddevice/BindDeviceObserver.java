/*
 * Declares an empty interface with no members, used only as a type.
 */
package com.velronor.ui.binddevice;

public interface BindDeviceObserver {
}
