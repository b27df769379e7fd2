package com.velronor.remote.remoteactivity;

/** Waits for the camera permissions asked for from the remote screen; when all are granted the camera opens. */
public final class RemotePermissionHandler {
    public final GoproRemoteActivity activity;

    public RemotePermissionHandler(GoproRemoteActivity activity) {
        this.activity = activity;
    }
}
