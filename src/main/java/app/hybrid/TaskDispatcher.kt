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
import androidx.core.view.h1_2
import actionmode.CompatActionMode
import actionmode.FrameworkActionModeWrapper
import com.google.common.base.Ascii as AsciiCase
import androidx.core.view.autofill.AutofillIdCompat
import bounds.Bound
import com.google.android.gms.common.R
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.x4
import com.google.android.gms.measurement.internal.d2
import com.google.android.gms.measurement.internal.j1_2
import com.google.android.gms.measurement.internal.k2_2
import com.google.android.gms.measurement.internal.o0_2
import com.google.android.gms.measurement.internal.p0_2
import com.google.android.gms.measurement.internal.y0_2
import com.google.android.gms.measurement.internal.y_2
import com.google.android.gms.measurement.internal.zzov
import com.google.common.base.Charsets
import com.google.common.util.concurrent.FutureCallback
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.calvetec.camera2.camera.CameraController
import com.calvetec.hohempro.baselib.base.BaseLibActivity
import com.calvetec.hohempro.baselib.utils.BluetoothPrompt
import cues.WebvttSubtitle
import app.dialog.LandscapeDialog
import app.dialog.DialogResultListener
import downloaddb.DownloadDbHelper
import mediacommon.ColorParser
import mediacommon.CueConsumer
import mediautil.Checks
import mediacommon.ParsableBytes
import menus.FrameworkMenuWrapper
import menus.MenuModel
import parsing.ParserException
import com.google.android.gms.common.internal.Preconditions
import preview.PreviewActionListener
import progress.DownloadProgress
import references.ReferenceTable
import rpc.MessengerRpc
import rpc.RpcExecutors
import rpc.RpcRetry
import subtitleoutput.SubtitleEmitter
import subtitles.OutputOptions
import subtitles.Subtitle
import subtitles.SubtitleParser
import tasks.Task
import tasks.TaskContinuation
import webvtt.WebvttCssParser
import webvtt.WebvttCssStyle
import webvtt.WebvttCueInfo
import webvtt.WebvttCueParser
import webvtt.WebvttHeader
import java.io.Serializable
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.locks.ReentrantLock
import androidx.core.view.ViewCompat
import androidx.collection.ArrayMap

// Shared by several unrelated roles; [kind] tells how the two untyped slots are used.
class TaskDispatcher : TaskContinuation, FutureCallback<Any?>, PreviewActionListener, DialogResultListener, SubtitleParser {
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
                appContext = ParsableBytes()
                caspClient = WebvttCssParser()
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
        val activity: BaseLibActivity = (appContext as CameraActivityKt).mContext
        org.slf4j.helpers.c.C(activity, caspClient as CameraController)
    }

    override fun parseToSubtitle(offset: Int, length: Int, data: ByteArray): Subtitle {
        return androidx.recyclerview.widget.o_2.l(this, data, length)
    }

    override fun onFailure(t: Throwable) {
        val host = caspClient as k2_2
        host.A0()
        host.f = false
        val scion = host.l as j1_2
        val classifyErrors = scion.d.N0(null, y_2.a1)
        var category = 2
        if (classifyErrors) {
            val message = t.message
            host.k_2 = false
            if (message != null) {
                if (t !is IllegalStateException && !message.contains("garbage collected")
                    && t.javaClass.simpleName != "ServiceUnavailableException"
                ) {
                    if (t is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                        category = 3
                    }
                } else {
                    if (message.contains("Background")) {
                        host.k_2 = true
                    }
                    category = 1
                }
            }
        }
        category--
        val trigger = appContext as zzov
        val log: p0_2 = scion.f
        if (category != 0) {
            if (category != 1) {
                j1_2.c(log)
                val appId: o0_2 = p0_2.I0(scion.f().G0())
                log.c.o(appId, "registerTriggerAsync failed. Dropping URI. App ID, Throwable", t)
                storeTriggerUri()
                host.g = 1
                host.O0()
                return
            }
            host.Y0().add(trigger)
            if (host.g > (y_2.w0.l(null) as Int)) {
                host.g = 1
                j1_2.c(log)
                val appId: o0_2 = p0_2.I0(scion.f().G0())
                val error: o0_2 = p0_2.I0(t.toString())
                log.f.o(appId, "registerTriggerAsync failed. May try later. App ID, throwable", error)
                return
            }
            j1_2.c(log)
            val appId: o0_2 = p0_2.I0(scion.f().G0())
            val delayText: o0_2 = p0_2.I0(host.g.toString())
            val error: o0_2 = p0_2.I0(t.toString())
            log.f.a("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delayText, error)
            val delay = host.g
            if (host.h == null) {
                host.h = d2(host, scion, 1)
            }
            host.h.o(delay * 1000L)
            val current = host.g
            // Back off exponentially before the next attempt.
            host.g = current + current
            return
        }
        j1_2.c(log)
        val appId: o0_2 = p0_2.I0(scion.f().G0())
        val error: o0_2 = p0_2.I0(t.toString())
        log.f.o(appId, "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", error)
        host.g = 1
        host.Y0().add(trigger)
    }

    override fun parse(data: ByteArray, offset: Int, length: Int, outputOptions: OutputOptions, output: CueConsumer) {
        val input = appContext as ParsableBytes
        input.reset(offset + length, data)
        input.setPosition(offset)
        val definedStyles = ArrayList<WebvttCssStyle>()
        try {
            WebvttHeader.validateHeader(input)
        } catch (e: ParserException) {
            throw IllegalArgumentException(e)
        }
        // Skip the rest of the header block.
        while (!TextUtils.isEmpty(input.readLine(Charsets.UTF_8))) {
        }
        val cueInfos = ArrayList<WebvttCueInfo>()
        while (true) {
            var eventStart = 0
            // -1: undecided, 0: end of input, 1: comment, 2: style block, 3: cue
            var event = -1
            while (event == -1) {
                eventStart = input.position
                val line = input.readLine(Charsets.UTF_8)
                event = if (line == null) {
                    0
                } else if ("STYLE" == line) {
                    2
                } else if (line.startsWith("NOTE")) {
                    1
                } else {
                    3
                }
            }
            input.setPosition(eventStart)
            if (event == 0) {
                SubtitleEmitter.emit(WebvttSubtitle(cueInfos), outputOptions, output)
                return
            }
            if (event == 1) {
                while (!TextUtils.isEmpty(input.readLine(Charsets.UTF_8))) {
                }
                continue
            }
            if (event == 2) {
                if (!cueInfos.isEmpty()) {
                    throw IllegalArgumentException("A style block was found after the first cue.")
                }
                input.readLine(Charsets.UTF_8)
                val cssParser = caspClient as WebvttCssParser
                val builder = cssParser.stringBuilder
                builder.setLength(0)
                val blockStart = input.position
                while (!TextUtils.isEmpty(input.readLine(Charsets.UTF_8))) {
                }
                val cssInput = cssParser.input
                cssInput.reset(input.position, input.data)
                cssInput.setPosition(blockStart)
                val styles = ArrayList<WebvttCssStyle>()
                while (true) {
                    WebvttCssParser.skipWhitespaceAndComments(cssInput)
                    var selector: String? = null
                    if (cssInput.bytesLeft() >= 5 && "::cue" == cssInput.readString(5, Charsets.UTF_8)) {
                        val selectorStart = cssInput.position
                        val token = WebvttCssParser.parseNextToken(cssInput, builder)
                        if (token != null) {
                            if ("{" == token) {
                                cssInput.setPosition(selectorStart)
                                selector = ""
                            } else {
                                if ("(" == token) {
                                    var index = cssInput.position
                                    val limit = cssInput.limit
                                    var closed = false
                                    while (index < limit && !closed) {
                                        closed = cssInput.data[index] == ')'.code.toByte()
                                        index++
                                    }
                                    selector = cssInput.readString(index - 1 - cssInput.position, Charsets.UTF_8).trim { it <= ' ' }
                                }
                                if (")" != WebvttCssParser.parseNextToken(cssInput, builder)) {
                                    selector = null
                                }
                            }
                        }
                    }
                    if (selector == null || "{" != WebvttCssParser.parseNextToken(cssInput, builder)) {
                        break
                    }
                    val style = WebvttCssStyle()
                    style.targetId = ""
                    style.targetTag = ""
                    style.targetClasses = Collections.emptySet<String>()
                    style.targetVoice = ""
                    style.fontFamily = null
                    style.hasFontColor = false
                    style.hasBackgroundColor = false
                    style.lineThrough = -1
                    style.underline = -1
                    style.bold = -1
                    style.italic = -1
                    style.fontSizeUnit = -1
                    style.rubyPosition = -1
                    style.combineUpright = false
                    if ("" != selector) {
                        val voiceStart = selector.indexOf('[')
                        if (voiceStart != -1) {
                            val matcher = WebvttCssParser.VOICE_NAME_PATTERN.matcher(selector.substring(voiceStart))
                            if (matcher.matches()) {
                                style.targetVoice = matcher.group(1)!!
                            }
                            selector = selector.substring(0, voiceStart)
                        }
                        val parts = selector.split(Regex("\\.")).toTypedArray()
                        val tagAndId = parts[0]
                        val idStart = tagAndId.indexOf('#')
                        if (idStart != -1) {
                            style.targetTag = tagAndId.substring(0, idStart)
                            style.targetId = tagAndId.substring(idStart + 1)
                        } else {
                            style.targetTag = tagAndId
                        }
                        if (parts.size > 1) {
                            val end = parts.size
                            Checks.checkArgument(end <= parts.size)
                            val classes = Arrays.copyOfRange(parts, 1, end)
                            style.targetClasses = HashSet(Arrays.asList(*classes))
                        }
                    }
                    var blockEnded = false
                    var token: String? = null
                    while (!blockEnded) {
                        val declarationStart = cssInput.position
                        token = WebvttCssParser.parseNextToken(cssInput, builder)
                        blockEnded = token == null || "}" == token
                        if (!blockEnded) {
                            cssInput.setPosition(declarationStart)
                            WebvttCssParser.skipWhitespaceAndComments(cssInput)
                            val property = WebvttCssParser.parseIdentifier(cssInput, builder)
                            if ("" != property && ":" == WebvttCssParser.parseNextToken(cssInput, builder)) {
                                WebvttCssParser.skipWhitespaceAndComments(cssInput)
                                val valueBuilder = StringBuilder()
                                var valueEnded = false
                                var value: String? = null
                                while (true) {
                                    if (!valueEnded) {
                                        val tokenStart = cssInput.position
                                        val valueToken = WebvttCssParser.parseNextToken(cssInput, builder)
                                        if (valueToken != null) {
                                            if ("}" != valueToken && ";" != valueToken) {
                                                valueBuilder.append(valueToken)
                                                continue
                                            }
                                            cssInput.setPosition(tokenStart)
                                            valueEnded = true
                                            continue
                                        }
                                        value = null
                                    } else {
                                        value = valueBuilder.toString()
                                    }
                                    break
                                }
                                if (value != null && "" != value) {
                                    val terminatorStart = cssInput.position
                                    val terminator = WebvttCssParser.parseNextToken(cssInput, builder)
                                    var terminated = true
                                    if (";" != terminator) {
                                        if ("}" != terminator) {
                                            terminated = false
                                        } else {
                                            cssInput.setPosition(terminatorStart)
                                        }
                                    }
                                    if (terminated) {
                                        when (property) {
                                            "color" -> {
                                                style.fontColor = ColorParser.parseCssColor(value, true)
                                                style.hasFontColor = true
                                            }
                                            "background-color" -> {
                                                style.backgroundColor = ColorParser.parseCssColor(value, true)
                                                style.hasBackgroundColor = true
                                            }
                                            "ruby-position" -> {
                                                if ("over" == value) {
                                                    style.rubyPosition = 1
                                                } else if ("under" == value) {
                                                    style.rubyPosition = 2
                                                }
                                            }
                                            "text-combine-upright" -> {
                                                style.combineUpright = "all" == value || value.startsWith("digits")
                                            }
                                            "text-decoration" -> {
                                                if ("underline" == value) {
                                                    style.underline = 1
                                                }
                                            }
                                            "font-family" -> {
                                                style.fontFamily = AsciiCase.toLowerCase(value)
                                            }
                                            "font-weight" -> {
                                                if ("bold" == value) {
                                                    style.bold = 1
                                                }
                                            }
                                            "font-style" -> {
                                                if ("italic" == value) {
                                                    style.italic = 1
                                                }
                                            }
                                            "font-size" -> {
                                                val lowered = AsciiCase.toLowerCase(value)
                                                val matcher = WebvttCssParser.FONT_SIZE_PATTERN.matcher(lowered)
                                                if (!matcher.matches()) {
                                                    Checks.logWarning("WebvttCssParser", "Invalid font-size: '$value'.")
                                                } else {
                                                    when (matcher.group(2)!!) {
                                                        "%" -> style.fontSizeUnit = 3
                                                        "em" -> style.fontSizeUnit = 2
                                                        "px" -> style.fontSizeUnit = 1
                                                        else -> throw IllegalStateException()
                                                    }
                                                    style.fontSize = matcher.group(1)!!.toFloat()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if ("}" == token) {
                        styles.add(style)
                    }
                }
                definedStyles.addAll(styles)
                continue
            }
            if (event == 3) {
                val charset = Charsets.UTF_8
                val line = input.readLine(charset)
                var cueInfo: WebvttCueInfo?
                if (line == null) {
                    cueInfo = null
                } else {
                    val pattern = WebvttCueParser.CUE_HEADER_PATTERN
                    val matcher = pattern.matcher(line)
                    if (matcher.matches()) {
                        cueInfo = WebvttCueParser.parseCue(null, matcher, input, definedStyles)
                    } else {
                        cueInfo = null
                        // The first line may be a cue identifier followed by the timing line.
                        val nextLine = input.readLine(charset)
                        if (nextLine != null) {
                            val nextMatcher = pattern.matcher(nextLine)
                            if (nextMatcher.matches()) {
                                cueInfo = WebvttCueParser.parseCue(line.trim { it <= ' ' }, nextMatcher, input, definedStyles)
                            }
                        }
                    }
                }
                if (cueInfo != null) {
                    cueInfos.add(cueInfo)
                }
            }
        }
    }

    @Synchronized
    fun getExtra(key: com.xiaomi.mipush.sdk.v_2): String? {
        return (appContext as Context).getSharedPreferences("mipush_extra", 0).getString(key.name, "")
    }

    @Synchronized
    fun putExtra(key: com.xiaomi.mipush.sdk.v_2, value: String?) {
        val sharedPreferences: SharedPreferences = (appContext as Context).getSharedPreferences("mipush_extra", 0)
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
        (appContext as CameraActivityKt).saveMedia(path)
    }

    fun getProgress(tag: String?): DownloadProgress? {
        val args = arrayOf(tag)
        System.currentTimeMillis()
        val list = query("tag=?", null, "1", args)
        System.currentTimeMillis()
        return (if (list.size > 0) list[0] else null) as DownloadProgress?
    }

    override fun then(task: Task): Any? {
        val rpc = appContext as MessengerRpc
        var result = task
        if (task.isSuccessful()) {
            val bundle = task.getResult() as Bundle?
            if (bundle != null && bundle.containsKey("google.messenger")) {
                result = rpc.send(caspClient as Bundle).continueWithTask(RpcExecutors.DIRECT, RpcRetry.INSTANCE)
            }
        }
        return result
    }

    override fun onSuccess(result: Any?) {
        val host = caspClient as k2_2
        host.A0()
        storeTriggerUri()
        host.f = false
        host.g = 1
        val log: p0_2 = (host.l as j1_2).f
        j1_2.c(log)
        val uri = (appContext as zzov).l
        log.j.I(uri, "Successfully registered trigger URI")
        host.O0()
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

    fun onDestroyActionMode(mode: CompatActionMode) {
        val wrapper = appContext as ActionModeCallbackWrapper
        val frameworkMode: FrameworkActionModeWrapper = wrapper.getActionModeWrapper(mode)
        (wrapper.wrappedCallback as ActionMode.Callback).onDestroyActionMode(frameworkMode)
        val delegate = caspClient as androidx.appcompat.app.c0_2
        if (delegate.v != null) {
            delegate.i.decorView.removeCallbacks(delegate.w)
        }
        if (delegate.u != null) {
            val previous: h1_2? = delegate.x
            previous?.I()
            val animator: h1_2 = ViewCompat.animate(delegate.u)
            animator.l(0.0f)
            delegate.x = animator
            animator.a(androidx.appcompat.app.q_2(this, 2))
        }
        delegate.t = null
        val subDecor: ViewGroup = delegate.z
        ViewCompat.requestApplyInsets(subDecor)
        delegate.J()
    }

    override fun toString(): String {
        return when (kind) {
            16 -> (appContext as String) + ", " + (caspClient as String)
            else -> super.toString()
        }
    }

    fun onPrepareActionMode(mode: CompatActionMode, menu: MenuModel): Boolean {
        val subDecor: ViewGroup = (caspClient as androidx.appcompat.app.c0_2).z
        ViewCompat.requestApplyInsets(subDecor)
        val wrapper = appContext as ActionModeCallbackWrapper
        val frameworkMode: FrameworkActionModeWrapper = wrapper.getActionModeWrapper(mode)
        val menus = wrapper.menus as ArrayMap<Any?, Any?>
        var frameworkMenu = menus.get(menu) as Menu?
        if (frameworkMenu == null) {
            frameworkMenu = FrameworkMenuWrapper(wrapper.context as Context, menu)
            menus.put(menu, frameworkMenu)
        }
        return (wrapper.wrappedCallback as ActionMode.Callback).onPrepareActionMode(frameworkMode, frameworkMenu)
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
            // Failures leave the list with whatever was read so far.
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
            database.replace(getTableName(), null, getContentValues(item))
            database.setTransactionSuccessful()
        } catch (e: Exception) {
            return
        } finally {
            database.endTransaction()
            lock.unlock()
            System.currentTimeMillis()
        }
    }

    fun storeTriggerUri() {
        val scion = (caspClient as k2_2).l as j1_2
        val store: y0_2 = scion.e
        j1_2.a(store)
        val sources = store.G0()
        val trigger = appContext as zzov
        sources.put(trigger.o, trigger.I)
        val store1: y0_2 = scion.e
        j1_2.a(store1)
        val uriSources = IntArray(sources.size())
        val timestamps = LongArray(sources.size())
        for (i in 0 until sources.size()) {
            uriSources[i] = sources.keyAt(i)
            timestamps[i] = sources.valueAt(i) as Long
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", uriSources)
        bundle.putLongArray("uriTimestamps", timestamps)
        store1.m.k(bundle)
    }

    override fun onResult(dialog: LandscapeDialog, confirmed: Boolean) {
        val prompt = caspClient as BluetoothPrompt
        if (!confirmed) {
            dialog.dismiss()
            prompt.dialog = null
        } else {
            val intent = Intent("android.settings.BLUETOOTH_SETTINGS")
            (appContext as Context).startActivity(intent)
            dialog.dismiss()
            prompt.dialog = null
        }
    }
}
