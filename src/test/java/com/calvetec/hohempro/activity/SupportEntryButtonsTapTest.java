package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.ScreenTaps.tap;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calvetec.hohempro.activity.FqaMainActivity;
import com.calvetec.hohempro.activity.SupportActivity2022;
import com.jalsanor.gopro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The support hub (SupportActivity2022): the "product manual" and "FAQ" buttons (onCreate sets
 * SupportClickListener 0 and 1 on support2022_product_manual and support2022_faq; 1 opens FqaMainActivity) must
 * show their words, and tapping FAQ must open the FAQ.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportEntryButtonsTapTest {

    @Test
    public void manualAndFaqButtonsShowTheirWordsAndFaqOpensByTouch() {
        SupportActivity2022 support = Robolectric.buildActivity(SupportActivity2022.class,
                new Intent(RuntimeEnvironment.getApplication(), SupportActivity2022.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View manual = support.findViewById(R.id.support2022_product_manual);
        View faq = support.findViewById(R.id.support2022_faq);
        assertTrue("product manual button shows no word", manual instanceof TextView && ((TextView) manual).length() > 0);
        assertTrue("FAQ button shows no word", faq instanceof TextView && ((TextView) faq).length() > 0);

        shadowOf(support).clearNextStartedActivities();
        tap(support, faq, "FAQ button");
        Intent next = shadowOf(support).getNextStartedActivity();
        assertEquals(FqaMainActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }
}
