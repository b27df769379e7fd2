package com.calvetec.bean;

/** Outcome of a Bluetooth bonding attempt. */
public enum BleBondingState {
    SUCCESS,
    FAILURE
}
