/*
 * Implements a one-argument property reference whose get returns the nanoseconds part of a
 * Timestamp. INSTANCE is the single shared reference.
 */
package app.firebase.util

import com.google.firebase.Timestamp
import kotlin.jvm.internal.PropertyReference1Impl

// Property reference to Timestamp.nanoseconds.
class TimestampNanoseconds(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * The receiver is cast, so a null or non-Timestamp receiver throws; the Int result is boxed to
     * Any.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as Timestamp).nanoseconds
    }

    companion object {
        @JvmField
        val INSTANCE = TimestampNanoseconds(Timestamp::class.java, "nanoseconds", "getNanoseconds()I", 0)
    }
}
