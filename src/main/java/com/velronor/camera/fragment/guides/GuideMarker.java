package com.velronor.camera.fragment.guides;

/** Marker interface. */
public interface GuideMarker {}
