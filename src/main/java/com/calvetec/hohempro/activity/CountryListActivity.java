/*
 * Lets the user pick a country from a list fetched from the server, with a side index for jumping
 * to a letter. hideSystemUi builds the adapter around the shared countries list and wires the
 * index and scroll listeners. Each onResume sends a GET for the country list, and onGetMessage
 * refills the list in place. When the screen closes, a set selectedCountry goes back to the caller
 * as the activity result.
 */
package com.calvetec.hohempro.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.DelegatingAdapter;
import app.http.HttpRequestManager;
import app.http2.HttpParams;
import app.ui.adapter.CountryAdapter;
import logging.PlatformAdapter;
import api.ApiUrls;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.baselib.view.PubToolBar;
import com.calvetec.hohempro.entity.CountryEntity;
import com.calvetec.hohempro.http.bean.RequestMethod;
import com.calvetec.hohempro.view.IndexView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

public class CountryListActivity extends BaseActivity {

    public PubToolBar toolbar;
    public RecyclerView recyclerView;

    public IndexView indexView;
    public final ArrayList countries = new ArrayList<>();
    public CountryAdapter adapter;
    public CountryEntity selectedCountry;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_country_list;
    }

    @Override
    public final void hideSystemUi() {
        super.hideSystemUi();

        toolbar = findViewById(R.id.pubToolbar);
        recyclerView = findViewById(R.id.rv_list);
        indexView = findViewById(R.id.indexView);

        setupToolBar(toolbar, R.string.HH_Account_SelectCountry);
        DelegatingAdapter listener = new DelegatingAdapter(this);
        adapter = new CountryAdapter();
        new ArrayList<>();
        // The adapter holds this same list object, so the clear and addAll in onGetMessage show up
        // after notifyDataSetChanged without passing a new list.
        adapter.items = countries;
        adapter.host = listener;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // An empty list ignores index touches, so no scroll is attempted before data arrives.
        indexView.setOnChangedListener(s -> {
            if (countries != null) {
                List<CountryEntity> list = countries;
                if (list.size() == 0) {
                    return;
                }
                // "#" jumps to the top; any other letter finds the first entry whose code equals
                // it, and -1 leaves the list where it is, e.g. "C" scrolls to the first "C" entry.
                int position = TextUtils.equals("#", s) ? 0 :
                        IntStream.range(0, list.size())
                                .filter(i -> list.get(i) != null && TextUtils.equals(s, list.get(i).getCode()))
                                .findFirst()
                                .orElse(-1);
                if (position != -1) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                }
            }
        });


        recyclerView.addOnScrollListener(new CountryScrollListener(this, layoutManager));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void finish() {
        // With no selection nothing is set, so the caller gets the default canceled result.
        if (selectedCountry != null) {
            Intent intent = new Intent();
            PlatformAdapter.getInstance();
            selectedCountry.toString();
            intent.putExtra("countryEntityInfo", selectedCountry);
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The request runs on every resume, so the list is fetched again after returning from
        // another screen.
        HttpParams httpParams = new HttpParams();
        HttpRequestManager.getInstance().request(RequestMethod.GET, ApiUrls.countryListUrl, httpParams);
    }

    /** The country list reply: it replaces what the adapter lists. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(CountryEntity[] entities) {
        // The reply replaces the whole list rather than appending, so repeated requests do not
        // duplicate entries.
        countries.clear();
        countries.addAll(Arrays.asList(entities));
        adapter.notifyDataSetChanged();
    }
}
