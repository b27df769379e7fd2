/*
 * Shared singleton for the idle state. It has no fields, so callers compare it by identity against
 * INSTANCE.
 */
package com.velronor.remote.viewmodel;

public final class IdleRemoteState extends RemoteState {
    public static final IdleRemoteState INSTANCE = new IdleRemoteState();
}
