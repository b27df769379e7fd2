package app.task;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.opengl.EGLContext;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.compose.runtime.v_2;

import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.callback.IGetAppNotificationCallBackService;
import com.heytap.msp.push.callback.ISetAppNotificationCallBackService;
import com.jieli.jl_bt_ota.impl.RcspAuth;
import com.xiaomi.push.af_2;
import com.xiaomi.push.gg_2;
import com.xiaomi.push.gk_2;
import com.xiaomi.push.gq;
import com.xiaomi.push.hf_2;
import com.xiaomi.push.service.an_2;

import bluetooth.AuthListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.a0_2;
import kotlinx.coroutines.h1_2;
import kotlinx.coroutines.x_2;

import mipush.ContextHolder;
import mipush.PushManager;

/**
 * Library and vendor-SDK code that the shrinker merged into DispatchTask (Jieli Bluetooth SDK
 * reconnect/auth/file reading, kotlinx.coroutines dispatch, EventBus async posting, material
 * swipe settling, Xiaomi push upload and client report, a hardware recorder). DispatchTask throws
 * for these kinds; the code stays here, out of the build, as a copy.
 */
public final class DispatchTaskLibraryKinds implements Runnable {
    public final int kind;
    public Object target;
    public Object arg;

    /**
     * Each poster task owns a fresh queue; posts must be queued before each run.
     */
    public DispatchTaskLibraryKinds(eventbus.AsyncPoster poster) {
        this.kind = 17;
        this.target = poster;
        this.arg = new queue.PostQueue(11, false);
    }

    /**
     * Kind 4: run offers the device to the manager's event listeners.
     */
    public DispatchTaskLibraryKinds(bluetooth.BtManager manager, BluetoothDevice device, btevents.EventCallback callback) {
        this.kind = 4;
        this.target = manager;
        this.arg = device;
    }

    /**
     * Kind 8: run keeps settling the swipe until the drag helper stops.
     */
    public DispatchTaskLibraryKinds(SwipeDismissBehavior swipeDismissBehavior, View view, boolean flag) {
        this.kind = 8;
        this.target = swipeDismissBehavior;
        this.arg = view;
    }

    /**
     * Nothing happens unless a video encoder exists; every step runs under the encoder lock and
     * recording becomes true only after the encoders are started.
     */
    private final void startRecording() {
        recording.HardwareEncoder hardwareEncoder = ((recording.RecordingController) this.target).encoder;
        EGLContext sharedContext = (EGLContext) this.arg;
        Log.d("HardwareEncoder", "start recording.");
        Object lock = hardwareEncoder.lock;
        synchronized (lock) {
            if (hardwareEncoder.encoders.videoEncoder != null) {
                // The new EGL context shares objects with the given context, and the window
                // surface renders into the video encoder's input surface.
                egl.EglCore eglCore = hardwareEncoder.eglCore = new egl.EglCore(sharedContext, egl.EglCore.FLAG_RECORDABLE);
                Surface inputSurface = hardwareEncoder.encoders.videoEncoder.inputSurface;
                gles.WindowSurface windowSurface = new gles.WindowSurface(eglCore, inputSurface);
                windowSurface.makeCurrent();
                hardwareEncoder.windowSurface = windowSurface;
                windowSurface.makeCurrent();
                // The surface must be current before initRenderer, so the renderer's GL objects
                // belong to this context.
                hardwareEncoder.initRenderer();
                recording.EncoderPair encoders = hardwareEncoder.encoders;
                if (encoders != null) {
                    recording.VideoEncoder videoEncoder = encoders.videoEncoder;
                    if (videoEncoder != null) {
                        videoEncoder.start();
                    }
                    recording.AudioEncoder audioEncoder = encoders.audioEncoder;
                    if (audioEncoder != null) {
                        audioEncoder.start();
                    }
                }
                hardwareEncoder.recording = true;
            }
        }
    }

    @Override
    public final void run() {
        int i = 0;
        switch (this.kind) {
            case 4:
                {
                    bluetooth.BtManager manager = (bluetooth.BtManager) this.target;
                    if (manager.eventListeners != null) {
                        BluetoothDevice device = (BluetoothDevice) this.arg;
                        if (device != null) {
                            // A copy is iterated so listeners may register or unregister during
                            // the loop; only kind 2 listeners react.
                            for (listeners.DeviceEventListener listener : new HashSet<>(manager.eventListeners)) {
                                switch (listener.kind) {
                                    case 2:
                                        {
                                            if (device == null) {
                                                continue;
                                            }
                                            reconnect.DeviceReconnectManager reconnectManager =
                                                    (reconnect.DeviceReconnectManager) listener.owner;
                                            // A pending message 37974 marks a reconnect in
                                            // progress; only the device being reconnected is acted
                                            // on.
                                            boolean reconnecting = reconnectManager.handler.hasMessages(37974);
                                            boolean isReconnectDevice = reconnectManager.isReconnectDevice(device);
                                            logging.BtLog.debug("DeviceReConnectManager",
                                                    "-onDiscovery-  isDeviceReconnecting : " + reconnecting
                                                    + " ,isReConnectDevice : " + isReconnectDevice + ", device : "
                                                    + logging.DeviceFormatter.describe(device));
                                            if (reconnecting && isReconnectDevice) {
                                                reconnectManager.stopSearching();
                                                if (reconnectManager.startTime > 0L) {
                                                    long now = clock.TimeUtil.now();
                                                    // keep the overall 36 s reconnect window across restarts
                                                    reconnectManager.remainingTimeout = 36000L - (now - reconnectManager.startTime);
                                                    reconnectManager.startTime = now;
                                                    // The clock restarts from now and the pending
                                                    // message is dropped before connecting.
                                                    reconnectManager.handler.removeMessages(37974);
                                                }
                                                reconnectManager.connector.connect(device);
                                            }
                                            continue;
                                        }
                                    default:
                                        continue;
                                }
                            }
                        }
                    }
                    break;
                }
            case 5:
                // Iterates a copy; every listener must be an AuthListenerImpl or the cast throws.
                for (Iterator iterator = new ArrayList<>(((RcspAuth) this.target).mOnRcspAuthListeners).iterator(); iterator.hasNext();) {
                    AuthListener authListener = (AuthListener) iterator.next();
                    bluetooth.DeviceConnectionManager manager = ((bluetooth.AuthListenerImpl) authListener).manager;
                    reconnect.DeviceRegistry registry = manager.registry;
                    BluetoothDevice device = (BluetoothDevice) this.arg;
                    // Marked authenticated before the transport step, for both BLE and SPP.
                    registry.setAuthenticated(device, true);
                    boolean isBle = bluetooth.DeviceConnectionManager.isBleDevice(manager, device);
                    String tag = manager.tag;
                    if (isBle) {
                        // BLE devices go on to an MTU change; other devices are treated as SPP and
                        // handled as connected.
                        logging.BtLog.info(tag, "-onAuthSuccess- ble >>> auth ok, startChangeMtu \uff1a " + logging.DeviceFormatter.describe(device));
                        manager.startChangeMtu(device);
                        continue;
                    }
                    logging.BtLog.info(tag, "-onAuthSuccess- spp >>> auth ok, handlerSppConnected : " + logging.DeviceFormatter.describe(device));
                    manager.handleSppConnected(device);
                }
                return;
            case 8:
                {
                    dragging.DragHelper dragHelper = ((SwipeDismissBehavior) this.target).viewDragHelper;
                    // Reposts itself on each animation frame while the drag helper is still
                    // settling, and stops when settling ends or no helper exists.
                    if (dragHelper != null && dragHelper.continueSettling()) {
                        ((View) this.arg).postOnAnimation(this);
                    }
                    return;
                }
            case 12:
                {
                    h1_2 job = (h1_2) this.arg;
                    Unit unit = Unit.INSTANCE;
                    ((kotlinx.coroutines.d_2) this.target).B(job, unit);
                    return;
                }
            case 13:
                {
                    Unit unit = Unit.INSTANCE;
                    ((kotlinx.coroutines.d_2) this.arg).B((kotlinx.coroutines.android.b_2) this.target, unit);
                    return;
                }
            case 14:
                {
                    kotlinx.coroutines.internal.g_2 dispatcher;
                    x_2 baseDispatcher;
                    // Drains queued Runnables one after another on this thread.
                    while (true) {
                        try {
                            ((Runnable) this.arg).run();
                        } catch (Throwable e) {
                            // Caught so that one failing task does not end the drain.
                            a0_2.l(e, EmptyCoroutineContext.INSTANCE);
                        }
                        dispatcher = (kotlinx.coroutines.internal.g_2) this.target;
                        Runnable next = dispatcher.E();
                        if (next == null) {
                            return;
                        }
                        this.arg = next;
                        // after 16 tasks, give the underlying dispatcher a chance to run others
                        if (++i < 16) {
                            continue;
                        }
                        // When the loop breaks, this instance, holding the next task in arg, is
                        // handed back through u so draining resumes there.
                        baseDispatcher = dispatcher.I;
                        if (baseDispatcher.A()) {
                            break;
                        }
                    }
                    baseDispatcher.u(dispatcher, this);
                    return;
                }
            case 15:
                {
                    v_2 scheduler = (v_2) this.target;
                    ((ArrayList) scheduler.l).add((gk_2) this.arg);
                    // The 1000 ms fixed-rate tick is started only once, while no future is stored.
                    if ((ScheduledFuture) scheduler.o == null) {
                        ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) scheduler.I;
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        scheduler.o = executor.scheduleAtFixedRate((scheduling.TickTask) scheduler.a, 1000L, 1000L, unit);
                    }
                    return;
                }
            case 17:
                {
                    // Each run handles exactly one queued post; running with an empty queue
                    // throws.
                    eventbus.PendingPost pendingPost = ((queue.PostQueue) this.arg).poll();
                    if (pendingPost == null) {
                        throw new IllegalStateException("No pending post available");
                    }
                    ((eventbus.AsyncPoster) this.target).invoke(pendingPost);
                    return;
                }
            case 18:
                {
                    fonts.TypefaceListener listener = (fonts.TypefaceListener) ((eventbus.CallbackHolder) this.arg).callback;
                    if (listener != null) {
                        listener.onTypeface((Typeface) this.target);
                    }
                    return;
                }
            case 19:
                ((functional.ValueSink) this.arg).accept(this.target);
                return;
            case 21:
                {
                    reconnect.DeviceRegistry registry = ((filereading.ReadFileCallback) this.target).registry;
                    if (registry != null) {
                        byte[] data = (byte[]) this.arg;
                        logging.BtLog.debug(((bluetooth.DeviceConnectionManager) registry.owner).tag, "-mReadFileCallback- onSuccess");
                        // Stored in a static field, shared by all managers.
                        bluetooth.DeviceConnectionManager.receivedFileData = data;
                        bluetooth.DeviceConnectionManager manager = (bluetooth.DeviceConnectionManager) registry.owner;
                        BluetoothDevice device = manager.getConnectedDevice();
                        // Device info is requested only when the registry lacks it; otherwise the
                        // manager proceeds directly.
                        if (manager.registry.findDeviceInfo(device) == null) {
                            manager.requestDeviceInfo(device, new bluetooth.DeviceInfoCallback(manager, device, 0));
                        } else {
                            manager.onDeviceInfoReady();
                        }
                    }
                    return;
                }
            case 22:
                {
                    reconnect.DeviceRegistry registry = ((filereading.ReadFileCallback) this.target).registry;
                    if (registry != null) {
                        bluetooth.DeviceConnectionManager manager = (bluetooth.DeviceConnectionManager) registry.owner;
                        logging.BtLog.info(manager.tag, "-mReadFileCallback- onError");
                        manager.onError((androidx.collection.e_2) this.arg);
                    }
                    return;
                }
            case 23:
                {
                    observers.ObserverRegistry registry = (observers.ObserverRegistry) this.target;
                    // Iterates a copy so observers may change the registry while being notified;
                    // null entries are skipped.
                    if (!registry.observers.isEmpty()) {
                        com.google.common.reflect.b_2 notifier = (com.google.common.reflect.b_2) this.arg;
                        for (observed.StateObserver observer : new ArrayList<>(registry.observers)) {
                            if (observer != null) {
                                notifier.J(observer);
                            }
                        }
                    }
                    return;
                }
            case 24:
                startRecording();
                return;
            case 25:
                {
                    androidx.collection.e_2 error = new androidx.collection.e_2(3, 12295, "waiting for response timeout.");
                    commands.CommandCallback callback = (commands.CommandCallback) this.arg;
                    // The per-command callback is optional; the manager always receives the
                    // timeout error.
                    if (callback != null) {
                        callback.onError(error);
                    }
                    ((bluetooth.DeviceConnectionManager) ((reconnect.ResponseWaiter) this.target).registry.owner).onError(error);
                    return;
                }
            case 26:
                {
                    reporting.EventReporter.report((String) this.arg);
                    upload.UploadScheduler.schedule();
                    return;
                }
            default:
                return;
        }
    }
}
