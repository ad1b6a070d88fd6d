package co.cyranex.cyranex.features.widgets.airQuality.domain

import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.CyranexAppWidgetProvider
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetType

/**
 * This is the [CyranexAppWidgetProvider] that will be created by Android's framework
 * glue when a new instance of the Air Quality widget is created.
 */
internal class AirQualityWidgetProvider : CyranexAppWidgetProvider(WidgetType.AirQuality)
