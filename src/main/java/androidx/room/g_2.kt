package androidx.room

import kotlinx.coroutines.CoroutineScope

/** Coroutine block that suspends on `o.b()` of [host]. */
class g_2(private val host: h_2) : suspend (CoroutineScope) -> Unit {

    /**
     * Returns only after host.o.b() returns; the scope argument is never used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        host.o.b()
    }
}
