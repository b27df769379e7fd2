package com.velronor.moment.models.entity

import android.view.View
import android.view.ViewParent

/** The view a playback is laid over, with its parent. */
class Container(val view: View, val parent: ViewParent)
