package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;

import com.jalsanor.gopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: the about page shows the app's version. */
@RunWith(RobolectricTestRunner.class)
public class AboutHomeProTest {

    @Test
    public void showsTheInstalledVersion() {
        AboutHomePro activity = Robolectric.buildActivity(AboutHomePro.class).setup().get();

        assertEquals(activity.getString(R.string.current_version) + "1.0", activity.tvCurrentVersion.getText().toString());
    }
}
