/*
 * Shows the images in PreviewDataHolder's first list in a swipeable pager, starting at the
 * "currentItemIndex" extra, and closes straight away when that list is empty.
 */
package com.velronor.moudle.photo.ui;

import android.os.Bundle;

import androidx.appcompat.app.l_2;
import androidx.viewpager.widget.ViewPager;

import com.velronor.moudle.photo.R;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;

import java.util.ArrayList;

import store.PreviewDataHolder;
import app.photo.adapter.LookImagePagerAdapter;

public class LookImageActivity extends BaseLibActivity {
    public ViewPager viewPager;
    public LookImagePagerAdapter adapter;
    public final ArrayList items = new ArrayList();
    public int currentIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_image);
        // If the extra is absent, the index defaults to 0.
        currentIndex = getIntent().getIntExtra("currentItemIndex", 0);
        PreviewDataHolder holder = PreviewDataHolder.getInstance();
        ArrayList list = (ArrayList) holder.first;
        viewPager = findViewById(R.id.viewPager);
        adapter = new LookImagePagerAdapter();
        adapter.activity = currentActivity;
        // The adapter holds the items list itself, so filling it below and calling
        // notifyDataSetChanged makes the pages appear.
        adapter.photos = items;
        viewPager.setAdapter(adapter);
        // With an empty source list the activity finishes and items stays empty.
        if (list.size() == 0) {
            finish();
        } else {
            items.addAll(list);
            viewPager.setCurrentItem(currentIndex);
            adapter.notifyDataSetChanged();
        }
        findViewById(R.id.rl_left).setOnClickListener(new l_2(this, 25));
    }
}
