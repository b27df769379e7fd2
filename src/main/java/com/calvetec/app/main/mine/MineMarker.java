package com.calvetec.app.main.mine;

/**
 * Marker type with no members; the fragment component implements it (see app.di.FragmentInjector).
 */
public interface MineMarker {
}
