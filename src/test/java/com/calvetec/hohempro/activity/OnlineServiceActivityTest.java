package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;

import com.jalsanor.gopro.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import logging.PreferencesUtils;

/** Job: the online customer service chat opens the stored chat address and answers the page's file chooser. */
@RunWith(RobolectricTestRunner.class)
public class OnlineServiceActivityTest {

    private static OnlineServiceActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineServiceActivity.class)
                .putExtra("ONLINE_PUT_CODE", "token-1");
        return Robolectric.buildActivity(OnlineServiceActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheStoredChatAddress() {
        PreferencesUtils.putStringPref(RuntimeEnvironment.getApplication(), "KEY_SERVICE_CHAT_URL", "https://chat.example/kf");

        OnlineServiceActivity activity = start();

        assertEquals("https://chat.example/kf", Shadows.shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void aFileFromTheAlbumGoesToThePageAndACancelSendsNothing() {
        OnlineServiceActivity activity = start();
        List<Uri[]> answers = new ArrayList<>();
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };
        WebChromeClient client = Shadows.shadowOf(activity.webView).getWebChromeClient();

        client.onShowFileChooser(activity.webView, answers::add, params);
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.online_service_goto_album).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri chosen = Uri.parse("content://media/external/images/1");
        Shadows.shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(chosen));

        client.onShowFileChooser(activity.webView, answers::add, params);
        activity.onActivityResult(128, Activity.RESULT_CANCELED, null);

        assertEquals(2, answers.size());
        assertArrayEquals(new Uri[]{chosen}, answers.get(0));
        assertEquals(0, answers.get(1).length);
    }
}
