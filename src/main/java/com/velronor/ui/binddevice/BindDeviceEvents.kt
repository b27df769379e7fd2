package com.velronor.ui.binddevice

object ScanDevicesEvent : BindDeviceScreens()

object BindClickEvent : BindDeviceScreens()

object UnbindConfirmEvent : BindDeviceScreens()

object ToggleOptionEvent : BindDeviceScreens()

object ToggleRestartEvent : BindDeviceScreens()

object ToggleCheckedEvent : BindDeviceScreens()
