package com.calvetec.hohempro.activity;

import static testsupport.ScreenTaps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import app.ui.HomeUtils;
import com.calvetec.hohempro.activity.VideoListActivity;
import com.calvetec.hohempro.entity.ProductTypeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A product's help videos: the top bar's product name (rl_choose_product_name) opens the product chooser in
 * place of the video list, and its back arrow (rl_left) closes the screen (VideoListActivity.onClick).
 */
@RunWith(RobolectricTestRunner.class)
public class HelpVideoTopBarTest {

    private static ProductTypeEntity product(String id, String name) {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString("SN1");
        parcel.setDataPosition(0);
        return ProductTypeEntity.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void productNameOpensTheChooserAndBackCloses() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeUtils.openVideoList(home, "4", product("p5", "Gimbal 5"));
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        tap(list, list.chooseProductLayout, "product name");
        assertEquals(View.VISIBLE, list.productListView.getVisibility());
        assertEquals(View.GONE, list.videoListView.getVisibility());

        tap(list, list.leftLayout, "back arrow");
        assertTrue("screen closed", list.isFinishing());
    }
}
