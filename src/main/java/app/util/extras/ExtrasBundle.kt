/*
 * Copies every entry of a starting extras set, CutoutHelper by default, then reads and writes
 * values by ExtraKey.
 */
package app.util.extras

class ExtrasBundle(initialExtras: BaseExtras) : BaseExtras() {
    constructor() : this(CutoutHelper)

    init {
        mExtras.putAll(initialExtras.mExtras)
    }

    fun put(key: ExtraKey, value: Any?) {
        mExtras.put(key, value)
    }

    operator fun get(key: ExtraKey): Any? {
        return mExtras.get(key)
    }
}
