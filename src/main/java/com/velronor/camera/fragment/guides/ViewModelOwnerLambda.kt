/*
 * Each invocation returns the wrapped BeginnerGuideFragment as a plain Fragment.
 */
package com.velronor.camera.fragment.guides

import androidx.fragment.app.Fragment

class ViewModelOwnerLambda(private val owner: BeginnerGuideFragment) : () -> Fragment {
  override fun invoke(): Fragment = owner
}
