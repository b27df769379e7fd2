package com.calvetec.hohempro.view;

/**
 * Listener set on PubStartBootLayout for the start-guide video; see GoproClickListener.
 */
public interface StartBootListener extends GoproClickListener {
}
