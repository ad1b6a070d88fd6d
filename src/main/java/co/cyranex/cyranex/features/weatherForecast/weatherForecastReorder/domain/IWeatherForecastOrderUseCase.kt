/*
 * Suspending contract for the forecast feed order: one call returns the order without
 * predefined-positioned components, and another adds those components to a given list and returns
 * the result.
 */
package co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain

interface IWeatherForecastOrderUseCase
{
    suspend fun getOrderWithoutPredefinedPositionedComponents(): List<WeatherForecastFeedOrderComponent>
    suspend fun addPredefinedPositionedComponents(
        items: List<WeatherForecastFeedOrderComponent>,
    ): List<WeatherForecastFeedOrderComponent>
}
