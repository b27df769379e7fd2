/*
 * Scroll listener for the country list that, on each scroll while both the adapter's items and the
 * country list are non-empty, looks up the index letter of the first fully or partly visible
 * country.
 */
package com.calvetec.hohempro.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.PlatformAdapter;
import com.calvetec.hohempro.entity.CountryEntity;

public final class CountryScrollListener extends RecyclerView.OnScrollListener {
    public final CountryListActivity activity;
    public final LinearLayoutManager layoutManager;

    public CountryScrollListener(CountryListActivity countryListActivity, LinearLayoutManager linearLayoutManager) {
        this.activity = countryListActivity;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        String str;
        // The first visible position is used directly as an index into countries, so the two lists
        // are expected to line up.
        if (this.activity.adapter.items.size() > 0 && this.activity.countries.size() > 0) {
            PlatformAdapter.getInstance();
            str = ((CountryEntity) this.activity.countries.get(this.layoutManager.findFirstVisibleItemPosition())).letter;
        }
    }
}
