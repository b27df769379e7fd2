package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;

import api.StandInApiServer;
import kotlin.Pair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Job: the support screen of the Pro home's support row lists the contact rows the device report's reply holds. */
@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {

    private final StandInApiServer server = new StandInApiServer();

    @After
    public void stop() {
        server.stop();
    }

    private static SupportActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupportActivity.class);
        return Robolectric.buildActivity(SupportActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheRowsOfTheReplyAndOpensOnlineServiceOrCopiesTheHotline() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String rows = "{\"code\":200,\"data\":[{\"title\":\"" + app.getString(R.string.online_service) + "\",\"content1\":\"\"},"
                + "{\"title\":\"" + app.getString(R.string.hotline_service) + "\",\"content1\":\"400 100\"}]}";
        server.route("/video/api/device/report", (query, body) -> new Pair<>(200, rows)).start();
        SupportActivity activity = open();
        VideoListActivityTest.await(() -> activity.supportItems.size() == 2);

        RecyclerView list = activity.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getChildCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(OnlineServiceActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("400 100", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void withTheServerDownTheListStaysEmpty() throws Exception {
        server.start().stop();
        SupportActivity activity = open();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();

        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
    }
}
