/*
 * Singleton zero-argument function whose every call returns null.
 */
package app.functions

object NullSupplier : Function0<Any?> {
    override fun invoke(): Any? {
        return null
    }
}
