/*
 * Groups one realtime point with nowcast, hourly and enterprise-API daily point arrays.
 */
package co.cyranex.core.models.publicApi

import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint

class HYPForecast(
    val realtime: HYPForecastPoint,
    val nowcast: Array<HYPForecastPoint>,
    val hourly: Array<HYPForecastPoint>,
    val daily: Array<HYPDailyForecastPoint>
)
