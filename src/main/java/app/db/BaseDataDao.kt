package app.db

import moment.MomentDraft

/** Access to the moment drafts table (`drafts`). */
interface BaseDataDao {

    /** INSERT OR ABORT of each draft. */
    fun create(vararg drafts: MomentDraft)

    /** SELECT * FROM drafts. */
    fun queryAll(): List<MomentDraft>
}
