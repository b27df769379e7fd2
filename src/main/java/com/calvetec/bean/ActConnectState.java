package com.calvetec.bean;

/** Event posted when a connect action has been started from a screen. */
public class ActConnectState {
}
