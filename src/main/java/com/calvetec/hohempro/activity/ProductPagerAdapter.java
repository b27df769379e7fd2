/*
 * Feeds a ViewPager2 with one PDF preview fragment per product type held by LookAtPDFActivity2,
 * the page count being that list's size. Each fragment gets its product type both as a field and
 * as a parcelable argument.
 */
package com.calvetec.hohempro.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.calvetec.hohempro.entity.ProductTypeEntity;

public final class ProductPagerAdapter extends FragmentStateAdapter {
    public final LookAtPDFActivity2 activity;

    /**
     * The first argument supplies the product list read on every call; the second is the activity
     * passed to the base adapter to host the fragments.
     */
    public ProductPagerAdapter(final LookAtPDFActivity2 activity, final LookAtPDFActivity2 lookAtPDFActivity2) {
        super(lookAtPDFActivity2);
        this.activity = activity;
    }

    @Override
    public final Fragment createFragment(final int n) {
        final ProductTypeEntity productType = (ProductTypeEntity) this.activity.productTypes.get(n);
        final LookAtPDFActivity2.PdfPreviewFragment pdfPreviewFragment = new LookAtPDFActivity2.PdfPreviewFragment(0);
        // Fields are not restored when a fragment is recreated, while its arguments bundle is, so
        // the argument below carries the same product type.
        pdfPreviewFragment.productType = productType;
        final Bundle arguments = new Bundle();
        // A null entry still yields a fragment, only with an empty arguments bundle.
        if (productType != null) {
            final int default_PAGE = LookAtPDFActivity2.DEFAULT_STATE;
            arguments.putParcelable("productTypeEntityList", productType);
        }
        pdfPreviewFragment.setArguments(arguments);
        return pdfPreviewFragment;
    }

    @Override
    public final int getItemCount() {
        return this.activity.productTypes.size();
    }
}
