package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Replies and messages from servers reach the first-commit code that reads them. */
@RunWith(RobolectricTestRunner.class)
public class ServerReplyTest {

    /**
     * A viewer that connects to the shared live preview gets the camera ready (the connect
     * operation, code 1, that WebSocketServerImpl writes reaches the first-commit MomentListener).
     */
    @Test
    public void aViewerConnectingToTheSharedPreviewMakesTheCameraReady() throws Exception {
        assertTrue(withViewer(null, CameraActivityKt::isCameraReady).isCameraReady());
    }

    /**
     * A viewer of the shared live preview sets the photo timer (operation 108, value 1007 is
     * 5 s): what it sends over the socket reaches MomentListener.
     */
    @Test
    public void aViewerOfTheSharedPreviewSetsThePhotoTimer() throws Exception {
        int fiveSeconds = com.calvetec.camera2.camera.CountDownDuration.SEC_5.ordinal();
        CameraActivityKt activity = withViewer("{\"operation\":{\"code\":108,\"value\":1007}}",
                shown -> logging.PreferencesUtils.getIntPref(shown, 0, "PHOTO_TIMER_INDEX") == fiveSeconds);
        assertEquals(fiveSeconds, logging.PreferencesUtils.getIntPref(activity, 0, "PHOTO_TIMER_INDEX"));
    }

    /**
     * Opens the camera screen, starts its sharing server and connects a viewer that sends [message] (if any) once
     * open; returns the screen once [done] holds or after 10 s.
     */
    private static CameraActivityKt withViewer(String message, java.util.function.Predicate<CameraActivityKt> done)
            throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity),
                kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> activity.startLocalHttpServer("127.0.0.1", continuation));
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(0, TimeUnit.SECONDS).build();
        WebSocket viewer = null;
        try {
            for (int i = 0; i < 200 && !activity.getRemoteAccessActive(); i++) {
                Thread.sleep(50);
                CameraScreenTest.idle(activity);
            }
            viewer = client.newWebSocket(new Request.Builder().url("ws://127.0.0.1:8082").build(), new WebSocketListener() {
                @Override
                public void onOpen(WebSocket socket, okhttp3.Response response) {
                    if (message != null) {
                        socket.send(message);
                    }
                }
            });
            for (int i = 0; i < 200 && !done.test(activity); i++) {
                Thread.sleep(50);
                CameraScreenTest.idle(activity);
            }
            return activity;
        } finally {
            if (viewer != null) {
                viewer.cancel();
            }
            client.dispatcher().executorService().shutdown();
            activity.getAssetHttpServer().stop();
            if (activity.getMAiControlsHelper() != null) {
                activity.getMAiControlsHelper().stop();
            }
        }
    }
}
