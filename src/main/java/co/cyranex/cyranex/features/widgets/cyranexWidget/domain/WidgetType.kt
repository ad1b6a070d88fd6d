/*
 * Lists the widget kinds, each tied to one UI changer instance that is created with the enum and
 * shared by every use; a provider class name maps back to its type.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.features.widgets.airQuality.ui.AirQualityWidgetUIChanger
import co.cyranex.cyranex.features.widgets.cyranexWidget.ui.CyranexWidgetUIChanger
import co.cyranex.cyranex.features.widgets.daily.ui.DailyWidgetUIChanger
import co.cyranex.cyranex.features.widgets.hourly.ui.HourlyWidgetUIChanger

enum class WidgetType(
    internal val uiChanger: CyranexWidgetUIChanger
) {
    AirQuality(AirQualityWidgetUIChanger()),
    Hourly(HourlyWidgetUIChanger()),
    Daily(DailyWidgetUIChanger());

    companion object {
        /**
         * Compares against each type's providerClass.name, the fully qualified class name, so a
         * simple name never matches; returns null when no type matches.
         */
        fun getByWidgetProvider(providerClassName: String) =
            entries
                .firstOrNull {
                    it.providerClass.name == providerClassName
                }
    }
}
