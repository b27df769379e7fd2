package com.velronor.remote.remoteactivity;

/** Posted when the remote shows its control-type choice again, so the pages reset their controls. */
public class SelectControlTypeEvent {
}
