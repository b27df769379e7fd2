package com.velronor.remote.remoteactivity;

/**
 * Empty abstract base with no members of its own.
 */
public abstract class RemoteBaseTask {
}
