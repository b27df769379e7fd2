package app.firebase.util

import com.google.firebase.messaging.u_2
import components.InstanceFactory
import components.QualifiedKey
import kotlinx.coroutines.asCoroutineDispatcher
import qualifiers.Background
import qualifiers.Blocking
import qualifiers.Lightweight
import qualifiers.UiThread
import java.util.concurrent.Executor

// Provides a coroutine dispatcher backed by the executor registered under the qualifier picked by [kind].
class ExecutorDispatchers(@JvmField val kind: Int) : InstanceFactory {

    /**
     * Kinds 0, 1 and 2 select the Lightweight, Background and Blocking executors. Any other value,
     * including 3, falls back to UiThread. Each call wraps the executor in a new dispatcher.
     */
    override fun create(container: u_2): Any? {
        when (kind) {
            0 ->
                return (container.I(QualifiedKey(Lightweight::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            1 ->
                return (container.I(QualifiedKey(Background::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            2 ->
                return (container.I(QualifiedKey(Blocking::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            else -> return (container.I(QualifiedKey(UiThread::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        }
    }

    /**
     * These four instances cover every branch of create.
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
