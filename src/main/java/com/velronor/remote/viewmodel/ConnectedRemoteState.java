/*
 * Shared singleton for the connected state. The class has no fields or equals override, so
 * instances compare by identity and callers should use INSTANCE.
 */
package com.velronor.remote.viewmodel;

public final class ConnectedRemoteState extends RemoteState {
    public static final ConnectedRemoteState INSTANCE = new ConnectedRemoteState();
}
