/*
 * Unscoped provider whose get returns a new CloseableRegistry on each call; SingletonHolder wraps
 * it so that only one registry is made per holder.
 */
package app.di;

import app.viewmodel2.CloseableRegistry;

public final class InstanceProvider implements dagger.internal.Provider {
    @Override
    public final Object get() {
        return new CloseableRegistry();
    }
}
