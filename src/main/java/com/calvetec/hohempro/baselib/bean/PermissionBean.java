package com.calvetec.hohempro.baselib.bean;

/**
 * Event telling the BLE screens that the permission state changed.
 */
public class PermissionBean {
}
