package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.calvetec.hohempro.baselib.Imp.OrientationType;
import com.calvetec.hohempro.entity.StartBootInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mounting guide opens on its portrait pages and turns to the landscape pages when the phone turns; close ends it. */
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

    @Test
    public void eachPageShowsStepZeroAndItsCloseEndsTheGuide() {
        StartBootActivity guide = Robolectric.buildActivity(StartBootActivity.class).setup().get();
        StartBootInfo first = guide.proLayout.mStartBootInfos.get(0);
        assertEquals(first.getTitle(), guide.proLayout.titleText.getText().toString());
        assertEquals(first.getContent(), guide.lanLayout.contentText.getText().toString());
        guide.proLayout.nextButton.performClick();
        assertEquals(guide.proLayout.mStartBootInfos.get(1).getTitle(), guide.proLayout.titleText.getText().toString());

        guide.proLayout.proClosedIcon.performClick();
        assertTrue(guide.isFinishing());
        StartBootActivity turned = Robolectric.buildActivity(StartBootActivity.class).setup().get();
        new app.callback.CallbackDispatcher(turned, 17).onOrientationChanged(OrientationType.LANDSCAPE);
        turned.lanLayout.landscapeClosedIcon.performClick();
        assertTrue(turned.isFinishing());
    }

    @Test
    public void sharedGuideNextStepsForwardAndStaysShown() {
        StartBootActivity guide = Robolectric.buildActivity(StartBootActivity.class).setup().get();
        guide.pubLayout.setVisibility(View.VISIBLE);

        guide.pubLayout.nextButton.performClick();

        assertEquals(View.VISIBLE, guide.pubLayout.getVisibility());
        assertEquals(guide.pubLayout.mStartBootInfos.get(1).getTitle(), guide.pubLayout.titleText.getText().toString());
    }
}
