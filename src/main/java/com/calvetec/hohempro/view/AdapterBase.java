package com.calvetec.hohempro.view;

/**
 * Marker for the listener set on PubBootVideoRelayout (the boot-video screen) and for adapters handed to it.
 */
public interface AdapterBase {
}
