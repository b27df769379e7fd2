package com.velronor.moudle.camera.activity

import com.calvetec.hohempro.baselib.base.BaseLibActivity

/** Lowest base of the camera screen, on top of [BaseLibActivity]. */
abstract class CalendarActivity : BaseLibActivity()
