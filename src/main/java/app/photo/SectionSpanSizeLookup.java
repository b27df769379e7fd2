package app.photo;

import androidx.recyclerview.widget.GridLayoutManager;

import app.gallery.GalleryFragment;
import app.photo.adapter.GalleryAdapter;

/**
 * Sizes rows in a grid: full-width rows return the layout manager's span count, every other row returns 1.
 */
public final class SectionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int type;
    public Object owner;
    public GridLayoutManager layoutManager;

    /**
     * Type 0 leaves owner and layoutManager null; both must be assigned before getSpanSize is called.
     */
    public SectionSpanSizeLookup() {
        type = 0;
    }

    public SectionSpanSizeLookup(GalleryFragment fragment, GridLayoutManager manager) {
        type = 1;
        owner = fragment;
        layoutManager = manager;
    }

    @Override
    public final int getSpanSize(int position) {
        switch (type) {
            case 0:
                SectionedAdapter adapter = (SectionedAdapter) owner;
                if (adapter.headerFlags == null) {
                    adapter.rebuildIndex();
                }
                // Header and footer rows take the span count; item rows take 1.
                if (adapter.headerFlags[position]) return layoutManager.getSpanCount();
                if (adapter.footerFlags == null) {
                    adapter.rebuildIndex();
                }
                return adapter.footerFlags[position] ? layoutManager.getSpanCount() : 1;
            default:
                GalleryAdapter galleryAdapter = ((GalleryFragment) owner).galleryAdapter;
                // Until the fragment has an adapter, every row returns 1.
                return galleryAdapter != null && galleryAdapter.getItemViewType(position) == 1 ? layoutManager.getSpanCount() : 1;
        }
    }
}
