/*
 * Draws a row of three dots centered in a FrameLayout and makes them pulse one after another.
 * init() builds a LinearLayout of dot views and gives each dot its own alpha animator. It then
 * starts an endless primary animator whose integer value picks which dot to fire next.
 * startProgress and stopProgress start or cancel that primary animator and toggle visibility. The
 * window hooks cancel it on detach and resume it on attach when the bar is visible.
 */
package co.quarevio.spectartv.ui.widgets

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import co.quarevio.spectartv.R
import co.quarevio.spectartv.extensions.isTablet
import co.quarevio.spectartv.extensions.toPx

class RTSProgressBar : FrameLayout {
    private lateinit var dotProgressBar: LinearLayout
    private var primaryAnimator: ValueAnimator? = null
    private var dotAnimator: ValueAnimator? = null

    /**
     * Space around each dot on all four sides, and enlarged on tablets.
     */
    private var margin = 5.toPx()

    /**
     * Used as both the width and the height of each dot view.
     */
    private var dotRadius = 8.toPx()

    private var numberOfDots = 3

    private val animators = mutableListOf<Animator>()

    private var animationDuration = 1000L

    private var minAlpha = 0.2F

    private var maxAlpha = 1F

    private var dotBackground = R.drawable.ic_dot

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        // This runs before the dots are built, because their size and margins are read only once
        // below.
        if (context.isTablet()) {
            dotRadius = 14.toPx()
            margin = 9.toPx()
        }

        clipChildren = false
        clipToPadding = false
        dotProgressBar = LinearLayout(context)
        dotProgressBar.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
        dotProgressBar.clipChildren = false
        dotProgressBar.clipToPadding = false
        addView(dotProgressBar)

        animators.clear()
        for (i in 0 until numberOfDots) {
            val dot = View(context)
            // Each dot is a plain View whose shape and color come from its background drawable.
            dot.layoutParams = LayoutParams(dotRadius, dotRadius).apply {
                setMargins(margin, margin, margin, margin)
            }
            dot.setBackgroundResource(dotBackground)
            dotProgressBar.addView(dot)

            val alphaAnimator = getAlphaAnimator(dot)
            animators.add(alphaAnimator)
        }
        primaryAnimator?.cancel()
        // Steps through the dots and starts each dot's alpha animation in turn
        primaryAnimator = ValueAnimator.ofInt(0, numberOfDots).apply {
            addUpdateListener {
                // With three dots over 1000 ms, the linear value is 0 in the first third, 1 in the
                // second and 2 in the last. It reaches 3 only at the very end, which has no dot
                // and is skipped. A dot that is still running is not restarted.
                if (it.animatedValue != numberOfDots && !animators[it.animatedValue as Int].isRunning) {
                    animators[it.animatedValue as Int].start()
                }
            }
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = animationDuration
            interpolator = LinearInterpolator()
            start()
        }
    }

    fun changeColor(loaderColor: Int) {
        val dotsCount = dotProgressBar.childCount
        for (i in 0 until dotsCount) {
            val dot = dotProgressBar.getChildAt(i)
            // Each dot's background is reloaded from ic_dot and then tinted, so the new color
            // replaces any earlier tint.
            dot.setBackgroundResource(R.drawable.ic_dot)
            dot.background.setTint(loaderColor)
        }
    }


    /**
     * Builds a new animator bound to the given dot unless dotAnimator is set.
     */
    private fun getAlphaAnimator(animatingDot: View): Animator =
        dotAnimator ?: (ValueAnimator.ofFloat(minAlpha, maxAlpha).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                animatingDot.alpha = value
            }
            // Each dot rises from 0.2 to full alpha in 1000 / 3 = 333 ms, then the one reversed
            // repeat fades it back over another 333 ms, so neighboring dots overlap.
            duration = animationDuration / numberOfDots
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
        })

    fun stopProgress() {
        primaryAnimator?.cancel()
        visibility = View.GONE
    }

    fun startProgress() {
        // start() on a cancelled animator runs it again from value 0.
        primaryAnimator?.start()
        visibility = View.VISIBLE
    }

    /**
     * primaryAnimator is assigned in init(), which every constructor calls, so the !! holds once
     * construction finishes.
     */
    fun isAnimationRunning(): Boolean = primaryAnimator!!.isRunning

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes only a visible bar whose primary animator is not already started, such as one
        // that onDetachedFromWindow cancelled.
        if (visibility == View.VISIBLE && primaryAnimator?.isStarted == false) primaryAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        // Stops the infinite loop from firing dot animations while the view is off the window.
        primaryAnimator?.cancel()
        super.onDetachedFromWindow()
    }

}
