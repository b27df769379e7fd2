package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.StandInApiServer;
import com.calvetec.hohempro.activity.CountryListActivity;
import com.calvetec.hohempro.activity.RegisterActivity;
import com.jalsanor.gopro.R;
import java.time.Duration;
import kotlin.Pair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import testsupport.WindowChecks;

/** The country picker (register, forgot password) lists the server's countries and returns the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class CountryPickerListTest {

    private final StandInApiServer server = new StandInApiServer().route("/auth/api/country/list", (query, body) ->
            new Pair<>(200, "{\"code\":200,\"message\":\"ok\",\"data\":{\"lists\":["
                    + "{\"id\":40,\"name\":\"China\",\"phoneCode\":86,\"code\":\"C\",\"letter\":\"C\"},"
                    + "{\"id\":9,\"name\":\"United States\",\"phoneCode\":1,\"code\":\"U\",\"letter\":\"U\"}]}}")).start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theServersCountriesAreListedAndTheTappedOneIsReturned() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.tv_choose_country).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(register).getNextStartedActivityForResult();
        CountryListActivity picker = Robolectric.buildActivity(CountryListActivity.class, pick.intent).setup().get();
        RecyclerView rows = picker.findViewById(R.id.rv_list);
        for (int i = 0; i < 200 && rows.getChildCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        assertEquals("rows shown", 2, rows.getChildCount());
        assertEquals("United States", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_country_name)).getText().toString());
        assertEquals("1", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_area_code)).getText().toString());

        WindowChecks.tapAt(picker.getWindow().getDecorView(), rows.getChildAt(1).findViewById(R.id.rl_main));

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(register).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("+1", ((TextView) register.findViewById(R.id.tv_choose_country)).getText().toString());
    }
}
