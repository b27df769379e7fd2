package db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.db.BaseDataDao
import com.velronor.moudle.camera.bean.PatternType
import moment.MomentDraft
import kotlin.reflect.KClass

/** Room implementation of [BaseDataDao] over the `drafts` table; patternType is stored by enum name. */
class BaseDataDao_Impl(
    val __db: RoomDatabase
) : BaseDataDao {

    val __insertAdapterOfMomentDraft: EntityInsertAdapter<MomentDraft> =
        object : EntityInsertAdapter<MomentDraft>() {
            override fun createQuery(): String =
                "INSERT OR ABORT INTO `drafts` (`mid`,`patternType`,`title`,`createTimestamp`,`modifiedTimestamp`,`templatePath`) VALUES (?,?,?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: MomentDraft) {
                statement.bindLong(1, entity.mid.toLong())
                statement.bindText(2, __PatternType_enumToString(entity.patternType))
                val _tmpTitle = entity.title
                if (_tmpTitle == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpTitle)
                }
                statement.bindLong(4, entity.createTimestamp)
                statement.bindLong(5, entity.modifiedTimestamp)
                val _tmpTemplatePath = entity.templatePath
                if (_tmpTemplatePath == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpTemplatePath)
                }
            }
        }

    override fun create(vararg drafts: MomentDraft) {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfMomentDraft.insert(_connection, drafts)
        }
    }

    override fun queryAll(): List<MomentDraft> {
        val _sql = "SELECT * FROM drafts"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                val _columnIndexOfMid = getColumnIndexOrThrow(_stmt, "mid")
                val _columnIndexOfPatternType = getColumnIndexOrThrow(_stmt, "patternType")
                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfCreateTimestamp = getColumnIndexOrThrow(_stmt, "createTimestamp")
                val _columnIndexOfModifiedTimestamp = getColumnIndexOrThrow(_stmt, "modifiedTimestamp")
                val _columnIndexOfTemplatePath = getColumnIndexOrThrow(_stmt, "templatePath")
                val _result = mutableListOf<MomentDraft>()
                while (_stmt.step()) {
                    val _tmpMid = _stmt.getLong(_columnIndexOfMid).toInt()
                    val _tmpPatternType = __PatternType_stringToEnum(_stmt.getText(_columnIndexOfPatternType))
                    val _tmpTitle: String? =
                        if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle)
                    val _tmpCreateTimestamp = _stmt.getLong(_columnIndexOfCreateTimestamp)
                    val _tmpModifiedTimestamp = _stmt.getLong(_columnIndexOfModifiedTimestamp)
                    val _tmpTemplatePath: String? =
                        if (_stmt.isNull(_columnIndexOfTemplatePath)) null else _stmt.getText(_columnIndexOfTemplatePath)
                    _result.add(
                        MomentDraft(
                            _tmpMid, _tmpPatternType, _tmpTitle, _tmpCreateTimestamp, _tmpModifiedTimestamp,
                            _tmpTemplatePath
                        )
                    )
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    private fun __PatternType_enumToString(_value: PatternType): String = when (_value) {
        PatternType.BILOCATION -> "BILOCATION"
        PatternType.TIME_LAPSE_MOVING -> "TIME_LAPSE_MOVING"
        PatternType.TIME_LAPSE -> "TIME_LAPSE"
        PatternType.TIME_WARP -> "TIME_WARP"
        PatternType.SLOW_MOTION -> "SLOW_MOTION"
        PatternType.PICTURE -> "PICTURE"
        PatternType.VIDEO -> "VIDEO"
        PatternType.PANORAMA -> "PANORAMA"
        PatternType.MOMENT -> "MOMENT"
        PatternType.MOMENT_HITCHCOCK -> "MOMENT_HITCHCOCK"
        PatternType.MOMENT_SMART_HITCHCOCK -> "MOMENT_SMART_HITCHCOCK"
        PatternType.MOMENT_SMART_INCEPTION -> "MOMENT_SMART_INCEPTION"
        PatternType.MOMENT_SMART_INCEPTION_SPACE -> "MOMENT_SMART_INCEPTION_SPACE"
        PatternType.MOMENT_INCEPTION -> "MOMENT_INCEPTION"
        PatternType.MOMENT_LUCKY -> "MOMENT_LUCKY"
        PatternType.FANTASY_ROTATE -> "FANTASY_ROTATE"
        PatternType.MOBILE_DELAY -> "MOBILE_DELAY"
        PatternType.PANORAMIC -> "PANORAMIC"
        PatternType.SEGMENTED -> "SEGMENTED"
        PatternType.MOMENT_CONTROL_RAIN -> "MOMENT_CONTROL_RAIN"
        PatternType.MOMENT_NIGHT_RAIN -> "MOMENT_NIGHT_RAIN"
        PatternType.MOMENT_TRAVEL -> "MOMENT_TRAVEL"
        PatternType.MOMENT_SEASIDE -> "MOMENT_SEASIDE"
        PatternType.MOMENT_CLASSIC_MOVIE -> "MOMENT_CLASSIC_MOVIE"
        PatternType.MOMENT_MAGIC_CLONE_VIDEO -> "MOMENT_MAGIC_CLONE_VIDEO"
        PatternType.PLAYBACK -> "PLAYBACK"
    }

    private fun __PatternType_stringToEnum(_value: String): PatternType = when (_value) {
        "BILOCATION" -> PatternType.BILOCATION
        "TIME_LAPSE_MOVING" -> PatternType.TIME_LAPSE_MOVING
        "TIME_LAPSE" -> PatternType.TIME_LAPSE
        "TIME_WARP" -> PatternType.TIME_WARP
        "SLOW_MOTION" -> PatternType.SLOW_MOTION
        "PICTURE" -> PatternType.PICTURE
        "VIDEO" -> PatternType.VIDEO
        "PANORAMA" -> PatternType.PANORAMA
        "MOMENT" -> PatternType.MOMENT
        "MOMENT_HITCHCOCK" -> PatternType.MOMENT_HITCHCOCK
        "MOMENT_SMART_HITCHCOCK" -> PatternType.MOMENT_SMART_HITCHCOCK
        "MOMENT_SMART_INCEPTION" -> PatternType.MOMENT_SMART_INCEPTION
        "MOMENT_SMART_INCEPTION_SPACE" -> PatternType.MOMENT_SMART_INCEPTION_SPACE
        "MOMENT_INCEPTION" -> PatternType.MOMENT_INCEPTION
        "MOMENT_LUCKY" -> PatternType.MOMENT_LUCKY
        "FANTASY_ROTATE" -> PatternType.FANTASY_ROTATE
        "MOBILE_DELAY" -> PatternType.MOBILE_DELAY
        "PANORAMIC" -> PatternType.PANORAMIC
        "SEGMENTED" -> PatternType.SEGMENTED
        "MOMENT_CONTROL_RAIN" -> PatternType.MOMENT_CONTROL_RAIN
        "MOMENT_NIGHT_RAIN" -> PatternType.MOMENT_NIGHT_RAIN
        "MOMENT_TRAVEL" -> PatternType.MOMENT_TRAVEL
        "MOMENT_SEASIDE" -> PatternType.MOMENT_SEASIDE
        "MOMENT_CLASSIC_MOVIE" -> PatternType.MOMENT_CLASSIC_MOVIE
        "MOMENT_MAGIC_CLONE_VIDEO" -> PatternType.MOMENT_MAGIC_CLONE_VIDEO
        "PLAYBACK" -> PatternType.PLAYBACK
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
