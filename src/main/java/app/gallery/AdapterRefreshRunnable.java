/*
 * Runnable that tells the picker fragment's photo adapter to redraw every item; the fragment posts
 * it to its handler after a delete.
 */
package app.gallery;

public final class AdapterRefreshRunnable implements Runnable {
    public final int kind;
    public final PhotoPickerFragment fragment;

    public AdapterRefreshRunnable(PhotoPickerFragment photoPickerFragment, int i) {
        kind = i;
        fragment = photoPickerFragment;
    }

    @Override
    public final void run() {
        // Both kind values do the same thing.
        switch (kind) {
            case 0:
                fragment.adapter.notifyDataSetChanged();
                return;
            default:
                fragment.adapter.notifyDataSetChanged();
                return;
        }
    }
}
