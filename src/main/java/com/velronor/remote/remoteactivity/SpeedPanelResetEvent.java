package com.velronor.remote.remoteactivity;

/** Posted when the remote returns to its mode panel; the speed page turns its switches off. */
public class SpeedPanelResetEvent {
}
