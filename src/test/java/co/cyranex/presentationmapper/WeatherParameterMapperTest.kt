package co.cyranex.presentationmapper

import android.app.Application
import android.graphics.Color
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.PrecipitationType
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.common.WeatherUnits
import co.cyranex.core.range.HYPMeasurementRange
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The mapper as the app gets it from WeatherParameterMapperFactory: a measurement becomes a bar
 * height (percent) and a colour.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherParameterMapperTest {
    private val mapper = WeatherParameterMapperFactory.get

    private fun precipitation(type: PrecipitationType, amount: Double, units: WeatherUnits) =
        PrecipitationParameter(
            precipitationType = type,
            precipitationAmount = HYPMeasurement(amount, units),
            precipitationRange = HYPMeasurementRange(
                HYPMeasurement(0.0, WeatherUnits.MillimeterPerHour),
                HYPMeasurement(50.0, WeatherUnits.MillimeterPerHour)
            )
        )

    @Test
    fun precipitationIsPlacedInTheBandOfItsAmountAndColouredByItsType() {
        // 5 mm/h lies in the moderate band 2.51..10, which maps onto 0.34..0.66.
        val rain = mapper.map(precipitation(PrecipitationType.Rain, 5.0, WeatherUnits.MillimeterPerHour))
        assertEquals(0.34 + (5.0 - 2.51) * 0.32 / 7.49, rain.percent, 1e-9)
        assertEquals(Color.parseColor("#5ab7f8"), rain.color)

        // An amount in inches per hour is compared in millimetres: 0.2 in/h is 5.08 mm/h.
        val rainInInches = mapper.map(precipitation(PrecipitationType.Rain, 0.2, WeatherUnits.InchPerHour))
        assertEquals(0.34 + (5.08 - 2.51) * 0.32 / 7.49, rainInInches.percent, 1e-9)

        // Snow has one band, 0..3.75 mm/h onto 0..1, and heavier snow stays at the top.
        assertEquals(0.5, mapper.map(precipitation(PrecipitationType.Snow, 1.875, WeatherUnits.MillimeterPerHour)).percent, 1e-9)
        val heavySnow = mapper.map(precipitation(PrecipitationType.Snow, 20.0, WeatherUnits.MillimeterPerHour))
        assertEquals(ParameterPresentation(1.0, Color.parseColor("#a8def5")), heavySnow)

        // A type with no mapper gets no bar.
        assertEquals(
            ParameterPresentation(0.0, Color.TRANSPARENT),
            mapper.map(precipitation(PrecipitationType.None, 5.0, WeatherUnits.MillimeterPerHour))
        )
    }

    @Test
    fun temperatureSpreadDecidesTheScaleAndTheValueTheColour() {
        fun temperature(value: Double, min: Double, max: Double) = mapper.map(
            WeatherParameter(
                WeatherDataType.Temperature,
                HYPMeasurement(value, WeatherUnits.Celsius),
                HYPMeasurementRange(HYPMeasurement(min, WeatherUnits.Celsius), HYPMeasurement(max, WeatherUnits.Celsius))
            )
        )

        // A spread of at most 6 degrees maps onto 0.21..0.8, a wider one onto 0.05..1.
        assertEquals(0.21 + 0.59 / 4 * 2, temperature(12.0, 10.0, 14.0).percent, 1e-9)
        assertEquals(0.05 + 0.95 / 20 * 10, temperature(20.0, 10.0, 30.0).percent, 1e-9)
        // The colour steps every 10 degrees from -20, so 10 degrees is exactly the fourth colour.
        assertEquals(Color.parseColor("#4575b4"), temperature(10.0, 10.0, 30.0).color)
    }
}
