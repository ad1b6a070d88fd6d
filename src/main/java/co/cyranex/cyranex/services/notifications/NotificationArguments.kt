/*
 * Bundle keys under which notification arguments, such as the event and action type, are passed.
 */
package co.cyranex.cyranex.services.notifications

object NotificationArguments {
    const val EVENT: String = "event"
    const val SEVERE_WEATHER_ALERT: String = "severeWeatherAlert"
    const val TRACKER_DATE: String = "trackerDate"
    const val HYP_ACTION_TYPE = "hypActionType"
}
