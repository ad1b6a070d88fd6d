package co.cyranex.cyranex.features.widgets.hourly.domain

import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.CyranexAppWidgetProvider
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetType

/**
 * Adds no members of its own; everything comes from CyranexAppWidgetProvider, with the type
 * fixed to Hourly.
 */
class HourlyWidgetProvider : CyranexAppWidgetProvider(WidgetType.Hourly)
