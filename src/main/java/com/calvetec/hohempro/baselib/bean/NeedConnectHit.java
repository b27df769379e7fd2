package com.calvetec.hohempro.baselib.bean;

/**
 * Event asking the home screen to prompt for a gimbal connection.
 */
public class NeedConnectHit {
}
