/*
 * Lists a product's FAQ entries. For the "productId" extra it posts two productFilesUrl requests,
 * one with fileType "4" and one with fileType "2", both from index 0. onReply runs on the main
 * thread and tells the replies apart by fileType. Type "4" rows replace adapterItems, the list
 * that FaqListAdapter displays, and type "2" rows replace fileItems. The toolbar's right PDF image
 * starts hidden and is shown only while fileItems is non-empty.
 */
package com.calvetec.hohempro.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.baselib.view.PubToolBar;
import com.calvetec.hohempro.http.bean.RequestMethod;

import java.util.ArrayList;

import api.ApiUrls;
import app.callback.CallbackDispatcher;
import logging.PlatformAdapter;
import app.http.HttpRequestManager;
import app.http2.HttpParams;
import home.ui.FaqListAdapter;
import app.http.HttpReply;
import com.calvetec.hohempro.entity.ProductInfoEntity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FqaVideoListActivity extends BaseActivity {
    public PubToolBar toolbar;
    public RecyclerView recyclerView;
    /**
     * Shared with listAdapter. onReply must change this same instance through clear and addAll and
     * never reassign it, or the adapter would keep showing the old list.
     */
    public final ArrayList adapterItems = new ArrayList<>();
    public FaqListAdapter listAdapter;
    public String productId = "";
    /**
     * Never displayed in the list. Its only effect is whether the toolbar's right image is
     * visible.
     */
    public final ArrayList fileItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_faq_list;
    }

    @Override
    public void hideSystemUi() {
        super.hideSystemUi();
        toolbar = findViewById(R.id.pubToolbar);
        recyclerView = findViewById(R.id.recyclerView);
        Intent intent = getIntent();
        // A missing extra makes productId null rather than the empty default.
        productId = intent.getStringExtra("productId");
        HttpParams parameters = new HttpParams();
        parameters.putStringParam("productId", productId);
        parameters.putStringParam("fileType", "4");
        parameters.putStringParam("startIndex", String.valueOf(0));

        PlatformAdapter.getInstance();
        parameters.toString();

        // Both requests go to the same URL and differ only in fileType, which is what onReply
        // matches on.
        HttpRequestManager.getInstance().request(RequestMethod.POST, ApiUrls.productFilesUrl, parameters);

        HttpParams docParameters = new HttpParams();
        docParameters.putStringParam("productId", productId);
        docParameters.putStringParam("fileType", "2");
        docParameters.putStringParam("startIndex", String.valueOf(0));
        PlatformAdapter.getInstance();
        docParameters.toString();
        HttpRequestManager.getInstance().request(RequestMethod.POST, ApiUrls.productFilesUrl, docParameters);

        // The adapter wraps adapterItems itself, so rows that onReply adds to that list show up
        // after notifyDataSetChanged.
        listAdapter = new FaqListAdapter(adapterItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(listAdapter);
        toolbar.setTextTitle(currentActivity.getString(R.string.HHPro_Main_FAQ));
        toolbar.setImageRight(R.mipmap.ic_pdf);
        toolbar.setVisibilityImageRight(View.GONE);
        toolbar.setPubToolBarLister(new CallbackDispatcher(this, 16));
    }

    /** Type "4" replies are the FAQ rows, type "2" the files the toolbar's right button opens. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReply(HttpReply reply) {
        if (reply.isFor(ApiUrls.productFilesUrl, "fileType", "4") || reply.isFor(ApiUrls.productFilesUrl, "fileType", "2")) {
            ArrayList files = reply.isFor(ApiUrls.productFilesUrl, "fileType", "2") ? fileItems : adapterItems;
            // Clearing before addAll replaces the rows, so a repeated reply of the same type does
            // not duplicate entries.
            files.clear();
            files.addAll(reply.dataList(ProductInfoEntity[].class));
            if (files == fileItems) {
                toolbar.setVisibilityImageRight(fileItems.isEmpty() ? View.GONE : View.VISIBLE);
            }
            // Called for both reply types, including type "2", which does not change the adapter's
            // list.
            listAdapter.notifyDataSetChanged();
        }
    }
}
