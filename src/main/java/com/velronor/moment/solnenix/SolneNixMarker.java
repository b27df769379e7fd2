package com.velronor.moment.solnenix;

/** Marker interface. */
public interface SolneNixMarker {}
