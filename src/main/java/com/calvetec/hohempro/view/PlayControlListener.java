package com.calvetec.hohempro.view;

/**
 * Told which control of a playback bar was tapped, by index (0 play/pause, 2 result panel).
 */
public interface PlayControlListener {
    void onControlClick(int index);
}
