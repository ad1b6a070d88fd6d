package co.cyranex.hypmap.lightning.utils

import android.graphics.PointF

/**
 * Computation of the convex hull of a set of 2D points (using the "Gift-Wrapping Algorithm")
 */
object ConvexHull {
    /**
     *  @param points The points to calculate the convex hull for
     */
    fun create(points: ArrayList<PointF>): ArrayList<PointF>? {
        // Convex hull undefined for less than 3 points
        if (points.size < 3) {
            // Callers get null, not an empty list, for 0 to 2 points.
            return null
        }

        val hull: ArrayList<PointF> = ArrayList()

        // Find the left-most point. This is guaranteed to be a vertex of the convex hull.
        var mostCounterClockwisePoint = 0
        // Strict '<' keeps the lowest index when several points share the minimum x.
        for (i in 1 until points.size) {
            if (points[i].x < points[mostCounterClockwisePoint].x) {
                mostCounterClockwisePoint = i
            }
        }
        var currentPoint = mostCounterClockwisePoint
        do {
            // Add current point to result
            hull.add(points[currentPoint])

            // Start from the next index so that the first candidate differs from the current
            // point.
            var possibleNewMostCounterClockwisePoint = (currentPoint + 1) % points.size

            for (i in points.indices) {
                // Any point lying counterclockwise of the current candidate replaces it. A
                // collinear point (cross product 0) never does.
                if (isMoreCounterClockwise(points[currentPoint], points[i], points[possibleNewMostCounterClockwisePoint])) {
                    possibleNewMostCounterClockwisePoint = i
                }
            }

            currentPoint = possibleNewMostCounterClockwisePoint

        } while (currentPoint != mostCounterClockwisePoint)

        return hull
    }

    private fun isMoreCounterClockwise(currentPoint: PointF, possibleNewMostCounterClockwisePoint: PointF, mostCounterClockwisePoint: PointF): Boolean {
        // Cross product of the turn current -> possible -> most. Example: (0,0) -> (1,0) -> (0,1)
        // gives 0*(-1) - 1*1 = -1, which is < 0, so true.
        val calculation = ((possibleNewMostCounterClockwisePoint.y - currentPoint.y) * (mostCounterClockwisePoint.x - possibleNewMostCounterClockwisePoint.x)) -
                ((possibleNewMostCounterClockwisePoint.x - currentPoint.x) * (mostCounterClockwisePoint.y - possibleNewMostCounterClockwisePoint.y))
        return calculation < 0
    }
}
