package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.hohempro.entity.ProductTypeEntity;
import com.jalsanor.gopro.R;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import api.StandInApiServer;
import kotlin.Pair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Job: the support hub lists the contact channels, asks for the product's files and opens the FAQ. */
@RunWith(RobolectricTestRunner.class)
public class SupportActivity2022Test {

    private final StandInApiServer server = new StandInApiServer();
    private final BlockingQueue<String> asked = new LinkedBlockingQueue<>();

    @After
    public void stop() {
        server.stop();
    }

    static ProductTypeEntity product(String id, String name) {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString("SN1");
        parcel.setDataPosition(0);
        return ProductTypeEntity.CREATOR.createFromParcel(parcel);
    }

    private SupportActivity2022 start() {
        server.route("/support", (query, body) -> {
            asked.add(body);
            return new Pair<>(200, VideoListActivityTest.rows("Manual"));
        }).start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupportActivity2022.class)
                .putExtra("productTypeInfo", product("p9", "Gimbal"));
        return Robolectric.buildActivity(SupportActivity2022.class, intent).setup().get();
    }

    @Test
    public void showsTheChannelsAsksForTheFilesAndOpensTheFaq() throws Exception {
        SupportActivity2022 activity = start();

        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        String body = asked.poll(10, TimeUnit.SECONDS);
        assertTrue(body, body.contains("productId=p9") && body.contains("fileType=2"));
        VideoListActivityTest.await(() -> activity.extraItems.size() == 2);
        activity.findViewById(R.id.support2022_product_manual).performClick();
        Intent manuals = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductPDFListActivity.class.getName(), manuals.getComponent().getClassName());
        assertEquals(2, manuals.getParcelableArrayListExtra("psdListInfo").size());

        activity.findViewById(R.id.support2022_faq).performClick();
        assertEquals(FqaMainActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingTheEmailChannelCopiesTheAddress() {
        assertEquals("service@vendor.example", copiedByTappingTheFirstRow());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void inMainlandChinaTappingTheHotlineCopiesTheContactPagesNumber() {
        assertEquals("400 000 0000", copiedByTappingTheFirstRow());
    }

    private String copiedByTappingTheFirstRow() {
        SupportActivity2022 activity = start();
        RecyclerView list = activity.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void withTheServerDownTheManualButtonDoesNothing() throws Exception {
        server.start().stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupportActivity2022.class)
                .putExtra("productTypeInfo", product("p9", "Gimbal"));
        SupportActivity2022 activity = Robolectric.buildActivity(SupportActivity2022.class, intent).setup().get();
        Thread.sleep(300);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.support2022_product_manual).performClick();
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
