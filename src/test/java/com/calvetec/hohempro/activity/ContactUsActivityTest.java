package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job: contact us shows the e-mail address, and the hotline and QR code only in Chinese. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    @Test
    public void inEnglishTheHotlineAndQrCodeAreHidden() {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();

        assertEquals("service@vendor.example", activity.emailText.getText().toString());
        assertEquals(View.GONE, activity.phoneNumberLayout.getVisibility());
        assertEquals(View.GONE, activity.qrCodeLayout.getVisibility());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void inChineseTheHotlineIsShown() {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.phoneNumberLayout.getVisibility());
        assertEquals("400 000 0000", activity.phoneNumberText.getText().toString());
    }
}
