/*
 * Singleton zero-argument function whose every call returns false.
 */
package app.functions2

object FalseSupplier : Function0<Boolean> {
    override fun invoke(): Boolean {
        return false
    }
}
