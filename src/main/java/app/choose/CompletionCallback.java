package app.choose;

import choose.MediaChooseListener;

/** Listener a MediaChooseAdapter holds for its template slots: told which slot was tapped. */
public interface CompletionCallback extends MediaChooseListener {
}
