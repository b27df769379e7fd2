/*
 * Serves LookAtPDFActivity2 in two roles: as its back action, which finishes the activity, and as
 * the TabLayoutMediator strategy that titles each tab with the name of the product type at the
 * same position.
 */
package com.calvetec.hohempro.activity;

import com.calvetec.hohempro.entity.ProductTypeEntity;

import app.dialog.GalleryAction;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Objects;

import java.util.ArrayList;

public final class ProductTabConfigurator implements GalleryAction, TabLayoutMediator.TabConfigurationStrategy {
    public final LookAtPDFActivity2 activity;

    public ProductTabConfigurator(final LookAtPDFActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        final int default_PAGE = LookAtPDFActivity2.DEFAULT_STATE;
        this.activity.finish();
    }

    @Override
    public void onConfigureTab(final com.google.android.material.tabs.TabLayout.Tab tab, final int position) {
        final ArrayList productTypes = this.activity.productTypes;
        // Tab positions line up with the pager pages because both index the activity's
        // productTypes list by the same position.
        tab.setText(((ProductTypeEntity) productTypes.get(position)).getName());
        Objects.toString(productTypes.get(position));
    }
}
