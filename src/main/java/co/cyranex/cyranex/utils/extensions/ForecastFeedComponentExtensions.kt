/*
 * Builds sample views for feed components, creating a fresh view on each call. Realtime and
 * lightning get composed views filled with fixed sample values. The other listed cards are created
 * from the context alone, and any component with no case yields null, so callers must handle a
 * missing view.
 */
package co.cyranex.cyranex.utils.extensions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import co.cyranex.cyranex.features.lightning.lightningAlerts.ui.LightningNoPremiumAlert
import co.cyranex.cyranex.features.lightning.lightningAlerts.ui.LightningPremiumAlert
import co.cyranex.cyranex.features.nowcast.nowcastView.NowcastFeedCardView
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.ForecastFeedComponent
import co.cyranex.cyranex.views.ActivitiesForecastCardView
import co.cyranex.cyranex.views.HealthCardView
import co.cyranex.cyranex.views.InAppPurchaseCard
import co.cyranex.cyranex.views.NextDaysCardView
import co.cyranex.cyranex.views.PollenCardView
import co.cyranex.cyranex.views.hourlySummaryCard.HourlySummaryCard
import co.cyranex.cyranex.views.realtimeView.NoPremiumButton
import co.cyranex.cyranex.views.realtimeView.RealtimeView
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.HYPMeasurementFormatter
import co.cyranex.core.common.HYPResponseValue
import co.cyranex.core.common.PrecipitationType
import co.cyranex.core.common.WeatherUnits
import co.cyranex.core.common.weatherCode.IHasWeatherCode
import co.cyranex.core.common.weatherCode.WeatherCode
import co.cyranex.core.date.SystemDate
import java.util.Date

fun ForecastFeedComponent.getMockupView(context: Context): View? =
    when (this) {
        ForecastFeedComponent.ForecastRealtime -> createRealtimeViewMockup(context)
        ForecastFeedComponent.LightningsCard -> createLightningMockupView(context)
        ForecastFeedComponent.NowcastCard -> NowcastFeedCardView(context)
        ForecastFeedComponent.HourlySummaryCard -> HourlySummaryCard(context)
        ForecastFeedComponent.HealthCard -> HealthCardView(context)
        ForecastFeedComponent.PollenCard -> PollenCardView(context)
        ForecastFeedComponent.ActivitiesCard -> ActivitiesForecastCardView(context)
        ForecastFeedComponent.DailyCard -> NextDaysCardView(context)
        ForecastFeedComponent.IAPTableCard -> InAppPurchaseCard(context)
        else -> null
    }

/**
 * Uses fixed Fahrenheit samples: 72 now, a high of 83, a low of 60, and 71 for feels-like. The
 * high and low are formatted to strings here with ALTERNATE unit display, while the current and
 * feels-like values are passed as measurements for the view to format.
 */
private fun createRealtimeViewMockup(context: Context): RealtimeView =
    RealtimeView(context).apply {
        setWeatherCode(createWeatherCodeMockup())
        setTemperature(
            HYPMeasurement(72.0, WeatherUnits.Fahrenheit),
        )
        setDailyMaxMinTemperatures(
            maxTemp =
                HYPMeasurementFormatter.format(
                    HYPMeasurement(83.0, WeatherUnits.Fahrenheit),
                    showUnitType = HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
                    context = context,
                ),
            minTemp =
                HYPMeasurementFormatter.format(
                    HYPMeasurement(60.0, WeatherUnits.Fahrenheit),
                    showUnitType = HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
                    context = context,
                ),
        )
        setFeelsLike(
            HYPMeasurement(71.0, WeatherUnits.Fahrenheit),
        )

        setPremium(NoPremiumButton)
    }

/**
 * An anonymous IHasWeatherCode where only the code fields are set, and clouds, precipitation and
 * sun times are null. Both image ids come from the same ClearMostly code, so the icons match the
 * code.
 */
private fun createWeatherCodeMockup() =
    object : IHasWeatherCode {
        override val clouds: HYPMeasurement? = null

        override val precipitation: HYPMeasurement? = null

        override val precipitationType: HYPResponseValue<PrecipitationType>? = null

        override val sunrise: HYPResponseValue<Date>? = null

        override val sunset: HYPResponseValue<Date>? = null

        override val weatherCode: WeatherCode = WeatherCode.ClearMostly

        // The time is read when the object is built, so each call carries the moment it was
        // created.
        override val weatherCodeTime: HYPResponseValue<Date> = HYPResponseValue(SystemDate.now())

        override val weatherCodeImage: Int = WeatherCode.ClearMostly.imageResource

        override val weatherCodeImageLarge: Int = WeatherCode.ClearMostly.imageResourceLarge
    }

/**
 * Puts the non-premium lightning alert first and the premium alert second in one container, each
 * at full width and wrapping its height.
 */
private fun createLightningMockupView(context: Context): LinearLayout =
    LinearLayout(context).apply {
        addView(
            LightningNoPremiumAlert(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            },
        )

        addView(
            LightningPremiumAlert(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            },
        )
    }
