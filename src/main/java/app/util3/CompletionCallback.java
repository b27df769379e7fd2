package app.util3;

import android.content.Context;

import app.util2.RetryState;

/** Decides, from the local and remote versions of a module, which one to load. */
public interface CompletionCallback {
    RetryState resolveRetryState(Context context, String moduleId, ModuleVersionProvider provider);
}
