package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;
import api.StandInApiServer;
import app.dialog.CommonDialog;
import com.jalsanor.gopro.R;
import com.velronor.pro.activity.HomeProActivity;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Pair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** HttpRequestManager offline: the Pro home's requests are not sent; the no-network dialog shows once and opens the settings. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestManagerOfflineTest {

    private final StandInApiServer server = new StandInApiServer();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void offlineNothingIsSentAndTheNoNetworkDialogOpensTheSettings() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        server.route("/", (query, body) -> {
            asked.incrementAndGet();
            return new Pair<>(200, "{\"code\":200,\"message\":\"ok\",\"data\":[]}");
        }).start();
        HttpRequestManager.getInstance().networkDialog = null; // a new process has none from an earlier app
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(null);

        HomeProActivity home = Robolectric.buildActivity(HomeProActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);

        assertEquals(0, asked.get());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonDialog && dialog.isShowing());
        assertEquals(home.getString(R.string.HH_Public_NoNetwork), ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        dialog.findViewById(R.id.tv_submit).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }
}
