/*
 * Holds the CloseableRegistry provider next to the AppComponent; ActivityComponent and
 * ViewModelComponent receive this holder in their constructors.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import app.entry.BindingMarker;
import app.entry.SingletonListener;

public final class SingletonHolder implements SingletonListener, BindingMarker, GeneratedComponent {
    public final SingletonHolder self = this;
    public final dagger.internal.Provider instanceProvider;
    public final AppComponent appComponent;
    public SingletonHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
        // DoubleCheck runs InstanceProvider once, so every get on this holder returns the same
        // CloseableRegistry.
        this.instanceProvider = dagger.internal.DoubleCheck.provider(new InstanceProvider());
    }
}
