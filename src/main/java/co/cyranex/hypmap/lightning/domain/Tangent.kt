/*
 * Holds start and end PointF points, each with an optional label that defaults to null.
 */
package co.cyranex.hypmap.lightning.domain

import android.graphics.PointF

class Tangent(
    val startPoint: PointF,
    val endPoint: PointF,
    val startPointLabel: String? = null,
    val endPointLabel: String? = null
)
