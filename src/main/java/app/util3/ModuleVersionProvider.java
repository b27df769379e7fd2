package app.util3;

import android.content.Context;

/** Tells the versions of a loadable module: the one bundled locally and the one available remotely. */
public interface ModuleVersionProvider {
    int getLocalVersion(Context context, String moduleId);

    int getRemoteVersion(Context context, String moduleId, boolean forceStaging);
}
