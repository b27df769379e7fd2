package com.calvetec.hohempro.baselib.bean;

/**
 * Event posted when an automatic connection attempt ends without a link (timeout or Bluetooth
 * off), so screens leave their "connecting" state.
 */
public class ActStateInfo {
}
