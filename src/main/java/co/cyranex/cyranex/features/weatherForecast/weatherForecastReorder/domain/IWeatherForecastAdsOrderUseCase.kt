/*
 * Declares a read-only list of ad order items for the weather forecast.
 */
package co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain

interface IWeatherForecastAdsOrderUseCase
{
    val weatherForecastAdsOrder: List<WeatherForecastAdOrderItem>
}
