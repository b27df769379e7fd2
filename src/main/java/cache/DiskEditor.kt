package cache

/** An open edit of one disk-cache entry: [complete] ends it, committing it or not. */
class DiskEditor(@JvmField val cache: Any, @JvmField val entry: Any) {
    @JvmField
    var closed = false
    @JvmField
    var committed = false

    fun complete(success: Boolean) {
        check(!closed) { "editor is closed" }
        committed = success
        closed = true
    }
}
