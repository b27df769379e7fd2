package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import com.calvetec.hohempro.baselib.Imp.OrientationType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 9: the mounting guide opens on its portrait pages and turns to the landscape pages when the phone turns. */
@RunWith(RobolectricTestRunner.class)
public class StartBootGuideTest {

    @Test
    public void portraitGuideFirstLandscapeGuideAfterTurning() {
        StartBootActivity guide = Robolectric.buildActivity(StartBootActivity.class).setup().get();
        assertEquals(View.VISIBLE, guide.proLayout.getVisibility());
        assertEquals(View.GONE, guide.lanLayout.getVisibility());
        assertEquals(View.GONE, guide.pubLayout.getVisibility());

        new app.callback.CallbackDispatcher(guide, 17).onOrientationChanged(OrientationType.LANDSCAPE);
        assertEquals(View.GONE, guide.proLayout.getVisibility());
        assertEquals(View.VISIBLE, guide.lanLayout.getVisibility());
    }
}
