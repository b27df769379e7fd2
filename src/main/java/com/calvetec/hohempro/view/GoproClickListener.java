package com.calvetec.hohempro.view;

/**
 * Listener of the start-guide screen (its page and video events); the handlers reach their owner
 * directly, so it declares no members.
 */
public interface GoproClickListener {
}
