package com.velronor.remote.remoteactivity;

/** Posted when the remote's motion control is switched off; speed screens stop sending motion. */
public class DisableMotionEvent {
}
