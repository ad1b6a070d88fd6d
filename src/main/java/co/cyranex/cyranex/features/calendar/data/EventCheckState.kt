/*
 * Three check states for a calendar event: unchecked, loading or checked.
 */
package co.cyranex.cyranex.features.calendar.data

enum class EventCheckState {
    UnChecked,
    Loading,
    Checked
}
