package com.calvetec.bean;

/** Connection state of the gimbal's BLE link, posted on the event bus when it changes. */
public enum BleConnectStatus {
    BLE_DISCONNECT,
    CONNECTING,
    BLE_CONNECTED,
    CONNECT_FAIL
}
