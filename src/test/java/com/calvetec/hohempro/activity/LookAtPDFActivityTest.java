package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import com.calvetec.hohempro.entity.ProductInfoEntity;
import com.jalsanor.gopro.R;
import com.jalsanor.gopro.activity.GoproPdfActivity;

import java.io.File;
import java.util.ArrayList;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import api.ApiUrls;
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

/** Job: a product manual is downloaded from its address and shown under its title; manuals are picked from a list. */
@RunWith(RobolectricTestRunner.class)
public class LookAtPDFActivityTest {

    private StandInApiServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    private static ProductInfoEntity manual(String title, String address) {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(title);
        parcel.writeString(address);
        parcel.writeString(null);
        parcel.setDataPosition(0);
        return ProductInfoEntity.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void downloadsTheManualAndShowsItsTitle() throws Exception {
        BlockingQueue<String> asked = new LinkedBlockingQueue<>();
        server = new StandInApiServer().route("/files/manual.pdf", (query, body) -> {
            asked.add("manual.pdf");
            return new Pair<>(200, "%PDF-1.4\n%%EOF\n");
        }).start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookAtPDFActivity.class)
                .putExtra("productInfoEntityInfo", manual("User manual", ApiUrls.BASE_URL + "/files/manual.pdf"));

        LookAtPDFActivity activity = Robolectric.buildActivity(LookAtPDFActivity.class, intent).setup().get();

        assertNotNull(asked.poll(10, TimeUnit.SECONDS));
        assertEquals("User manual", activity.toolBar.titleText.getText().toString());
    }

    @Test
    public void aManualPickedFromTheListIsOpened() {
        ArrayList<ProductInfoEntity> manuals = new ArrayList<>();
        manuals.add(manual("Quick start", "https://files.example/a.pdf"));
        manuals.add(manual("Full manual", "https://files.example/b.pdf"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductPDFListActivity.class)
                .putParcelableArrayListExtra("psdListInfo", manuals);
        ProductPDFListActivity activity = Robolectric.buildActivity(ProductPDFListActivity.class, intent).setup().get();
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1000, 2000);

        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_main).performClick();

        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LookAtPDFActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Quick start", ((ProductInfoEntity) opened.getParcelableExtra("productInfoEntityInfo")).getTitle());
    }

    @Test
    public void theGoproManualIsTakenFromTheAppsAssets() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoproPdfActivity.class)
                .putExtra("title", "Manual").putExtra("loadPdfFromAssets", true);

        GoproPdfActivity activity = Robolectric.buildActivity(GoproPdfActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        File copy = new File(activity.getCacheDir(), GoproPdfActivity.MANUAL_ASSET);
        assertTrue(copy.length() > 0);
    }

    @Test
    public void theHubsSingleManualOpensThePagerWhosePageShowsItsProductsFirstPdf() throws Exception {
        BlockingQueue<String> asked = new LinkedBlockingQueue<>();
        String pdfs = "{\"code\":200,\"data\":[{\"title\":\"A\",\"address\":\"" + ApiUrls.BASE_URL + "/files/p8-a.pdf\"},"
                + "{\"title\":\"B\",\"address\":\"" + ApiUrls.BASE_URL + "/files/p8-b.pdf\"}]}";
        server = new StandInApiServer()
                .route("/support", (query, body) -> new Pair<>(200, "{\"code\":200,\"data\":[{\"title\":\"M\",\"address\":\"x\"}]}"))
                .route("/video/api/product/file", (query, body) -> {
                    asked.add(body);
                    return new Pair<>(200, pdfs);
                })
                .route("/files/", (query, body) -> new Pair<>(200, "%PDF-1.4\n%%EOF\n")).start();
        ArrayList<com.calvetec.hohempro.entity.ProductTypeEntity> products = new ArrayList<>();
        products.add(SupportActivity2022Test.product("p8", "Gimbal 8"));
        products.add(SupportActivity2022Test.product("p9", "Gimbal 9"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupportActivity2022.class)
                .putExtra("productTypeInfo", products.get(0)).putParcelableArrayListExtra("productTypeEntityList", products);
        SupportActivity2022 hub = Robolectric.buildActivity(SupportActivity2022.class, intent).setup().get();
        VideoListActivityTest.await(() -> hub.extraItems.size() == 1);
        hub.findViewById(R.id.support2022_product_manual).performClick();
        LookAtPDFActivity2 pager = Robolectric.buildActivity(LookAtPDFActivity2.class,
                Shadows.shadowOf(hub).getNextStartedActivity()).setup().get();
        VideoListActivityTest.await(() -> !pager.getSupportFragmentManager().getFragments().isEmpty());
        LookAtPDFActivity2.PdfPreviewFragment page = (LookAtPDFActivity2.PdfPreviewFragment) pager.getSupportFragmentManager().getFragments().get(0);
        VideoListActivityTest.await(() -> page.pdfFile != null);

        assertTrue(asked.peek(), asked.peek().contains("productId=p8") && asked.peek().contains("fileType=2"));
        assertEquals("p8-a.pdf", page.pdfFile.getName());
    }
}
