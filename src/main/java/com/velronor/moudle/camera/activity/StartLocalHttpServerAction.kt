package com.velronor.moudle.camera.activity

import com.google.android.gms.internal.measurement.a4_2
import com.tencent.bugly.proguard.n0_2
import kotlinx.coroutines.CoroutineScope
import app.socket.AssetHttpServer
import app.socket.WebSocketServerImpl
import java.io.IOException
import java.net.InetSocketAddress
import java.net.ServerSocket

class StartLocalHttpServerAction(
    private val cameraActivity: CameraActivityKt,
    private val localIp: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val activity = cameraActivity.currentActivity
        val httpServer = AssetHttpServer(activity)
        httpServer.started = true
        httpServer.serverSocket = ServerSocket()
        // SO_REUSEADDR must be set before binding so that a restart can rebind a port still in
        // TIME_WAIT.
        httpServer.serverSocket.reuseAddress = true
        val serverRunnable = n0_2(httpServer)
        httpServer.listenerThread = Thread(serverRunnable)
        // A daemon thread does not keep the process alive on exit.
        httpServer.listenerThread.isDaemon = true
        httpServer.listenerThread.name = "NanoHttpd Main Listener"
        httpServer.listenerThread.start()
        // Wait until the listener thread has bound the socket or failed to
        while (!serverRunnable.I && (serverRunnable.o as IOException?) == null) {
            try {
                Thread.sleep(10L)
            } catch (ignored: Throwable) {
            }
        }
        val bindException = serverRunnable.o as IOException?
        if (bindException != null) {
            // On a bind failure, signalClient and mAiControlsHelper are left unassigned.
            throw bindException
        }
        a4_2.n("CameraActivityKt", "本地HTTP服务器已开启 !!!")
        cameraActivity.signalClient = httpServer
        // The WebSocket server uses fixed port 8082 and starts only after the HTTP listener is
        // ready.
        cameraActivity.mAiControlsHelper = WebSocketServerImpl(InetSocketAddress(8082))
        val requestHandler = ServerRequestHandler(cameraActivity)
        cameraActivity.mAiControlsHelper?.setListener(requestHandler)
        cameraActivity.mAiControlsHelper?.startServer(null)
    }
}
