/*
 * Animator listener shared by three view kinds, with kind choosing the behavior. Start callbacks
 * run the base behavior. End callbacks flush Logger2, then null the animator-set field on the
 * target while holding the target's monitor, so the view no longer points at the finished set. The
 * target must match the kind, or its cast fails when the animation ends.
 */
package com.velronor.moudle.camera.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.camera.Logger2

/** kind 0: target is a CameraManualView, 1: a CameraTipView, otherwise a StepCounterView. */
class ViewAnimatorListener(
        private val kind: Int, private val target: View
    ) : AnimatorListenerAdapter() {
        /**
         * Every kind ends up calling the base start handler.
         */
        override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
            when (kind) {
                0 -> {
                    onManualAnimationStart(animation, isReverse)
                }
                1 -> {
                    onTipAnimationStart(animation, isReverse)
                }
                else -> {
                    super.onAnimationStart(animation, isReverse)
                    synchronized(Logger2::class.java) {}
                }
            }
        }

        /**
         * kind 0 clears CameraManualView.tipAnimatorSet, kind 1 clears CameraTipView.animatorSet,
         * and any other value clears StepCounterView.animatorSet.
         */
        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
            when (kind) {
                0 -> {
                    onManualAnimationEnd(animation, isReverse)
                }
                1 -> {
                    onTipAnimationEnd(animation, isReverse)
                }
                else -> {
                    super.onAnimationEnd(animation, isReverse)
                    Logger2.flush()
                    val stepCounterView = target as StepCounterView
                    // Locks on the view itself, the same pattern both private end handlers use.
                    synchronized(stepCounterView) {
                        stepCounterView.animatorSet = null
                    }
                }
            }
        }

        private fun onManualAnimationStart(animation: Animator, isReverse: Boolean) {
            super.onAnimationStart(animation, isReverse)
            synchronized(Logger2::class.java) {}
        }

        private fun onTipAnimationStart(animation: Animator, isReverse: Boolean) {
            super.onAnimationStart(animation, isReverse)
            synchronized(Logger2::class.java) {}
        }

        /**
         * Clears tipAnimatorSet rather than an animatorSet field, unlike the other two kinds.
         */
        private fun onManualAnimationEnd(animation: Animator, isReverse: Boolean) {
            super.onAnimationEnd(animation, isReverse)
            Logger2.flush()
            synchronized(target) {
                (target as CameraManualView).tipAnimatorSet = null
            }
        }

        private fun onTipAnimationEnd(animation: Animator, isReverse: Boolean) {
            super.onAnimationEnd(animation, isReverse)
            Logger2.flush()
            synchronized(target) {
                (target as CameraTipView).animatorSet = null
            }
        }
    }
