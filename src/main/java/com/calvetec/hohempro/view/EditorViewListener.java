package com.calvetec.hohempro.view;

/** Listener side of the video editor views that CallbackHolder takes on; the views reach it only through CallbackHolder. */
public interface EditorViewListener {
}
