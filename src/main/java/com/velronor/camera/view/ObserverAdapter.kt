package com.velronor.camera.view

import androidx.lifecycle.Observer

/** LiveData observer that hands each new value to a function. */
class ObserverAdapter(private val function: Function1<Any?, Any?>, @Suppress("UNUSED_PARAMETER") kind: Byte = 0) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
