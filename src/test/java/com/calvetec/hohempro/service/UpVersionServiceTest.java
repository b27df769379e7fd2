package com.calvetec.hohempro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Parcel;
import com.calvetec.hohempro.entity.VersionEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

/** The update service downloads the new version's package and, once done, opens the installer on it. */
@RunWith(RobolectricTestRunner.class)
public class UpVersionServiceTest {

    private static VersionEntity version(String address) {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(address);
        parcel.writeInt(0);
        parcel.writeString("2.1.0");
        parcel.writeString("fixes");
        parcel.writeInt(1);
        parcel.setDataPosition(0);
        VersionEntity entity = VersionEntity.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return entity;
    }

    @Test
    public void thePackageIsDownloadedThenHandedToTheInstaller() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, UpVersionService.class)
                .putExtra("VERSION_INFO", version("http://127.0.0.1:8089/apk/app-2.1.0.apk"));
        UpVersionService service = Robolectric.buildService(UpVersionService.class, start).create().startCommand(0, 1).get();

        ShadowDownloadManager downloads = Shadows.shadowOf((DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE));
        ShadowDownloadManager.ShadowRequest request = Shadows.shadowOf(downloads.getRequest(0));
        assertEquals("http://127.0.0.1:8089/apk/app-2.1.0.apk", request.getUri().toString());
        assertTrue(request.getDestination().getPath().endsWith("/app-2.1.0.apk"));
        assertEquals("app-2.1.0.apk", service.apkFile.getName());

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        ShadowLooper.idleMainLooper();
        Intent install = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aServiceStartedTwiceOpensTheInstallerOnce() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, UpVersionService.class)
                .putExtra("VERSION_INFO", version("http://127.0.0.1:8089/apk/app-2.1.0.apk"));
        Robolectric.buildService(UpVersionService.class, start).create().startCommand(0, 1).startCommand(0, 2);

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        ShadowLooper.idleMainLooper();
        assertEquals(Intent.ACTION_VIEW, Shadows.shadowOf(app).getNextStartedActivity().getAction());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
