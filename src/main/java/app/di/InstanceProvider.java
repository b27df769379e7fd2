package app.di;

import app.viewmodel2.CloseableRegistry;

public final class InstanceProvider implements dagger.internal.o_2 {
    @Override
    public final Object get() {
        return new CloseableRegistry();
    }
}
