/*
 * Playing, Paused and Loading states for a timeline button.
 */
package co.cyranex.cyranex.features.map.ui.timeline

enum class TimeLineButtonState {
    Playing,
    Paused,
    Loading
}
