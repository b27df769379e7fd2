package components;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * An application, activity or fragment that owns a dependency component; the component is handed
 * out by generatedComponent(), which is what dagger.hilt.EntryPoints reads.
 */
public interface ComponentHolder extends GeneratedComponentManager<Object> {
}
