/*
 * Produces eight-float corner radius arrays, with one x/y pair per corner in top-left, top-right,
 * bottom-right, bottom-left order.
 */
package co.cyranex.cyranex.utils

class CornersRadii {
    companion object {

        fun create(
            topLeft: Float,
            topRight: Float,
            bottomRight: Float,
            bottomLeft: Float
        ): FloatArray =
            floatArrayOf(
                topLeft,
                topLeft,
                topRight,
                topRight,
                bottomRight,
                bottomRight,
                bottomLeft,
                bottomLeft
            )

        fun create(radius: Float): FloatArray =
            CornersRadii.create(
                topLeft = radius,
                topRight = radius,
                bottomRight = radius,
                bottomLeft = radius
            )
    }
}
