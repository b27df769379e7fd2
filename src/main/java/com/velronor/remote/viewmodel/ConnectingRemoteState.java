/*
 * Shared singleton for the connecting state. It has no fields, so callers compare it by identity
 * against INSTANCE.
 */
package com.velronor.remote.viewmodel;

public final class ConnectingRemoteState extends RemoteState {
    public static final ConnectingRemoteState INSTANCE = new ConnectingRemoteState();
}
