package co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui

/**
 * A titled section row of the daily list, such as "This weekend".
 */
data class DailyForecastSectionUIModel(val title: String) : IDailyForecastItemUIModel
