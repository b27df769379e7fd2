package com.calvetec.app.main.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.WindowChecks.onScreen;
import static testsupport.WindowChecks.tap;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.calvetec.app.main.preferences.AppPreferencesActivity;
import com.calvetec.hohempro.activity.PrivacyActivity;
import com.jalsanor.gopro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * App settings: the rows AppPreferencesActivity.initView gives a click listener show on screen; the
 * personal-information and third-party rows, which it makes VISIBLE only for a Chinese-language phone, stay hidden;
 * a tap on the user-agreement row opens the agreement page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsRowsTest {

    @Test
    public void rowsShowAndTheAgreementRowOpensThePage() {
        AppPreferencesActivity settings = Robolectric.buildActivity(AppPreferencesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int[] rows = {R.id.activity_preferences_rl_modified_data, R.id.activity_preferences_rl_change_password,
                R.id.activity_preferences_rl_privacy_policy, R.id.activity_preferences_rl_user_protocol,
                R.id.activity_preferences_rl_about_us, R.id.activity_preferences_rl_clear_cache,
                R.id.activity_preferences_rl_app_version, R.id.activity_preferences_rl_sign_out,
                R.id.activity_preferences_rl_logout_account, R.id.activity_preferences_rl_device_info};
        for (int id : rows) {
            View row = settings.findViewById(id);
            row.requestRectangleOnScreen(new android.graphics.Rect(0, 0, row.getWidth(), row.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            onScreen(settings, row, settings.getResources().getResourceEntryName(id) + " row");
        }
        assertFalse("personal information row shown on a non-Chinese phone",
                settings.findViewById(R.id.activity_preferences_rl_personal_information).isShown());
        assertFalse("third-party row shown on a non-Chinese phone",
                settings.findViewById(R.id.activity_preferences_rl_third_party_information).isShown());

        tap(settings, settings.findViewById(R.id.activity_preferences_rl_user_protocol), "user agreement row");
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(settings.getString(R.string.HH_Me_Setting_UserAgreement), next.getStringExtra("title"));
    }
}
