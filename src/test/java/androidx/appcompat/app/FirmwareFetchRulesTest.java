package androidx.appcompat.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.http2.HttpResult;
import holder.DownloaderHolder;
import request.FileRequest;
import task.TransferTask;

/** The boot loader's firmware fetch (h0_2 kind 22), which downloads the gimbal firmware before its upgrade. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareFetchRulesTest {

    @Test
    public void aFinishedTaskWithoutItsFileEndsInAnError() {
        String url = "http://127.0.0.1/files/boot.fw";
        TransferTask task = new TransferTask(url, new FileRequest(url));
        task.progress.status = HttpResult.FINISH;
        DownloaderHolder.instance.taskMap.put(url, task);
        try {
            new h0_2(22, null, url).run();
            assertEquals(HttpResult.ERROR, task.progress.status);
        } finally {
            DownloaderHolder.instance.taskMap.remove(url);
        }
    }
}
