/*
 * Adds View extensions for small UI animations: a height change driven by a ValueAnimator,
 * rotation loaded from animation resources, slides toward either side or the bottom, and alpha
 * fades. The show variants call show() as soon as the animation starts. The hide variants call
 * hide() only from onAnimationEnd, so the view stays on screen for the whole movement.
 */
package co.quarevio.spectartv.extensions

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import co.quarevio.spectartv.R

/**
 * Each frame writes the animated height into layoutParams and assigns them back to the view,
 * because the assignment is what makes the view lay out again. For example, 0 to 300 grows the
 * view over 350 ms.
 */
fun View.animateHeightExpand(heightFrom: Int, heightTo: Int) {
    ValueAnimator.ofInt(heightFrom, heightTo).apply {
        duration = 350
        addUpdateListener {
            val integer = animatedValue as Int
            this@animateHeightExpand.layoutParams.apply {
                height = integer
                this@animateHeightExpand.layoutParams = this
            }
        }
    }.start()
}

/**
 * Picks rotate_up or rotate_down and always sets a linear interpolator, replacing any interpolator
 * the resource sets.
 */
fun View.rotate(isRotateUp: Boolean) {
    val animRotate =
        AnimationUtils.loadAnimation(context, if (isRotateUp) R.anim.rotate_up else R.anim.rotate_down)
    animRotate.run {
        interpolator = LinearInterpolator()
        startAnimation(this)
    }
}

fun View.animateShowViewFromLeft() {
    animateSlideShowView(fromXDelta = -1f)
}

fun View.animateHideViewToLeft() {
    animateSlideHideView(toXDelta = -1f)
}

fun View.animateShowViewFromRight() {
    animateSlideShowView(fromXDelta = 1f)
}

fun View.animateHideViewToRight() {
    animateSlideHideView(toXDelta = 1f)
}

fun View.animateShowViewFromBottom() {
    animateSlideShowView(fromYDelta = 1f)
}

fun View.animateHideViewToBottom() {
    animateSlideHideView(toYDelta = 1f)
}

/**
 * Deltas are fractions of the view's own size (RELATIVE_TO_SELF), and any delta left unset stays
 * 0. For example, fromXDelta = -1f starts one full width to the left and ends at the laid-out
 * position after 500 ms.
 */
private fun View.animateSlideShowView(
    fromXDelta: Float = 0f,
    toXDelta: Float = 0f,
    fromYDelta: Float = 0f,
    toYDelta: Float = 0f
) {
    TranslateAnimation(
        Animation.RELATIVE_TO_SELF,
        fromXDelta,
        Animation.RELATIVE_TO_SELF,
        toXDelta,
        Animation.RELATIVE_TO_SELF,
        fromYDelta,
        Animation.RELATIVE_TO_SELF,
        toYDelta
    ).apply {
        duration = 500
        startAnimation(this)
        // show() runs right after startAnimation, so the view is visible while it slides in.
        show()
    }
}

/**
 * Moves the view from its laid-out position out by the given fraction of its size. hide() waits
 * for the end of the animation so the slide can be seen.
 */
private fun View.animateSlideHideView(
    fromXDelta: Float = 0f,
    toXDelta: Float = 0f,
    fromYDelta: Float = 0f,
    toYDelta: Float = 0f
) {
    TranslateAnimation(
        Animation.RELATIVE_TO_SELF,
        fromXDelta,
        Animation.RELATIVE_TO_SELF,
        toXDelta,
        Animation.RELATIVE_TO_SELF,
        fromYDelta,
        Animation.RELATIVE_TO_SELF,
        toYDelta
    ).apply {
        duration = 500

        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {}
            override fun onAnimationRepeat(p0: Animation?) {}
            override fun onAnimationEnd(p0: Animation?) {
                hide()
            }
        })

        startAnimation(this)

    }
}

/**
 * Fade out animation
 */

fun View.fadeOutView() {

    // set the Animation
    val animation: Animation = AlphaAnimation(1.0f, 0.0f)
    animation.duration = 500

    // fillAfter keeps the final frame, alpha 0, applied after the fade ends, until another
    // animation replaces it.
    animation.fillAfter = true

// set animation listener
    animation.setAnimationListener(object : Animation.AnimationListener {

        override fun onAnimationEnd(p0: Animation?) {
            hide();
        }

        override fun onAnimationRepeat(p0: Animation?) {}
        override fun onAnimationStart(p0: Animation?) {}
    })

// start the animation
    this.startAnimation(animation)
}

/**
 * Fade in animation
 */

fun View.fadeInView() {
    // set the Animation
    val animation: Animation = AlphaAnimation(0.0f, 1.0f)
    animation.duration = 500
    // fillAfter holds full opacity after the fade, and show() is called right after the start so
    // the fade-in can be seen.
    animation.fillAfter = true
    // start the animation
    this.startAnimation(animation)
    this.show()
}
