package com.solvifen.swiss.provide.enums;

/** On/off state of a wireless microphone feature. */
public enum State {
    OPEN,
    CLOSE
}
