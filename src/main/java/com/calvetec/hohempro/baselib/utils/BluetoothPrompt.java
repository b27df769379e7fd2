package com.calvetec.hohempro.baselib.utils;

import android.app.Dialog;

/** Holds the open "turn on Bluetooth" dialog so it is shown at most once; cleared when it closes. */
public class BluetoothPrompt {
    public Dialog dialog;
}
