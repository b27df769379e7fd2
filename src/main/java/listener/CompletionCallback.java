package listener;

import android.util.Size;

/** A view that can tell the size its items are laid out in, or null before layout. */
public interface CompletionCallback {

    Size getParentSize();
}
