package app.photo;

import androidx.appcompat.app.y_2;
import androidx.recyclerview.widget.GridLayoutManager;

import app.gallery.GalleryFragment;
import app.photo.adapter.GalleryAdapter;

/**
 * Sizes rows in a grid: full-width rows return layoutManager.I, every other row returns 1.
 */
public final class SectionSpanSizeLookup extends y_2 {
    public final int type;
    public Object owner;
    public GridLayoutManager layoutManager;

    /**
     * Type 0 leaves owner and layoutManager null; both must be assigned before j is called.
     */
    public SectionSpanSizeLookup() {
        super(2);
        type = 0;
    }

    public SectionSpanSizeLookup(GalleryFragment fragment, GridLayoutManager manager) {
        super(2);
        type = 1;
        owner = fragment;
        layoutManager = manager;
    }

    @Override
    public final int j(int position) {
        switch (type) {
            case 0:
                SectionedAdapter adapter = (SectionedAdapter) owner;
                if (adapter.headerFlags == null) {
                    adapter.rebuildIndex();
                }
                // Header and footer rows take layoutManager.I; item rows take 1.
                if (adapter.headerFlags[position]) return layoutManager.I;
                if (adapter.footerFlags == null) {
                    adapter.rebuildIndex();
                }
                return adapter.footerFlags[position] ? layoutManager.I : 1;
            default:
                GalleryAdapter galleryAdapter = ((GalleryFragment) owner).galleryAdapter;
                // Until the fragment has an adapter, every row returns 1.
                return galleryAdapter != null && galleryAdapter.getItemViewType(position) == 1 ? layoutManager.I : 1;
        }
    }
}
