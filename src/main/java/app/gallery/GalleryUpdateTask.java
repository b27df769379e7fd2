/*
 * Runnable that carries out one of four updates on its GalleryFragment, chosen by the action code
 * given at construction.
 */
package app.gallery;

public final class GalleryUpdateTask implements Runnable {
    public final GalleryFragment owner;
    public final int actionCode;

    public GalleryUpdateTask(GalleryFragment galleryFragment, int i) {
        this.actionCode = i;
        this.owner = galleryFragment;
    }

    @Override
    public final void run() {
        // Code 0 calls albumSelector.select(2), codes 1 and 2 both call select(1), and any other
        // code empties the adapter list and redraws the whole list.
        switch (actionCode) {
            case 0:
                this.owner.albumSelector.select(2);
                return;
            case 1:
                this.owner.albumSelector.select(1);
                return;
            case 2:
                this.owner.albumSelector.select(1);
                return;
            default:
                this.owner.adapterItems.clear();
                this.owner.galleryAdapter.notifyDataSetChanged();
        }
    }
}
