package moment

import com.velronor.moudle.camera.bean.PatternType

/** A saved moment draft, one row of the `drafts` table (primary key mid). */
data class MomentDraft(
    val mid: Int,
    val patternType: PatternType,
    val title: String?,
    val createTimestamp: Long,
    val modifiedTimestamp: Long,
    val templatePath: String?,
)
