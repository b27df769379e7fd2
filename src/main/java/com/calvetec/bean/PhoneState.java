package com.calvetec.bean;

/** Whether the phone's Bluetooth adapter is on. */
public enum PhoneState {
    ON,
    OFF,
    UNKNOWN
}
