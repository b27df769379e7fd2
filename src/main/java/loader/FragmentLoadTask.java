package loader;

import deferred.MomentPlayCallback;

/** A fragment's pending load: the callback waits until the fragment (host) is added and its activity alive. */
public final class FragmentLoadTask {
    public final Object host;
    public MomentPlayCallback pendingCallback;
    public boolean loaded;

    public FragmentLoadTask(Object host, MomentPlayCallback pendingCallback) {
        this.host = host;
        this.pendingCallback = pendingCallback;
    }
}
