/*
 * Wraps a single-argument function as a LiveData Observer that forwards each value to it. Equality
 * and hash code come from the wrapped function alone, so two wrappers around the same function
 * match, which lets removeObserver find one registered earlier.
 */
package com.velronor.camera.view

import androidx.lifecycle.Observer
import androidx.room.z_2
import app.db.ActionLambda
import com.calvetec.app.main.preferences.PreferenceTextUpdater
import kotlin.jvm.internal.FunctionAdapter

/**
 * 把 Function1 回调适配为 LiveData 的 Observer。
 *
 * @param kind 构造来源标记，对应所包装回调的类型。
 * @param function 业务层回调，接收事件数据。
 */
class FunctionAdapterWrapper private constructor(
    private val kind: Int,
    private val function: Function1<Any?, Any?>
) : Observer<Any?>, FunctionAdapter {

    /**
     * Overloads that share a callback type are told apart by the marker's type, which picks the
     * kind number; the marker value itself is not kept.
     */
    constructor(function: z_2) : this(0, function)

    constructor(function: z_2, marker: Byte) : this(1, function)

    constructor(function: z_2, marker: Char) : this(2, function)

    constructor(function: ActionLambda) : this(3, function)

    constructor(function: PreferenceTextUpdater) : this(4, function)

    constructor(function: z_2, marker: Int) : this(5, function)

    constructor(function: z_2, marker: Short) : this(6, function)

    constructor(function: PreferenceTextUpdater, marker: Byte) : this(7, function)

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // 包装同一业务函数的两个观察者视为相等。
        return other is Observer<*> && other is FunctionAdapter
                && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
