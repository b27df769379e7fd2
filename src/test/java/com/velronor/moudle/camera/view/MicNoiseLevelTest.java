package com.velronor.moudle.camera.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MicLevelHolder;
import adapter.MicViewHolder;
import app.core.MicManager;
import com.solvifen.swiss.provide.enums.ANSLevel;
import com.solvifen.swiss.sdk.MicAccessory;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.view.SettingsBarLayout;

import im.MicRouting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The camera's mic panel: the noise-reduction row lists "close" followed by R.array.level, and the picked
 * row's index is the level sent to the mic (MicLevelHolder: "The row index is passed as the level value";
 * ANSLevel 0..3 = CLOSE, LOW, MEDIUM, HIGH). The first-commit readers of R.array.level take three labels
 * (MicItemView: "With three array entries the four rows get LOW, MIDDLE, HIGH, LOW"). Picking the last level, the
 * strongest, sends HIGH.
 */
@RunWith(RobolectricTestRunner.class)
public class MicNoiseLevelTest {

    @After
    public void unplug() {
        MicAccessory.setConnected(false);
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void pickingTheStrongestNoiseReductionSendsHigh() {
        Application app = RuntimeEnvironment.getApplication();
        MicManager.controller.connectMic(app);
        MicAccessory.setConnected(true);
        MicRouting.ansLevel = ANSLevel.CLOSE;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsBarLayout bar = new SettingsBarLayout(activity);
        activity.setContentView(bar);
        bar.findViewById(R.id.rl_mic).performClick();
        RecyclerView items = bar.micView.micTypeRecycler;
        items.scrollToPosition(3);
        layOut(items);
        MicViewHolder noiseRow = (MicViewHolder) items.findViewHolderForAdapterPosition(3);
        assertNotNull(noiseRow);
        RecyclerView levels = noiseRow.levelList;
        layOut(levels);
        int last = levels.getAdapter().getItemCount() - 1;
        levels.scrollToPosition(last);
        layOut(levels);
        MicLevelHolder strongest = (MicLevelHolder) levels.findViewHolderForAdapterPosition(last);
        strongest.titleLayout.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(ANSLevel.HIGH, MicRouting.ansLevel);
    }
}
