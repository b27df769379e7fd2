/*
 * DispatchTask is one Runnable that carries many unrelated jobs, chosen by the integer taskType,
 * with up to three loosely typed arguments in arg1, arg2 and arg3. run() switches on taskType and
 * casts the arguments to the types that branch expects, so a caller must pair each type number
 * with matching arguments or the cast throws. The branches cover cloud-message acknowledgement,
 * measurement upload and event bookkeeping, app instance id lookup, export progress polling, video
 * saving, header fling animation, push token persistence, background calls, packet send and
 * response handling, request statistics and file observers. Branches 10 and 13 post the same
 * instance again, so its argument fields must stay valid between runs.
 */
package app.dispatch

import com.calvetec.hohempro.baselib.utils.FilePathUtils
import com.calvetec.hohempro.baselib.utils.FileUtils
import android.app.job.JobParameters
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import anet.channel.GlobalAppRuntimeInfo
import anet.channel.appmonitor.AppMonitor
import anet.channel.detect.n_2
import anet.channel.statist.RequestMonitor
import anet.channel.statist.RequestStatistic
import anet.channel.status.NetworkStatusHelper
import anet.channel.util.ALog

import anetwork.channel.aidl.DefaultFinishEvent

import async.BackgroundCall
import async.ResultCallback

import behavior.HeaderScrollBehavior

import callbacks.SaveCallback

import mediautil.Checks

import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.internal.measurement.I_2
import com.google.android.gms.internal.measurement.d2
import com.google.android.gms.internal.measurement.e0_2
import com.google.android.gms.internal.measurement.m0_2
import com.google.android.gms.internal.measurement.o0_2
import com.google.android.gms.measurement.internal.c3
import com.google.android.gms.measurement.internal.g3_2
import com.google.android.gms.measurement.internal.j1_2
import com.google.android.gms.measurement.internal.p0_2
import com.google.android.gms.measurement.internal.r1_2
import com.google.android.gms.measurement.internal.t0_2
import com.google.android.gms.measurement.internal.u3_2
import com.google.android.gms.measurement.internal.v1
import com.google.android.gms.measurement.internal.v3_2
import com.google.android.gms.measurement.internal.w3_2
import com.google.android.gms.measurement.internal.y_2
import com.google.android.gms.measurement.internal.zzag
import com.google.android.gms.measurement.internal.zzai
import com.google.android.gms.measurement.internal.zzbh
import com.google.android.gms.measurement.internal.zzjw
import com.google.android.gms.measurement.internal.zzme
import com.google.android.gms.measurement.internal.zzmf
import com.google.android.gms.measurement.internal.zzqb
import com.google.android.gms.measurement.internal.zzr
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.velronor.moment.solnenix.SolneNixStyleExportActivity
import com.velronor.moudle.camera.view.MomentPlayView
import com.xiaomi.push.p_2

import connection.ConnectionHandler
import connection.ResponseCallback

import events.EventDispatcher

import finish.FinishCallback

import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

import listeners.LatchListener

import logging.PushLog

import monitor.MonitorHosts

import observers.ObserverHub
import observers.ResultObserver

import org.json.JSONObject

import logging.PreferencesUtils

import progress.ExportProgress

import protocol.Packet

import pushtoken.AppInfo
import pushtoken.PushSettings
import pushtoken.TokenStore

import request.RequestContext

import tasks.DispatchRunnable

import tracking.RequestTracker

import transformer.MediaTransformer

import transport.PacketParser
import transport.PacketSender
import transport.PendingRequests

import work.FileTask

/**
 * Runnable that performs one of several tasks, selected by [taskType], on up to three arguments.
 */
class DispatchTask private constructor(val taskType: Int) : Runnable {
    /**
     * The meaning and type of arg1, arg2 and arg3 depend entirely on taskType; they are mutable,
     * unsynchronized fields that must be set before run() executes.
     */
    var arg1: Any? = null
    var arg2: Any? = null
    var arg3: Any? = null

    /**
     * Selects branch 15 with every argument null, so a caller must assign arg1, arg2 and arg3
     * before posting the task.
     */
    constructor() : this(15)

    /**
     * Positional form: each argument lands in the field of the same name.
     */
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, taskType: Int) : this(taskType) {
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Rotated form: the first parameter goes to arg3, the second to arg1 and the third to arg2;
     * the Boolean only separates this signature and is never read. For example DispatchTask(a, b,
     * c, 5, true) gives arg1 = b, arg2 = c and arg3 = a.
     */
    constructor(arg3: Any?, arg1: Any?, arg2: Any?, taskType: Int, reordered: Boolean) : this(taskType) {
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Fixes taskType to 14 and places the values where saveAssembleToken reads them: context in
     * arg1, the raw token string in arg2 and the push type in arg3.
     */
    constructor(tokenData: String?, context: Context?, pushType: com.xiaomi.mipush.sdk.d_2?) : this(14) {
        this.arg2 = tokenData
        this.arg1 = context
        this.arg3 = pushType
    }

    /**
     * Maps the transformer's state to progressState, shows exportProgress.percent in the activity,
     * and reschedules itself while progressState is non-zero. States 1 to 4 give 3 without
     * refreshing the percent, so the last value stays on screen. Any other non-zero state gives 1.
     * State 0 reads the internal object: if it is missing or released the result is 0 and polling
     * stops; otherwise its progressState is copied, and the percent is refreshed only when that
     * equals 2. Example: state 0, internal progressState 2, progress 40, so the text shows 40 and
     * the task runs again 500 ms later.
     */
    private fun updateProgress() {
        val transformer = arg1 as MediaTransformer
        val exportProgress = arg2 as ExportProgress
        // The check runs before any state is read, so a post to a handler on another looper throws
        // here and leaves the UI untouched.
        if (Looper.myLooper() !== transformer.looper) {
            throw IllegalStateException("Transformer is accessed on the wrong thread.")
        }
        val state = transformer.state
        // The starting value 3 covers states 1 to 4; the branch below overwrites it for every
        // other state.
        var progressState = 3
        if (state != 1 && state != 2 && state != 3 && state != 4) {
            progressState = 0
            if (state != 0) {
                progressState = 1
            } else {
                val internal = transformer.internal
                if (internal != null) {
                    if (internal.released) {
                        progressState = 0
                    } else {
                        // Reading progressState and progress under the same lock keeps the percent
                        // consistent with the state that was read.
                        synchronized(internal.lock) {
                            progressState = internal.progressState
                            if (progressState == 2) {
                                exportProgress.percent = internal.progress
                            }
                        }
                    }
                }
            }
        }
        val activity = arg3 as SolneNixStyleExportActivity
        (activity.viewBinding.progressText as TextView).text = exportProgress.percent.toString()
        // ProgressBar's animated setProgress(int, boolean) overload exists only from API 24, so
        // older devices set the value directly.
        if (Build.VERSION.SDK_INT >= 24) {
            (activity.viewBinding.progressIndicator as CircularProgressIndicator).setProgress(exportProgress.percent, true)
        } else {
            (activity.viewBinding.progressIndicator as CircularProgressIndicator).progress = exportProgress.percent
        }
        // keep polling until the export has no progress to report
        if (progressState != 0) {
            // Posting the same instance lets the next poll reuse the same transformer, progress
            // holder and activity.
            activity.handler.postDelayed(this, 500L)
        }
    }

    /**
     * Fills the timing fields of the request statistic, calls the FinishCallback, marks the
     * tracker and then commits the statistic to the monitors. The whole body sits inside a catch
     * of Throwable, so an exception anywhere, including inside onFinished, silently skips every
     * later step.
     */
    private fun reportFinish() {
        try {
            // One timestamp serves both the pre-callback timings and the callback duration.
            // Example: start 900, rspEnd 1000, retryCostTime 20 and now 1150 give lastProcessTime
            // 150 and oneWayTime 270.
            val currentTimeMillis = System.currentTimeMillis()
            val event = arg1 as DefaultFinishEvent
            val statistic: RequestStatistic? = event.a
            if (statistic != null) {
                statistic.rspCbStart = currentTimeMillis
                statistic.lastProcessTime = currentTimeMillis - statistic.rspEnd
                statistic.oneWayTime = currentTimeMillis - statistic.start + statistic.retryCostTime
                event.o.l(statistic)
            }
            (arg2 as FinishCallback).onFinished(event)
            // The callback above runs even when the event has no statistic; only the bookkeeping
            // here depends on one.
            if (statistic != null) {
                statistic.rspCbEnd = System.currentTimeMillis()
                // Measures how long onFinished took: if rspCbEnd is 1180 and the earlier timestamp
                // was 1150, callbackTime is 30.
                statistic.callbackTime = statistic.rspCbEnd - currentTimeMillis
                anet.channel.fulltrace.a_2.a().commitRequest(statistic.traceId, statistic)
            }
            val requestContext = arg3 as RequestContext
            val tracker = requestContext.tracker
            if (tracker != null) {
                // The tracker is marked after the callback, whether or not a statistic exists.
                tracker.markStage(RequestTracker.FINISHED)
            }
            if (statistic != null) {
                ALog.e(
                    "anet.Repeater",
                    "[traceId:" + statistic.traceId + "]end, " + statistic.toString(),
                    requestContext.seqNo
                )
                val bucketInfo = GlobalAppRuntimeInfo.getBucketInfo()
                if (bucketInfo != null) {
                    // The bucket list is read as flat key and value pairs, and the bound size
                    // minus one drops a trailing unpaired element. With five entries, pairs (0,1)
                    // and (2,3) are stored and index 4 is ignored; an empty list skips the loop.
                    val size = bucketInfo.size
                    var i = 0
                    while (i < size - 1) {
                        statistic.putExtra(bucketInfo[i] as String, bucketInfo[i + 1])
                        i += 2
                    }
                }
                // The background-restriction status is recorded only while the app is in the
                // background.
                if (GlobalAppRuntimeInfo.isAppBackground()) {
                    statistic.putExtra("restrictBg", NetworkStatusHelper.getRestrictBackgroundStatus())
                }
                val sceneInfo = anet.channel.fulltrace.a_2.a().getSceneInfo()
                if (sceneInfo != null) {
                    ALog.i("anet.Repeater", sceneInfo.toString(), requestContext.seqNo)
                    // sinceInitTime is measured from the scene's init time. sinceLastLaunchTime is
                    // filled only when startType is not 1.
                    val initTime = sceneInfo.c
                    statistic.sinceInitTime = statistic.start - initTime
                    statistic.startType = sceneInfo.a
                    if (statistic.startType != 1) {
                        statistic.sinceLastLaunchTime = initTime - sceneInfo.d
                    }
                    statistic.deviceLevel = sceneInfo.e
                    statistic.isFromExternal = if (sceneInfo.b) 1 else 0
                    statistic.speedBucket = sceneInfo.f
                    statistic.abTestBucket = sceneInfo.g
                }
                // serializeTransferTime is the gap between the start of the network request and
                // the end of the service transmission.
                statistic.serializeTransferTime = statistic.reqServiceTransmissionEnd - statistic.netReqStart
                statistic.userInfo = requestContext.config.request.getExtProperty("RequestUserInfo")
                AppMonitor.getInstance().commitStat(statistic)
                // A second RequestMonitor record is committed when the host matches a listed host,
                // ignoring case. The break limits this to one record however many entries match.
                val monitorHosts = MonitorHosts.hosts
                if (monitorHosts != null && !TextUtils.isEmpty(statistic.host)) {
                    for (host in monitorHosts) {
                        if (statistic.host.equals(host as String, ignoreCase = true)) {
                            AppMonitor.getInstance().commitStat(RequestMonitor(statistic))
                            break
                        }
                    }
                }
                // This inner try keeps a failure in the IP check from skipping the two calls that
                // follow it.
                try {
                    val ip = statistic.ip
                    val extra: JSONObject? = statistic.extra
                    // firstIp is null when the statistic has no extra object. If the check on
                    // either address passes, one more RequestMonitor is committed, so a single
                    // request can produce two such records.
                    val firstIp = extra?.optString("firstIp")
                    if (anet.channel.strategy.utils.d_2.b(ip) || anet.channel.strategy.utils.d_2.b(firstIp)) {
                        AppMonitor.getInstance().commitStat(RequestMonitor(statistic))
                    }
                } catch (e: Exception) {
                }
                anetwork.channel.stat.I_2.l.l(requestContext.config.httpUrl.getUrlString(), event.o)
                n_2.a(statistic)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Runs under the monitor of the AtomicReference in arg1 and calls notify on it in finally. A
     * thread waiting on that object is therefore woken on every outcome: id obtained, consent
     * denied, missing service, or RemoteException. The reference ends up holding the fetched id or
     * null. It is left unchanged when the service is missing or the remote call throws, because
     * set runs only after A returns.
     */
    private fun fetchAppInstanceId() {
        val reference = arg1 as AtomicReference<String?>
        synchronized(reference) {
            try {
                val client = arg3 as c3
                val runtime = client.l as j1_2
                val storage = runtime.e
                j1_2.a(storage)
                // Everything depends on the ANALYTICS_STORAGE consent recorded in storage.
                if (storage.H0().h(zzjw.ANALYTICS_STORAGE)) {
                    val service = client.a
                    if (service == null) {
                        val logger = runtime.f
                        j1_2.c(logger)
                        logger.c.l("Failed to get app instance id")
                    } else {
                        // A non-null id is also cached in the app state and in storage; a null id
                        // is stored only in the reference.
                        reference.set(service.A(arg2 as zzr))
                        val appInstanceId = reference.get()
                        if (appInstanceId != null) {
                            val appState = (client.l as j1_2).n
                            j1_2.b(appState)
                            appState.d.set(appInstanceId)
                            val storage2 = runtime.e
                            j1_2.a(storage2)
                            storage2.e.g(appInstanceId)
                        }
                        // Q0 is called after any remote call that returns, including one that
                        // returns null.
                        client.Q0()
                    }
                } else {
                    // When consent is denied, both cached copies and the reference are cleared, so
                    // no stale id survives.
                    val logger = runtime.f
                    j1_2.c(logger)
                    logger.h.l("Analytics storage consent denied; will not get app instance id")
                    val appState = (client.l as j1_2).n
                    j1_2.b(appState)
                    appState.d.set(null)
                    val storage2 = runtime.e
                    j1_2.a(storage2)
                    storage2.e.g(null)
                    reference.set(null)
                }
            } catch (e: RemoteException) {
                val logger = ((arg3 as c3).l as j1_2).f
                j1_2.c(logger)
                logger.c.I(e, "Failed to get app instance id")
            } finally {
                (arg1 as java.lang.Object).notify()
            }
        }
    }

    /**
     * Reads arg2 as segments separated by '~' and takes the text after the first colon of the
     * first segment that starts with "token:". Example: "a:1~token:XYZ~b" gives "XYZ", and
     * "token:a:b" gives "a:b". A null or empty arg2 returns without logging. A segment of exactly
     * "token:" leaves the token empty, so only the incorrect-token message is logged.
     */
    private fun saveAssembleToken() {
        if (!TextUtils.isEmpty(arg2 as String?)) {
            var token = ""
            for (part in (arg2 as String).split("~")) {
                if (!TextUtils.isEmpty(part) && part.startsWith("token:")) {
                    token = part.substring(part.indexOf(":") + 1)
                    break
                }
            }
            if (!TextUtils.isEmpty(token)) {
                PushLog.log("ASSEMBLE_PUSH : receive correct token")
                val context = arg1 as Context
                val pushType = arg3 as com.xiaomi.mipush.sdk.d_2
                // Locking the TokenStore class object serializes this read-modify-write with any
                // other code that locks the same object.
                synchronized(TokenStore::class.java) {
                    val tokenKey = TokenStore.getTokenKey(pushType)
                    // With no key for this push type nothing is written, but syncTokens below
                    // still runs because it sits outside this block.
                    if (TextUtils.isEmpty(tokenKey)) {
                        PushLog.log("ASSEMBLE_PUSH : can not find the key of token used in sp file")
                    } else {
                        // The token is stored under the push type's key together with the current
                        // registration id as last_check_token.
                        val editor = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE).edit()
                        editor.putString(tokenKey, token)
                            .putString("last_check_token", (PushSettings.getInstance(context).appInfo as AppInfo).regId)
                        // Only the ASSEMBLE_PUSH_FTOS and ASSEMBLE_PUSH_FCM types also record
                        // TokenStore's version under the key plus "_version".
                        if (pushType == com.xiaomi.mipush.sdk.d_2.ASSEMBLE_PUSH_FTOS
                            || pushType == com.xiaomi.mipush.sdk.d_2.ASSEMBLE_PUSH_FCM
                        ) {
                            editor.putInt(TokenStore.getTokenKey(pushType) + "_version", TokenStore.getVersion())
                        }
                        editor.putString("syncingToken", "")
                        p_2.a(editor)
                        PushLog.log("ASSEMBLE_PUSH : update sp file success!")
                    }
                }
                TokenStore.syncTokens(arg1 as Context)
                // Returning here keeps a correctly parsed token from falling through to the
                // incorrect-token log.
                return
            }
            PushLog.log("ASSEMBLE_PUSH : receive incorrect token")
        }
    }

    /**
     * Each branch casts arg1 to arg3 to its own types. Values with no branch of their own,
     * including 19, fall to the observer loop at the end.
     */
    override fun run() {
        when (taskType) {
            // A message with neither "google.message_id" nor "message_id" gets an already
            // completed null task. Otherwise a bundle with that id, the optional product id and
            // supports_message_handled is sent as request type 2. In that case task is whatever
            // send returns. Either way, a LatchListener carrying the CountDownLatch from arg3 is
            // attached to the task.
            0 -> {
                val message = arg2 as CloudMessage
                val intent = message.l
                val messageId = intent.getStringExtra("google.message_id")
                val task = if (TextUtils.isEmpty(messageId ?: intent.getStringExtra("message_id"))) {
                    com.google.android.gms.tasks.Tasks.forResult(null)
                } else {
                    val bundle = Bundle()
                    val intent2 = message.l
                    val messageId2 = intent2.getStringExtra("google.message_id")
                    bundle.putString("google.message_id", messageId2 ?: intent2.getStringExtra("message_id"))
                    val intent3 = message.l
                    val productId: Int? =
                        if (intent3.hasExtra("google.product_id")) intent3.getIntExtra("google.product_id", 0) else null
                    if (productId != null) {
                        bundle.putInt("google.product_id", productId)
                    }
                    bundle.putBoolean("supports_message_handled", true)
                    val client = MessengerClient.getInstance(arg1 as Context)
                    // The post-increment returns the old counter under the client's monitor, so
                    // concurrent senders get distinct ids. With a counter at 7, this request uses
                    // 7 and leaves 8.
                    val requestId = synchronized(client) {
                        client.nextRequestId++
                    }
                    client.send(MessageRequest(requestId, 2, bundle, 0))
                }
                val latch = arg3 as CountDownLatch
                task.addCompletionListener(InlineExecutor.INSTANCE, LatchListener(latch, 6))
            }
            // Handles the outcome of a client upload for one queued batch. It loads the
            // upload_queue row named by status.l. On success it deletes the row, clears the
            // destination's backoff and may promote a pending signal row. On any other result it
            // bumps the retry count, first entering or extending backoff when the result is
            // BACKOFF. Nothing happens unless flag y_2.Q0 passes.
            1 -> {
                val service = (arg1 as r1_2).a
                service.b()
                val appId = (arg2 as zzr).l
                Checks.checkNotEmpty(appId)
                val flag = y_2.Q0
                if (service.h0().N0(null, flag)) {
                    androidx.recyclerview.widget.o_2.n(service)
                    val store = service.o
                    v3_2.K(store)
                    val status = arg3 as zzag
                    val rowId = status.l
                    val runtime = store.l as j1_2
                    var batch: w3_2? = null
                    // The flag is checked again through the store's own runtime; if it fails,
                    // batch stays null and the missing-batch log below is written.
                    if (runtime.d.N0(null, flag)) {
                        store.A0()
                        store.B0()
                        var cursor: Cursor? = null
                        try {
                            // The query is limited to one row. The column order here must match
                            // the index reads in the d1 call.
                            cursor = store.w1().query(
                                "upload_queue",
                                arrayOf(
                                    "rowId",
                                    "app_id",
                                    "measurement_batch",
                                    "upload_uri",
                                    "upload_headers",
                                    "upload_type",
                                    "retry_count",
                                    "creation_timestamp",
                                    "associated_row_id",
                                    "last_upload_timestamp"
                                ),
                                "rowId=?",
                                arrayOf(rowId.toString()),
                                null,
                                null,
                                null,
                                "1"
                            )
                            // No matching row leaves batch null, which is reported as a missing
                            // queued batch.
                            if (cursor.moveToFirst()) {
                                val batchAppId = cursor.getString(1)
                                Checks.checkNotEmpty(batchAppId)
                                batch = store.d1(
                                    batchAppId,
                                    rowId,
                                    cursor.getBlob(2),
                                    cursor.getString(3),
                                    cursor.getString(4),
                                    cursor.getInt(5),
                                    cursor.getInt(6),
                                    cursor.getLong(7),
                                    cursor.getLong(8),
                                    cursor.getLong(9)
                                )
                            }
                        } catch (e: SQLiteException) {
                            val logger = runtime.f
                            j1_2.c(logger)
                            // After a query failure batch stays null, so it is handled like a
                            // missing row rather than rethrown.
                            logger.c.o(rowId, "Error to querying MeasurementBatch from upload_queue. rowId", e)
                        } finally {
                            // The finally closes the cursor on both the success path and the
                            // exception path.
                            cursor?.close()
                        }
                    }
                    if (batch == null) {
                        service.v().f.o(appId, "[sgtm] Queued batch doesn't exist. appId, rowId", rowId)
                    } else {
                        val success = zzme.SUCCESS.zza()
                        val backoffs = service.D
                        val result = status.I
                        val destination = batch.o
                        if (result == success) {
                            if (backoffs.containsKey(destination)) {
                                backoffs.remove(destination)
                            }
                            val store2 = service.o
                            v3_2.K(store2)
                            store2.O0(rowId)
                            service.v().k.o(
                                appId,
                                "[sgtm] queued batch deleted after successful client upload. appId, rowId",
                                rowId
                            )
                            val signalRowId = status.o
                            // Only a positive signal row id triggers the update. It moves the row
                            // from GOOGLE_SIGNAL_PENDING to GOOGLE_SIGNAL and refreshes its
                            // timestamp, matching rowid, app id and pending type together. An
                            // update count other than 1 is logged as not updated.
                            if (signalRowId > 0L) {
                                val store3 = service.o
                                v3_2.K(store3)
                                val runtime3 = store3.l as j1_2
                                val config = runtime3.d
                                val logger = runtime3.f
                                if (config.N0(null, flag)) {
                                    store3.A0()
                                    store3.B0()
                                    val values = ContentValues()
                                    values.put("upload_type", zzmf.GOOGLE_SIGNAL.zza())
                                    values.put("creation_timestamp", System.currentTimeMillis())
                                    try {
                                        if (store3.w1().update(
                                                "upload_queue",
                                                values,
                                                "rowid=? AND app_id=? AND upload_type=?",
                                                arrayOf(
                                                    signalRowId.toString(),
                                                    appId,
                                                    zzmf.GOOGLE_SIGNAL_PENDING.zza().toString()
                                                )
                                            ) != 1
                                        ) {
                                            j1_2.c(logger)
                                            logger.f.o(
                                                appId,
                                                "Google Signal pending batch not updated. appId, rowId",
                                                signalRowId
                                            )
                                        }
                                    } catch (e: SQLiteException) {
                                        j1_2.c(logger)
                                        logger.c.a(
                                            "Failed to update google Signal pending batch. appid, rowId",
                                            appId,
                                            signalRowId,
                                            e
                                        )
                                        // The rethrow makes the database failure escape run()
                                        // after it has been logged.
                                        throw e
                                    }
                                }
                                // This log and the Y call run even when the update matched no row
                                // or the flag check above failed.
                                service.v().k.o(
                                    appId,
                                    "[sgtm] queued Google Signal batch updated. appId, signalRowId",
                                    signalRowId
                                )
                                service.Y(appId)
                            }
                        } else {
                            if (result == zzme.BACKOFF.zza()) {
                                var backoff = backoffs[destination] as u3_2?
                                if (backoff == null) {
                                    backoff = u3_2(service)
                                    backoffs[destination] = backoff
                                } else {
                                    backoff.I++
                                    backoff.o = backoff.l()
                                }
                                val nextRetry = backoff.o
                                service.E()
                                val delay = nextRetry - System.currentTimeMillis()
                                service.v().k.a(
                                    "[sgtm] Putting sGTM server in backoff mode. appId, destination, nextRetryInSeconds",
                                    appId,
                                    destination,
                                    delay / 1000L
                                )
                            }
                            // The retry count is increased for every non-success result, BACKOFF
                            // included.
                            val store2 = service.o
                            v3_2.K(store2)
                            val failedRowId = status.l
                            store2.R0(failedRowId)
                            service.v().k.o(
                                appId,
                                "[sgtm] increased batch retry count after failed client upload. appId, rowId",
                                failedRowId
                            )
                        }
                    }
                }
            }
            // Passes the conditional to O or to T on the scheduler, depending on whether
            // conditional.o.l() returns null.
            2 -> {
                val scheduler = arg3 as r1_2
                scheduler.a.b()
                val conditional = arg1 as zzai
                val value = conditional.o.l()
                val app = arg2 as zzr
                if (value == null) {
                    scheduler.a.O(conditional, app)
                } else {
                    scheduler.a.T(conditional, app)
                }
            }
            // A "_cmp" event whose non-empty params give "_cis" as "referrer broadcast" or
            // "referrer API" is renamed "_cmpx", keeping its params and other fields. If flag
            // y_2.o1 is false, an empty app id or a config that is missing or has k() equal to 0
            // sends the event to scheduler.Y unchanged. Otherwise the cached e0_2 for the app is
            // applied. When it is absent, fails with o0_2 or reports not applied, the event goes
            // on unchanged. When applied, the edited event or the original is forwarded, followed
            // by each created event.
            3 -> {
                val scheduler = arg3 as r1_2
                var event = arg1 as zzbh
                val service = scheduler.a
                if ("_cmp" == event.l) {
                    val params = event.I
                    if (params != null) {
                        val bundle = params.l
                        if (bundle.size() != 0) {
                            val source = bundle.getString("_cis")
                            if ("referrer broadcast" == source || "referrer API" == source) {
                                service.v().i.I(event.toString(), "Event has been filtered ")
                                event = zzbh("_cmpx", params, event.o, event.a)
                            }
                        }
                    }
                }
                // The name is read after any rename, so later logs and the lookup use "_cmpx".
                val eventName = event.l
                val eesEnabled = y_2.o1.l(null) as Boolean
                val app = arg2 as zzr
                if (!eesEnabled) {
                    val configStore = service.l
                    v3_2.K(configStore)
                    val appId = app.l
                    if (TextUtils.isEmpty(appId)) {
                        scheduler.Y(event, app)
                        return
                    }
                    val config = configStore.e[appId] as d2?
                    if (config == null || config.k() == 0) {
                        scheduler.Y(event, app)
                        return
                    }
                    service.v().k.I(appId, "EES config found for")
                }
                val configStore = service.l
                val converter = service.d
                v3_2.K(configStore)
                val appId = app.l
                var ees: e0_2? = null
                if (!TextUtils.isEmpty(appId)) {
                    ees = configStore.g.o(appId) as e0_2?
                }
                if (ees != null) {
                    val result = ees.o
                    var applied = false
                    try {
                        v3_2.K(converter)
                        val params = t0_2.l1(event.I.l(), true)
                        val mappedName = v1.b(eventName, v1.o, v1.l)
                        // When v1.b returns null, the event's own name is used for the I_2 passed
                        // in.
                        applied = ees.I(I_2(mappedName ?: eventName, event.a, params))
                    } catch (e: o0_2) {
                        service.v().c.o(app.I, "EES error. appId, eventName", eventName)
                    }
                    if (!applied) {
                        service.v().k.I(eventName, "EES was not applied to event")
                        scheduler.Y(event, app)
                        return
                    }
                    // Only an edited event that differs from the original replaces it; an
                    // unchanged result forwards the event as it stands.
                    if (!(result.editedEvent as I_2).equals(result.originalEvent as I_2)) {
                        service.v().k.I(eventName, "EES edited event")
                        v3_2.K(converter)
                        scheduler.Y(t0_2.d1(result.editedEvent as I_2), app)
                    } else {
                        scheduler.Y(event, app)
                    }
                    if (!(result.createdEvents as ArrayList<*>).isEmpty()) {
                        for (createdEvent in result.createdEvents as ArrayList<I_2>) {
                            service.v().k.I(createdEvent.l, "EES logging created event")
                            v3_2.K(converter)
                            scheduler.Y(t0_2.d1(createdEvent), app)
                        }
                    }
                } else {
                    service.v().k.I(app.l, "EES not loaded for")
                    scheduler.Y(event, app)
                }
            }
            // Calls b, then passes the event and the String in arg2 to j.
            4 -> {
                val scheduler = arg3 as r1_2
                scheduler.a.b()
                scheduler.a.j(arg1 as zzbh, arg2 as String)
            }
            // A property whose l() is null goes to P with the property's I; any other property
            // goes to V.
            5 -> {
                val scheduler = arg3 as r1_2
                scheduler.a.b()
                val property = arg1 as zzqb
                val app = arg2 as zzr
                if (property.l() == null) {
                    scheduler.a.P(property.I, app)
                } else {
                    scheduler.a.V(property, app)
                }
            }
            // Reports the batch upload status through the remote service. Without a service the
            // data is discarded with a log. A RemoteException is logged with the row id and not
            // rethrown, and in that case Q0 is skipped.
            6 -> {
                val app = arg2 as zzr
                val status = arg3 as zzag
                val client = arg1 as c3
                val service = client.a
                val runtime = client.l as j1_2
                if (service == null) {
                    val logger = runtime.f
                    j1_2.c(logger)
                    logger.c.l("[sgtm] Discarding data. Failed to update batch upload status.")
                } else {
                    try {
                        service.N(app, status)
                        client.Q0()
                    } catch (e: RemoteException) {
                        val logger = runtime.f
                        j1_2.c(logger)
                        logger.c.o(status.l, "[sgtm] Failed to update batch upload status, rowId, exception", e)
                    }
                }
            }
            7 -> {
                fetchAppInstanceId()
            }
            // Mirrors fetchAppInstanceId, but the answer goes to the receiver in arg2. The finally
            // passes appInstanceId to sender.c1 on every path, so the receiver gets null on denied
            // consent, a missing service or a RemoteException.
            8 -> {
                val receiver = arg2 as m0_2
                val client = arg3 as c3
                val runtime = client.l as j1_2
                var appInstanceId: String? = null
                try {
                    val storage = runtime.e
                    j1_2.a(storage)
                    val consentGranted = storage.H0().h(zzjw.ANALYTICS_STORAGE)
                    val logger = runtime.f
                    // Denied consent clears the cached ids in the app state and in storage.
                    if (!consentGranted) {
                        j1_2.c(logger)
                        logger.h.l("Analytics storage consent denied; will not get app instance id")
                        val appState = runtime.n
                        j1_2.b(appState)
                        appState.d.set(null)
                        j1_2.a(storage)
                        storage.e.g(null)
                    } else {
                        val service = client.a
                        if (service != null) {
                            appInstanceId = service.A(arg1 as zzr)
                            if (appInstanceId != null) {
                                val appState = runtime.n
                                j1_2.b(appState)
                                appState.d.set(appInstanceId)
                                j1_2.a(storage)
                                storage.e.g(appInstanceId)
                            }
                            // Q0 runs after every completed remote call, whether or not an id came
                            // back.
                            client.Q0()
                        } else {
                            j1_2.c(logger)
                            logger.c.l("Failed to get app instance id")
                        }
                    }
                } catch (e: RemoteException) {
                    val logger = runtime.f
                    j1_2.c(logger)
                    logger.c.I(e, "Failed to get app instance id")
                } finally {
                    val sender = runtime.i
                    j1_2.a(sender)
                    sender.c1(appInstanceId, receiver)
                }
            }
            9 -> {
                (arg2 as p0_2).k.l("AppMeasurementJobService processed last upload request.")
                ((arg1 as com.google.android.gms.measurement.internal.c).I as g3_2).o(arg3 as JobParameters)
            }
            10 -> {
                updateProgress()
            }
            // Copies the video at arg1 to a newly created file path. From API 29 the copy is
            // handed to org.slf4j.helpers.c.G with the host context and file name. Below API 29
            // the file is copied directly, and MEDIA_SCANNER_SCAN_FILE is broadcast so the media
            // scanner indexes it. The path is saved under NEW_THUMBNAIL and given to the optional
            // SaveCallback only if the file exists afterwards.
            11 -> {
                val file = FilePathUtils.getInstance().createVideoFile(false)
                val source = arg1 as String
                com.google.android.gms.internal.measurement.a4_2.n(
                    "MomentPlayView",
                    "onSaveVideo: start copy file $source, \n output $file"
                )
                val playView = arg3 as MomentPlayView
                if (Build.VERSION.SDK_INT >= 29) {
                    org.slf4j.helpers.c.G(playView.hostContext, source, file.name)
                } else {
                    FileUtils.getInstance()
                    FileUtils.copyFile(source, file.absolutePath)
                    val scanIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                    scanIntent.data = Uri.fromFile(file)
                    playView.hostContext.sendBroadcast(scanIntent)
                }
                com.google.android.gms.internal.measurement.a4_2.n(
                    "MomentPlayView",
                    "onSaveVideo: end copy file ${file.absolutePath}"
                )
                if (file.exists()) {
                    PreferencesUtils.putStringPref(playView.hostContext, "NEW_THUMBNAIL", file.absolutePath)
                    val saveCallback = arg2 as SaveCallback?
                    saveCallback?.onSaved(file.absolutePath)
                }
            }
            // Forwards the error object in arg2 to the ConnectionHandler's onError.
            12 -> {
                (arg1 as ConnectionHandler).onError(arg2 as androidx.collection.e_2)
            }
            // Steps the header fling one animation frame at a time. While computeScrollOffset
            // reports movement, the offset is applied and the same task is posted for the next
            // frame. Once the scroller finishes, E is called on the behavior, and d is applied
            // when appBarLayout.i is set. A null child or scroller stops the loop without a
            // re-post.
            13 -> {
                val child = arg2 as View?
                if (child != null) {
                    val behavior = arg3 as HeaderScrollBehavior
                    val scroller = behavior.scroller
                    if (scroller != null) {
                        val parent = arg1 as CoordinatorLayout
                        if (scroller.computeScrollOffset()) {
                            behavior.setHeaderOffset(parent, child, behavior.scroller.currY)
                            child.postOnAnimation(this)
                        } else {
                            val baseBehavior = behavior as AppBarLayout.BaseBehavior<AppBarLayout>
                            val appBarLayout = child as AppBarLayout
                            baseBehavior.E(parent, appBarLayout)
                            if (appBarLayout.i) {
                                appBarLayout.d(appBarLayout.e(AppBarLayout.BaseBehavior.B(parent)))
                            }
                        }
                    }
                }
            }
            14 -> {
                saveAssembleToken()
            }
            // Runs the BackgroundCall on the current thread and posts the outcome as a type-19
            // DispatchRunnable to the Handler in arg3, so the ResultCallback is invoked on that
            // handler's thread.
            15 -> {
                var result: Any? = null
                try {
                    result = (arg1 as BackgroundCall<*>).call()
                } catch (e: Exception) {
                    // a failed call is delivered as a null result
                }
                val callback = arg2 as ResultCallback
                val resultRunnable = DispatchRunnable(19, callback, result, false)
                (arg3 as Handler).post(resultRunnable)
            }
            // A failed send is reported with code 12290, tagged with the packet's command. The
            // optional callback sees it first, then the channel listener's EventDispatcher.
            16 -> {
                val error = androidx.collection.e_2(3, 12290, "send data failed.")
                error.a = (arg1 as Packet).command
                val callback = arg2 as ResponseCallback?
                if (callback != null) {
                    callback.onFailure(error)
                }
                ((arg3 as PacketSender).channel.listener as EventDispatcher).dispatchError(error)
            }
            // A response that parses to null is reported as failure code 12293. The pending
            // request keyed by command and sequence is removed whether or not a callback exists; a
            // null packet removes nothing.
            17 -> {
                val callback = arg1 as ResponseCallback?
                if (callback != null) {
                    val response = PacketParser.parse(arg2 as Packet)
                    if (response == null) {
                        callback.onFailure(androidx.collection.e_2(3, 12293, "parse data failed."))
                    } else {
                        callback.onSuccess(response)
                    }
                }
                val pendingRequests = PendingRequests.getInstance()
                val packet = arg3 as Packet?
                if (packet != null) {
                    (pendingRequests.requests as HashMap<Any?, Any?>).remove(
                        PendingRequests.keyOf(packet.command, packet.sequence)
                    )
                }
            }
            18 -> {
                reportFinish()
            }
            else -> {
                // For each observer, onTask runs before onFile with the same task. An empty
                // observer map does nothing.
                for (observer in (arg3 as ObserverHub).observers.values as Collection<ResultObserver>) {
                    val task = arg1 as FileTask
                    observer.onTask(task)
                    observer.onFile(arg2 as File, task)
                }
            }
        }
    }
}
