package com.elrolia.brica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.Fragment;

import brica.ui.BricaProductInfoFragment;
import brica.ui.HomeBricaFragment;
import com.elrolia.brica.HomeBricaActivity;
import java.util.concurrent.TimeUnit;
import logging.PreferencesUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Brica home's product pages: each page has a name picture and no name text, and "The image and the text
 * are only made visible when a value is present" -- so no name text line shows on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class BricaProductNameTest {

    @Test
    public void productPagesShowTheNamePictureAndNoNameText() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        PreferencesUtils.putBooleanPref(app, "KEY_REQUEST_HOME_PERMISSION", false);
        PreferencesUtils.putBooleanPref(app, "IS_BOOT_VIDEO", true);
        HomeBricaActivity home = Robolectric.buildActivity(HomeBricaActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        HomeBricaFragment devices = (HomeBricaFragment) home.fragments.get(0);

        BricaProductInfoFragment page = (BricaProductInfoFragment) devices.fragments.get(0);
        assertTrue(page.rootView.isShown());
        assertEquals(View.VISIBLE, page.nameImage.getVisibility());
        assertEquals("name text \"" + page.nameText.getText() + "\" shown", View.GONE, page.nameText.getVisibility());
    }
}
