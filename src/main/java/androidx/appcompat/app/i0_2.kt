/*
 * Queues submitted runnables under the lock a and hands them to the wrapped executor b. Each
 * submission is wrapped with this executor before queueing, and a dispatch starts from execute
 * only while o is null. I() polls the next task, stores it in o and executes it; an empty queue
 * sets o back to null.
 */
package androidx.appcompat.app

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Executor that runs submitted tasks one at a time, in submission order, on [b].
 */
class i0_2 : Executor {

    var o: Runnable? = null
    /**
     * Records which constructor ran, 0 for a j0_2 and 1 for any other Executor, and picks the
     * dispatch path.
     */
    val l: Int
    val a: Any
    val I: ArrayDeque<Runnable>
    val b: Executor

    constructor(executor: Executor) {
        this.l = 1
        this.b = executor
        this.I = ArrayDeque()
        this.a = Any()
    }

    constructor(executor: j0_2) {
        this.l = 0
        this.a = Any()
        this.I = ArrayDeque()
        this.b = executor
    }

    private fun l(runnable: Runnable) {
        synchronized(a) {
            I.add(h0_2LibraryKinds(0, this, runnable))
            if (o == null) {
                I()
            }
        }
    }

    private fun o() {
        synchronized(a) {
            val nextTask = I.poll()
            o = nextTask
            if (nextTask != null) {
                (b as j0_2).execute(nextTask)
            }
        }
    }

    fun I() {
        when (l) {
            0 -> o()
            else -> {
                synchronized(a) {
                    val nextTask = I.poll()
                    o = nextTask
                    if (nextTask != null) {
                        b.execute(nextTask)
                    }
                }
            }
        }
    }

    override fun execute(runnable: Runnable) {
        when (l) {
            0 -> l(runnable)
            else -> {
                synchronized(a) {
                    I.offer(h0_2LibraryKinds(runnable, this))
                    if (o == null) {
                        I()
                    }
                }
            }
        }
    }
}
