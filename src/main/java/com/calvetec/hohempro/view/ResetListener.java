package com.calvetec.hohempro.view;

/**
 * Told when the user asks to reset (the Bluetooth reset tutorial is done).
 */
public interface ResetListener {
    void onReset();
}
