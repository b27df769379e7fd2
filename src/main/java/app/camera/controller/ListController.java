/*
 * Handles dialog button and scroll callbacks for one target object. The positive button finishes
 * the target as a BaseActivity. Reaching the top clears the target ListScreen's list, refreshes
 * its adapter and posts a task 500 ms later on its content view.
 */
package app.camera.controller;

import com.google.android.gms.measurement.internal.r_2;
import com.calvetec.hohempro.base.BaseActivity;

import java.util.HashMap;

import app.dialog.ButtonListener;
import app.list.ListScreen;
import app.photo.scroll.ScrollCallback;
import logging.PlatformAdapter;

public class ListController implements ButtonListener, ScrollCallback {

    /**
     * Each callback casts this to the type it needs, so the HashMap from the no-arg constructor
     * fits neither cast.
     */
    public final Object target;

    public ListController() {
        target = new HashMap<>();
    }

    public ListController(Object target) {
        this.target = target;
    }

    @Override
    public void onReachBottom() {
        PlatformAdapter.getInstance();
        int i = ListScreen.pageType;
    }

    @Override
    public void onPositive() {
        ((BaseActivity)target).finish();
    }

    @Override
    public void onReachTop() {
        PlatformAdapter.getInstance();
        int i = ListScreen.pageType;
        ListScreen view = (ListScreen) target;
        view.dataList.clear();
        view.adapter.notifyDataSetChanged();
        view.contentView.postDelayed(new r_2(18), 500);
    }

    @Override
    public void onNegative() {
    }
}
