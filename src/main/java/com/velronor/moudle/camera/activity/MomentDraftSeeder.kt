/*
 * Seeds the draft table once: it reads every draft through the DAO and, only when the result is
 * null or empty, creates ten MomentDraft rows, one for each of the first ten PatternType values,
 * all with matching created and updated timestamps.
 */
package com.velronor.moudle.camera.activity

import com.velronor.moment.draft.repository.AppDatabase
import com.velronor.moudle.camera.bean.PatternType
import app.db.BaseDataDao
import moment.MomentDraft

class MomentDraftSeeder(
    private val dao: BaseDataDao,
    private val db: AppDatabase
) {

    fun run() {
        val queryAll: List<MomentDraft?>?

        // find all
        queryAll = dao.queryAll()
        if (queryAll == null || queryAll.isEmpty()) {
            // Index i is also used as PatternType.values()[i], so PatternType must declare at
            // least ten entries or this loop throws.
            for (i in 0..9) {
                // create
                val patternType: PatternType = PatternType.values()[i]
                val singleMerger1 = MomentDraft(
                    i, patternType, "test-$i",
                    System.currentTimeMillis(),
                    System.currentTimeMillis(), "233"
                )
                dao.create(singleMerger1)
            }
        } else {
            queryAll.forEach { draft ->
                draft.toString()
            }
        }

        // Reached on both branches, so the database is closed after seeding and after a plain read
        // alike.
        db.close()
    }
}
