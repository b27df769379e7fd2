package com.velronor.ui.userprofile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import api.ApiUrls;
import com.jalsanor.gopro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 68: the web profile editor opens the server's profile page. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileJobTest {

    @Test
    public void theServersProfileEditPageIsLoaded() {
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView page = activity.findViewById(R.id.user_profile_webview);
        assertEquals(ApiUrls.BASE_URL + "/my/info-edit?platform=android", shadowOf(page).getLastLoadedUrl());
    }
}
