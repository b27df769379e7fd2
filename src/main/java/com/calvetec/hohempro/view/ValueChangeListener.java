package com.calvetec.hohempro.view;

/**
 * Told when the user starts and stops changing a value (a slider drag), with the value at that
 * moment.
 */
public interface ValueChangeListener {
    void onChangeStarted(int value);

    void onChangeFinished(int value);
}
