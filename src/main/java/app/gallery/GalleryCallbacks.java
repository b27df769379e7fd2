/*
 * PositionListener that ignores item moves; on any item update it calls resetTemplateItem on the
 * fragment with the updated position.
 */
package app.gallery;

import app.choose.MediaItemEvent;
import app.choose.PositionListener;

public final class GalleryCallbacks implements PositionListener {
    public final GalleryFragment fragment;

    public GalleryCallbacks(GalleryFragment galleryFragment) {
        this.fragment = galleryFragment;
    }

    @Override
    public final void onItemMoved(int fromPosition, int toPosition) {
    }

    @Override
    public final void onItemUpdated(int i, MediaItemEvent mediaItemEvent) {
        this.fragment.resetTemplateItem(i);
    }
}
