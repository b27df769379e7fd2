/*
 * Maps the text stored for a PatternType column back to its enum constant; PatternInsertionAdapter
 * writes the same names, so both lists must use identical spellings for a row to round-trip.
 */
package app.db

import com.velronor.moudle.camera.bean.PatternType
import androidx.room.RoomDatabase

/**
 * Holds the Room database handle given at construction, alongside the adapter used for inserts.
 */
class PatternDaoImpl(
    val __db: RoomDatabase
) : BaseDataDao {

    /**
     * Built with this DAO as its owner; MomentDraft rows are bound for insertion through it.
     */
    val insertionAdapter: PatternInsertionAdapter = PatternInsertionAdapter(this)

    companion object {
        @JvmStatic
        fun __PatternType_stringToEnum(_value: String): PatternType {
            // Matching is exact and case-sensitive. "PICTURE" yields PICTURE, while "picture"
            // throws IllegalArgumentException, as does a name added to the enum but not to this
            // list. A stored row can therefore fail to load after a constant is renamed.
            return when (_value) {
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
        }
    }
}
