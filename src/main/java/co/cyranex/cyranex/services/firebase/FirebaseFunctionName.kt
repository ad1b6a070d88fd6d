/*
 * Enumerates the callable functions, each paired with its string apiName, which the exception
 * messages quote.
 */
package co.cyranex.cyranex.services.firebase

enum class FirebaseFunctionName(val apiName: String) {

    GetTokenCall("getTokenCall"),
    VerifyToken("verifyToken"),
    UpdateUser("updateUser"),
    SevereWeatherAlertsFunction("severeWeatherAlertsFunction"),


    //Alerts

    AddForecastAlert("addForecastAlert"),
    DisableForecastAlert("disableForecastAlert"),


    AddAndroidTransactionCall("addAndroidTransactionCall"),
    UserSubscriptionCall("userSubscriptionCall"),
    UpdateAttributionMetadata("updateAttributionMetadata"),


    UpdateAlert("updateAlert"),
    GetAlerts("getAlerts"),
    /**
     * Here the constant name and its apiName differ, so look this function up by its string.
     */
    RegisterToCalendarEvents("registerUserCalendarCall"),
    GetCalendarEventsCall("getCalendarEventsCall"),
    AddCalendarEventCall("addCalendarEventCall"),
    DisableCalendarEventCall("disableCalendarEventCall"),
}
