package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.calvetec.hohempro.activity.OnlineServiceActivity;
import com.jalsanor.gopro.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Online customer service: when the chat page asks for a file, the "album / camera" sheet
 * (WebViewChromeClientHandler kind 2, dialog_online_service_goto; ImagePathsCallback 7 opens the album picker or
 * the camera for the two ids) must show both choices, and tapping "album" must open the picker.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineServiceUploadChoiceTapTest {

    @Test
    public void uploadSheetShowsAlbumAndCameraAndAlbumOpensThePickerByTouch() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OnlineServiceActivity.class)
                .putExtra("ONLINE_PUT_CODE", "token-1");
        OnlineServiceActivity activity = Robolectric.buildActivity(OnlineServiceActivity.class, open).setup().get();
        List<Uri[]> answers = new ArrayList<>();
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };
        // the chat page's upload button asks for a file
        shadowOf(activity.webView).getWebChromeClient().onShowFileChooser(activity.webView, answers::add, params);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("upload sheet not shown", sheet != null && sheet.isShowing());

        View album = sheet.findViewById(R.id.online_service_goto_album);
        View camera = sheet.findViewById(R.id.online_service_goto_camera);
        assertTrue("album choice shows no word", album instanceof TextView && ((TextView) album).length() > 0);
        assertTrue("camera choice shows no word", camera instanceof TextView && ((TextView) camera).length() > 0);

        assertTrue("album choice has no size on screen", album.isShown() && album.getWidth() > 0 && album.getHeight() > 0);
        int[] at = new int[2];
        album.getLocationInWindow(at);
        float x = at[0] + album.getWidth() / 2f, y = at[1] + album.getHeight() / 2f;
        View root = sheet.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick == null ? null : pick.intent.getAction());
        assertFalse("upload sheet still open after choosing", sheet.isShowing());
    }
}
