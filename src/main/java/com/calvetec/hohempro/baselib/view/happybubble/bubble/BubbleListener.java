package com.calvetec.hohempro.baselib.view.happybubble.bubble;

/** Listener of the bubble tip views; CallbackHolder is the only one and is reached through its own type. */
public interface BubbleListener {
}
