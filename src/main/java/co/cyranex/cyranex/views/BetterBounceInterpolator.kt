/*
 * Maps time t to 1 − e^(−t/amplitude)·cos(frequency·t): 0 at t = 0, then an oscillation that damps
 * toward 1.
 */
package co.cyranex.cyranex.views

import android.view.animation.Interpolator

class BetterBounceInterpolator constructor(
    private val mAmplitude: Double = 1.0,
    private val mFrequency: Double = 10.0
) : Interpolator {
    override fun getInterpolation(time: Float): Float {
        return (-1 * Math.pow(Math.E,
            -time / mAmplitude) * Math.cos(mFrequency * time) + 1).toFloat()
    }
}
