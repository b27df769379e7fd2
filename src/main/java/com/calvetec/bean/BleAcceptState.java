package com.calvetec.bean;

/** What incoming BLE data is currently taken as: normal replies, gimbal info, or an upgrade stream. */
public enum BleAcceptState {
    DATA_ACCEPT,
    READ_GIMBAL_INFO,
    BLE_UPGRADE,
    GIMBAL_UPGRADE
}
