/*
 * Builds the app-wide Katana module named "App" once and hands the same instance to every caller
 * of get(). Each binding maps a service interface, or a concrete class, to a provider block that
 * constructs it, and the provider's constructor arguments are resolved by type from the component
 * the module is installed in. A few dependencies are wrapped in lazy { get<...>() }, so they are
 * looked up on the first read instead of while the owning object is built. The ActionInvoker
 * binding gets its ordered matcher list from getActionMatchers, which resolves the matchers'
 * dependencies from the same provider scope.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.infra.app.AppLifecycleObserver
import co.cyranex.cyranex.infra.app.IAppLifecycleObserver
import co.cyranex.cyranex.infra.app.ILoggedInAppLifecycleObserver
import co.cyranex.cyranex.infra.app.LoggedInAppLifecycleObserver
import co.cyranex.cyranex.infra.appShortcuts.AppShortcutsSetter
import co.cyranex.cyranex.infra.appShortcuts.IAppShortcutsSetter
import co.cyranex.cyranex.infra.deepLink.DeepLinkIntentExecutor
import co.cyranex.cyranex.infra.deepLink.DeepLinkStepQueueBundleHandler
import co.cyranex.cyranex.infra.deepLink.IDeepLinkIntentExecutor
import co.cyranex.cyranex.infra.deepLink.IDeepLinkStepQueueBundleHandler
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.actionInvoker.ConnectWeatherXWebUserActionMatcher
import co.cyranex.cyranex.services.actionInvoker.CreateCustomAlertActionMatcher
import co.cyranex.cyranex.services.actionInvoker.EditActivityActionMatcher
import co.cyranex.cyranex.services.actionInvoker.FollowCreatorActionMatcher
import co.cyranex.cyranex.services.actionInvoker.IActionMatcher
import co.cyranex.cyranex.services.actionInvoker.MarkUserActionMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenActivitiesSelectionActionMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenAgricultureActionMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenAirQualityDetailsActionMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenAlertCenterActionMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenAlertsActionMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenAlertsUpdatertActionMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenCalendarActionMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenCreatorActionMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenExternalLinkActionMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenForecastActionExecutor
import co.cyranex.cyranex.services.actionInvoker.OpenForecastActionMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenHourlyDetailsActionMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenInAppContentArticleActionMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenInAppContentFeedActionMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenInAppPurchaseRevolverActionMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenInAppPurchaseTableModalActionMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenLightningModalMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenLocationPermissionsSettingsMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenLocationsConfigurationActionMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenMapActionMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenNoLocationsSheetActionMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenPurchaseModalFromRemoteActionMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenRegisteredActivitiesActionMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenSubscriptionModalFromRemoteActionMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenWeatherForecastReorderActionMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenWeatherNewsActionMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenWeatherXReportActionMatcher
import co.cyranex.cyranex.services.actionInvoker.OpenWebUrlActionMatcher
import co.cyranex.cyranex.services.actionInvoker.SetLocationActionMatcher
import co.cyranex.cyranex.services.actionInvoker.ShareReportActionMatcher
import co.cyranex.cyranex.services.actionInvoker.ShowAllLocationsActionMatcher
import co.cyranex.cyranex.services.actionInvoker.ShowModalFromRemoteActionMatcher
import co.cyranex.cyranex.services.actionInvoker.ShowStormOnMapActionMatcher
import co.cyranex.cyranex.services.actionInvoker.UnfollowCreatorActionMatcher
import co.cyranex.cyranex.services.actionInvoker.triggerAction.TriggerActionMatcher
import co.cyranex.cyranex.services.activities.data.ActivitiesDataFetcher
import co.cyranex.cyranex.services.activities.data.IActivitiesDataFetcher
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.analytics.AnalyticsReporting
import co.cyranex.cyranex.services.analytics.FirebaseAnalyticsReporter
import co.cyranex.cyranex.services.analytics.IAnalyticsReporting
import co.cyranex.cyranex.services.analytics.LeanplumAnalyticsReporter
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.AuthenticatedNetworkCallExecutor
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.cyranex.services.authentication.IUserAuthenticator
import co.cyranex.cyranex.services.authentication.UserAuthenticator
import co.cyranex.cyranex.services.connectivity.data.ConnectivityStatusService
import co.cyranex.cyranex.services.connectivity.data.IConnectivityStatusService
import co.cyranex.cyranex.services.devicelocation.data.DeviceLocationFetcher
import co.cyranex.cyranex.services.devicelocation.data.IDeviceLocationFetcher
import co.cyranex.cyranex.services.firebase.FirebaseFunctionsManager
import co.cyranex.cyranex.services.firebase.IFirebaseFunctionsManager
import co.cyranex.cyranex.services.locationAppShortcutBuilder.ILocationAppShortcutBuilder
import co.cyranex.cyranex.services.locationAppShortcutBuilder.LocationAppShortcutBuilder
import co.cyranex.cyranex.services.locations.data.ILocationWeatherActivitiesDataLoader
import co.cyranex.cyranex.services.locations.data.IWeatherDataFetcher
import co.cyranex.cyranex.services.locations.data.LocationWeatherActivitiesDataLoader
import co.cyranex.cyranex.services.locations.data.WeatherDataFetcher
import co.cyranex.cyranex.services.notifications.INotificationUtils
import co.cyranex.cyranex.services.notifications.NotificationUtils
import co.cyranex.cyranex.services.notifications.domain.INotificationHandler
import co.cyranex.cyranex.services.notifications.domain.NotificationHandler
import co.cyranex.cyranex.services.purchases.data.IPlayStoreBillingClient
import co.cyranex.cyranex.services.purchases.data.PlayStoreBillingClient
import co.cyranex.cyranex.services.remoteConfig.IRemoteConfigManager
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.services.trackedAnalyticsReports.domain.TrackedAnalyticsReporting
import co.cyranex.cyranex.services.user.domain.IUserRepository
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.ISetSelectedLocationBundleHandler
import co.cyranex.cyranex.utils.SetSelectedLocationBundleHandler
import co.cyranex.hypmap.utils.GeocoderManagerProvider
import co.cyranex.hypmap.utils.IGeocoderManager
import co.cyranex.network.NetworkCallExecutorFactory
import co.cyranex.persistence.dataPersistor.ExpiringCacheItemsRemover
import co.cyranex.persistence.dataPersistor.IExpiringCacheItemsRemover
import co.cyranex.presentationmapper.IWeatherParameterMapper
import co.cyranex.presentationmapper.WeatherParameterMapperFactory

import com.google.firebase.functions.FirebaseFunctions

import org.rewedigital.katana.Module
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get
import org.rewedigital.katana.dsl.singleton

internal object CyranexAppModule {
    /**
     * Null until the first get() call, after which it holds the one Module returned to every later
     * caller.
     */
    private var module: Module? = null

    /**
     * On the first call module is null, so create() runs and also() stores the result before
     * returning it; from then on, each call returns that stored Module without building a new one.
     */
    fun get(): Module =
        module ?: create().also { module = it }

    /**
     * Every binding below is a Katana singleton, so its provider block runs once, on first
     * request, and later requests for that type reuse the same object.
     */
    private fun create() = Module("App") {
        // All four constructor arguments come from the graph by their parameter types, so a
        // WeatherDataFetcher can only be built once a component supplies each of them.
        singleton<IWeatherDataFetcher> {
            WeatherDataFetcher(
                unifiedCCWeatherApi = get(),
                historicalCCWeatherApi = get(),
                timeZoneProvider = get(),
                forecastWatcherUseCase = get()
            )
        }

        // The use case is passed as a Lazy, so IActivitiesUseCase is resolved only when the
        // fetcher first reads it, not when the fetcher itself is created.
        singleton<IActivitiesDataFetcher> {
            ActivitiesDataFetcher(
                activitiesTimelineApi = get(),
                timeZoneProvider = get(),
                activitiesUseCase = lazy { get<IActivitiesUseCase>() }
            )
        }

        // The application context is read from IAppContextProvider once, when this singleton is
        // created, and passed to GeocoderManagerProvider, whose result is bound as
        // IGeocoderManager.
        singleton<IGeocoderManager> {
            GeocoderManagerProvider.get(get<IAppContextProvider>().appContext)
        }

        singleton<IAppLifecycleObserver> {
            AppLifecycleObserver(
                appStateProvider = get(),
                connectivityUseCase = get()
            )
        }

        // The Firebase functions manager is wrapped in lazy because its own binding below resolves
        // a userAuthenticator through get(). Building the authenticator therefore does not build
        // the manager, and the manager is looked up on first use.
        singleton<IUserAuthenticator> {
            UserAuthenticator(
                userIdProvider = get(),
                firebaseFunctionsManager = lazy { get<IFirebaseFunctionsManager>() },
                appContextProvider = get(),
            )
        }

        singleton<INotificationHandler> {
            NotificationHandler()
        }

        singleton<ISetSelectedLocationBundleHandler> {
            SetSelectedLocationBundleHandler()
        }

        // Both reporters are constructed inline inside this block rather than bound on their own,
        // so they exist only inside this AnalyticsReporting instance; the array holds the Firebase
        // reporter first and the Leanplum reporter second.
        singleton<IAnalyticsReporting> {
            AnalyticsReporting(
                analyticsReporters = arrayOf(
                    FirebaseAnalyticsReporter(get()),
                    LeanplumAnalyticsReporter()
                ),
                selectedLocationUseCase = get(),
                connectivityUseCase = get()
            )
        }

        singleton<IPlayStoreBillingClient> {
            PlayStoreBillingClient(appContextProvider = get())
        }

        // Bound so the FirebaseFunctionsManager provider below can receive it through get();
        // getInstance() returns the FirebaseFunctions object for the default Firebase app.
        singleton<FirebaseFunctions> {
            FirebaseFunctions.getInstance()
        }

        // appShortcutsProviders is resolved with a single get(), so whatever collection or
        // provider type the constructor declares must be bound as one entry in the graph.
        singleton<IAppShortcutsSetter> {
            AppShortcutsSetter(
                appContextProvider = get(),
                appScopeProvider = get(),
                appShortcutsProviders = get()
            )
        }

        singleton<IDeepLinkStepQueueBundleHandler> {
            DeepLinkStepQueueBundleHandler()
        }

        // The userAuthenticator resolved here is eager; pairing it with the lazy manager in the
        // authenticator binding above means building this manager may build the authenticator, but
        // not the reverse.
        singleton<IFirebaseFunctionsManager> {
            FirebaseFunctionsManager(
                firebaseFunctions = get(),
                userAuthenticator = get(),
                appContextProvider = get()
            )
        }

        // All fourteen dependencies are resolved eagerly the first time this observer is
        // requested, including the IAppShortcutsSetter bound above, so every one of their bindings
        // must be resolvable at that moment.
        singleton<ILoggedInAppLifecycleObserver> {
            LoggedInAppLifecycleObserver(
                selectedLocationUseCase = get(),
                deviceLocationUseCase = get(),
                purchasesUseCase = get(),
                appShortcutsSetter = get(),
                savedLocationsUseCase = get(),
                severeWeatherAlertsUseCase = get(),
                notificationsUseCase = get(),
                inAppMessagesUseCase = get(),
                userUseCase = get(),
                appContextProvider = get(),
                personalFeedUseCase = get(),
                lightningsUseCase = get(),
                alertsUseCase = get(),
                stormsUseCase = get()
            )
        }

        // userRepository is deferred through lazy, while the data store and both descriptor
        // providers are resolved when the loader is built.
        singleton<ILocationWeatherActivitiesDataLoader> {
            LocationWeatherActivitiesDataLoader(
                dataStore = get(),
                userRepository = lazy { get<IUserRepository>() },
                locationWeatherDataDescriptorProvider = get(),
                locationActivitiesDataDescriptorProvider = get()
            )
        }

        // The first two arguments are positional and resolved by their parameter types; the third
        // is the application context read from IAppContextProvider at creation time.
        singleton<IDeviceLocationFetcher> {
            DeviceLocationFetcher(get(), get(), get<IAppContextProvider>().appContext)
        }

        singleton<ILocationAppShortcutBuilder> {
            LocationAppShortcutBuilder(get())
        }

        // The network call executor is read from NetworkCallExecutorFactory.get instead of from
        // the graph, so it cannot be replaced by a binding in another module.
        singleton<IAuthenticatedNetworkCallExecutor> {
            AuthenticatedNetworkCallExecutor(
                userAuthenticator = get(),
                networkCallExecutor = NetworkCallExecutorFactory.get
            )
        }

        singleton<INotificationUtils> {
            NotificationUtils(get())
        }

        // The mapper comes from WeatherParameterMapperFactory.get rather than a constructor; this
        // singleton keeps whatever that property returns on the first request.
        singleton<IWeatherParameterMapper> {
            WeatherParameterMapperFactory.get
        }

        // getActionMatchers receives this provider scope as its ProviderDsl, so the matchers
        // resolve their dependencies from the same component; since the binding is a singleton,
        // the matcher list is built once along with the ActionInvoker.
        singleton<ActionInvoker> {
            ActionInvoker(
                actionMatchers = getActionMatchers(this),
                appScopeProvider = get()
            )
        }

        singleton<IDeepLinkIntentExecutor> {
            DeepLinkIntentExecutor(get())
        }

        singleton<OpenForecastActionExecutor> {
            OpenForecastActionExecutor(get())
        }

        singleton<TrackedAnalyticsReporting> {
            TrackedAnalyticsReporting(get())
        }

        singleton<IExpiringCacheItemsRemover> {
            ExpiringCacheItemsRemover(get())
        }

        // userUseCase is deferred through lazy, so IUserUseCase is resolved only when the manager
        // first reads it; the persistor and app scope are resolved at construction.
        singleton<IRemoteConfigManager> {
            RemoteConfigManager(
                cyranexDataPersistor = get(),
                appScopeProvider = get(),
                userUseCase = lazy { get<IUserUseCase>() }
            )
        }

        // Like the authenticated executor above, this service takes its network call executor from
        // NetworkCallExecutorFactory.get rather than from a graph binding.
        singleton<IConnectivityStatusService> {
            ConnectivityStatusService(
                appContextProvider = get(),
                appScopeProvider = get(),
                networkCallExecutor = NetworkCallExecutorFactory.get
            )
        }
    }

    /**
     * Returns 39 matchers, always in this fixed order, with fresh instances on each call. Matchers
     * given providerDsl.get() resolve those dependencies right away, so every such type must be
     * bound when the list is built; TriggerActionMatcher resolves two. OpenLightningModalMatcher
     * instead gets two lazy lookups that capture providerDsl, so IUserUseCase and IPremiumUseCase
     * are resolved only when that matcher first reads them. Matchers with no arguments need
     * nothing from the graph.
     */
    internal fun getActionMatchers(providerDsl: ProviderDsl): List<IActionMatcher> = listOf(
        OpenWebUrlActionMatcher(providerDsl.get()),
        EditActivityActionMatcher(),
        OpenRegisteredActivitiesActionMatcher(),
        OpenCalendarActionMatcher(),
        OpenWeatherXReportActionMatcher(providerDsl.get()),
        OpenForecastActionMatcher(providerDsl.get()),
        OpenExternalLinkActionMatcher(providerDsl.get()),
        OpenWeatherNewsActionMatcher(providerDsl.get()),
        OpenInAppContentArticleActionMatcher(),
        OpenInAppContentFeedActionMatcher(providerDsl.get()),
        OpenMapActionMatcher(providerDsl.get()),
        OpenAlertsActionMatcher(),
        OpenLocationPermissionsSettingsMatcher(),
        ShowModalFromRemoteActionMatcher(),
        OpenLocationsConfigurationActionMatcher(),
        SetLocationActionMatcher(),
        OpenSubscriptionModalFromRemoteActionMatcher(),
        OpenAlertCenterActionMatcher(providerDsl.get()),
        CreateCustomAlertActionMatcher(),
        OpenPurchaseModalFromRemoteActionMatcher(),
        OpenAlertsUpdatertActionMatcher(),
        OpenLightningModalMatcher(
            userUseCase = lazy { providerDsl.get<IUserUseCase>() },
            premiumUseCase = lazy { providerDsl.get<IPremiumUseCase>() }
        ),
        OpenInAppPurchaseRevolverActionMatcher(),
        OpenNoLocationsSheetActionMatcher(),
        ShowAllLocationsActionMatcher(),
        OpenHourlyDetailsActionMatcher(),
        OpenAirQualityDetailsActionMatcher(),
        OpenActivitiesSelectionActionMatcher(),
        OpenInAppPurchaseTableModalActionMatcher(),
        OpenWeatherForecastReorderActionMatcher(),
        OpenAgricultureActionMatcher(providerDsl.get()),
        MarkUserActionMatcher(providerDsl.get()),
        FollowCreatorActionMatcher(providerDsl.get()),
        UnfollowCreatorActionMatcher(providerDsl.get()),
        OpenCreatorActionMatcher(providerDsl.get()),
        ShareReportActionMatcher(providerDsl.get()),
        ConnectWeatherXWebUserActionMatcher(providerDsl.get()),
        TriggerActionMatcher(providerDsl.get(), providerDsl.get()),
        ShowStormOnMapActionMatcher(providerDsl.get())
    )
}
