package com.velronor.moudle.camera.activity

import com.google.android.gms.internal.measurement.a4_2
import fi.iki.elonen.NanoHTTPD
import kotlinx.coroutines.CoroutineScope
import app.socket.AssetHttpServer
import app.socket.WebSocketServerImpl
import java.net.InetSocketAddress

class StartLocalHttpServerAction(
    private val cameraActivity: CameraActivityKt,
    private val localIp: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val activity = cameraActivity.currentActivity
        val httpServer = AssetHttpServer(activity)
        httpServer.reloadPending = true
        // Binds port 8081 on a daemon listener thread and waits until it is bound; a bind
        // failure is thrown here, leaving assetHttpServer and mAiControlsHelper unassigned.
        httpServer.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true)
        a4_2.n("CameraActivityKt", "本地HTTP服务器已开启 !!!")
        cameraActivity.assetHttpServer = httpServer
        // The WebSocket server uses fixed port 8082 and starts only after the HTTP listener is
        // ready.
        cameraActivity.mAiControlsHelper = WebSocketServerImpl(InetSocketAddress(8082))
        val requestHandler = ServerRequestHandler(cameraActivity)
        cameraActivity.mAiControlsHelper?.setListener(requestHandler)
        cameraActivity.mAiControlsHelper?.start(null)
    }
}
