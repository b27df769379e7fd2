package com.calvetec.hohempro.view;

/**
 * Told when the user asks to connect the gimbal again.
 */
public interface ReconnectListener {
    void onClickReconnect();
}
