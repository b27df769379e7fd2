package com.calvetec.hohempro.activity;

/**
 * Entry point of the home-pro screens into the activity component; it declares no members.
 */
public interface ActivityListener {
}
