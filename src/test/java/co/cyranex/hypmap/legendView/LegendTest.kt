/*
 * Checks the legend chain from a weather data type to its overlay, and from there to the overlay's
 * legend types and the min and max of its scale, which is the range the daily equalizer uses. It
 * also renders legend items through LegendItemMapper: expanded with an end-label row, and
 * collapsed with the scale rows alone. The views are built against the Robolectric application
 * context.
 */
package co.cyranex.hypmap.legendView

import android.app.Application
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import co.cyranex.core.common.OverlayType
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.common.WeatherUnits
import co.cyranex.hypmap.extensions.getCorrespondingOverlayType
import co.cyranex.hypmap.extensions.getLegendMinMaxMeasurements
import co.cyranex.hypmap.extensions.getLegendTypes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The map legend and the ranges that the daily forecast's equalizer takes from it: a weather data
 * type leads to its overlay, the overlay to its legend types and to the range of its scale.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegendTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun eachDataTypeGetsTheRangeOfItsOverlaysScale() {
        // Pairs the min and max amounts with the max's units, and gives null when the type has no
        // overlay or the overlay has no single range.
        fun rangeOf(type: WeatherDataType) = type.getCorrespondingOverlayType()?.getLegendMinMaxMeasurements()?.let {
            listOf(it.minHYPMeasurement.amount, it.maxHYPMeasurement.amount) to it.maxHYPMeasurement.units
        }

        assertEquals(listOf(-30.0, 120.0) to WeatherUnits.Fahrenheit, rangeOf(WeatherDataType.Temperature))
        assertEquals(listOf(0.0, 80.0) to WeatherUnits.MilePerHour, rangeOf(WeatherDataType.WindGust))
        assertEquals(listOf(27.6, 31.1) to WeatherUnits.InHg, rangeOf(WeatherDataType.Pressure))
        assertEquals(listOf(0.0, 100.0) to WeatherUnits.Percent, rangeOf(WeatherDataType.Humidity))
        // Precipitation has no single range. Its overlay instead carries four legend types,
        // asserted below.
        assertNull(rangeOf(WeatherDataType.Precipitation))
        assertEquals(
            listOf(LegendType.Rain, LegendType.Snow, LegendType.Sleet, LegendType.FreezingRain),
            WeatherDataType.Precipitation.getCorrespondingOverlayType()?.getLegendTypes()
        )
    }

    @Test
    fun theExpandedLegendShowsEachScaleThenTheLabelsOfItsEnds() {
        // In the expanded Cyranex legend, each of the four scales is a titled row, followed by one
        // untitled row that holds the labels for the ends of the scale.
        val items = LegendItemMapper().map(
            context, OverlayType.Cyranex, null, null, isCurrentLocaleRtl = false, isExpanded = true
        )

        assertEquals(listOf("Rain", "Snow", "Sleet", "Freezing rain", ""), items.map { it.title })
        // Only the four scale rows have an image as their value.
        assertEquals(4, items.count { it.valueView is ImageView })
        val labels = items.last().valueView as LinearLayout
        // The label row is a LinearLayout of TextViews, read here in child order.
        assertEquals(listOf("Light", "Heavy"), (0 until labels.childCount).map { (labels.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun theCollapsedLegendShowsTheScalesWithoutLabels() {
        val items = LegendItemMapper().map(
            context, OverlayType.Temperature, null, null, isCurrentLocaleRtl = false, isExpanded = false
        )

        // The collapsed Temperature legend has exactly one scale row and no label row.
        assertEquals(listOf(LegendType.Temperature), items.map { it.legendType })
    }
}
