/*
 * Registers the app's repository implementations in a Katana dependency-injection module named
 * "Repositories", mostly binding each as a singleton under its domain interface so callers depend
 * only on that interface. RepositoriesModule.get builds the module on first use and caches it in a
 * private field, so later calls return the same Module instance. Each singleton block resolves
 * constructor arguments with get(), which Katana looks up by type among the bindings available to
 * the injecting component, which can include bindings declared in other modules. The two location
 * repository interfaces are served from one shared provider rather than being constructed
 * directly.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.features.severeWeatherAlerts.data.SevereWeatherAlertsRepository
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.ISevereWeatherAlertsRepository
import co.cyranex.cyranex.features.storms.data.StormsRepository
import co.cyranex.cyranex.features.storms.domain.IStormsRepository
import co.cyranex.cyranex.features.widgets.cyranexWidget.data.WidgetDataRepository
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.IWidgetDataRepository
import co.cyranex.cyranex.services.activities.domain.IActivitiesRepository
import co.cyranex.cyranex.services.alertTypes.data.PredefinedAlertTypesRepository
import co.cyranex.cyranex.services.alertTypes.domain.IPredefinedAlertTypesRepository
import co.cyranex.cyranex.services.alerts.data.AlertsRepository
import co.cyranex.cyranex.services.alerts.data.CCAlertsRepository
import co.cyranex.cyranex.services.alerts.domain.IAlertsRepository
import co.cyranex.cyranex.services.alerts.domain.ICCAlertsRepository
import co.cyranex.cyranex.services.alertsSettings.data.AlertsSettingsRepository
import co.cyranex.cyranex.services.alertsSettings.domain.IAlertsSettingsRepository
import co.cyranex.cyranex.services.appTheme.domain.IAppThemeRepository
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationDataRepository
import co.cyranex.cyranex.services.estimatedLocation.data.EstimatedLocationRepository
import co.cyranex.cyranex.services.estimatedLocation.domain.IEstimatedLocationRepository
import co.cyranex.cyranex.services.farmPlots.data.FarmMetadataRepository
import co.cyranex.cyranex.services.farmPlots.data.FarmPlotsRepository
import co.cyranex.cyranex.services.farmPlots.domain.IFarmMetadataRepository
import co.cyranex.cyranex.services.farmPlots.domain.IFarmPlotsRepository
import co.cyranex.cyranex.services.frequentLocations.data.FrequentLocationsRepository
import co.cyranex.cyranex.services.frequentLocations.domain.IFrequentLocationsRepository
import co.cyranex.cyranex.services.inAppMessaging.data.InAppMessagesRepository
import co.cyranex.cyranex.services.inAppMessaging.domain.IInAppMessagesRepository
import co.cyranex.cyranex.services.lightnings.data.LightningsRepository
import co.cyranex.cyranex.services.lightnings.domain.ILightningsRepository
import co.cyranex.cyranex.services.locale.data.ILocaleRepository
import co.cyranex.cyranex.services.locale.data.LocaleRepository
import co.cyranex.cyranex.services.locations.data.LocationDataRepository
import co.cyranex.cyranex.services.locations.data.LocationsRepositoryProvider
import co.cyranex.cyranex.services.locations.domain.ILocationDataRepository
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationDataRepository
import co.cyranex.cyranex.services.notifications.data.INotificationsRepository
import co.cyranex.cyranex.services.notifications.data.NotificationsRepository
import co.cyranex.cyranex.services.onboardingFlow.data.OnboardingFlowRepository
import co.cyranex.cyranex.services.onboardingFlow.domain.IOnboardingFlowRepository
import co.cyranex.cyranex.services.personalFeed.data.PersonalFeedRepository
import co.cyranex.cyranex.services.personalFeed.domain.IPersonalFeedRepository
import co.cyranex.cyranex.services.pushNotifications.data.PushNotificationsRepository
import co.cyranex.cyranex.services.pushNotifications.domain.IPushNotificationsRepository
import co.cyranex.cyranex.services.trackedAnalyticsReports.data.TrackedAnalyticsReportsRepository
import co.cyranex.cyranex.services.trackedAnalyticsReports.domain.ITrackedAnalyticsReportsRepository
import co.cyranex.cyranex.services.user.data.UserRepository
import co.cyranex.cyranex.services.user.domain.IUserRepository
import co.cyranex.cyranex.services.weatherX.data.WeatherXRepository
import co.cyranex.cyranex.services.weatherX.domain.IWeatherXRepository

import org.rewedigital.katana.Module
import org.rewedigital.katana.dsl.get
import org.rewedigital.katana.dsl.singleton

object RepositoriesModule {
    /**
     * Holds the built module; it is null until the first get() call and is never cleared
     * afterwards.
     */
    private var module: Module? = null

    // Builds the module once and reuses it afterwards
    fun get(): Module {
        // When the field is non-null the elvis returns it; otherwise create() runs and also()
        // stores the result before it is returned, so the next call finds the field set and skips
        // create().
        return module ?: create().also { module = it }
    }

    private fun create(): Module {
        // Each singleton block below is a factory Katana runs to create one instance, which is
        // then reused for later requests of that type.
        return Module("Repositories") {
            // Bound under its concrete class rather than an interface so the next two bindings can
            // fetch it with get<LocationsRepositoryProvider>(); all nine constructor arguments are
            // resolved from their inferred parameter types.
            singleton { LocationsRepositoryProvider(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
            // Exposes a property of the shared provider instead of building a repository, so the
            // selected-location and device-location repositories both come from the same provider
            // instance.
            singleton<ISelectedLocationDataRepository> { get<LocationsRepositoryProvider>().selectedLocationDataRepository }
            singleton<IDeviceLocationDataRepository> { get<LocationsRepositoryProvider>().deviceLocationDataRepository }
            // Needs no dependencies.
            singleton<IOnboardingFlowRepository> { OnboardingFlowRepository() }
            singleton<IUserRepository> { UserRepository(get(), get()) }
            singleton<ICCAlertsRepository> { CCAlertsRepository(get(), get()) }
            // The first two arguments name their types explicitly and the third is inferred;
            // ILocationDataRepository is bound further down, which works because lookup happens by
            // type when the instance is built, not in declaration order.
            singleton<IAlertsRepository> {
                AlertsRepository(
                    get<ICCAlertsRepository>(), get<ILocationDataRepository>(), get()
                )
            }
            singleton<IPersonalFeedRepository> {
                PersonalFeedRepository(get(), get())
            }
            singleton<IPredefinedAlertTypesRepository> {
                PredefinedAlertTypesRepository(get())
            }
            singleton<IFrequentLocationsRepository> {
                FrequentLocationsRepository(get(), get(), get())
            }
            singleton<ISevereWeatherAlertsRepository> {
                SevereWeatherAlertsRepository(get())
            }
            // This is the binding that AlertsRepository above asks for by ILocationDataRepository.
            singleton<ILocationDataRepository> {
                LocationDataRepository(get(), get(), get())
            }
            // The implementation is referenced by fully qualified name because it is not imported,
            // unlike most classes in this module.
            singleton<IAppThemeRepository> {
                co.cyranex.cyranex.services.appTheme.data.AppThemeRepository(get())
            }
            // Also fully qualified, since ActivitiesRepository's implementation class is not
            // imported either.
            singleton<IActivitiesRepository> {
                co.cyranex.cyranex.services.activities.data.ActivitiesRepository(get(), get())
            }
            singleton<INotificationsRepository> {
                NotificationsRepository(get())
            }
            singleton<IInAppMessagesRepository> {
                InAppMessagesRepository(get())
            }
            // Takes no constructor dependencies, like the push notifications binding that follows.
            singleton<ITrackedAnalyticsReportsRepository> {
                TrackedAnalyticsReportsRepository()
            }
            singleton<IPushNotificationsRepository> {
                PushNotificationsRepository()
            }
            singleton<IWidgetDataRepository> {
                // Resolves four dependencies purely by inferred parameter type, so changing the
                // constructor's parameter types changes which bindings get() must be able to find.
                WidgetDataRepository(get(), get(), get(), get())
            }
            singleton<ILightningsRepository> {
                LightningsRepository(get(), get())
            }
            singleton<ILocaleRepository> {
                // ILocaleRepository is imported from the locale data package, whereas most
                // interfaces bound here come from domain packages.
                LocaleRepository(get(), get(), get(), get())
            }
            singleton<IAlertsSettingsRepository> {
                AlertsSettingsRepository(get(), get(), get())
            }
            singleton<IFarmMetadataRepository> {
                FarmMetadataRepository(get(), get())
            }
            singleton<IFarmPlotsRepository> {
                FarmPlotsRepository(get())
            }
            singleton<IEstimatedLocationRepository> {
                EstimatedLocationRepository(get())
            }
            singleton<IWeatherXRepository> {
                WeatherXRepository(get())
            }
            singleton<IStormsRepository> {
                // Last binding in the module; adding a repository means importing its interface
                // and implementation and adding another singleton block inside this lambda.
                StormsRepository(get(), get(), get(), get())
            }
        }
    }
}
