/*
 * Dispatches on the kind code l to one of many unrelated one-argument lambdas. They cover SQLite
 * statement stepping and row reading, byte-to-hex formatting, WebView settings setup, work-mode
 * forwarding, and Navigation and Compose builder configuration. Each call casts p1 to the type its
 * branch expects, so a caller must pair each kind with the matching argument type or get a
 * ClassCastException. Branches that configure a builder change p1 in place and return Unit, while
 * the others return a computed value such as a Boolean, Set, String, list or transition. The
 * instance holds no state besides l, so one instance can serve any number of calls.
 */
package androidx.room

import android.opengl.GLSurfaceView
import android.webkit.WebSettings
import androidx.navigation.NavType
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.bluetooth2.BleScannerHolder
import com.velronor.camera.fragment.guides.V3BeginnerGuideStep
import com.velronor.sign.bean.UserProfileBean
import com.velronor.ui.sign.signin.phoneverifycode.UnFocusType
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import app.workmode.WorkModeState
import androidx.room.util.getColumnIndexOrThrow

/**
 * l is fixed at construction and picks the branch on every invoke; values 0 to 28 have their own
 * branches, and any other value, negative ones included, takes the else branch.
 */
class k0_2(val l: Int) : Function1<Any?, Any?> {
    /**
     * The when is an expression, so each branch's last expression is what invoke returns, and
     * branches that end in an assignment or a declaration yield Unit.
     */
    operator override fun invoke(p1: Any?): Any? =
        when (l) {
            0 ->
                {
                    // Runs the prepared statement one step and returns step()'s Boolean, which is
                    // true when a result row is ready and false once execution has finished; the
                    // statement is not closed here, so the caller keeps ownership of it.
                    val it = p1 as SQLiteStatement
                    it.step()
                }
            1 ->
                {
                    val stmt = p1 as SQLiteStatement
                    // Reads column 0 of every row as a Long and narrows it with toInt, which keeps
                    // only the low 32 bits, so 4294967297 becomes 1. The Set drops repeats, so
                    // rows 3, 3, 7 give {3, 7}, and a query with no rows gives an empty set. The
                    // statement stays open for the caller.
                    buildSet {
                        while (stmt.step()) {
                            add(stmt.getLong(0).toInt())
                        }
                    }
                }
            2 ->
                {
                    // Formats one byte as exactly two lowercase hex digits, so 10 gives "0a". A
                    // negative byte is formatted by its unsigned value, so -1 gives "ff" rather
                    // than a longer string.
                    val b = p1 as Byte
                    "%02x".format(b)
                }
            3 ->
                {
                    val it = p1 as V3BeginnerGuideStep
                }
            4 ->
                {
                    val it = p1 as GLSurfaceView
                }
            5 ->
                {
                    val it = p1 as UnFocusType
                }
            6 ->
                {
                    // A null WebSettings is skipped and the branch still returns Unit, so callers
                    // may pass a nullable value without checking it first.
                    val it = p1 as WebSettings?
                    if (it != null) {
                        it.javaScriptEnabled = true
                        it.domStorageEnabled = true
                        it.loadWithOverviewMode = true
                        it.useWideViewPort = true
                        it.setSupportZoom(true)
                        it.allowContentAccess = true
                        it.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                    }
                    Unit
                }
            7 ->
                {
                    val it = p1 as androidx.compose.ui.text.TextLayoutResult
                }
            8 ->
                {
                    // Logs the received state first and then passes only its workMode to the
                    // controller reached through BleScannerHolder.instance, so the log line is
                    // written even if setWorkMode throws.
                    val it = p1 as WorkModeState
                    MediaFileUtils.logDebug("VelronorSettingsView", "M7CustomWorkModeFragment: Callback $it")
                    BleScannerHolder.instance.controller.setWorkMode(it.workMode)
                    Unit
                }
            9 ->
                {
                    // One of the stdlib's own duration-parsing predicates; the app never builds it.
                    throw IllegalStateException("k0_2 kind " + l)
                }
            10 ->
                {
                    // One of the stdlib's own duration-parsing predicates; the app never builds it.
                    throw IllegalStateException("k0_2 kind " + l)
                }
            11 ->
                {
                    // One of the stdlib's own duration-parsing predicates; the app never builds it.
                    throw IllegalStateException("k0_2 kind " + l)
                }
            12 ->
                {
                    // One of the stdlib's own duration-parsing predicates; the app never builds it.
                    throw IllegalStateException("k0_2 kind " + l)
                }
            13 ->
                {
                    // One of the stdlib's own duration-parsing predicates; the app never builds it.
                    throw IllegalStateException("k0_2 kind " + l)
                }
            14 ->
                {
                    // One of the stdlib's own duration-parsing predicates; the app never builds it.
                    throw IllegalStateException("k0_2 kind " + l)
                }
            15 ->
                {
                    val it = p1 as SQLiteConnection
                    // Reads every row of UserProfileTable into a new list of UserProfileBean, and
                    // an empty table gives an empty list. The statement is closed in finally, so
                    // it is released whether the mapping finishes or a column lookup throws.
                    val stmt = it.prepare("SELECT *FROM UserProfileTable")
                    try {
                        // Column positions are looked up by name once, before any stepping, and
                        // getColumnIndexOrThrow throws when the result lacks a column. A schema
                        // missing any of these 18 columns therefore fails before any row is read.
                        val _columnIndexOfVideoMaster = getColumnIndexOrThrow(stmt, "videoMaster")
                        val _columnIndexOfCreateVideoPageUrl =
                            getColumnIndexOrThrow(stmt, "videoMasterCreateVideoPageUrl")
                        val _columnIndexOfSex = getColumnIndexOrThrow(stmt, "sex")
                        val _columnIndexOfName = getColumnIndexOrThrow(stmt, "name")
                        val _columnIndexOfAvatar = getColumnIndexOrThrow(stmt, "avatar")
                        val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
                        val _columnIndexOfIntroduction = getColumnIndexOrThrow(stmt, "introduction")
                        val _columnIndexOfCountryName = getColumnIndexOrThrow(stmt, "countryName")
                        val _columnIndexOfCountry = getColumnIndexOrThrow(stmt, "country")
                        val _columnIndexOfAttentions = getColumnIndexOrThrow(stmt, "attentions")
                        val _columnIndexOfFans = getColumnIndexOrThrow(stmt, "fans")
                        val _columnIndexOfLikes = getColumnIndexOrThrow(stmt, "likes")
                        val _columnIndexOfWorks = getColumnIndexOrThrow(stmt, "works")
                        val _columnIndexOfBirthday = getColumnIndexOrThrow(stmt, "birthday")
                        val _columnIndexOfPhone = getColumnIndexOrThrow(stmt, "phone")
                        val _columnIndexOfEmail = getColumnIndexOrThrow(stmt, "email")
                        val _columnIndexOfOpenId = getColumnIndexOrThrow(stmt, "openId")
                        val _columnIndexOfToken = getColumnIndexOrThrow(stmt, "token")
                        val list = ArrayList<UserProfileBean>()
                        while (stmt.step()) {
                            // A fresh bean is built for each row, so no two entries in the list
                            // share state.
                            val _item = UserProfileBean()
                            // Integer columns are read as Long and narrowed with toInt, which
                            // keeps only the low 32 bits; birthday is the only integer column kept
                            // as a full Long.
                            _item.videoMaster = stmt.getLong(_columnIndexOfVideoMaster).toInt()
                            _item.videoMasterCreateVideoPageUrl =
                                stmt.getText(_columnIndexOfCreateVideoPageUrl)
                            _item.sex = stmt.getLong(_columnIndexOfSex).toInt()
                            _item.name = stmt.getText(_columnIndexOfName)
                            _item.avatar = stmt.getText(_columnIndexOfAvatar)
                            _item.id = stmt.getText(_columnIndexOfId)
                            _item.introduction = stmt.getText(_columnIndexOfIntroduction)
                            _item.countryName = stmt.getText(_columnIndexOfCountryName)
                            _item.country = stmt.getLong(_columnIndexOfCountry).toInt()
                            _item.attentions = stmt.getLong(_columnIndexOfAttentions).toInt()
                            _item.fans = stmt.getLong(_columnIndexOfFans).toInt()
                            _item.likes = stmt.getLong(_columnIndexOfLikes).toInt()
                            _item.works = stmt.getLong(_columnIndexOfWorks).toInt()
                            _item.birthday = stmt.getLong(_columnIndexOfBirthday)
                            _item.phone = stmt.getText(_columnIndexOfPhone)
                            _item.email = stmt.getText(_columnIndexOfEmail)
                            _item.openId = stmt.getText(_columnIndexOfOpenId)
                            _item.token = stmt.getText(_columnIndexOfToken)
                            list.add(_item)
                        }
                        list
                    } finally {
                        stmt.close()
                    }
                }
            16 ->
                {
                    val it = p1 as SQLiteConnection
                    // Deletes every row of UserProfileTable. The single step() runs the statement
                    // and its Boolean is ignored, and finally closes the statement even when the
                    // step throws.
                    val stmt = it.prepare("DELETE FROM UserProfileTable")
                    try {
                        stmt.step()
                    } finally {
                        stmt.close()
                    }
                    Unit
                }
            17 ->
                {
                    val it = p1 as SQLiteConnection
                    // Runs the same query and row mapping as kind 15, and each call returns a new
                    // list.
                    val stmt = it.prepare("SELECT *FROM UserProfileTable")
                    try {
                        val _columnIndexOfVideoMaster = getColumnIndexOrThrow(stmt, "videoMaster")
                        val _columnIndexOfCreateVideoPageUrl =
                            getColumnIndexOrThrow(stmt, "videoMasterCreateVideoPageUrl")
                        val _columnIndexOfSex = getColumnIndexOrThrow(stmt, "sex")
                        val _columnIndexOfName = getColumnIndexOrThrow(stmt, "name")
                        val _columnIndexOfAvatar = getColumnIndexOrThrow(stmt, "avatar")
                        val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
                        val _columnIndexOfIntroduction = getColumnIndexOrThrow(stmt, "introduction")
                        val _columnIndexOfCountryName = getColumnIndexOrThrow(stmt, "countryName")
                        val _columnIndexOfCountry = getColumnIndexOrThrow(stmt, "country")
                        val _columnIndexOfAttentions = getColumnIndexOrThrow(stmt, "attentions")
                        val _columnIndexOfFans = getColumnIndexOrThrow(stmt, "fans")
                        val _columnIndexOfLikes = getColumnIndexOrThrow(stmt, "likes")
                        val _columnIndexOfWorks = getColumnIndexOrThrow(stmt, "works")
                        val _columnIndexOfBirthday = getColumnIndexOrThrow(stmt, "birthday")
                        val _columnIndexOfPhone = getColumnIndexOrThrow(stmt, "phone")
                        val _columnIndexOfEmail = getColumnIndexOrThrow(stmt, "email")
                        val _columnIndexOfOpenId = getColumnIndexOrThrow(stmt, "openId")
                        val _columnIndexOfToken = getColumnIndexOrThrow(stmt, "token")
                        val list = ArrayList<UserProfileBean>()
                        while (stmt.step()) {
                            val _item = UserProfileBean()
                            _item.videoMaster = stmt.getLong(_columnIndexOfVideoMaster).toInt()
                            _item.videoMasterCreateVideoPageUrl =
                                stmt.getText(_columnIndexOfCreateVideoPageUrl)
                            _item.sex = stmt.getLong(_columnIndexOfSex).toInt()
                            _item.name = stmt.getText(_columnIndexOfName)
                            _item.avatar = stmt.getText(_columnIndexOfAvatar)
                            _item.id = stmt.getText(_columnIndexOfId)
                            _item.introduction = stmt.getText(_columnIndexOfIntroduction)
                            _item.countryName = stmt.getText(_columnIndexOfCountryName)
                            _item.country = stmt.getLong(_columnIndexOfCountry).toInt()
                            _item.attentions = stmt.getLong(_columnIndexOfAttentions).toInt()
                            _item.fans = stmt.getLong(_columnIndexOfFans).toInt()
                            _item.likes = stmt.getLong(_columnIndexOfLikes).toInt()
                            _item.works = stmt.getLong(_columnIndexOfWorks).toInt()
                            _item.birthday = stmt.getLong(_columnIndexOfBirthday)
                            _item.phone = stmt.getText(_columnIndexOfPhone)
                            _item.email = stmt.getText(_columnIndexOfEmail)
                            _item.openId = stmt.getText(_columnIndexOfOpenId)
                            _item.token = stmt.getText(_columnIndexOfToken)
                            list.add(_item)
                        }
                        list
                    } finally {
                        stmt.close()
                    }
                }
            18 ->
                {
                    val it = p1 as androidx.navigation.PopUpToBuilder
                    // Makes the popUpTo pop remove the named target destination as well, not only
                    // the entries above it.
                    it.inclusive = true
                    Unit
                }
            19 ->
                {
                    val it = p1 as androidx.navigation.NavArgumentBuilder
                    // Declares a String navigation argument that defaults to "", so the route
                    // still resolves when the value is absent; kinds 22, 24 and 28 do the same.
                    it.type = NavType.StringType
                    it.defaultValue = ""
                    Unit
                }
            20 ->
                {
                    val it = p1 as androidx.navigation.NavArgumentBuilder
                    // Declares an Int navigation argument that defaults to 0, and kinds 21, 25 and
                    // 26 are identical to this one.
                    it.type = NavType.IntType
                    it.defaultValue = 0
                    Unit
                }
            21 ->
                {
                    val it = p1 as androidx.navigation.NavArgumentBuilder
                    it.type = NavType.IntType
                    it.defaultValue = 0
                    Unit
                }
            22 ->
                {
                    val it = p1 as androidx.navigation.NavArgumentBuilder
                    it.type = NavType.StringType
                    it.defaultValue = ""
                    Unit
                }
            23 ->
                {
                    // Ignores the transition scope and returns EnterTransition.None, so the
                    // destination appears without an enter animation.
                    val it = p1 as androidx.compose.animation.AnimatedContentTransitionScope<*>
                    androidx.compose.animation.EnterTransition.None
                }
            24 ->
                {
                    val it = p1 as androidx.navigation.NavArgumentBuilder
                    it.type = NavType.StringType
                    it.defaultValue = ""
                    Unit
                }
            25 ->
                {
                    val it = p1 as androidx.navigation.NavArgumentBuilder
                    it.type = NavType.IntType
                    it.defaultValue = 0
                    Unit
                }
            26 ->
                {
                    val it = p1 as androidx.navigation.NavArgumentBuilder
                    it.type = NavType.IntType
                    it.defaultValue = 0
                    Unit
                }
            27 ->
                {
                    // Returns ExitTransition.None whatever the scope, so the leaving content gets
                    // no exit animation.
                    val it = p1 as androidx.compose.animation.AnimatedContentTransitionScope<*>
                    androidx.compose.animation.ExitTransition.None
                }
            28 ->
                {
                    val it = p1 as androidx.navigation.NavArgumentBuilder
                    it.type = NavType.StringType
                    it.defaultValue = ""
                    Unit
                }
            else ->
                {
                    val it = p1 as androidx.navigation.NavArgumentBuilder
                    // Every l outside 0..28 lands here, so p1 must then be a NavArgumentBuilder.
                    it.type = NavType.BoolType
                    // An absent Boolean argument resolves to true, not false.
                    it.defaultValue = true
                    Unit
                }
        }
}
