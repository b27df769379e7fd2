/*
 * Empty marker interface with no methods, so implementing it adds no behaviour.
 */
package com.velronor.remote.remoteactivity;

public interface RemoteMarker {
}
