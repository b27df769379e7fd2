package app.gallery;

/**
 * Posted once the album tabs exist: selects the tab that shows the loader's starting work mode.
 * Kind 0 is work mode 1 with the "All" tab first (tab 2), kind 1 work mode 2 with it (tab 1),
 * kind 2 work mode 1 without it (tab 1).
 */
public final class AlbumTabRunnable implements Runnable {
    public final GalleryFragment fragment;
    public final int kind;

    public AlbumTabRunnable(GalleryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.albumSelector == null) {
            return;
        }
        fragment.albumSelector.select(kind == 0 ? 2 : 1);
    }
}
