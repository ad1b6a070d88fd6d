/*
 * Supplies the persistence layer with a batch migration that turns legacy widget attribute records
 * into the current WidgetAttributes form. It targets version 3 and covers one data key for each
 * widget id found through the app context.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.data.migrations

import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetAttributes
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetAttributesLegacy
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetDataRepository
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetUtils
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.persistence.dataPersistor.DataMigrationProvidersBatchGenerator

class WidgetAttributesDataMigrationProvidersBatchGenerator(appContextProvider: IAppContextProvider) :
    DataMigrationProvidersBatchGenerator<WidgetAttributesLegacy, WidgetAttributes>() {

    /**
     * The key set is computed once, when the generator is built, so only widgets that exist at
     * that moment are covered; toSet removes any repeated keys.
     */
    override val dataKeys =
        WidgetUtils
            .getAllWidgetsIds(appContextProvider.appContext)
            .map { WidgetDataRepository.keyForId(it) }
            .toSet()

    override val targetPersistenceVersion = 3

    /**
     * Opacity and theme carry over unchanged, but the old location is never read and is always
     * replaced by the predetermined device location.
     */
    override fun migrateItem(oldValue: WidgetAttributesLegacy) =
        WidgetAttributes(
            backgroundOpacity = oldValue.backgroundOpacity,
            theme = oldValue.theme,
            location = Location.predeterminedDeviceLocation
        )
}
