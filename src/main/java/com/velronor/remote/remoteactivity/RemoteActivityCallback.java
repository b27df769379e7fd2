/*
 * An empty interface; implementing it requires no methods at all.
 */
package com.velronor.remote.remoteactivity;

public interface RemoteActivityCallback
{
}
