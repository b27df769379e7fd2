@file:Suppress("UNCHECKED_CAST")

package app.hybrid

import java.util.Objects

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.ActionMode
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession
import com.google.common.base.Ascii as AsciiCase
import androidx.core.view.autofill.AutofillIdCompat
import bounds.Bound
import com.google.android.gms.common.R
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.x4
import com.google.common.base.Charsets
import com.google.common.util.concurrent.FutureCallback
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.calvetec.camera2.camera.CameraController
import com.calvetec.camera2.camera.CaptureFile
import com.calvetec.hohempro.baselib.base.BaseLibActivity
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import app.dialog.CommonDialog
import app.dialog.ResultCallback
import downloaddb.DownloadDbHelper
import androidx.media3.common.util.Consumer
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.webvtt.WebvttParser
import com.google.android.gms.common.internal.Preconditions
import preview.PreviewActionListener
import progress.DownloadProgress
import references.ReferenceTable
import com.google.android.gms.cloudmessaging.Rpc
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.io.Serializable
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.locks.ReentrantLock
import androidx.core.view.ViewCompat
import androidx.appcompat.view.SupportActionModeWrapper
import androidx.collection.ArrayMap

// Shared by several unrelated roles; [kind] tells how the two untyped slots are used.
class TaskDispatcher : Continuation<Any?, Any?>, FutureCallback<Any?>, PreviewActionListener, ResultCallback, SubtitleParser {
    @JvmField
    val kind: Int

    @JvmField
    var appContext: Any? = null

    @JvmField
    var caspClient: Any? = null

    companion object {
        @JvmField
        @Volatile
        var INSTANCE: app.hybrid.TaskDispatcher? = null

        @JvmStatic
        fun getInstance(context: Context): app.hybrid.TaskDispatcher {
            return INSTANCE ?: synchronized(app.hybrid.TaskDispatcher::class.java) {
                INSTANCE ?: app.hybrid.TaskDispatcher(0).also {
                    it.caspClient = ArrayList<TagCount>()
                    it.appContext = context.getApplicationContext() ?: context
                    INSTANCE = it
                }
            }
        }

        @JvmStatic
        fun closeCursor(cursor: Cursor?) {
            if (cursor != null && !cursor.isClosed) cursor.close()
        }
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        caspClient = first
        appContext = second
    }

    constructor(kind: Int, first: Any?, second: Any?, swapped: Boolean) {
        this.kind = kind
        appContext = first
        caspClient = second
    }

    constructor(context: Context) {
        kind = 9
        Preconditions.checkNotNull(context)
        val resources = context.resources
        appContext = resources
        caspClient = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
    }

    constructor(helper: DownloadDbHelper) {
        kind = 14
        appContext = DownloadDbHelper.lock
        caspClient = helper.writableDatabase
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> {
                appContext = ReferenceTable(arrayOfNulls<Reference<*>>(16))
                caspClient = ReferenceQueue<Any>()
            }
            13 -> {
                appContext = WebvttParser()
            }
        }
    }

    constructor(lower: Bound, upper: Bound) {
        kind = 12
        if (!(lower.position <= upper.position)) {
            throw IllegalArgumentException()
        }
        appContext = lower
        caspClient = upper
    }

    fun getCount(tag: String?): Int {
        val entries = caspClient as ArrayList<TagCount>
        synchronized(entries) {
            val probe = TagCount()
            probe.tag = tag
            if (entries.contains(probe)) {
                for (entry in entries) {
                    if (entry == probe) {
                        return entry.count
                    }
                }
                return 0
            }
            return 0
        }
    }

    override fun onAction() {
        val activity: Context = (appContext as CameraActivityKt).mContext
        org.slf4j.helpers.c.C(activity, caspClient as CaptureFile)
    }

    override fun onFailure(t: Throwable) {
        // Trigger-URI registration belongs to the measurement SDK, which this app does not ship.
        throw UnsupportedOperationException("measurement trigger registration", t)
    }

    override fun parse(data: ByteArray, offset: Int, length: Int, outputOptions: SubtitleParser.OutputOptions, output: Consumer<CuesWithTiming>) {
        // The WebVTT parsing (header, STYLE blocks, NOTE comments and cues) is media3's own.
        (appContext as WebvttParser).parse(data, offset, length, outputOptions, output)
    }

    override fun getCueReplacementBehavior(): Int {
        return (appContext as WebvttParser).cueReplacementBehavior
    }

    @Synchronized
    fun getExtra(key: com.xiaomi.mipush.sdk.v_2): String? {
        return (appContext as Context).getSharedPreferences("mipush_extra", Context.MODE_PRIVATE).getString(key.name, "")
    }

    @Synchronized
    fun putExtra(key: com.xiaomi.mipush.sdk.v_2, value: String?) {
        val sharedPreferences: SharedPreferences = (appContext as Context).getSharedPreferences("mipush_extra", Context.MODE_PRIVATE)
        val name = key.name
        sharedPreferences.edit().putString(name, value).apply()
    }

    fun resetTag(tag: String?) {
        val entries = caspClient as ArrayList<TagCount>
        synchronized(entries) {
            val entry = TagCount()
            entry.count = 0
            entry.tag = tag
            if (entries.contains(entry)) {
                entries.remove(entry)
            }
            entries.add(entry)
        }
    }

    fun containsTag(tag: String?): Boolean {
        val entries = caspClient as ArrayList<TagCount>
        synchronized(entries) {
            val probe = TagCount()
            probe.tag = tag
            if (!entries.contains(probe)) {
                return false
            }
        }
        return true
    }

    fun incrementCount(tag: String?) {
        val entries = caspClient as ArrayList<TagCount>
        synchronized(entries) {
            var entry = TagCount()
            entry.tag = tag
            if (entries.contains(entry)) {
                for (candidate in entries) {
                    if (entry == candidate) {
                        entry = candidate
                        break
                    }
                }
            }
            entry.count++
            entries.remove(entry)
            entries.add(entry)
        }
    }

    fun removeTag(tag: String?) {
        val entries = caspClient as ArrayList<TagCount>
        synchronized(entries) {
            val probe = TagCount()
            probe.tag = tag
            if (entries.contains(probe)) {
                entries.remove(probe)
            }
        }
    }

    override fun onClickSave(path: String) {
        a4_2.n("CameraActivityKt", "onClickSave: path = $path")
        (appContext as CameraActivityKt).saveVideoFileDirectly(path)
    }

    fun getProgress(tag: String?): DownloadProgress? {
        val args = arrayOf(tag)
        System.currentTimeMillis()
        val list = query("tag=?", null, "1", args)
        System.currentTimeMillis()
        return (if (list.size > 0) list[0] else null) as DownloadProgress?
    }

    override fun then(task: Task<Any?>): Any? {
        val rpc = appContext as Rpc
        var result: Any? = task
        if (task.isSuccessful()) {
            val bundle = task.getResult() as Bundle?
            if (bundle != null && bundle.containsKey("google.messenger")) {
                // Rpc.send retries over the messenger itself.
                result = rpc.send(caspClient as Bundle)
            }
        }
        return result
    }

    override fun onSuccess(result: Any?) {
        // Trigger-URI registration belongs to the measurement SDK, which this app does not ship.
        throw UnsupportedOperationException("measurement trigger registration")
    }

    fun getContentValues(item: Any?): ContentValues {
        val progress = item as DownloadProgress
        val values = ContentValues()
        values.put("tag", progress.tag)
        values.put("url", progress.url)
        values.put("folder", progress.folder)
        values.put("filePath", progress.filePath)
        values.put("fileName", progress.fileName)
        values.put("fraction", progress.fraction)
        values.put("totalSize", progress.totalSize)
        values.put("currentSize", progress.currentSize)
        values.put("status", progress.status)
        values.put("priority", progress.priority)
        values.put("date", progress.date)
        values.put("request", x4.E(progress.request))
        values.put("extra1", x4.E(progress.extra1))
        values.put("extra2", x4.E(progress.extra2))
        values.put("extra3", x4.E(progress.extra3))
        return values
    }

    fun getString(name: String?): String? {
        val packageName = caspClient as String
        val resources = appContext as Resources
        val identifier = resources.getIdentifier(name, "string", packageName)
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }

    fun getTableName(): String {
        return "download"
    }

    override fun reset() {
    }

    fun newAutofillId(virtualId: Long): AutofillId? {
        if (Build.VERSION.SDK_INT >= 29) {
            val session = appContext as ContentCaptureSession
            val holder: AutofillIdCompat? = ViewCompat.getAutofillId(caspClient as View)
            Objects.requireNonNull(holder)
            return session.newAutofillId(holder!!.toAutofillId(), virtualId)
        }
        return null
    }

    fun onDestroyActionMode(mode: androidx.appcompat.view.ActionMode) {
        // appcompat's own wrapper hands the call to the framework callback.
        (appContext as SupportActionModeWrapper.CallbackWrapper).onDestroyActionMode(mode)
    }

    override fun toString(): String {
        return when (kind) {
            16 -> (appContext as String) + ", " + (caspClient as String)
            else -> super.toString()
        }
    }

    fun onPrepareActionMode(mode: androidx.appcompat.view.ActionMode, menu: Menu): Boolean {
        // appcompat's own wrapper keeps the framework menu wrappers.
        return (appContext as SupportActionModeWrapper.CallbackWrapper).onPrepareActionMode(mode, menu)
    }

    fun parseCursor(cursor: Cursor): Any {
        val progress = DownloadProgress()
        progress.tag = cursor.getString(cursor.getColumnIndex("tag"))
        progress.url = cursor.getString(cursor.getColumnIndex("url"))
        progress.folder = cursor.getString(cursor.getColumnIndex("folder"))
        progress.filePath = cursor.getString(cursor.getColumnIndex("filePath"))
        progress.fileName = cursor.getString(cursor.getColumnIndex("fileName"))
        progress.fraction = cursor.getFloat(cursor.getColumnIndex("fraction"))
        progress.totalSize = cursor.getLong(cursor.getColumnIndex("totalSize"))
        progress.currentSize = cursor.getLong(cursor.getColumnIndex("currentSize"))
        progress.status = cursor.getInt(cursor.getColumnIndex("status"))
        progress.priority = cursor.getInt(cursor.getColumnIndex("priority"))
        progress.date = cursor.getLong(cursor.getColumnIndex("date"))
        progress.request = x4.F(cursor.getBlob(cursor.getColumnIndex("request"))) as com.lzy.okgo.request.base.b_2<*, *>?
        progress.extra1 = x4.F(cursor.getBlob(cursor.getColumnIndex("extra1"))) as Serializable?
        progress.extra2 = x4.F(cursor.getBlob(cursor.getColumnIndex("extra2"))) as Serializable?
        progress.extra3 = x4.F(cursor.getBlob(cursor.getColumnIndex("extra3"))) as Serializable?
        return progress
    }

    fun query(selection: String?, orderBy: String?, limit: String?, selectionArgs: Array<String?>?): ArrayList<Any?> {
        val database = caspClient as SQLiteDatabase
        System.currentTimeMillis()
        val lock = appContext as ReentrantLock
        lock.lock()
        val list = ArrayList<Any?>()
        var cursor: Cursor? = null
        try {
            database.beginTransaction()
            cursor = (caspClient as SQLiteDatabase).query(getTableName(), null, selection, selectionArgs, null, null, orderBy, limit)
            while (!cursor.isClosed && cursor.moveToNext()) {
                list.add(parseCursor(cursor))
            }
            database.setTransactionSuccessful()
        } catch (e: Exception) {
            // Failures reach the caller once the cursor and lock are released.
            throw e
        } finally {
            closeCursor(cursor)
            database.endTransaction()
            lock.unlock()
            System.currentTimeMillis()
        }
        return list
    }

    fun replace(item: Any?) {
        val database = caspClient as SQLiteDatabase
        if (item == null) {
            return
        }
        System.currentTimeMillis()
        val lock = appContext as ReentrantLock
        lock.lock()
        try {
            database.beginTransaction()
            database.replaceOrThrow(getTableName(), null, getContentValues(item))
            database.setTransactionSuccessful()
        } catch (e: Exception) {
            throw e
        } finally {
            database.endTransaction()
            lock.unlock()
            System.currentTimeMillis()
        }
    }

    fun storeTriggerUri() {
        // Trigger-URI storage belongs to the measurement SDK, which this app does not ship.
        throw UnsupportedOperationException("measurement trigger storage")
    }

    override fun onResult(dialog: CommonDialog, confirmed: Boolean) {
        // Kind 7: the "turn on Bluetooth" reminder of UiAudioHelper, which holds it as contextDialog.
        val prompt = caspClient as UiAudioHelper
        if (!confirmed) {
            dialog.dismiss()
            prompt.contextDialog = null
        } else {
            val intent = Intent("android.settings.BLUETOOTH_SETTINGS")
            (appContext as Context).startActivity(intent)
            dialog.dismiss()
            prompt.contextDialog = null
        }
    }
}
