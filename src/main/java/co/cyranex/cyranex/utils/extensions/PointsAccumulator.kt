/*
 * Holds two HYPTimelinePoint lists, done and current, each seeded with its own first point so
 * neither starts empty.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint

internal class PointsAccumulator(doneFirstPoint: HYPTimelinePoint, currentFirstPoint : HYPTimelinePoint){
    val done = mutableListOf(doneFirstPoint)
    val current = mutableListOf(currentFirstPoint)
}
