package app.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.hohempro.activity.VideoListActivity;
import com.calvetec.hohempro.activity.VideoListActivityTest;
import com.jalsanor.gopro.R;
import com.velronor.pro.activity.HomeProActivity;
import com.velronor.pro.activity.SplashProActivity;

import java.util.concurrent.TimeUnit;

import api.StandInApiServer;
import kotlin.Pair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job: the Pro home shows the phone's products, banners, teaching videos and tab files the server lists, and opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeProFragmentTest {

    private final StandInApiServer server = new StandInApiServer();

    @After
    public void stop() {
        server.stop();
    }

    private static HomeProFragment openHome() {
        Activity splash = Robolectric.buildActivity(SplashProActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        HomeProActivity home = Robolectric.buildActivity(HomeProActivity.class, Shadows.shadowOf(splash).getNextStartedActivity()).setup().get();
        Shadows.shadowOf(home).clearNextStartedActivities();
        return home.homeFragment;
    }

    private static RecyclerView.ViewHolder row(HomeProFragment page, int position) {
        RecyclerView list = page.recyclerView;
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void showsThePhonesProductsBannersVideosAndTabsAndOpensThem() throws Exception {
        server.route("/video/api/device/number", (query, body) -> new Pair<>(200, "{\"code\":200,\"data\":["
                + "{\"id\":\"p1\",\"name\":\"Alpha\",\"serialNumber\":\"A\"},{\"id\":\"p2\",\"name\":\"Beta\",\"serialNumber\":\"B\"}],"
                + "\"bannerInfoList\":[{\"imgUrl\":\"http://h/b1.png\",\"link\":\"webPage:https://h/1\"},{\"imgUrl\":\"http://h/b2.png\",\"link\":\"\"}]}"))
                .route("/video/api/product/files", (query, body) -> new Pair<>(200,
                        VideoListActivityTest.rows((body.contains("fileType=3") ? "Tab" : "Video") + body.replaceAll(".*productId=(p.).*", "$1"))))
                .start();
        HomeProFragment page = openHome();
        VideoListActivityTest.await(() -> page.tabList.size() == 2 && page.firstProductAdapter.types.size() == 2 && page.secondProductAdapter.types.size() == 2);

        assertEquals(2, page.bannerInfo.getBannerInfoList().size());
        assertEquals("Beta", page.secondProductAdapter.productType.getName());
        RecyclerView videos = row(page, 3).itemView.findViewById(R.id.recyclerView);
        assertEquals(2, videos.getAdapter().getItemCount());
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_main).performClick();
        assertEquals("http://h/Videop21", Shadows.shadowOf(page.getActivity()).getNextStartedActivity().getStringExtra("VideoUrl"));
        row(page, 1).itemView.findViewById(R.id.rl_fqa).performClick();
        assertEquals(VideoListActivity.class.getName(), Shadows.shadowOf(page.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withTheServerDownTheHomeStaysEmptyAndItsFaqRowDoesNothing() throws Exception {
        server.start().stop();
        HomeProFragment page = openHome();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();

        assertEquals(0, page.firstProductAdapter.types.size() + page.tabList.size());
        row(page, 1).itemView.findViewById(R.id.rl_fqa).performClick();
        assertEquals(null, Shadows.shadowOf(page.getActivity()).getNextStartedActivity());
    }
}
