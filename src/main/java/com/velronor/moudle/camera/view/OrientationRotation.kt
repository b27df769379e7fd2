package com.velronor.moudle.camera.view

import com.calvetec.hohempro.baselib.Imp.OrientationType

/** Degrees the camera screen's icons turn for this orientation: 270 held upright, 0 otherwise. */
val OrientationType.landscapeRotation: Int
    get() = if (this == OrientationType.PORTRAIT) 270 else 0
