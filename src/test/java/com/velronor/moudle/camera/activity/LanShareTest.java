package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velronor.moudle.camera.activity.CameraActivityDialogListener;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.activity.ServerRequestHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

import app.socket.SocketClient;
import app.webrtc.WebRtcManager;

/** Sharing the camera's live preview with a viewer on the same network. */
@RunWith(RobolectricTestRunner.class)
public class LanShareTest {

    /**
     * A viewer that connects gets the camera's offer with its session description (operation 2, sdp):
     * the first-commit PermissionHelper hands the offer's text to sendWebRtcOperation.
     */
    @Test
    public void aConnectingViewerGetsTheCamerasOfferWithItsSessionDescription() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        // the camera's WebRTC session; its peer connection (native on a phone) hands over an offer
        WebRtcManager camera = new WebRtcManager(activity);
        camera.setCameraBridge(new CameraActivityDialogListener(activity));
        camera.setPeerConnection(new PeerConnection(() -> 0L) {
            @Override
            public void createOffer(SdpObserver observer, MediaConstraints constraints) {
                observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, "v=0 camera offer"));
            }

            @Override
            public void setLocalDescription(SdpObserver observer, SessionDescription description) {
            }
        });
        activity.setWebRtcManager(camera);
        // the viewers' socket server, keeping what the camera sends
        List<JsonObject> sent = new CopyOnWriteArrayList<>();
        activity.setMAiControlsHelper(new SocketClient() {
            @Override
            public void start(String url) {
            }

            @Override
            public void send(String message) {
                sent.add(JsonParser.parseString(message).getAsJsonObject().getAsJsonObject("operation"));
            }

            @Override
            public void stop() {
            }

            @Override
            public void setListener(ServerRequestHandler listener) {
            }
        });
        // a viewer connects: what the first-commit WebSocketServerImpl.onOpen hands its listener
        new ServerRequestHandler(activity).onMessageFromRemote("{\"type\":\"connect\",\"operation\":{\"code\":1}}");
        for (int i = 0; i < 100 && sent.isEmpty(); i++) {
            Thread.sleep(20);
            CameraScreenTest.idle(activity);
        }
        assertEquals(1, sent.size());
        assertEquals(2, sent.get(0).get("code").getAsInt());
        assertNotNull(sent.get(0).get("sdp"));
        assertEquals("v=0 camera offer", sent.get(0).get("sdp").getAsString());
    }
}
