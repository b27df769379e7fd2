package com.velronor.camera.fragment.guides

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

/**
 * Returns the same fragment it was given on every invoke.
 */
class ViewModelOwnerLambda(private val owner: BeginnerGuideFragment) : Function0<Fragment> {
  override fun invoke(): Fragment = owner
}
