/*
 * Wraps a function as a LiveData observer, and every kind branch behaves the same way. Because
 * equals and hashCode both use the wrapped function, two wrappers around the same function compare
 * equal and hash alike. The wrapper can therefore stand in for the function wherever observers are
 * matched or stored as keys.
 */
package com.velronor.moment.solnenix

import kotlin.jvm.internal.FunctionAdapter

class PatternItem(val kind: Int, val function: (Any?) -> Any?) : androidx.lifecycle.Observer<Any?>, FunctionAdapter {
    /**
     * The value is passed straight to the function, and its return value is discarded.
     */
    override fun onChanged(value: Any?) { // Callback method upon triggered
        when (kind) {
            0->{
                function(value)
            }
            1->{
                function(value)
            }
            else ->{
                function(value)
            }
        }
    }
    /**
     * Only other observers that implement FunctionAdapter can be equal, and they must expose the
     * same function through getFunctionDelegate.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0-> {
                other is androidx.lifecycle.Observer<*>
                        && other is FunctionAdapter
                        && function == other.getFunctionDelegate() // Use function as the key for equals()
            }
            1-> {
                other is androidx.lifecycle.Observer<*>
                    && other is FunctionAdapter
                    && function == other.getFunctionDelegate() // Use function as the key for equals()
            }
            else ->{
                other is androidx.lifecycle.Observer<*>
                    && other is FunctionAdapter
                    && function == other.getFunctionDelegate() // Use function as the key for equals()
            }
        }
    }

    /**
     * Exposes the wrapped function so that equals on another wrapper can compare against it.
     */
    override fun getFunctionDelegate() : Function<*> {
        return when (kind) {
            0-> {
                function
            }
            1-> {
                function
            }
            else ->{
                function
            }
        }
    }

    /**
     * The hash comes from the function alone, which matches equals: equal wrappers always hash
     * alike.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0-> {
                function.hashCode()
            }
            1-> {
                function.hashCode()
            }
            else ->{
                function.hashCode()
            }
        }
    }
}
