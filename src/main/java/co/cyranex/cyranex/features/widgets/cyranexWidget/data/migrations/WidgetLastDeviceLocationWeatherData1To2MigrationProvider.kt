/*
 * Migrates the widget's stored last device-location weather data to persistence version 2 by
 * dropping its legacy content.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.data.migrations

import co.cyranex.cyranex.services.locations.domain.LocationWeatherDataLegacy
import co.cyranex.persistence.dataPersistor.DataMigrationProvider

class WidgetLastDeviceLocationWeatherData1To2MigrationProvider :
    DataMigrationProvider<LocationWeatherDataLegacy, Unit>() {

    override val dataKey = "widgetLastDeviceLocationWeatherData"

    override val targetPersistenceVersion = 2

    /**
     * The target type is Unit, so no part of the legacy weather data reaches version 2.
     */
    override fun migrate(oldValue: LocationWeatherDataLegacy) {
        // Intentionally does nothing with the old value
    }
}
