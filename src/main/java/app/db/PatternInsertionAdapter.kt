/*
 * Binds one MomentDraft into the six positional parameters of a prepared SQLite statement: id,
 * pattern name, title, two timestamps and template path. The parameter numbers must follow the
 * column order of the statement being filled. The pattern name is the text that
 * PatternDaoImpl.__PatternType_stringToEnum turns back into an enum.
 */
package app.db

import app.util.AppHelper
import com.velronor.moudle.camera.bean.PatternType
import moment.MomentDraft
import androidx.sqlite.db.SupportSQLiteStatement

class PatternInsertionAdapter(val db: PatternDaoImpl) :
    AppHelper<MomentDraft>() {

    override fun bind(statement: SupportSQLiteStatement, entity: MomentDraft) {
        // SQLite parameter indexes start at 1, and mid is widened because bindLong takes a Long.
        statement.bindLong(1, entity.mid.toLong())
        // The when has one branch per constant and no else, so it yields a String for every
        // PatternType; any spelling changed here must change in the decoder too.
        statement.bindString(
            2, when (entity.patternType) {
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
        )
        // Read into a local so the null check smart-casts; a null title is written as SQL NULL
        // because bindString takes only a non-null String.
        val title = entity.title
        if (title == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, title)
        }
        statement.bindLong(4, entity.createTimestamp)
        statement.bindLong(5, entity.modifiedTimestamp)
        // Same null handling as the title, for parameter 6.
        val templatePath = entity.templatePath
        if (templatePath == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, templatePath)
        }
    }
}
