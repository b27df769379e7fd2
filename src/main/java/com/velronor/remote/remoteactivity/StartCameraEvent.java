package com.velronor.remote.remoteactivity;

/** Asks the home screen to open the camera (from the remote control). */
public class StartCameraEvent {
}
