/*
 * Tells whether a nowcast timeline is a premium feature. Only Nowcast15 counts as premium.
 */
package co.cyranex.cyranex.features.weatherForecast.precipitationForecast.ui

import co.cyranex.cyranex.services.nowcast.domain.PrecipitationNowcastTimeline

fun PrecipitationNowcastTimeline.isPremiumFeature(): Boolean {
    // This when has no else branch, so adding a new timeline value stops compilation until it is
    // classified here.
    return when(this){
        PrecipitationNowcastTimeline.None -> false
        PrecipitationNowcastTimeline.Nowcast1 -> false
        PrecipitationNowcastTimeline.Nowcast5 -> false
        PrecipitationNowcastTimeline.Nowcast15 -> true
    }
}
