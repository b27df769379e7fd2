/*
 * Sets up a vertical RecyclerView backed by a DemoVideoAdapter once BaseActivity calls
 * hideSystemUi.
 */
package com.calvetec.hohempro.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quavafen.DemoVideoAdapter;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.base.BaseActivity;

public class DemoVideoListActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public DemoVideoAdapter videoAdapter = null;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_demo_video_list;
    }

    @Override
    public final void hideSystemUi() {
        super.hideSystemUi();

        recyclerView = findViewById(R.id.recyclerView);
        // The adapter is created without items here; this class gives it no data.
        videoAdapter = new DemoVideoAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(videoAdapter);
    }
}
