package com.calvetec.app.main.videodetial;

/**
 * Marker type with no members; the activity component implements it (see app.di.ActivityComponent).
 */
public interface VideoDetailListener {
}
