/*
 * Abstract base with no members. The idle, connecting and connected singletons extend it.
 */
package com.velronor.remote.viewmodel;

public abstract class RemoteState {

}
