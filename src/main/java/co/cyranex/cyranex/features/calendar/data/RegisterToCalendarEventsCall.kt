/*
 * Builds a call to the RegisterToCalendarEvents Firebase function that sends the given server auth
 * code under one key and expects a Unit result.
 */
package co.cyranex.cyranex.features.calendar.data

import co.cyranex.cyranex.services.firebase.FirebaseFunctionCall
import co.cyranex.cyranex.services.firebase.FirebaseFunctionName

private const val SERVER_AUTH_CODE_KEY = "serverAuthCode"

class RegisterToCalendarEventsCall(serverAuthCode: String):
    FirebaseFunctionCall<Unit>(
        FirebaseFunctionName.RegisterToCalendarEvents,
        Unit::class,
        mapOf(SERVER_AUTH_CODE_KEY to serverAuthCode),
    )
