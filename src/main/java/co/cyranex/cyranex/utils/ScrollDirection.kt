/*
 * Turns a scroll delta into a single direction, with the horizontal axis checked before the
 * vertical one.
 */
package co.cyranex.cyranex.utils

import kotlin.math.abs

enum class ScrollDirection {
    None,
    Up,
    Down,
    Left,
    Right,
    ;

    companion object {
        /**
         * A delta whose absolute value is at or below the threshold counts as zero. For example,
         * dx=5, dy=-40 with threshold 3 gives Right, but with threshold 10 dx is ignored and the
         * result is Up.
         */
        fun getDirectionByDxDy(dx: Int, dy: Int, pixelsThreshold: Int = 0): ScrollDirection {
            val dxAbs = abs(dx)
            val dxThreshold = if (dxAbs <= pixelsThreshold) 0 else dx

            if (dxThreshold > 0) return Right
            if (dxThreshold < 0) return Left

            val dyAbs = abs(dy)
            val dyThreshold = if (dyAbs <= pixelsThreshold) 0 else dy

            if (dyThreshold > 0) return Down
            if (dyThreshold < 0) return Up

            return None
        }
    }
}
