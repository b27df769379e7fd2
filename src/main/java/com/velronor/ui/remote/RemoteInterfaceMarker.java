package com.velronor.ui.remote;

/** Marker interface. */
public interface RemoteInterfaceMarker {}
