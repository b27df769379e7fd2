package com.calvetec.hohempro.baselib.bean;

/**
 * Link state of the external wireless microphone, posted on the event bus when it changes.
 */
public enum MicStateConnect {
    DISCONNECT,
    CONNECT
}
