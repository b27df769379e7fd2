package com.velronor.moudle.camera.activity

/**
 * The gesture selection popup's listener as the popup reaches the camera screen through it: the
 * [ObjectSelectionListener] the screen gives the popup (its switch casts to it too).
 */
typealias GestureSelectionCallback = ObjectSelectionListener
