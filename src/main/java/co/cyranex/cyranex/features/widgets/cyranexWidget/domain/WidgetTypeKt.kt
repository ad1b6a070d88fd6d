/*
 * Extension properties give each WidgetType its AppWidgetProvider class, day and night layouts,
 * analytics label and error layouts; JvmName fixes the JVM facade class name for Java callers.
 */
@file:JvmName("WidgetTypeKt")

package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import android.appwidget.AppWidgetProvider
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.widgets.airQuality.domain.AirQualityWidgetProvider
import co.cyranex.cyranex.features.widgets.daily.domain.DailyWidgetProvider
import co.cyranex.cyranex.features.widgets.hourly.domain.HourlyWidgetProvider

/**
 * getByWidgetProvider relies on this mapping being one-to-one; if two types shared a provider, the
 * first entry would win.
 */
val WidgetType.providerClass: Class<out AppWidgetProvider>
    get() =
        when(this){
            WidgetType.AirQuality -> AirQualityWidgetProvider::class.java
            WidgetType.Hourly -> HourlyWidgetProvider::class.java
            WidgetType.Daily -> DailyWidgetProvider::class.java
        }

val WidgetType.widgetLayoutIdDay
    get() =
        when(this){
            WidgetType.AirQuality -> R.layout.widget_air_quality
            WidgetType.Hourly -> R.layout.widget_hourly
            WidgetType.Daily -> R.layout.widget_daily
        }

/**
 * Night counterpart of widgetLayoutIdDay; both when blocks are exhaustive, so a new type fails to
 * compile until it has both layouts.
 */
val WidgetType.widgetLayoutIdNight
    get() =
        when(this){
            WidgetType.AirQuality -> R.layout.widget_air_quality_night
            WidgetType.Hourly -> R.layout.widget_hourly_night
            WidgetType.Daily -> R.layout.widget_daily_night
        }

/**
 * Fixed label strings, so renaming an enum entry leaves the analytics values unchanged.
 */
val WidgetType.analyticsName
    get() =
        when(this){
            WidgetType.AirQuality -> "AirQuality"
            WidgetType.Hourly -> "Hourly"
            WidgetType.Daily -> "Daily"
        }

/**
 * The error layouts ignore the receiver: every widget type shows the same day or night error
 * layout.
 */
val WidgetType.widgetDeviceLocationNotFoundErrorLayoutIdDay
    get() = R.layout.widget_device_location_not_found_error

val WidgetType.widgetDeviceLocationNotFoundErrorLayoutIdNight
    get() = R.layout.widget_device_location_not_found_error_night

val WidgetType.widgetGeneralErrorLayoutIdDay
    get() = R.layout.widget_general_error

val WidgetType.widgetGeneralErrorLayoutIdNight
    get() = R.layout.widget_general_error_night

val WidgetType.widgetLocationPermissionErrorLayoutIdDay
    get() = R.layout.widget_location_permission_error

val WidgetType.widgetLocationPermissionErrorLayoutIdNight
    get() = R.layout.widget_location_permission_error_night
