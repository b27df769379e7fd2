/*
 * Shows a toast naming the models that failed to load, using the list's toString form, for example
 * [a, b].
 */
package com.calvetec.camera2.impl

import com.calvetec.hohempro.baselib.utils.ToastUtils

internal suspend fun modelLoadErrorToast(applicationContext: android.content.Context, stringList: ArrayList<String>) {
    ToastUtils.showToast(applicationContext, 0, "error to load $stringList model!")
}
