package holder;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * An owner of a dependency component (see components.ComponentHolder); generatedComponent()
 * returns it.
 */
public interface ComponentHolder extends GeneratedComponentManager<Object> {
}
