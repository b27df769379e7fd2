package com.calvetec.app.main.preferences;

/**
 * Marker type with no members; the activity component implements it (see app.di.ActivityComponent).
 */
public interface PreferencesListener {
}
