/*
 * Wraps an array of timeline points as a single timeline value.
 */
package co.cyranex.core.models.privateApi.timeline

class HYPTimeline(
    val points: Array<HYPTimelinePoint>
)
