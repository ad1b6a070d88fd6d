/*
 * Builds the Katana dependency module for persistence: a data persistor backed by files and an
 * ObjectBox weather database, plus the migrations it runs. get caches the first module it builds
 * in the object's field, so later calls return that module and ignore whatever context provider
 * they pass. Inside the module, the ICyranexDataPersistor singleton resolves its
 * IWeatherDataDatabasePersistor and IFilePersistor from the same graph. The weather persistor in
 * turn resolves the BoxStore singleton. Migration providers are gathered in two batches, 0-to-1
 * and then 1-to-2, and handed over together with persistence version 3.
 */
package co.cyranex.cyranex.services.dataPersistorProvider

import co.cyranex.cyranex.features.widgets.cyranexWidget.data.migrations.WidgetAttributesDataMigrationProvidersBatchGenerator
import co.cyranex.cyranex.features.widgets.cyranexWidget.data.migrations.WidgetLastDeviceLocationWeatherData1To2MigrationProvider
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.database.data.MyObjectBox
import co.cyranex.cyranex.services.database.domain.IWeatherDataDatabasePersistor
import co.cyranex.cyranex.services.database.domain.WeatherDataDatabasePersistor
import co.cyranex.cyranex.services.frequentLocations.data.migrations.FrequentLocations0To1MigrationProvider
import co.cyranex.cyranex.services.locations.data.migrations.RecentLocations0To1MigrationProvider
import co.cyranex.cyranex.services.locations.data.migrations.SavedLocations0To1MigrationProvider
import co.cyranex.cyranex.services.locations.data.migrations.SelectedLocationWeatherData0To1MigrationProvider
import co.cyranex.cyranex.services.persistence.CyranexDataPersistor
import co.cyranex.cyranex.services.persistence.FilePersistor
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.services.persistence.IFilePersistor
import co.cyranex.cyranex.services.user.data.migrations.User0To1MigrationProvider
import co.cyranex.persistence.dataPersistor.DataMigrationProvider
import co.cyranex.persistence.dataPersistor.IDataPersistor
import io.objectbox.BoxStore
import org.rewedigital.katana.Module
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get
import org.rewedigital.katana.dsl.singleton

object DataPersistorProviderModule {
    private var module: Module? = null

    fun get(appContextProvider: IAppContextProvider): Module = module
        ?: create(appContextProvider).apply { module = this }

    private fun create(appContextProvider: IAppContextProvider): Module {
        return Module("DataPersistor") {
            singleton<ICyranexDataPersistor> {
                CyranexDataPersistor(
                        context = appContextProvider.appContext,
                        persistenceVersion = 3,
                        dataMigrationProviders = getDataMigrationProviders(),
                        weatherDataDatabasePersistor = get(),
                        filePersistor = get())
            }
            singleton<IFilePersistor> { FilePersistor(appContextProvider = appContextProvider) }
            // Built once from the app context and shared by every binding that asks for a
            // BoxStore, including the weather persistor below.
            singleton<BoxStore> { MyObjectBox.builder().androidContext(appContextProvider.appContext).build() }
            // Resolves to the ICyranexDataPersistor singleton, so both interfaces share one
            // persistor instance.
            singleton<IDataPersistor> { get<ICyranexDataPersistor>() }
            singleton<IWeatherDataDatabasePersistor> { WeatherDataDatabasePersistor(objectBoxStore = get()) }
        }
    }

    /**
     * Spreads both arrays into one list, with the 0-to-1 providers first and then the 1-to-2 one.
     * The ProviderDsl receiver is needed so the 0-to-1 batch can resolve dependencies with get().
     */
    private fun ProviderDsl.getDataMigrationProviders(): List<DataMigrationProvider<*, *>> =
        listOf(
                *get0To1DataMigrationProviders(),
                *get1to2DataMigrationProviders())

    private fun get1to2DataMigrationProviders() = arrayOf<DataMigrationProvider<*, *>>(
            WidgetLastDeviceLocationWeatherData1To2MigrationProvider())

    /**
     * Five fixed providers come first, followed by however many the widget batch generator
     * returns; the generator receives an IAppContextProvider resolved through get(), not the one
     * passed to create.
     */
    private fun ProviderDsl.get0To1DataMigrationProviders() = arrayOf<DataMigrationProvider<*, *>>(
            FrequentLocations0To1MigrationProvider(),
            RecentLocations0To1MigrationProvider(),
            SavedLocations0To1MigrationProvider(),
            SelectedLocationWeatherData0To1MigrationProvider(),
            User0To1MigrationProvider(),
            *WidgetAttributesDataMigrationProvidersBatchGenerator(appContextProvider = get())
                    .generateProviders())
}
