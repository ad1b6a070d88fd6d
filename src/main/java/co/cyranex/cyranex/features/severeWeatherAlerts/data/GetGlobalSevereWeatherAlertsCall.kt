/*
 * Describes a call built on FirebaseFunctionCall that names SevereWeatherAlertsFunction and passes
 * no arguments; the anonymous TypeToken subclass keeps the generic List<SevereWeatherAlert> type,
 * which erasure would otherwise lose, so the reply can be decoded as a list.
 */
package co.cyranex.cyranex.features.severeWeatherAlerts.data

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.services.firebase.FirebaseFunctionCall
import co.cyranex.cyranex.services.firebase.FirebaseFunctionName

import com.google.gson.reflect.TypeToken

class GetGlobalSevereWeatherAlertsCall :
    FirebaseFunctionCall<List<SevereWeatherAlert>>(
        name = FirebaseFunctionName.SevereWeatherAlertsFunction,
        returnType = object : TypeToken<List<SevereWeatherAlert>>() {}
    )
