/*
 * Decides from the component kind alone whether a feed order entry may be dragged, and JvmName
 * fixes this function's Java class name.
 */
@file:JvmName("WeatherForecastFeedOrderComponentKt")

package co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain

fun WeatherForecastFeedOrderComponent.isDraggable(): Boolean {
    // With no else branch, any new ForecastFeedComponent case fails compilation until it is placed
    // in a group.
    return when (component) {
        // Realtime, alert, ad, message, purchase and Unknown entries stay fixed.
        ForecastFeedComponent.ForecastRealtime,
        ForecastFeedComponent.SevereWeatherCard,
        ForecastFeedComponent.LightningsCard,
        ForecastFeedComponent.NowcastCard,
        ForecastFeedComponent.AdSmallCard,
        ForecastFeedComponent.AdLargeCard,
        ForecastFeedComponent.EmbeddedInAppMessage,
        ForecastFeedComponent.IAPTableCard,
        ForecastFeedComponent.SnowAccumulationCard,
        ForecastFeedComponent.Unknown -> false

        // These cards can be moved.
        ForecastFeedComponent.HourlySummaryCard,
        ForecastFeedComponent.HealthCard,
        ForecastFeedComponent.PollenCard,
        ForecastFeedComponent.ActivitiesCard,
        ForecastFeedComponent.DailyCard,
        ForecastFeedComponent.MapCard,
        ForecastFeedComponent.ReportCard -> true
    }
}
