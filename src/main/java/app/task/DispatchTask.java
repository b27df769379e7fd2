/*
 * Runs one of many unrelated jobs, chosen by an integer kind fixed at construction, using two
 * untyped slots, target and arg, that each kind casts to the types it expects. Kinds 0, 1, 2, 28
 * and the default branch complete Play services or app Task pipelines: delivering a result,
 * chaining a SuccessContinuation, completing a TaskCompletionSource from a Callable, or counting
 * down a latch. Other kinds route push command responses, batch client-report items, send activity
 * lifecycle events, show a dialog's keyboard or drive a video decode loop, while a set of kinds
 * throws UnsupportedOperationException. A wrong cast only fails with ClassCastException when run()
 * executes, not at construction. setAssetDataSource is independent of run() and uses target to
 * hold the open asset descriptor.
 */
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


import mipush.ContextHolder;
import mipush.PushManager;

/**
 * Runnable that performs one of several small tasks, chosen by {@link #kind},
 * on the two objects it was created with.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch run() takes; it is final, so one instance always performs the same job. A
     * kind above 28 or a negative kind goes to the latch branch at the end of the switch.
     */
    public final int kind;
    /**
     * First untyped slot, cast differently per kind; setAssetDataSource also overwrites it with
     * the currently open AssetFileDescriptor, so a task used that way loses its original target.
     */
    public Object target;
    /**
     * Second untyped slot, usually the input the chosen kind consumes, such as a Task, command
     * message, report item or Context.
     */
    public Object arg;

    /**
     * Stores target and arg as given; the four-argument overload takes them in the opposite order.
     */
    public DispatchTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Kind 0: delivers the finished task's result to the listener's OnSuccessListener. The
     * listener is read and called while holding the lock on its delegate, so code that changes
     * successListener under the same lock cannot race the call; a null listener means nothing is
     * delivered. getResult() on a Play services Task throws if the task failed or is not complete,
     * so this kind should only run for a successful task.
     */
    private final void notifySuccess() {
        synchronized (((CompletionListener) this.target).delegate) {
            OnSuccessListener successListener = (OnSuccessListener) ((CompletionListener) this.target).successListener;
            if (successListener != null) {
                successListener.onSuccess(((Task) this.arg).getResult());
            }
        }
    }

    /**
     * Kind 28: hands the task in arg to the handler's listener while holding the handler's lock,
     * so delivery is serialized with other code that locks the same object.
     */
    private final void notifyComplete() {
        synchronized (((app.task3.TaskCompletionHandler) this.target).lock) {
            ((app.task2.CompletionListener) ((app.task3.TaskCompletionHandler) this.target).listener)
                    .onComplete((app.task3.Task) this.arg);
        }
    }

    private final void idle() {}

    /**
     * Points the player at a packaged asset, using arg as the Context and target as the holder of
     * the open descriptor. A previously held descriptor is closed first so repeated calls do not
     * leak file handles. All errors are printed and swallowed, so on failure the player is left
     * without this data source and the caller is not told.
     */
    public void setAssetDataSource(MediaPlayer player, String assetName) {
        try {
            AssetFileDescriptor current = (AssetFileDescriptor) this.target;
            if (current != null) {
                current.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Cleared before opening, so if openFd throws, target does not keep the descriptor
            // that was just closed.
            this.target = null;
            AssetFileDescriptor descriptor = ((Context) this.arg).getAssets().openFd(assetName);
            this.target = descriptor;
            // A negative declared length (AssetFileDescriptor.UNKNOWN_LENGTH) means the asset runs
            // to the end of the file, so the whole descriptor is passed; otherwise only the slice
            // from the start offset for the declared length is used, which matters when the asset
            // sits inside a larger file.
            if (descriptor.getDeclaredLength() < 0L) {
                player.setDataSource(descriptor.getFileDescriptor());
            } else {
                player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                        descriptor.getDeclaredLength());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void run() {
        // Used only by the 12318 command branch, as the status reported when the message content
        // is not a number.
        int i = 0;
        switch (this.kind) {
            case 0:
                notifySuccess();
                return;
            case 1:
                {
                    // Kind 1: runs the SuccessContinuation stored in the listener's delegate on
                    // the previous task's result, then forwards the outcome of the task it returns
                    // to the same listener.
                    CompletionListener listener = (CompletionListener) this.target;
                    Task nextTask;
                    try {
                        nextTask = ((SuccessContinuation) listener.delegate).then(((Task) this.arg).getResult());
                    } catch (RuntimeExecutionException e) {
                        // getResult wraps a task failure; the cause is unwrapped so the listener
                        // sees the original exception, falling back to the wrapper when the cause
                        // is an Error or null.
                        if (e.getCause() instanceof Exception) {
                            listener.onFailure((Exception) e.getCause());
                            return;
                        }
                        listener.onFailure(e);
                        return;
                    } catch (CancellationException e) {
                        listener.onCanceled();
                        return;
                    } catch (Exception e) {
                        listener.onFailure(e);
                        return;
                    }
                    // The listener is registered for both success and failure of the next task, so
                    // that task's outcome reaches it directly; cancellation goes through a
                    // separate wrapper built from the listener as a SimpleCallback.
                    MainThreadExecutor executor = DefaultExecutors.direct;
                    nextTask.addOnSuccessListener(executor, listener);
                    nextTask.addOnFailureListener(executor, listener);
                    CompletionListener cancelRelay = new CompletionListener(executor, (SimpleCallback) listener);
                    nextTask.addOnCanceledListener(cancelRelay.executor, cancelRelay);
                    return;
                }
            case 2:
                {
                    // Kind 2: completes the source with the Callable's return value, or with the
                    // exception it throws.
                    TaskCompletionSource task = (TaskCompletionSource) this.arg;
                    try {
                        task.setResult(((Callable) this.target).call());
                    } catch (Exception e) {
                        task.setException(e);
                    } catch (Throwable e) {
                        task.setException(new RuntimeException(e));
                    }
                    return;
                }
            // Kind 3 does nothing: control leaves the switch and run() returns.
            case 3:
                break;
            // Kinds 4, 5, 8, 12 to 15, 17 to 19 and 21 to 26 all throw
            // UnsupportedOperationException, so running a task of one of these kinds fails on the
            // executing thread.
            case 4:
                // Library code (the Jieli Bluetooth SDK reconnect manager), kept in DispatchTaskLibraryKinds.
                throw new UnsupportedOperationException("the Jieli Bluetooth SDK reconnect manager");
            case 5:
                // Library code (the Jieli Bluetooth SDK RCSP authentication), kept in DispatchTaskLibraryKinds.
                throw new UnsupportedOperationException("the Jieli Bluetooth SDK RCSP authentication");
            case 6:
                ((callbacks.ValueCallback) this.arg).onValue(this.target);
                return;
            case 7:
                {
                    com.afollestad.materialdialogs.MaterialDialog dialog = (com.afollestad.materialdialogs.MaterialDialog) this.arg;
                    // Kind 7: the input field is focused before the keyboard is requested so the
                    // soft input attaches to that field. "input_method" is
                    // Context.INPUT_METHOD_SERVICE and flag 1 is SHOW_IMPLICIT; a missing service
                    // simply skips the keyboard.
                    dialog.getInputEditText().requestFocus();
                    InputMethodManager systemService = (InputMethodManager) ((com.afollestad.materialdialogs.MaterialDialog.Builder) this.target).getContext()
                            .getSystemService("input_method");
                    if (systemService != null) {
                        systemService.showSoftInput(dialog.getInputEditText(), 1);
                    }
                    return;
                }
            case 8:
                // Library code (material SwipeDismissBehavior settling), kept in DispatchTaskLibraryKinds.
                throw new UnsupportedOperationException("material SwipeDismissBehavior settling");
            case 9:
                {
                    // Kind 9: target is not used; the push service comes from a shared holder, and
                    // the command message in arg selects which of its callbacks receives the
                    // response.
                    heytappush.PushService pushService = heytappush.PushServiceHolder.instance;
                    pushmessage.CommandMessage message = (pushmessage.CommandMessage) this.arg;
                    String error;
                    // A null message is checked before a null service, so when both are missing
                    // only the message error is logged.
                    if (message == null) {
                        error = "message is null , please check param of parseCommandMessage(2)";
                    } else {
                        if (pushService != null) {
                            ICallBackResultService resultCallback = pushService.callbackResultService;
                            // Without the result callback nothing is reported: the command is
                            // logged and dropped, including the notification-switch commands whose
                            // own callbacks might still be set.
                            if (resultCallback == null) {
                                logging.PushLog.log("pushService.getPushCallback() is null , please check param of parseCommandMessage(2)");
                                return;
                            }
                            int command = message.command;
                            // Command codes are routed one by one: 12287 to onError, 12298 to
                            // onSetPushTime, 12306 to onGetPushStatus, 12309 to
                            // onGetNotificationStatus, 12289 to onRegister, 12290 to onUnRegister,
                            // and 12316 to 12318 to the notification-switch callbacks; any other
                            // code is ignored.
                            if (command != 12287) {
                                if (command != 12298) {
                                    if (command != 12306) {
                                        if (command != 12309) {
                                            if (command != 12289) {
                                                if (command != 12290) {
                                                    switch (command) {
                                                        // Both set commands report only the response code,
                                                        // and do nothing when no setter callback is
                                                        // registered.
                                                        case 12316:
                                                        case 12317:
                                                            {
                                                                ISetAppNotificationCallBackService setCallback = pushService.setNotificationCallback;
                                                                if (setCallback != null) {
                                                                    setCallback.onSetAppNotificationSwitch(message.responseCode);
                                                                }
                                                                return;
                                                            }
                                                        case 12318:
                                                            {
                                                                try {
                                                                    // The content is parsed as a decimal status; for
                                                                    // example "1" reports 1, while null or "on" throws
                                                                    // and leaves i at 0.
                                                                    i = Integer.parseInt(message.content);
                                                                } catch (Exception e) {
                                                                    // an unparsable status is reported as 0
                                                                }
                                                                IGetAppNotificationCallBackService getCallback = pushService.getNotificationCallback;
                                                                if (getCallback != null) {
                                                                    getCallback.onGetAppNotificationSwitch(message.responseCode, i);
                                                                }
                                                                return;
                                                            }
                                                        default:
                                                            return;
                                                    }
                                                }
                                                resultCallback.onUnRegister(message.responseCode, message.appPackage, message.miniPackage);
                                                return;
                                            }
                                            int responseCode = message.responseCode;
                                            // The registration id is cached only for response code
                                            // 0, but onRegister is called for every code, with the
                                            // content passed through either way.
                                            if (responseCode == 0) {
                                                pushService.registerId = message.content;
                                            }
                                            resultCallback.onRegister(responseCode, message.content, message.appPackage, message.miniPackage);
                                            return;
                                        }
                                        resultCallback.onGetNotificationStatus(message.responseCode, a4_2.T(message.content));
                                        return;
                                    }
                                    resultCallback.onGetPushStatus(message.responseCode, a4_2.T(message.content));
                                    return;
                                }
                                resultCallback.onSetPushTime(message.responseCode, message.content);
                                return;
                            }
                            resultCallback.onError(message.responseCode, message.content, message.appPackage, message.miniPackage);
                            return;
                        }
                        error = "pushService is null , please check param of parseCommandMessage(2)";
                    }
                    logging.PushLog.log(error);
                    return;
                }
            case 10:
                {
                    // Kind 10: buffers a client-report event item; with no event processor the
                    // item is dropped and nothing is scheduled.
                    clientreport.ReportManager manager = (clientreport.ReportManager) this.target;
                    com.xiaomi.clientreport.processor.a_2 processor = manager.eventProcessor;
                    if (processor != null) {
                        processor.a((reportitems.EventItem) this.arg);
                        // A full batch is flushed at once, and a smaller one schedules a flush
                        // task after reportDelay so sparse events are still sent later. For
                        // example, if eventCount() reports 10 after this add, the batch flushes
                        // now; at 3 a delayed flush is scheduled instead.
                        if (manager.eventCount() >= 10) {
                            manager.flushEvents();
                            af_2.a(manager.context).a("100888");
                        } else {
                            clientreport.EventFlushTask task = new clientreport.EventFlushTask(manager);
                            int delay = clientreport.ReportManager.reportDelay;
                            af_2.a(manager.context).b(task, delay);
                        }
                    }
                    return;
                }
            case 11:
                {
                    // Kind 11: same buffering and flush rule as kind 10, applied to performance
                    // items through the perf processor and its own counter.
                    clientreport.ReportManager manager = (clientreport.ReportManager) this.target;
                    com.xiaomi.clientreport.processor.a_2 processor = manager.perfProcessor;
                    if (processor != null) {
                        processor.a((reportitems.PerfItem) this.arg);
                        if (manager.perfCount() >= 10) {
                            manager.flushPerf();
                            af_2.a(manager.context).a("100889");
                        } else {
                            clientreport.PerfFlushTask task = new clientreport.PerfFlushTask(manager);
                            int delay = clientreport.ReportManager.reportDelay;
                            af_2.a(manager.context).b(task, delay);
                        }
                    }
                    return;
                }
            case 12:
                // Library code (kotlinx.coroutines Handler dispatch), kept in DispatchTaskLibraryKinds.
                throw new UnsupportedOperationException("kotlinx.coroutines Handler dispatch");
            case 13:
                // Library code (kotlinx.coroutines Handler dispatch), kept in DispatchTaskLibraryKinds.
                throw new UnsupportedOperationException("kotlinx.coroutines Handler dispatch");
            case 14:
                // Library code (kotlinx.coroutines limited-dispatcher worker), kept in DispatchTaskLibraryKinds.
                throw new UnsupportedOperationException("kotlinx.coroutines limited-dispatcher worker");
            case 15:
                // Library code (the Xiaomi push uploader), kept in DispatchTaskLibraryKinds.
                throw new UnsupportedOperationException("the Xiaomi push uploader");
            case 16:
                {
                    // Kind 16: sends the lifecycle events recorded for the message id in arg as
                    // one notification message.
                    mipush.LifecycleReportTask task = (mipush.LifecycleReportTask) this.target;
                    mipush.LifecycleReporter reporter = task.reporter;
                    Context context = task.context;
                    String messageId = (String) this.arg;
                    try {
                        // Context, message id and package name are checked in that order, and the
                        // first missing one is logged; nothing is sent in those cases.
                        if (context == null) {
                            logging.PushLog.log("ctx is null when report activity lifecycle");
                        } else if (TextUtils.isEmpty(messageId)) {
                            logging.PushLog.log("msgId is null when report activity lifecycle");
                        } else {
                            String packageName = context.getPackageName();
                            if (TextUtils.isEmpty(packageName)) {
                                logging.PushLog.log("pkg is null when report activity lifecycle");
                            } else {
                                // remove() rather than get(), so each message id's pending events
                                // are sent at most once even if this task runs again; an absent or
                                // empty map sends nothing.
                                Map map = (Map) reporter.pendingEvents.remove(messageId);
                                if (map != null && !map.isEmpty()) {
                                    String appId = ContextHolder.get(context).appId;
                                    hf_2 message = new hf_2(messageId, false);
                                    message.c(gq.SDK_START_ACTIVITY_LIFECYCLE.a_5);
                                    message.b(appId);
                                    message.d(packageName);
                                    HashMap<String, String> extras = new HashMap<>();
                                    message.a_10 = extras;
                                    extras.putAll(map);
                                    PushManager.get(context)
                                            .sendMessage(message, gg_2.Notification, false, false, null, true, packageName, appId, true,
                                            false, an_2.p);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        logging.PushLog.log("an error occurred in send lifecycle event : " + e);
                    }
                    return;
                }
            case 17:
                // Library code (EventBus async posting), kept in DispatchTaskLibraryKinds.
                throw new UnsupportedOperationException("EventBus async posting");
            case 18:
                // Library code (EventBus font callback), kept in DispatchTaskLibraryKinds.
                throw new UnsupportedOperationException("EventBus font callback");
            case 19:
                // Library code (a library value sink), kept in DispatchTaskLibraryKinds.
                throw new UnsupportedOperationException("a library value sink");
            case 20:
                {
                    // Kind 20: decodes video for the clip job in arg on behalf of the exporter in
                    // target, looping decodeStep until the job reports it is finished.
                    app.render.VideoDecoder job = (app.render.VideoDecoder) this.arg;
                    boolean isVideo = job.useExtractor;
                    app.render.VideoExporter decoder = (app.render.VideoExporter) this.target;
                    if (isVideo) {
                        // Any exception during codec setup or decoding is caught and dropped,
                        // ending the task quietly with whatever was decoded so far.
                        try {
                            // Flag 0 is MediaCodecList.REGULAR_CODECS. Decoders are pre-filtered
                            // to those whose first advertised type is a video type; codecs that
                            // list video only at a later position are skipped.
                            MediaCodecList list = new MediaCodecList(0);
                            list.getCodecInfos();
                            ArrayList<MediaCodecInfo> decoders = new ArrayList<>();
                            for (MediaCodecInfo info : list.getCodecInfos()) {
                                if (!info.isEncoder() && info.getSupportedTypes().length > 0
                                        && info.getSupportedTypes()[0].startsWith("video")) {
                                    decoders.add(info);
                                }
                            }
                            job.extractor.setDataSource(job.file.getAbsolutePath());
                            boolean canRead = job.file.canRead();
                            MediaCodec codec = null;
                            // An unreadable file skips track selection, leaving codec null so
                            // nothing is decoded.
                            if (canRead) {
                                for (int track = 0; track < job.extractor.getTrackCount(); track++) {
                                    MediaFormat trackFormat = job.extractor.getTrackFormat(track);
                                    String mime = trackFormat.getString("mime");
                                    // Only the first video track is used: the break below ends the
                                    // track search whether or not a codec was configured for it.
                                    if (mime.startsWith("video/")) {
                                        job.extractor.selectTrack(track);
                                        trackFormat.getInteger("width");
                                        trackFormat.getInteger("height");
                                        list.findDecoderForFormat(trackFormat);
                                        for (MediaCodecInfo info : decoders) {
                                            // Candidates are tried in list order, each configured
                                            // to render into the job's surface; one that fails to
                                            // create or configure is released before the next is
                                            // tried, so a failed attempt does not keep a hardware
                                            // codec open.
                                            if (info.getSupportedTypes()[0].startsWith(mime)) {
                                                MediaCodec candidate = null;
                                                try {
                                                    candidate = MediaCodec.createByCodecName(info.getName());
                                                    candidate.configure(trackFormat, job.surface, null, 0);
                                                    info.getName();
                                                    codec = candidate;
                                                    break;
                                                } catch (Throwable e) {
                                                    info.getName();
                                                    if (candidate != null) {
                                                        candidate.release();
                                                    }
                                                }
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                            if (codec != null) {
                                // Background jobs decode from the beginning; foreground jobs seek
                                // relative to their clip's startMs, looked up by the job's
                                // textureId.
                                if (!job.isBackground) {
                                    long startUs = ((app.choose.MediaItemEvent) decoder.clipList.get(job.textureId)).startMs * 1000L;
                                    if (startUs > 0) {
                                        // seek half a second early so the decoder reaches the start frame
                                        long earlierUs = startUs - 500000;
                                        // For example startMs 200 gives startUs 200000 and
                                        // earlierUs -300000, clamped to a seek of 0; startMs 2000
                                        // seeks to 1500000 while targetTimeUs stays 2000000. Seek
                                        // mode 0 is SEEK_TO_PREVIOUS_SYNC, landing on a key frame
                                        // at or before that time.
                                        long seekUs = earlierUs < 0 ? 0 : earlierUs;
                                        job.targetTimeUs = startUs;
                                        job.extractor.seekTo(seekUs, 0);
                                    }
                                }
                                // The started codec and its input buffers are stored on the job,
                                // the object decodeStep receives on every pass of the loop.
                                codec.start();
                                if (job.useExtractor) {
                                    job.codec = codec;
                                    job.inputBuffers = codec.getInputBuffers();
                                }
                                System.currentTimeMillis();
                                // The loop has no timeout: it ends only when the job reports
                                // finished, so a stalled decode keeps this thread busy.
                                while (!job.isFinished()) {
                                    app.render.VideoExporter.decodeStep(decoder, job);
                                }
                                System.currentTimeMillis();
                            }
                        } catch (Exception e) {}
                    } else {
                        // Jobs that do not use the extractor go straight to the same loop without
                        // any codec being configured here.
                        while (!job.isFinished()) {
                            app.render.VideoExporter.decodeStep(decoder, job);
                        }
                    }
                    return;
                }
            case 21:
                // Library code (the Jieli Bluetooth SDK file reading), kept in DispatchTaskLibraryKinds.
                throw new UnsupportedOperationException("the Jieli Bluetooth SDK file reading");
            case 22:
                // Library code (the Jieli Bluetooth SDK file reading), kept in DispatchTaskLibraryKinds.
                throw new UnsupportedOperationException("the Jieli Bluetooth SDK file reading");
            case 23:
                // Library code (a library observer registry), kept in DispatchTaskLibraryKinds.
                throw new UnsupportedOperationException("a library observer registry");
            case 24:
                // Library code (the hardware recorder of a library), kept in DispatchTaskLibraryKinds.
                throw new UnsupportedOperationException("the hardware recorder of a library");
            case 25:
                // Library code (the Jieli Bluetooth SDK command timeout), kept in DispatchTaskLibraryKinds.
                throw new UnsupportedOperationException("the Jieli Bluetooth SDK command timeout");
            case 26:
                // Library code (the Xiaomi client report upload), kept in DispatchTaskLibraryKinds.
                throw new UnsupportedOperationException("the Xiaomi client report upload");
            case 27:
                try {
                    // Kind 27: lowers the current thread to priority 10,
                    // THREAD_PRIORITY_BACKGROUND, before running the Runnable in arg; the thread
                    // keeps that priority afterwards, and if it cannot be changed the runnable
                    // still runs.
                    android.os.Process.setThreadPriority(10);
                } catch (Throwable e) {}
                ((Runnable) this.arg).run();
                return;
            case 28:
                notifyComplete();
                return;
            default:
                // Reached by every kind without its own case. Under the handler's lock it fetches
                // the task result and then counts down the latch held by the listener, so the
                // latch is released only if getResult returns normally.
                synchronized (((app.task3.TaskCompletionHandler) this.target).lock) {
                    app.task3.EmojiInitializer latchCallback = (app.task3.EmojiInitializer) ((app.task3.TaskCompletionHandler) this.target).listener;
                    ((app.task3.Task) this.arg).getResult();
                    ((CountDownLatch) latchCallback.target).countDown();
                }
                return;
        }
    }

    /**
     * Same as the three-argument constructor but with arg before target; the boolean is never
     * stored and only gives this overload a distinct signature.
     */
    public DispatchTask(int kind, Object arg, Object target, boolean swapped) {
        this.kind = kind;
        this.arg = arg;
        this.target = target;
    }

    /**
     * Creates a kind-3 task, which run() treats as a no-op.
     */
    public DispatchTask() {
        this.kind = 3;
        ArrayList<String> list = new ArrayList<>();
        list.add("EverythingYouWish.mp4");
        list.add("HappyGetMoney.mp4");
        list.add("HappyNewYear.mp4");
        list.add("ReunionDinner.mp4");
        list.add("TigerGreetings.mp4");
        list.add("EverythingYouWishPortrait.mp4");
        list.add("HappyGetMoneyPortrait.mp4");
        list.add("HappyNewYearPortrait.mp4");
        list.add("ReunionDinnerPortrait.mp4");
        list.add("TigerGreetingsPortrait.mp4");
    }

}
