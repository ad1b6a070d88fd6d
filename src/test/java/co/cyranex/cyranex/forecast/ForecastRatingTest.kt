/*
 * Runs the app on today's clock, where the rating prompt must not show, then starts it again under
 * a clock eight days ahead, taps Yes and reads the last intent the app handed out. The second
 * start sits inside timeTravelTo so that the shifted date applies to it.
 */
package co.cyranex.cyranex.forecast

import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.StartTest
import co.cyranex.cyranex.StartTest.Companion.DAY
import co.cyranex.core.date.SystemDate
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * J25: the Forecast tab asks for a rating once the app is more than a week old, and "Yes" hands
 * the app's store page to the store.
 */
@RunWith(ProgramDriver.Runner::class)
class ForecastRatingTest {
    @Test
    fun forecastAsksForARatingAWeekAfterTheFirstRunAndYesOpensTheStorePage() {
        val now = System.currentTimeMillis()
        CyranexBackend.loadWeather(42.3601, -71.0589, listOf(now - 2 * DAY, now + 20 * DAY), mapOf("temp" to listOf(24.0, 24.0)))
        ProgramDriver.start()
        StartTest.ONBOARDING.forEach { ProgramDriver.step(it) }
        // Checking the loaded temperature first keeps the next negative assertion from passing on
        // a feed that never rendered.
        assertEquals("24", ProgramDriver.textOf("realtimeView_temperature"))
        assertFalse("asked on the first day", ProgramDriver.shows("rateLayout_yesButton"))

        SystemDate.timeTravelTo({ Date(System.currentTimeMillis() + 8 * DAY) }) {
            ProgramDriver.start()
            assertTrue(ProgramDriver.texts().toString(), ProgramDriver.shows("Do you enjoy CyraNex?"))
            ProgramDriver.tap("rateLayout_yesButton")
        }
        assertFalse(ProgramDriver.shows("rateLayout_yesButton"))
        // Reads the newest entry of handedOver, which the Yes tap is expected to have added.
        assertEquals("market://details?id=co.cyranex.cyranex", ProgramDriver.handedOver.last().dataString)
    }
}
