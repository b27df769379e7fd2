/*
 * Horizontal strip of dots: every constructor inflates layout_dot, then wires its RecyclerView to
 * a DotAdapter with a horizontal LinearLayoutManager.
 */
package com.calvetec.hohempro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.DotAdapter;

import com.jalsanor.gopro.R;

import java.util.ArrayList;

public class DotView extends RelativeLayout {

    public RecyclerView recyclerView;
    public DotAdapter adapter;

    /**
     * Final list shared with the adapter, whose dots field points at this same object; after it
     * changes, the adapter must be told so the strip redraws.
     */
    public final ArrayList<Integer> items = new ArrayList<>();

    public DotView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_dot,this);
        initRecyclerView();
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_dot,this);
        initRecyclerView();
    }

    public DotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_dot,this);
        initRecyclerView();
    }

    /**
     * Runs only after inflation, because rv_dot must already be a child for findViewById to find
     * it.
     */
    public final void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_dot);
        DotAdapter dotAdapter = new DotAdapter();
        dotAdapter.dots = items;
        adapter = dotAdapter;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Horizontal orientation lays the dots side by side in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
