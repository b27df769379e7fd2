package com.jalsanor.gopro.activity;

/**
 * Entry point of the GoPro screens into the activity component; it declares no members.
 */
public interface GoproActivityMarker {
}
