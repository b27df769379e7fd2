/*
 * A two-slot holder whose integer kind, set by each constructor, decides what first and second
 * hold; every method casts those untyped slots to the types it needs, so a method only works on a
 * holder whose slots were filled with those types. As a StatusListener it advances a
 * GalleryFragment's conversion queue. Other uses build a CREATE TABLE statement from a table name
 * and queued columns, compute camera drawing bounds, or handle one permission result and then
 * request the next pending permission. toString formats a few kinds, and the companion keeps one
 * lazily created kind-0 holder.
 */
package app.core2

import android.graphics.Rect
import android.util.Log
import android.util.Size
import app.convert.MediaTask
import com.quadanor.StatusListener
import com.google.android.material.datepicker.k
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.calvetec.hohempro.PermissionsActivity
import com.calvetec.hohempro.entity.PermissionsBeanItem
import java.io.File
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import app.gallery.GalleryFragment
import org.json.JSONArray
import org.json.JSONException
import com.velronor.moudle.camera.view.ActionCallback
import logging.PreferencesUtils
import app.player.PlayerOptions

class TaggedHolder : StatusListener {
    /**
     * Fixed at construction and read only by toString; the constructors that take no kind set 14,
     * 12 or 6.
     */
    val kind: Int
    var first: Any? = null
    var second: Any? = null

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * The value for second comes before the one for first, and flag is ignored: TaggedHolder(5, a,
     * b, true) yields first = b and second = a.
     */
    constructor(kind: Int, secondValue: Any?, firstValue: Any?, flag: Boolean) {
        this.kind = kind
        this.second = secondValue
        this.first = firstValue
    }

    /**
     * flag is ignored, so both slots stay null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Only second is set; first stays null.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.second = value
    }

    /**
     * Every kind other than 2 and 9 gets a fresh ConcurrentHashMap in first and an AtomicInteger
     * starting at zero in second; getInstance uses this constructor with kind 0.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind == 2 || kind == 9) {
            // Kind 2 (Compose's depth-sorted node set) and kind 9 (a sparse int mapping) are library
            // code, kept in TaggedHolderLibraryKinds.
            throw UnsupportedOperationException("library holder kind $kind")
        }
        first = ConcurrentHashMap<Any, Any>()
        second = AtomicInteger()
    }

    /**
     * first holds the table name and second the column list that addColumn fills before
     * buildCreateTableSql reads it.
     */
    constructor(s: String) {
        kind = 14
        first = s
        second = ArrayList<Any>()
    }

    /**
     * second is a sibling path with ".bak" appended, so /data/a.json pairs with /data/a.json.bak.
     */
    constructor(file: File) {
        kind = 12
        first = file
        second = File(file.path + ".bak")
    }



    /**
     * getDrawingBounds reads the activity from second and casts the value stored in first to Size.
     */
    constructor(activity: CameraActivityKt) {
        kind = 6
        second = activity
        first = com.google.common.reflect.b_2.z(activity)
    }

    /**
     * A false result does nothing, so the queue does not advance from this callback.
     */
    override fun onRunStateChanged(success: Boolean) {
        if (success) {
            val fragment = second as GalleryFragment
            val list = fragment.outputList
            val task = first as MediaTask
            list[task.index] = task.outputPath
            fragment.processedCount++
            fragment.convertNextItem()
        }
    }



    /**
     * The progress value is posted to the fragment's activity through runOnUiThread, so it may be
     * reported from any thread.
     */
    override fun onProgress(progress: Int) {
        (second as GalleryFragment).requireActivity().runOnUiThread(k(progress, 6, this))
    }

    /**
     * Columns keep their insertion order, which becomes their order in the generated statement.
     */
    fun addColumn(column: PlayerOptions) {
        (second as ArrayList<Any?>).add(column)
    }

    /**
     * Example: table "t" with column (url "id", name "INTEGER", autoPlay) then (url "v", name
     * "TEXT", loop) gives "CREATE TABLE IF NOT EXISTS t(id INTEGER PRIMARY KEY,v TEXT NOT NULL)".
     */
    fun buildCreateTableSql(): String {
        val sql = StringBuilder("CREATE TABLE IF NOT EXISTS ")
        sql.append(first as String)
        sql.append('(')
        for (column in (second as ArrayList<PlayerOptions>)) {
            if (column.tags != null) {
                sql.append("PRIMARY KEY (")
                for (string in column.tags) {
                    sql.append(string)
                    sql.append(",")
                }
                // Removes the comma after the last tag, so tags a and b give "PRIMARY KEY (a,b)".
                sql.deleteCharAt(sql.length - 1)
                sql.append(")")
            } else {
                sql.append(column.url)
                sql.append(" ")
                sql.append(column.name)
                if (column.loop) {
                    sql.append(" NOT NULL")
                }
                if (column.autoPlay) {
                    sql.append(" PRIMARY KEY")
                }
                sql.append(",")
            }
        }
        // Trims the comma left by the last column definition; with no columns the result ends in
        // "t()".
        if (sql.toString().endsWith(",")) {
            sql.deleteCharAt(sql.length - 1)
        }
        sql.append(')')
        return sql.toString()
    }



    /**
     * getDrawingRect overwrites all four sides, so the Size only supplies initial values.
     */
    fun getDrawingBounds(): Rect {
        val drawingBounds = Rect(0, 0, (first as Size).width, (first as Size).height)
        val surfaceContainer = (second as CameraActivityKt).mSurfaceContainer
        surfaceContainer.getDrawingRect(drawingBounds)
        drawingBounds.toString()
        synchronized(ActionCallback::class.java) {
        }
        return drawingBounds
    }


    /**
     * A refusal is recorded in preferences and a grant is forwarded to the manager's listener; in
     * both cases the manager then moves on to its next pending item.
     */
    fun onPermissionResult(granted: Boolean) {
        val permissionsBeanItem = first as PermissionsBeanItem
        val manager = second as com.calvetec.hohempro.view.PermissionManager
        if (!granted) {
            app.camera.callback.PermissionHelper.getInstance()
            val activity: PermissionsActivity = manager.activity
            val functionName = permissionsBeanItem.functionName
            // Append the refused function to the JSON list kept in the preferences.
            val saved = PreferencesUtils.getStringPref(activity, "FUNCTION_REFUSE_KEY", "")
            val result: Boolean
            // An empty preference starts a new array such as ["camera"]; otherwise the name is
            // appended, so repeated refusals add duplicates, and unparseable saved text is left
            // unchanged with false logged.
            if (saved.length == 0) {
                val array = JSONArray()
                array.put(functionName)
                PreferencesUtils.putStringPref(activity, "FUNCTION_REFUSE_KEY", array.toString())
                result = true
            } else {
                result = try {
                    val array = JSONArray(saved)
                    array.put(functionName)
                    PreferencesUtils.putStringPref(activity, "FUNCTION_REFUSE_KEY", array.toString())
                    true
                } catch (e: JSONException) {
                    e.printStackTrace()
                    false
                }
            }
            Log.i("PermissionTextLog", "保存 拒绝的 : " + permissionsBeanItem.functionName + " : 保存结果: " + result)
        } else {
            val functionName = permissionsBeanItem.functionName
            manager.listener.onTextSelected(functionName)
        }
        Log.i("PermissionTextLog", "functionName : " + permissionsBeanItem.functionName + " : onRequestPermissionResult: " + granted)
        // The index is advanced only after handling, so the next request uses the following item,
        // and no request is made once it equals pendingCount.
        manager.pendingIndex = manager.pendingIndex.plus(1)
        if (manager.pendingIndex < manager.pendingCount) {
            manager.requestPermissionItem(manager.pendingItems[manager.pendingIndex] as PermissionsBeanItem)
        }
        if (manager.pendingIndex == manager.pendingCount) {
            manager.listener.javaClass
        }
    }








    /**
     * Only kinds 1, 2, 3 and 16 get custom text; kind 1 prints second as endReason before first as
     * endState.
     */
    override fun toString(): String {
        when (kind) {
            1 -> return ("AnimationResult(endReason=" + second + ", endState=" + first + ")")
            2 -> return second.toString()
            3 -> return ("Bounds{lower=" + first + " upper=" + second + "}")
            16 -> return "RomInfo{name=" + (first as String) + ", version=" + (second as String) + "}"
            else -> return super.toString()
        }
    }

    companion object {
        @JvmField
        var instance: TaggedHolder? = null

        /**
         * Creation is checked again under the class lock so concurrent first calls build one
         * holder; because instance is a public field, setting it to null makes the next call
         * create a new one.
         */
        @JvmStatic
        fun getInstance(): TaggedHolder? {
            if (instance == null) {
                synchronized(TaggedHolder::class.java) {
                    if (instance == null) {
                        instance = TaggedHolder(0)
                    }
                }
            }

            return instance
        }

    }
}
