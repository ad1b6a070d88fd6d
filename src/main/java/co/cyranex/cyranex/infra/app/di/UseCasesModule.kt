/*
 * Registers the app's domain use cases in one Katana module named "UseCases", binding each
 * interface to an implementation whose constructor arguments are looked up from the same
 * container. Repositories, providers, the app scope and the weather parameter mapper are only
 * looked up here, so any component that uses this module must also supply bindings for them. Every
 * binding except IWeatherXUseCase is a singleton, so callers that resolve an interface share one
 * instance. Some use cases depend on each other in a cycle, and those links are passed as Kotlin
 * `lazy` wrappers so the lookup waits until the use case first reads the value. The module is
 * created on the first call to get() and then reused.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.features.calendar.domain.GoogleSignInUseCase
import co.cyranex.cyranex.features.calendar.domain.IGoogleSignInUseCase
import co.cyranex.cyranex.features.forecastWatcher.domain.ForecastWatcherUseCase
import co.cyranex.cyranex.features.forecastWatcher.domain.IForecastWatcherUseCase
import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.features.premium.domain.PremiumUseCase
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.ISevereWeatherAlertsRepository
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.ISevereWeatherAlertsUseCase
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlertsUseCase
import co.cyranex.cyranex.features.storms.domain.IStormsRepository
import co.cyranex.cyranex.features.storms.domain.IStormsUseCase
import co.cyranex.cyranex.features.storms.domain.StormsUseCase
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.IWeatherForecastAdsOrderUseCase
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.IWeatherForecastOrderUseCase
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.WeatherForecastAdsOrderUseCase
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.WeatherForecastOrderUseCase
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.IWidgetDataRepository
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.IWidgetDataUseCase
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetDataUseCase
import co.cyranex.cyranex.services.activities.domain.ActivitiesUseCase
import co.cyranex.cyranex.services.activities.domain.IActivitiesRepository
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.alertTypes.domain.IPredefinedAlertTypesRepository
import co.cyranex.cyranex.services.alertTypes.domain.IPredefinedAlertTypesUseCase
import co.cyranex.cyranex.services.alertTypes.domain.PredefinedAlertTypesUseCase
import co.cyranex.cyranex.services.alerts.domain.AlertsUseCase
import co.cyranex.cyranex.services.alerts.domain.IAlertsRepository
import co.cyranex.cyranex.services.alerts.domain.IAlertsUseCase
import co.cyranex.cyranex.services.alerts.domain.ICCAlertsRepository
import co.cyranex.cyranex.services.alertsSettings.domain.AlertsSettingsUseCase
import co.cyranex.cyranex.services.alertsSettings.domain.IAlertsSettingsRepository
import co.cyranex.cyranex.services.alertsSettings.domain.IAlertsSettingsUseCase
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.appTheme.domain.AppThemeUseCase
import co.cyranex.cyranex.services.appTheme.domain.IAppThemeRepository
import co.cyranex.cyranex.services.appTheme.domain.IAppThemeUseCase
import co.cyranex.cyranex.services.attribution.DeferredInstallationAttributionUseCase
import co.cyranex.cyranex.services.attribution.IDeferredInstallationAttributionUseCase
import co.cyranex.cyranex.services.connectivity.data.IConnectivityStatusService
import co.cyranex.cyranex.services.connectivity.domain.ConnectivityUseCase
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.devicelocation.domain.DeviceLocationUseCase
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationDataRepository
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase
import co.cyranex.cyranex.services.estimatedLocation.domain.EstimatedLocationUseCase
import co.cyranex.cyranex.services.estimatedLocation.domain.IEstimatedLocationRepository
import co.cyranex.cyranex.services.estimatedLocation.domain.IEstimatedLocationUseCase
import co.cyranex.cyranex.services.farmPlots.domain.FarmMetadataUseCase
import co.cyranex.cyranex.services.farmPlots.domain.FarmPlotsUseCase
import co.cyranex.cyranex.services.farmPlots.domain.IFarmMetadataRepository
import co.cyranex.cyranex.services.farmPlots.domain.IFarmMetadataUseCase
import co.cyranex.cyranex.services.farmPlots.domain.IFarmPlotsRepository
import co.cyranex.cyranex.services.farmPlots.domain.IFarmPlotsUseCase
import co.cyranex.cyranex.services.firebase.IFirebaseFunctionsManager
import co.cyranex.cyranex.services.frequentLocations.domain.FrequentLocationsUseCase
import co.cyranex.cyranex.services.frequentLocations.domain.IFrequentLocationsRepository
import co.cyranex.cyranex.services.frequentLocations.domain.IFrequentLocationsUseCase
import co.cyranex.cyranex.services.inAppMessaging.domain.IInAppMessagesRepository
import co.cyranex.cyranex.services.inAppMessaging.domain.IInAppMessagesUseCase
import co.cyranex.cyranex.services.inAppMessaging.domain.InAppMessagesUseCase
import co.cyranex.cyranex.services.lightnings.domain.ILightningsRepository
import co.cyranex.cyranex.services.lightnings.domain.ILightningsUseCase
import co.cyranex.cyranex.services.lightnings.domain.LightningsUseCase
import co.cyranex.cyranex.services.locale.data.ILocaleRepository
import co.cyranex.cyranex.services.locale.domain.ILocaleUseCase
import co.cyranex.cyranex.services.locale.domain.LocaleUseCase
import co.cyranex.cyranex.services.locations.data.LocationsRepositoryProvider
import co.cyranex.cyranex.services.locations.domain.ILocationDataRepository
import co.cyranex.cyranex.services.locations.domain.ILocationDataUseCase
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationDataRepository
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.LocationDataUseCase
import co.cyranex.cyranex.services.locations.domain.SavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.SelectedLocationUseCase
import co.cyranex.cyranex.services.notifications.INotificationUtils
import co.cyranex.cyranex.services.notifications.data.INotificationsRepository
import co.cyranex.cyranex.services.notifications.domain.INotificationsUseCase
import co.cyranex.cyranex.services.notifications.domain.NotificationsUseCase
import co.cyranex.cyranex.services.onboardingFlow.domain.IOnboardingFlowRepository
import co.cyranex.cyranex.services.onboardingFlow.domain.IOnboardingFlowUseCase
import co.cyranex.cyranex.services.onboardingFlow.domain.OnboardingFlowUseCase
import co.cyranex.cyranex.services.personalFeed.domain.IPersonalFeedRepository
import co.cyranex.cyranex.services.personalFeed.domain.IPersonalFeedUseCase
import co.cyranex.cyranex.services.personalFeed.domain.PersonalFeedUseCase
import co.cyranex.cyranex.services.purchases.data.IPurchasesRepositoryProvider
import co.cyranex.cyranex.services.purchases.domain.IPurchasesUseCase
import co.cyranex.cyranex.services.purchases.domain.PurchasesUseCase
import co.cyranex.cyranex.services.pushNotifications.domain.IPushNotificationsRepository
import co.cyranex.cyranex.services.pushNotifications.domain.IPushNotificationsUseCase
import co.cyranex.cyranex.services.pushNotifications.domain.PushNotificationsUseCase
import co.cyranex.cyranex.services.user.domain.IUserIdProvider
import co.cyranex.cyranex.services.user.domain.IUserRepository
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.services.user.domain.UserUseCase
import co.cyranex.cyranex.services.weatherX.domain.IWeatherXRepository
import co.cyranex.cyranex.services.weatherX.domain.IWeatherXUseCase
import co.cyranex.cyranex.services.weatherX.domain.WeatherXUseCase
import co.cyranex.cyranex.services.webUrlLauncher.domain.IWebUrlLauncherUseCase
import co.cyranex.cyranex.services.webUrlLauncher.domain.WebUrlLauncherUseCase
import co.cyranex.presentationmapper.IWeatherParameterMapper
import org.rewedigital.katana.Module
import org.rewedigital.katana.dsl.factory
import org.rewedigital.katana.dsl.get
import org.rewedigital.katana.dsl.singleton

/**
 * Callers go through get() rather than create(), so the module is built once and reused.
 */
object UseCasesModule {
    /**
     * Holds the cached module. It stays null until the first get() call and is never reset
     * afterwards.
     */
    private var module: Module? = null
    /**
     * On the first call `module` is null, so create() runs and `also` stores the result before
     * returning it. Later calls return that same stored instance, so the binding block is
     * evaluated only once.
     */
    fun get(): Module = module ?: create().also { module = it }

    /**
     * Each provider lambda calls `get` only when the binding is resolved, not when the module is
     * built. This is why a binding can refer to one declared further down, such as
     * IWeatherXUseCase using IDeferredInstallationAttributionUseCase.
     */
    private fun create(): Module = Module("UseCases") {
        // Takes IDeviceLocationUseCase directly, while DeviceLocationUseCase takes this use case
        // through `lazy`. Resolving ISelectedLocationUseCase therefore builds
        // DeviceLocationUseCase first, and that construction finishes without looking this binding
        // up again. If both links were eager, resolving either one would recurse back into the
        // other.
        singleton<ISelectedLocationUseCase> {
            SelectedLocationUseCase(
                selectedLocationDataRepository = get<ISelectedLocationDataRepository>(),
                deviceLocationUseCase = get<IDeviceLocationUseCase>(),
                locationsRepositoryProvider = get<LocationsRepositoryProvider>()
            )
        }

        // The selected-location use case is wrapped in `lazy`, so it is looked up only when
        // SavedLocationsUseCase first reads it. Building this singleton therefore only needs the
        // repository provider and ILocationDataUseCase.
        singleton<ISavedLocationsUseCase> {
            SavedLocationsUseCase(
                locationsRepositoryProvider = get<LocationsRepositoryProvider>(),
                locationDataUseCase = get<ILocationDataUseCase>(),
                selectedLocationUseCase = lazy { get<ISelectedLocationUseCase>() }
            )
        }

        // The `lazy` wrapper is the deferred half of the
        // SelectedLocationUseCase–DeviceLocationUseCase cycle. If it is turned into a plain `get`,
        // resolving either use case would re-enter the other's construction.
        singleton<IDeviceLocationUseCase> {
            DeviceLocationUseCase(
                deviceLocationDataRepository = get<IDeviceLocationDataRepository>(),
                selectedLocationUseCase = lazy { get<ISelectedLocationUseCase>() },
                locationsRepositoryProvider = get<LocationsRepositoryProvider>()
            )
        }

        // Needs nothing but the onboarding repository.
        singleton<IOnboardingFlowUseCase> {
            OnboardingFlowUseCase(onboardingFlowRepository = get<IOnboardingFlowRepository>())
        }

        // ActivitiesUseCase takes IUserUseCase eagerly, so the activities link here must stay
        // `lazy` or resolving either use case would loop. The wrapper resolves IActivitiesUseCase
        // on first access, and at that point the user singleton already exists.
        singleton<IUserUseCase> {
            UserUseCase(
                userRepository = get<IUserRepository>(),
                appContextProvider = get<IAppContextProvider>(),
                activitiesUseCase = lazy { get<IActivitiesUseCase>() }
            )
        }

        // Gets both alert repositories plus the user id provider. ForecastWatcherUseCase below
        // receives this same singleton together with the CC alerts repository.
        singleton<IAlertsUseCase> {
            AlertsUseCase(
                ccAlertsRepository = get<ICCAlertsRepository>(),
                alertsRepository = get<IAlertsRepository>(),
                userIdProvider = get<IUserIdProvider>()
            )
        }

        // Single-repository wrapper. Like the others of its kind, it is built on first resolution.
        singleton<IPersonalFeedUseCase> { PersonalFeedUseCase(personalFeedRepository = get<IPersonalFeedRepository>()) }
        // Depends only on the predefined alert types repository.
        singleton<IPredefinedAlertTypesUseCase> {
            PredefinedAlertTypesUseCase(
                predefinedAlertTypesRepository = get<IPredefinedAlertTypesRepository>()
            )
        }
        // Has no constructor dependencies.
        singleton<IWebUrlLauncherUseCase> { WebUrlLauncherUseCase() }
        // Wraps the purchases repository provider. IPremiumUseCase is built on top of it.
        singleton<IPurchasesUseCase> {
            PurchasesUseCase(
                purchasesRepositoryProvider = get<IPurchasesRepositoryProvider>()
            )
        }
        // Being singletons, this and any direct user of IPurchasesUseCase share one
        // PurchasesUseCase instance.
        singleton<IPremiumUseCase> {
            PremiumUseCase(
                purchasesUseCase = get<IPurchasesUseCase>()
            )
        }
        // Depends only on the frequent locations repository.
        singleton<IFrequentLocationsUseCase> { FrequentLocationsUseCase(frequentLocationsRepository = get<IFrequentLocationsRepository>()) }
        // Receives the alerts use case singleton and, alongside it, the CC alerts repository
        // directly.
        singleton<IForecastWatcherUseCase> {
            ForecastWatcherUseCase(
                alertsUseCase = get<IAlertsUseCase>(),
                ccAlertsRepository = get<ICCAlertsRepository>()
            )
        }
        // The repository argument is named severeAlertsRepository in the implementation's
        // constructor.
        singleton<ISevereWeatherAlertsUseCase> { SevereWeatherAlertsUseCase(severeAlertsRepository = get<ISevereWeatherAlertsRepository>()) }
        // ISavedLocationsUseCase, IActivitiesUseCase and INotificationsUseCase all resolve this
        // one instance.
        singleton<ILocationDataUseCase> { LocationDataUseCase(locationDataRepository = get<ILocationDataRepository>()) }
        // Depends only on the app theme repository.
        singleton<IAppThemeUseCase> { AppThemeUseCase(appThemeRepository = get<IAppThemeRepository>()) }

        // All six dependencies are resolved eagerly. Resolving IActivitiesUseCase first resolves
        // the saved-locations, location-data, user and device-location singletons. IUserUseCase
        // can be built here because its link back to activities is lazy.
        singleton<IActivitiesUseCase> {
            ActivitiesUseCase(
                activitiesRepository = get<IActivitiesRepository>(),
                savedLocationsUseCase = get<ISavedLocationsUseCase>(),
                locationDataUseCase = get<ILocationDataUseCase>(),
                appScopeProvider = get<IAppScopeProvider>(),
                userUseCase = get<IUserUseCase>(),
                deviceLocationUseCase = get<IDeviceLocationUseCase>()
            )
        }

        // Combines the notifications repository, notification utilities, the presentation-layer
        // weather parameter mapper and the app context with the device-location and location-data
        // use cases. Resolving it therefore also builds IDeviceLocationUseCase if that does not
        // exist yet.
        singleton<INotificationsUseCase> {
            NotificationsUseCase(
                notificationsRepository = get<INotificationsRepository>(),
                notificationUtils = get<INotificationUtils>(),
                deviceLocationUseCase = get<IDeviceLocationUseCase>(),
                locationDataUseCase = get<ILocationDataUseCase>(),
                appContextProvider = get<IAppContextProvider>(),
                weatherParameterMapper = get<IWeatherParameterMapper>()
            )
        }

        // Depends only on the in-app messages repository.
        singleton<IInAppMessagesUseCase> { InAppMessagesUseCase(inAppMessagesRepository = get<IInAppMessagesRepository>()) }
        // Depends only on the push notifications repository.
        singleton<IPushNotificationsUseCase> { PushNotificationsUseCase(pushNotificationsRepository = get<IPushNotificationsRepository>()) }
        // Depends only on the widget data repository.
        singleton<IWidgetDataUseCase> { WidgetDataUseCase(widgetDataRepository = get<IWidgetDataRepository>()) }
        // Uses the Firebase functions manager together with the shared IUserUseCase singleton.
        singleton<IGoogleSignInUseCase> {
            GoogleSignInUseCase(
                firebaseFunctionsManager = get<IFirebaseFunctionsManager>(),
                userUseCase = get<IUserUseCase>()
            )
        }
        // Depends only on the lightnings repository.
        singleton<ILightningsUseCase> { LightningsUseCase(lightningsRepository = get<ILightningsRepository>()) }
        // The ILocaleRepository interface is imported from the data package, unlike most
        // repository interfaces here, which come from domain packages.
        singleton<ILocaleUseCase> { LocaleUseCase(localeRepository = get<ILocaleRepository>()) }
        // Receives the app scope provider as well as its repository.
        singleton<IAlertsSettingsUseCase> {
            AlertsSettingsUseCase(
                alertsSettingsRepository = get<IAlertsSettingsRepository>(),
                appScopeProvider = get<IAppScopeProvider>()
            )
        }
        // Farm metadata and farm plots are separate singletons, each with its own repository.
        singleton<IFarmMetadataUseCase> { FarmMetadataUseCase(farmMetadataRepository = get<IFarmMetadataRepository>()) }
        singleton<IFarmPlotsUseCase> { FarmPlotsUseCase(farmPlotsRepository = get<IFarmPlotsRepository>()) }
        // Its only dependency is the shared IUserUseCase.
        singleton<IWeatherForecastOrderUseCase> { WeatherForecastOrderUseCase(userUseCase = get<IUserUseCase>()) }
        // Has no constructor dependencies.
        singleton<IWeatherForecastAdsOrderUseCase> { WeatherForecastAdsOrderUseCase() }
        // Depends only on the estimated location repository.
        singleton<IEstimatedLocationUseCase> { EstimatedLocationUseCase(estimatedLocationRepository = get<IEstimatedLocationRepository>()) }
        // A `factory` binding, so every `get<IWeatherXUseCase>()` builds a new WeatherXUseCase.
        // Its dependencies are resolved per call but follow their own bindings, so every WeatherX
        // instance receives the same DeferredInstallationAttributionUseCase singleton.
        factory<IWeatherXUseCase> {
            WeatherXUseCase(
                weatherXRepository = get<IWeatherXRepository>(),
                userIdProvider = get<IUserIdProvider>(),
                deferredInstallationAttributionUseCase = get<IDeferredInstallationAttributionUseCase>()
            )
        }
        // Has no constructor dependencies. Because it is a singleton, every WeatherXUseCase
        // instance shares it.
        singleton<IDeferredInstallationAttributionUseCase> { DeferredInstallationAttributionUseCase() }
        // Depends only on the storms repository.
        singleton<IStormsUseCase> { StormsUseCase(stormsRepository = get<IStormsRepository>()) }
        // Wraps the connectivity status service. It is the only use case here whose dependency is
        // named a service rather than a repository.
        singleton<IConnectivityUseCase> { ConnectivityUseCase(connectivityStatusService = get<IConnectivityStatusService>()) }
    }
}
