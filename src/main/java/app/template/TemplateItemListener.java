package app.template;

import app.choose.CompletionCallback;
import app.choose.MediaItemEvent;
import app.gallery.GalleryFragment;

/** Tap on a filled slot of the gallery's template bar: the slot is emptied again, as a swipe does. */
public final class TemplateItemListener implements CompletionCallback {
    public final GalleryFragment fragment;

    public TemplateItemListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMediaClick(int position, MediaItemEvent item) {
        if (item != null && !item.empty) {
            fragment.resetTemplateItem(position);
        }
    }
}
