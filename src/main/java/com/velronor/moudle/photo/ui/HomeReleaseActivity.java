/*
 * Hosts a two-tab pager with a VideoListFragment followed by a PhotoPickerFragment, titled from
 * the photoAllBumTitles_ string array. All pager setup happens in onResume, so each return to the
 * activity builds new fragments and a new adapter and shows the first tab again. onCreate only
 * sets the layout and the rl_left click listener.
 */
package com.velronor.moudle.photo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.l_2;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velronor.moudle.photo.R;
import com.velronor.remote.remoteactivity.TabPagerAdapter;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;

import java.util.ArrayList;

import app.gallery.AlbumTypePageListener;
import app.gallery.PhotoPickerFragment;
import app.gallery.VideoListFragment;

public class HomeReleaseActivity extends BaseLibActivity implements View.OnClickListener {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public final ArrayList fragments = new ArrayList<>();
    public VideoListFragment albumFragment = null;
    public PhotoPickerFragment otherFragment = null;
    public TextView nextButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_album);
        findViewById(R.id.rl_left).setOnClickListener(new l_2(this, 24));
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        nextButton = findViewById(R.id.tv_next);
        // The next button is hidden on every resume, even though it still gets this activity as
        // its click listener.
        nextButton.setVisibility(View.GONE);
        // Clearing first keeps exactly two fragments in the list, however often onResume runs.
        fragments.clear();
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        albumFragment = new VideoListFragment();
        otherFragment = new PhotoPickerFragment();
        fragments.add(albumFragment);
        fragments.add(otherFragment);
        String[] str = currentActivity.getResources().getStringArray(R.array.photoAllBumTitles_);
        TabPagerAdapter adapter = new TabPagerAdapter(
                getSupportFragmentManager(), 1);
        // The adapter is handed the fragments list itself, so the clear and re-add on the next
        // resume change the same list it holds.
        adapter.fragmentList = fragments;
        adapter.titleArray = str;
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        nextButton.setOnClickListener(this);
        viewPager.setOnPageChangeListener(new AlbumTypePageListener());
        // The pager always reopens on the first tab.
        viewPager.setCurrentItem(0);
    }
}
