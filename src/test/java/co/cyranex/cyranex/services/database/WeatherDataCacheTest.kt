/*
 * Checks the weather-data cache from the persistor component against the real application context,
 * under the program's test runner. It builds a small Katana component from the context provider
 * and persistor modules and takes weatherDataDatabasePersistor from it. It then runs upserts,
 * lookups and a delete on one coordinate. A place's row is found by the coordinate's dbFormat
 * index and the device row by LAST_DEVICE_LOCATION_WEATHER_DATA, so both rows for one coordinate
 * coexist. The steps must keep their order, because the id deleted at the end comes from the order
 * of inserts.
 */
package co.cyranex.cyranex.services.database

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.HYPResponseValue
import co.cyranex.core.date.HYPTimeZone
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.appContextProvider.di.AppContextProviderModule
import co.cyranex.cyranex.services.dataPersistorProvider.DataPersistorProviderModule
import co.cyranex.cyranex.services.database.domain.WeatherDataDatabasePersistor.Companion.LAST_DEVICE_LOCATION_WEATHER_DATA
import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.utils.extensions.dbFormat
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.rewedigital.katana.Component

@RunWith(ProgramDriver.Runner::class)
class WeatherDataCacheTest {

    /**
     * Builds a WeatherData with empty series where requestTime is both the realtime observation
     * time and requestDate, so each saved row is told apart by its requestDate.
     */
    private fun weatherData(requestTime: Long) = WeatherData(
        daily = arrayOf(),
        hourly = arrayOf(),
        nowcast = arrayOf(),
        longestNowcast = arrayOf(),
        realtime = HYPTimelinePoint(observationTime = HYPResponseValue(Date(requestTime))),
        yesterdayHours = arrayOf(),
        timeZone = HYPTimeZone(dst = 0, gmtOffset = 7200, timestamp = 0, zoneName = "Asia/Jerusalem"),
        requestDate = Date(requestTime))

    @Test
    fun `weather data saved for a place reads back by its index, is replaced and deleted`() = runBlocking {
        // Wraps Robolectric's application context so both modules can be built without the app's
        // own injector.
        val appContextProvider = object : IAppContextProvider {
            override val appContext: Context = ApplicationProvider.getApplicationContext()
        }
        val cache = Component(listOf(
            AppContextProviderModule.get(appContextProvider),
            DataPersistorProviderModule.get(appContextProvider)))
            .get<ICyranexDataPersistor>().weatherDataDatabasePersistor
        val place = Coordinate(32.08, 34.78)

        // With isDeviceLocation false the row goes under the place's index; the next call, with
        // true, goes under the device key, so the rows hold 1000 and 2000.
        assertTrue(cache.upsert(place, weatherData(1_000L), isDeviceLocation = false))
        assertTrue(cache.upsert(place, weatherData(2_000L), isDeviceLocation = true))
        assertEquals(Date(1_000L), cache.getByLocationIndex(place.dbFormat)?.requestDate)
        // This lookup uses the key uppercased and the last lookup uses it unchanged; both must
        // find the 2000 row.
        assertEquals(Date(2_000L),
            cache.getByLocationIndex(LAST_DEVICE_LOCATION_WEATHER_DATA.uppercase())?.requestDate)

        // The replacement removes the place's row (id 1) and is put as a new one, id 3.
        assertTrue(cache.upsert(place, weatherData(3_000L), isDeviceLocation = false))
        assertEquals(Date(3_000L), cache.getByLocationIndex(place.dbFormat)?.requestDate)

        // Deleting id 3, the replacement's row, leaves the place with no row, while the device row
        // from 2000 stays.
        assertTrue(cache.delete(3L))
        assertNull(cache.getByLocationIndex(place.dbFormat))
        assertEquals(Date(2_000L), cache.getByLocationIndex(LAST_DEVICE_LOCATION_WEATHER_DATA)?.requestDate)
    }
}
