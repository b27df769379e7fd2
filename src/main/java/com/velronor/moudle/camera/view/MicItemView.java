/*
 * Inflates a panel with a back area and a vertical list of level choices. initView builds the
 * rows: a localized "close" text first, followed by every entry of the level string array. Each
 * row is wrapped in a MicItemLevel that starts unchecked. The adapter gets this item list and a
 * dispatcher built from this view, and the back area gets a click listener built from this view.
 * The outside listener is stored through setMicItemListener.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MicItemAdapter;
import app.callbacks.CallbackDispatcher;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.LevelType;
import com.velronor.moudle.camera.bean.MicItemLevel;

import java.util.ArrayList;

public class MicItemView extends RelativeLayout {

    public final Context context;
    public RelativeLayout backLayout;
    public View separatorView;
    public RecyclerView typeRecycler;
    public MicItemAdapter typeAdapter;
    /**
     * Set from outside, for example by MicView during its own setup.
     */
    public CameraLensMarker listener;
    /**
     * Owned by this view and handed by reference to the adapter, so changes to these rows show up
     * after the adapter is notified.
     */
    public final ArrayList<MicItemLevel> items = new ArrayList<>();

    public MicItemView(Context context) {
        super(context);
        this.context = context;
        // The layout must be inflated before initView, which looks up its children.
        LayoutInflater.from(context).inflate(R.layout.layout_mic_item, this);
        initView();
    }

    public MicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_mic_item, this);
        initView();
    }

    public MicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_mic_item, this);
        initView();
    }

    public void setMicItemListener(CameraLensMarker listener) {
        this.listener = listener;
    }

    public final void initView() {
        RelativeLayout mainLayout = findViewById(R.id.rl_mic_item);
        RelativeLayout topLayout = findViewById(R.id.rl_main);
        RelativeLayout titleLayout = findViewById(R.id.rl_top);
        TextView titleTextView = findViewById(R.id.tv_title);
        backLayout = findViewById(R.id.rl_back);
        separatorView = findViewById(R.id.view);
        typeRecycler = findViewById(R.id.rv_type_item);
        String[] levels = context.getResources().getStringArray(R.array.level);
        String close = context.getResources().getString(R.string.HH_Public_Close);
        // The close entry is added first, so it always sits at position 0, ahead of the array's
        // levels.
        ArrayList<String> levelList = new ArrayList<>();
        levelList.add(close);
        for (String level : levels) {
            levelList.add(level);
        }
        // Index 0 maps to LOW, 1 to MIDDLE, 2 to HIGH, and any later index falls back to LOW. With
        // close plus two levels, the rows get LOW, MIDDLE and HIGH. A third level would get LOW
        // again, sharing that type with close.
        for (int i = 0; i < levelList.size(); i++) {
            LevelType type;
            if (i == 0) {
                type = LevelType.LOW;
            } else if (i == 1) {
                type = LevelType.MIDDLE;
            } else if (i == 2) {
                type = LevelType.HIGH;
            } else {
                type = LevelType.LOW;
            }
            // Every row starts unchecked and shows its own text.
            MicItemLevel itemLevel = new MicItemLevel(type, false, levelList.get(i));
            items.add(itemLevel);
        }
        // The adapter reaches this view through this dispatcher rather than holding the view
        // directly.
        CallbackDispatcher dispatcher = new CallbackDispatcher(this, 16);
        MicItemAdapter adapter = new MicItemAdapter();
        new ArrayList<>();
        adapter.levels = items;
        adapter.micView = dispatcher;
        typeAdapter = adapter;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        typeRecycler.setLayoutManager(layoutManager);
        typeRecycler.setAdapter(typeAdapter);

        // Clicks on the back area go to a listener built from this view.
        backLayout.setOnClickListener(new androidx.appcompat.app.l_2(this, 6));
    }
}
