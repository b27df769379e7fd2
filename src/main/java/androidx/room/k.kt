package androidx.room

import kotlinx.coroutines.flow.FlowCollector

/** Forwards to [l] the names of [I] that match one of the collected table names. */
class k(
    val l: FlowCollector<Collection<String>>,
    val I: Array<String>,
) : FlowCollector<Set<String>> {

    override suspend fun emit(value: Set<String>) {
        val invalidatedList = buildSet {
            for (table in I) {
                for (invalidatedTable in value) {
                    if (table.equals(invalidatedTable, ignoreCase = true)) {
                        add(table)
                    }
                }
            }
        }
        // When nothing matched, l receives no emission at all.
        if (invalidatedList.isNotEmpty()) {
            l.emit(invalidatedList)
        }
    }
}
