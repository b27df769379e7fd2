package com.velronor.ui.video;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.calvetec.hohempro.entity.ProductInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import home.ui.ProductVideoClickListener;

/** Job: the product video player, opened from a product's video entry on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    /** The player as a product's video entry on the home screen opens it; shared by the product video tests. */
    public static VideoPlayerActivity openProductVideo() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ProductInfoEntity product = new com.google.gson.Gson().fromJson(
                "{\"title\":\"Gimbal tour\",\"address\":\"https://cdn.example/product.mp4\"}", ProductInfoEntity.class);
        new ProductVideoClickListener(home, product).onClick(new View(home));

        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return player;
    }

    @Test
    public void aProductVideoEntryPlaysItsAddressUnderItsTitle() {
        VideoPlayerActivity player = openProductVideo();
        VideoPlayerViewModel model = new ViewModelProvider(player).get(VideoPlayerViewModel.class);
        assertEquals("https://cdn.example/product.mp4",
                model.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("Gimbal tour", model.getUiState().getValue().getVideoTitle());
    }
}
