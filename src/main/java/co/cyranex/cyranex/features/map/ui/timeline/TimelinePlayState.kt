/*
 * Playback states of the timeline: stopped, playing or paused.
 */
package co.cyranex.cyranex.features.map.ui.timeline

enum class TimelinePlayState {
    STOPPED,
    PLAYING,
    PAUSED
}
