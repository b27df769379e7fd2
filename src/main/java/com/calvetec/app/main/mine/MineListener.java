package com.calvetec.app.main.mine;

/**
 * Marker type with no members; the activity component implements it (see app.di.ActivityComponent).
 */
public interface MineListener {
}
