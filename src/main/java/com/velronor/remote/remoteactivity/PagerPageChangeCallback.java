/*
 * Page-change callback that keeps the activity's tab highlight in step with the ViewPager2 page.
 * Only page selection is acted on; both scroll callbacks are empty.
 */
package com.velronor.remote.remoteactivity;

import androidx.viewpager2.widget.ViewPager2;

/**
 * GoproRemoteActivity pager2 page change callback
 */
public final class PagerPageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public PagerPageChangeCallback(GoproRemoteActivity activity) {
        super();
        this.activity = activity;
    }

    public final GoproRemoteActivity activity;

    @Override
    public void onPageSelected(int position) {
        // The zero-based page index from ViewPager2 is passed on unchanged as the tab index.
        activity.highlightTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state){}
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
}
