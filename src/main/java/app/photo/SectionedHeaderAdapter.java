/*
 * Adds per-section header titles and registers an ObserverAdapterDelegate, built with 3, on itself
 * at construction.
 */
package app.photo;

import com.velronor.moudle.camera.view.ObserverAdapterDelegate;

public abstract class SectionedHeaderAdapter extends SectionedAdapter {
    public SectionedHeaderAdapter() {
        registerAdapterDataObserver(new ObserverAdapterDelegate(this, 3));
    }

    public abstract String getHeaderTitle(int section);
}
