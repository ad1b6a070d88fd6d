/*
 * Declares the app's repository bindings as one Katana module named "Repositories", which get()
 * builds once and then hands out. Each entry is a singleton factory that maps a repository
 * interface to its implementation. In one case it maps a concrete provider class instead. Each
 * factory pulls its constructor arguments from the component by type when it first runs.
 * Repositories that others need, such as the selected-location, device-location and CC alerts
 * repositories, are bound here and passed to their dependents as the same instance. The one mutual
 * dependency between two bindings here, selected-location and user, is broken by a lazy lookup.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.features.severeWeatherAlerts.data.GlobalSevereWeatherAlertsDataDescriptorProvider
import co.cyranex.cyranex.features.severeWeatherAlerts.data.LocationSevereWeatherAlertsDataDescriptorProvider
import co.cyranex.cyranex.features.severeWeatherAlerts.data.SevereWeatherAlertsRepository
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.ISevereWeatherAlertsRepository
import co.cyranex.cyranex.features.storms.data.GlobalStormsDataDescriptorProvider
import co.cyranex.cyranex.features.storms.data.LocationStormForecastDataDescriptorProvider
import co.cyranex.cyranex.features.storms.data.StormsRepository
import co.cyranex.cyranex.features.storms.domain.IStormsRepository
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.IWidgetDataRepository
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetDataRepository
import co.cyranex.cyranex.infra.app.IAppStateProvider
import co.cyranex.cyranex.services.activities.data.ActivitiesRepository
import co.cyranex.cyranex.services.activities.data.IActivitiesMetadataApi
import co.cyranex.cyranex.services.activities.data.LocationActivitiesDataDescriptorProvider
import co.cyranex.cyranex.services.activities.domain.IActivitiesRepository
import co.cyranex.cyranex.services.alertTypes.data.IPredefinedAlertTypesApi
import co.cyranex.cyranex.services.alertTypes.data.PredefinedAlertTypesRepository
import co.cyranex.cyranex.services.alertTypes.domain.IPredefinedAlertTypesRepository
import co.cyranex.cyranex.services.alerts.data.AlertsRepository
import co.cyranex.cyranex.services.alerts.data.CCAlertsRepository
import co.cyranex.cyranex.services.alerts.domain.IAlertsRepository
import co.cyranex.cyranex.services.alerts.domain.ICCAlertsRepository
import co.cyranex.cyranex.services.alertsSettings.data.AlertsSettingsRepository
import co.cyranex.cyranex.services.alertsSettings.data.IAlertsSettingsApi
import co.cyranex.cyranex.services.alertsSettings.domain.IAlertsSettingsRepository
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.appTheme.data.AppThemeRepository
import co.cyranex.cyranex.services.appTheme.domain.IAppThemeRepository
import co.cyranex.cyranex.services.devicelocation.data.DeviceLocationDataDescriptorProvider
import co.cyranex.cyranex.services.devicelocation.data.DeviceLocationDataRepository
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationDataRepository
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationProvider
import co.cyranex.cyranex.services.estimatedLocation.data.EstimatedLocationRepository
import co.cyranex.cyranex.services.estimatedLocation.data.IEstimatedLocationApi
import co.cyranex.cyranex.services.estimatedLocation.domain.IEstimatedLocationRepository
import co.cyranex.cyranex.services.farmPlots.data.FarmMetadataRepository
import co.cyranex.cyranex.services.farmPlots.data.FarmPlotsRepository
import co.cyranex.cyranex.services.farmPlots.data.IFarmMetadataApi
import co.cyranex.cyranex.services.farmPlots.data.IFarmPlotsApi
import co.cyranex.cyranex.services.farmPlots.domain.IFarmMetadataRepository
import co.cyranex.cyranex.services.farmPlots.domain.IFarmPlotsRepository
import co.cyranex.cyranex.services.firebase.IFirebaseFunctionsManager
import co.cyranex.cyranex.services.frequentLocations.data.FrequentLocationsRepository
import co.cyranex.cyranex.services.frequentLocations.domain.IFrequentLocationsRepository
import co.cyranex.cyranex.services.frequentLocations.domain.IFrequentLocationsUseCase
import co.cyranex.cyranex.services.inAppMessaging.data.IGetInAppMessagesApi
import co.cyranex.cyranex.services.inAppMessaging.data.InAppMessagesRepository
import co.cyranex.cyranex.services.inAppMessaging.domain.IInAppMessagesRepository
import co.cyranex.cyranex.services.lightnings.data.GlobalLightningsDataDescriptorProvider
import co.cyranex.cyranex.services.lightnings.data.LightningsRepository
import co.cyranex.cyranex.services.lightnings.data.LocationLightningsDataDescriptorProvider
import co.cyranex.cyranex.services.lightnings.domain.ILightningsRepository
import co.cyranex.cyranex.services.locale.data.ILocaleRepository
import co.cyranex.cyranex.services.locale.data.LocaleRepository
import co.cyranex.cyranex.services.locale.domain.ILocaleUseCase
import co.cyranex.cyranex.services.locations.data.IInitialSelectedLocationProvider
import co.cyranex.cyranex.services.locations.data.ILocationWeatherActivitiesDataLoader
import co.cyranex.cyranex.services.locations.data.LocationDataRepository
import co.cyranex.cyranex.services.locations.data.LocationWeatherDataDescriptorProvider
import co.cyranex.cyranex.services.locations.data.LocationsRepositoryProvider
import co.cyranex.cyranex.services.locations.data.SelectedLocationDataRepository
import co.cyranex.cyranex.services.locations.domain.ILocationDataRepository
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationDataRepository
import co.cyranex.cyranex.services.notifications.data.INotificationsRepository
import co.cyranex.cyranex.services.notifications.data.NotificationsRepository
import co.cyranex.cyranex.services.notifications.domain.INotificationsUseCase
import co.cyranex.cyranex.services.onboardingFlow.data.OnboardingFlowRepository
import co.cyranex.cyranex.services.onboardingFlow.domain.IOnboardingFlowRepository
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.services.personalFeed.data.IPersonalFeedApi
import co.cyranex.cyranex.services.personalFeed.data.PersonalFeedRepository
import co.cyranex.cyranex.services.personalFeed.domain.IPersonalFeedRepository
import co.cyranex.cyranex.services.personalFeed.domain.IPersonalFeedUseCase
import co.cyranex.cyranex.services.pushNotifications.data.PushNotificationsRepository
import co.cyranex.cyranex.services.pushNotifications.domain.IPushNotificationsRepository
import co.cyranex.cyranex.services.pushNotifications.domain.IPushNotificationsUseCase
import co.cyranex.cyranex.services.trackedAnalyticsReports.data.TrackedAnalyticsReportsRepository
import co.cyranex.cyranex.services.trackedAnalyticsReports.domain.ITrackedAnalyticsReportsRepository
import co.cyranex.cyranex.services.user.data.IUserApi
import co.cyranex.cyranex.services.user.data.UserRepository
import co.cyranex.cyranex.services.user.domain.IUserIdProvider
import co.cyranex.cyranex.services.user.domain.IUserRepository
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.services.weatherX.data.IWeatherXApi
import co.cyranex.cyranex.services.weatherX.data.WeatherXRepository
import co.cyranex.cyranex.services.weatherX.domain.IWeatherXRepository
import co.cyranex.datastore.IDataStore
import co.cyranex.hypmap.utils.IGeocoderManager

import org.rewedigital.katana.Module
import org.rewedigital.katana.dsl.get
import org.rewedigital.katana.dsl.singleton

/**
 * As a Kotlin object this has exactly one instance, so every caller of get() shares the same
 * cached Module; being internal, it is reachable only from within the same Kotlin module.
 */
internal object RepositoriesModule {
	/**
	 * Null until the first get(); after that it points at the Module built by create(), so later
	 * calls return that Module instead of a fresh set of declarations.
	 */
	private var module: Module? = null
	// Builds the module on first access and reuses it afterwards
	fun get(): Module = module ?: create().apply { module = this }
	/**
	 * Only the repositories are declared here. Collaborators such as ICyranexDataPersistor,
	 * IAppScopeProvider, IDataStore and the APIs are resolved by type when a factory runs, so the
	 * component must also include the modules that bind them. Otherwise resolution fails at that
	 * point rather than here.
	 */
	private fun create() = Module("Repositories") {
        // Bound under its concrete class rather than an interface, so consumers must request
        // LocationsRepositoryProvider itself. Like every singleton here, it is created on first
        // request and then reused within the component, so its persistor, scope and geocoder are
        // resolved only at that moment.
        singleton<LocationsRepositoryProvider> { LocationsRepositoryProvider(
			get<ICyranexDataPersistor>(),
			get<IAppScopeProvider>(),
			get<IGeocoderManager>()
        ) }
        // The user repository is wrapped in lazy because UserRepository below takes
        // ISelectedLocationDataRepository in its constructor; resolving both eagerly would make
        // each construction require the other. With lazy, get<IUserRepository>() runs only when
        // the Lazy value is first read, so it must not be read while this repository is still
        // being constructed. The descriptor providers and IFrequentLocationsUseCase are not
        // declared in this module.
        singleton<ISelectedLocationDataRepository> { SelectedLocationDataRepository(
			get<IInitialSelectedLocationProvider>(),
			get<IDataStore>(),
			get<ICyranexDataPersistor>(),
			lazy { get<IUserRepository>() },
			get<LocationWeatherDataDescriptorProvider>(),
			get<LocationActivitiesDataDescriptorProvider>(),
			get<IAppScopeProvider>(),
			get<IFrequentLocationsUseCase>()
        ) }
        // UserRepository receives this same instance. Its location provider, descriptor provider
        // and context provider must come from other modules.
        singleton<IDeviceLocationDataRepository> { DeviceLocationDataRepository(
			get<IDataStore>(),
			get<IDeviceLocationProvider>(),
			get<DeviceLocationDataDescriptorProvider>(),
			get<IAppContextProvider>()
        ) }
        // Needs only the persistor and the scope provider, both bound elsewhere.
        singleton<IOnboardingFlowRepository> { OnboardingFlowRepository(
			get<ICyranexDataPersistor>(),
			get<IAppScopeProvider>()
        ) }
        // Has the most collaborators here, thirteen arguments. They include the selected-location
        // and device-location repositories above, which it receives as the same singletons that
        // other consumers see. It takes ISelectedLocationDataRepository eagerly, which is why the
        // reverse reference above is lazy. The five use cases it asks for are resolved from other
        // modules when it is first created.
        singleton<IUserRepository> { UserRepository(
			get<IUserApi>(),
			get<ICyranexDataPersistor>(),
			get<IAppScopeProvider>(),
			get<ISelectedLocationDataRepository>(),
			get<IDeviceLocationDataRepository>(),
			get<IAppStateProvider>(),
			get<IUserIdProvider>(),
			get<IAppContextProvider>(),
			get<INotificationsUseCase>(),
			get<IPersonalFeedUseCase>(),
			get<IPremiumUseCase>(),
			get<ISavedLocationsUseCase>(),
			get<ILocaleUseCase>()
        ) }
        // Declared before AlertsRepository, but the order of declarations does not matter, since
        // each factory is resolved by type only when first requested.
        singleton<ICCAlertsRepository> { CCAlertsRepository(
			get<IFirebaseFunctionsManager>(),
			get<ICyranexDataPersistor>(),
			get<IAppScopeProvider>(),
			get<IPersonalFeedUseCase>()
        ) }
        // Receives the ICCAlertsRepository singleton above rather than a new object, so code
        // holding either binding reaches the same CCAlertsRepository instance. It also gets the
        // same IFirebaseFunctionsManager directly.
        singleton<IAlertsRepository> { AlertsRepository(
			get<IAppScopeProvider>(),
			get<ICCAlertsRepository>(),
			get<IFirebaseFunctionsManager>()
        ) }
        // Combines its API with the persistor and the scope provider; IPersonalFeedUseCase, which
        // several other bindings here use, is not declared in this module.
        singleton<IPersonalFeedRepository> { PersonalFeedRepository(
			get<IPersonalFeedApi>(),
			get<ICyranexDataPersistor>(),
			get<IAppScopeProvider>()
        ) }
        // Takes only its API, with no scope provider or persistor.
        singleton<IPredefinedAlertTypesRepository> { PredefinedAlertTypesRepository(
			get<IPredefinedAlertTypesApi>()
        ) }
        // Only the scope provider and persistor are needed; IFrequentLocationsUseCase, which the
        // selected-location repository uses, is bound elsewhere.
        singleton<IFrequentLocationsRepository> { FrequentLocationsRepository(
			get<IAppScopeProvider>(),
			get<ICyranexDataPersistor>()
        ) }
        // Same shape as the lightnings and storms bindings: the shared IDataStore plus a global
        // and a per-location descriptor provider. Both providers are concrete classes that another
        // module must supply.
        singleton<ISevereWeatherAlertsRepository> { SevereWeatherAlertsRepository(
			get<IDataStore>(),
			get<GlobalSevereWeatherAlertsDataDescriptorProvider>(),
			get<LocationSevereWeatherAlertsDataDescriptorProvider>()
        ) }
        // Takes only the shared IDataStore and an ILocationWeatherActivitiesDataLoader, both
        // resolved from outside this module.
        singleton<ILocationDataRepository> { LocationDataRepository(
			get<IDataStore>(),
			get<ILocationWeatherActivitiesDataLoader>()
        ) }
        // Persistor and scope provider only, the same pair used by the onboarding, notifications
        // and analytics bindings.
        singleton<IAppThemeRepository> { AppThemeRepository(
			get<ICyranexDataPersistor>(),
			get<IAppScopeProvider>()
        ) }
        // Combines its metadata API with the scope provider and the persistor.
        singleton<IActivitiesRepository> { ActivitiesRepository(
			get<IActivitiesMetadataApi>(),
			get<IAppScopeProvider>(),
			get<ICyranexDataPersistor>()
        ) }
        // Not to be confused with INotificationsUseCase, which UserRepository takes and which is
        // not declared here.
        singleton<INotificationsRepository> { NotificationsRepository(
			get<ICyranexDataPersistor>(),
			get<IAppScopeProvider>()
        ) }
        // Depends on IPushNotificationsUseCase, not on the IPushNotificationsRepository bound
        // below.
        singleton<IInAppMessagesRepository> { InAppMessagesRepository(
			get<IAppScopeProvider>(),
			get<IGetInAppMessagesApi>(),
			get<ICyranexDataPersistor>(),
			get<IPushNotificationsUseCase>()
        ) }
        // Persistor and scope provider only.
        singleton<ITrackedAnalyticsReportsRepository> { TrackedAnalyticsReportsRepository(
			get<ICyranexDataPersistor>(),
			get<IAppScopeProvider>()
        ) }
        // Constructed with no arguments, so it needs no other binding to be present in the
        // component.
        singleton<IPushNotificationsRepository> { PushNotificationsRepository(
        ) }
        // Like DeviceLocationDataRepository, it also needs IAppContextProvider in addition to the
        // persistor and scope.
        singleton<IWidgetDataRepository> { WidgetDataRepository(
			get<ICyranexDataPersistor>(),
			get<IAppScopeProvider>(),
			get<IAppContextProvider>()
        ) }
        // Same pattern as severe weather alerts and storms: the shared IDataStore with global and
        // per-location descriptor providers.
        singleton<ILightningsRepository> { LightningsRepository(
			get<IDataStore>(),
			get<GlobalLightningsDataDescriptorProvider>(),
			get<LocationLightningsDataDescriptorProvider>()
        ) }
        // Takes only the persistor, with no scope provider.
        singleton<ILocaleRepository> { LocaleRepository(
			get<ICyranexDataPersistor>()
        ) }
        // Depends on IUserUseCase rather than on IUserRepository directly, plus the personal feed
        // use case, its API and the scope provider.
        singleton<IAlertsSettingsRepository> { AlertsSettingsRepository(
			get<IAlertsSettingsApi>(),
			get<IPersonalFeedUseCase>(),
			get<IAppScopeProvider>(),
			get<IUserUseCase>()
        ) }
        // The farm metadata and farm plots bindings are separate singletons with their own APIs
        // but the same scope provider.
        singleton<IFarmMetadataRepository> { FarmMetadataRepository(
			get<IFarmMetadataApi>(),
			get<IAppScopeProvider>()
        ) }
        // Same structure as the farm metadata binding above.
        singleton<IFarmPlotsRepository> { FarmPlotsRepository(
			get<IFarmPlotsApi>(),
			get<IAppScopeProvider>()
        ) }
        // Shares IGeocoderManager with LocationsRepositoryProvider; both receive whatever instance
        // the component binds for that type.
        singleton<IEstimatedLocationRepository> { EstimatedLocationRepository(
			get<IEstimatedLocationApi>(),
			get<IGeocoderManager>(),
			get<IAppScopeProvider>()
        ) }
        // Scope provider and API only, in that order.
        singleton<IWeatherXRepository> { WeatherXRepository(
			get<IAppScopeProvider>(),
			get<IWeatherXApi>()
        ) }
        // Follows the data-store pattern of the lightnings and severe weather alerts bindings,
        // with a global and a per-location forecast descriptor provider.
        singleton<IStormsRepository> { StormsRepository(
			get<IDataStore>(),
			get<GlobalStormsDataDescriptorProvider>(),
			get<LocationStormForecastDataDescriptorProvider>()
        ) }
    }
}
