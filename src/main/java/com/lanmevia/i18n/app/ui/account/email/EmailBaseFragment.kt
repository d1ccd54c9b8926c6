/*
 * Slides views horizontally across the full screen width while fading them, for the fragments that
 * extend it. Each of the four slide methods builds a 400 ms ObjectAnimator that animates
 * translationX and alpha together. It starts the animator at once and keeps it in its own field
 * until it ends or is cancelled. Slide-ins make the view visible when they start, and slide-outs
 * hide it and restore its position and opacity when they end. onDestroyView cancels any stored
 * animator that is still running.
 */
package com.lanmevia.i18n.app.ui.account.email

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import app.base2.BaseBindingFragment
import androidx.viewbinding.ViewBinding

/**
 * Base fragment that slides views in and out horizontally.
 */
abstract class EmailBaseFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {

    /**
     * Each field holds the animator most recently started by its matching method and is set back
     * to null in that animator's end and cancel callbacks.
     */
    private var enterLeftAnimator: ObjectAnimator? = null
    private var enterRightAnimator: ObjectAnimator? = null
    private var exitLeftAnimator: ObjectAnimator? = null
    private var exitRightAnimator: ObjectAnimator? = null

    /**
     * Read once on first use through requireContext, so the first slide must happen while the
     * fragment is attached; later calls reuse the same width.
     */
    private val mScreenWidth: Float by lazy {
        requireContext().resources.displayMetrics.widthPixels.toFloat()
    }

    /**
     * With a 1080 px wide screen, the view moves from translationX -1080 to 0 while alpha rises
     * from 0.5 to 1 over 400 ms.
     */
    fun slideInFromLeft(view: View) {
        enterLeftAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -mScreenWidth, 0f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 0.5f, 1f)
        ).apply {
            duration = 400

            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        // Placing the view at its off-screen start before making it visible keeps
                        // it from showing at its resting position before the first frame.
                        view.apply {
                            translationX = -mScreenWidth
                            visibility = View.VISIBLE
                        }
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        enterLeftAnimator = null
                    }

                    override fun onAnimationCancel(animator: Animator) {
                        enterLeftAnimator = null
                    }

                    override fun onAnimationRepeat(animator: Animator) = Unit
                }
            )
            start()
        }
    }

    /**
     * Mirrors slideInFromLeft, starting one screen width to the right with alpha held at 1
     * throughout.
     */
    fun slideInFromRight(view: View) {
        enterRightAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, mScreenWidth, 0f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 1f)
        ).apply {
            duration = 400

            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        view.apply {
                            translationX = mScreenWidth
                            visibility = View.VISIBLE
                        }
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        enterRightAnimator = null
                    }

                    override fun onAnimationCancel(animator: Animator) {
                        enterRightAnimator = null
                    }

                    override fun onAnimationRepeat(animator: Animator) = Unit
                }
            )
            start()
        }
    }

    /**
     * Moves the view from its resting position to one screen width left while alpha fades from 1
     * to 0.2.
     */
    fun slideOutToLeft(view: View) {
        exitLeftAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, -mScreenWidth),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.2f)
        ).apply {
            duration = 400

            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) = Unit

                    override fun onAnimationEnd(animator: Animator) {
                        // The view is hidden before translation and alpha are restored, so it does
                        // not flash back at its resting spot, and a later slide-in starts from
                        // clean values.
                        view.apply {
                            visibility = View.GONE
                            translationX = 0f
                            alpha = 1f
                        }
                        exitLeftAnimator = null
                    }

                    override fun onAnimationCancel(animator: Animator) {
                        exitLeftAnimator = null
                    }

                    override fun onAnimationRepeat(animator: Animator) = Unit
                }
            )
            start()
        }
    }

    /**
     * Same as slideOutToLeft but toward the right edge, fading alpha to 0.4.
     */
    fun slideOutToRight(view: View) {
        exitRightAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, mScreenWidth),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.4f)
        ).apply {
            duration = 400

            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) = Unit

                    override fun onAnimationEnd(animator: Animator) {
                        view.apply {
                            visibility = View.GONE
                            translationX = 0f
                            alpha = 1f
                        }
                        exitRightAnimator = null
                    }

                    override fun onAnimationCancel(animator: Animator) {
                        exitRightAnimator = null
                    }

                    override fun onAnimationRepeat(animator: Animator) = Unit
                }
            )
            start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Animator.cancel calls onAnimationCancel and then onAnimationEnd, so a slide-out
        // cancelled here still hides and resets its view, and every cancelled field ends up null.
        enterLeftAnimator?.run { if (isRunning) cancel() }
        enterRightAnimator?.run { if (isRunning) cancel() }
        exitRightAnimator?.run { if (isRunning) cancel() }
        exitLeftAnimator?.run { if (isRunning) cancel() }
    }
}
