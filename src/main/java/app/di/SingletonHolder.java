package app.di;

import app.component.ComponentMarker;
import app.entry.BindingMarker;
import app.entry.SingletonListener;

public final class SingletonHolder implements SingletonListener, BindingMarker, ComponentMarker {
    public final SingletonHolder self = this;
    public final dagger.internal.o_2 instanceProvider;
    public final AppComponent appComponent;
    public SingletonHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
        // Wrapped once per holder, so each SingletonHolder keeps its own InstanceProvider, whose
        // get() returns a new CloseableRegistry on every call.
        this.instanceProvider = dagger.internal.l_2.l(new InstanceProvider());
    }
}
