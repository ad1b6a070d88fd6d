/*
 * Declares a suspending contract that fetches historical weather points for one coordinate between
 * two dates.
 */
package co.cyranex.cyranex.services.weather.data

import android.content.Context
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.extensions.getUnitSystem
import co.cyranex.core.models.enterpriseApi.HYPHistoricalPoint
import java.util.Date

interface IHistoricalCCWeatherApi {
    /**
     * When the caller omits unitSystem, it is taken from the current locale at each call, and
     * implementations cannot change that default.
     */
    suspend fun getHistoricalWeather(
        coordinate: Coordinate,
        from: Date,
        to: Date,
        context: Context,
        unitSystem: UnitSystem = LocaleUtils.currentLocale.getUnitSystem()
    ): Array<HYPHistoricalPoint>
}
