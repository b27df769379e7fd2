/*
 * Lets Firebase components resolve a coroutine dispatcher for one of four executor qualifiers.
 * Each factory looks up the Executor qualified by its annotation in the component container and
 * wraps it with asCoroutineDispatcher. The four shared instances in the companion object fix the
 * kind, and any kind other than 0, 1 or 2 resolves the UI thread executor.
 */
package app.firebase.util

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

// Provides a coroutine dispatcher backed by the executor registered under the qualifier picked by [kind].
class ExecutorDispatchers(@JvmField val kind: Int) : ComponentFactory<Any?> {

    /**
     * Each call builds a fresh dispatcher around the executor found in the container; a missing
     * qualified executor or a non-Executor value fails here.
     */
    override fun create(container: ComponentContainer): Any? {
        when (kind) {
            0 ->
                return (container.get(Qualified.qualified(Lightweight::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            1 ->
                return (container.get(Qualified.qualified(Background::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            2 ->
                return (container.get(Qualified.qualified(Blocking::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            else -> return (container.get(Qualified.qualified(UiThread::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        }
    }

    /**
     * Kinds match the branches in create: 0 lightweight, 1 background, 2 blocking, 3 UI thread.
     */
    companion object {
        @JvmField
        val LIGHTWEIGHT = ExecutorDispatchers(0)

        @JvmField
        val BACKGROUND = ExecutorDispatchers(1)

        @JvmField
        val BLOCKING = ExecutorDispatchers(2)

        @JvmField
        val UI = ExecutorDispatchers(3)
    }
}
