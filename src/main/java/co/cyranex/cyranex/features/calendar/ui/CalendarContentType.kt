/*
 * Each value selects which layout the calendar tab shows; GeneralError and SignInError share the
 * error layout.
 */
package co.cyranex.cyranex.features.calendar.ui

enum class CalendarContentType {
    Main,
    Loading,
    GeneralError,
    NoEvents,
    SignIn,
    SignInError
}
