/*
 * Implements a one-argument property reference whose get returns the whole seconds of a Timestamp
 * as a Long.
 */
package app.firebase.util

import com.google.firebase.Timestamp
import kotlin.jvm.internal.PropertyReference1Impl

// Property reference to Timestamp.seconds.
class TimestampSeconds(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * A null receiver, or one that is not a Timestamp, fails the cast and throws.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as Timestamp).seconds
    }

    /**
     * The getter signature getSeconds()J marks a long return, unlike the int used for nanoseconds.
     */
    companion object {
        @JvmField
        val INSTANCE = TimestampSeconds(Timestamp::class.java, "seconds", "getSeconds()J", 0)
    }
}
