package com.velronor.ui.video

import android.app.Activity
import com.google.android.gms.internal.measurement.x4

/**
 * 改变屏幕方向的 UI 事件
 */
data class ChangeOrigination(val activity: Activity) : x4()
