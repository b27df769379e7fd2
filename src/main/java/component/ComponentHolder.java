package component;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * An application, activity or fragment that owns a dependency component. Implementers override
 * either getComponent() or generatedComponent(); each hands on to the other.
 */
public interface ComponentHolder extends GeneratedComponentManager<Object> {
    default Object getComponent() {
        return generatedComponent();
    }

    @Override
    default Object generatedComponent() {
        return getComponent();
    }
}
