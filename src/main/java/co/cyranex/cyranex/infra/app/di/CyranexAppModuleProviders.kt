/*
 * Supplies Katana singleton providers as function objects. Each takes the ProviderDsl and returns
 * one built dependency, with its arguments resolved through get. Most pull every argument from the
 * graph, while a few use fixed factories or a module helper instead. Two wrap a get in lazy, which
 * defers that lookup until the built object first reads it.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.infra.app.ILoggedInAppLifecycleObserver
import co.cyranex.cyranex.infra.app.LoggedInAppLifecycleObserver
import co.cyranex.cyranex.infra.deepLink.DeepLinkIntentExecutor
import co.cyranex.cyranex.infra.deepLink.IDeepLinkIntentExecutor
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.activities.data.ActivitiesDataFetcher
import co.cyranex.cyranex.services.activities.data.IActivitiesDataFetcher
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.AuthenticatedNetworkCallExecutor
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.cyranex.services.devicelocation.data.DeviceLocationFetcher
import co.cyranex.cyranex.services.devicelocation.data.IDeviceLocationFetcher
import co.cyranex.cyranex.services.locationAppShortcutBuilder.ILocationAppShortcutBuilder
import co.cyranex.cyranex.services.locationAppShortcutBuilder.LocationAppShortcutBuilder
import co.cyranex.cyranex.services.locations.data.ILocationWeatherActivitiesDataLoader
import co.cyranex.cyranex.services.locations.data.LocationWeatherActivitiesDataLoader
import co.cyranex.cyranex.services.notifications.INotificationUtils
import co.cyranex.cyranex.services.notifications.NotificationUtils
import co.cyranex.cyranex.services.user.domain.IUserRepository
import co.cyranex.network.NetworkCallExecutorFactory
import co.cyranex.presentationmapper.IWeatherParameterMapper
import co.cyranex.presentationmapper.WeatherParameterMapperFactory

import org.rewedigital.katana.dsl.ProviderDsl

/*
 * The providers of CyranexAppModuleBindings that have no definition object of their own; each
 * builds what the matching singleton of CyranexAppModule builds.
 */

internal object CyranexAppModuleProvider2 : (ProviderDsl) -> IActivitiesDataFetcher {
    /**
     * Only activitiesUseCase is deferred: IActivitiesUseCase is looked up when the fetcher first
     * reads the lazy value, not when the fetcher is built. The other two arguments are resolved at
     * once.
     */
    override fun invoke(singleton: ProviderDsl): IActivitiesDataFetcher = ActivitiesDataFetcher(
        activitiesTimelineApi = singleton.get(),
        timeZoneProvider = singleton.get(),
        activitiesUseCase = lazy { singleton.get<IActivitiesUseCase>() }
    )
}

internal object CyranexAppModuleProvider14 : (ProviderDsl) -> ILoggedInAppLifecycleObserver {
    /**
     * All fourteen arguments are resolved by named parameter when the observer is built, so each
     * must be bound in the graph by then.
     */
    override fun invoke(singleton: ProviderDsl): ILoggedInAppLifecycleObserver = LoggedInAppLifecycleObserver(
        selectedLocationUseCase = singleton.get(),
        deviceLocationUseCase = singleton.get(),
        purchasesUseCase = singleton.get(),
        appShortcutsSetter = singleton.get(),
        savedLocationsUseCase = singleton.get(),
        severeWeatherAlertsUseCase = singleton.get(),
        notificationsUseCase = singleton.get(),
        inAppMessagesUseCase = singleton.get(),
        userUseCase = singleton.get(),
        appContextProvider = singleton.get(),
        personalFeedUseCase = singleton.get(),
        lightningsUseCase = singleton.get(),
        alertsUseCase = singleton.get(),
        stormsUseCase = singleton.get()
    )
}

internal object CyranexAppModuleProvider15 : (ProviderDsl) -> ILocationWeatherActivitiesDataLoader {
    /**
     * Only userRepository is deferred through lazy; dataStore and the two descriptor providers are
     * resolved immediately.
     */
    override fun invoke(singleton: ProviderDsl): ILocationWeatherActivitiesDataLoader = LocationWeatherActivitiesDataLoader(
        dataStore = singleton.get(),
        userRepository = lazy { singleton.get<IUserRepository>() },
        locationWeatherDataDescriptorProvider = singleton.get(),
        locationActivitiesDataDescriptorProvider = singleton.get()
    )
}

internal object CyranexAppModuleProvider16 : (ProviderDsl) -> IDeviceLocationFetcher {
    /**
     * The arguments are positional. The first two are resolved by the constructor's parameter
     * types, and the third is the application context read from IAppContextProvider rather than
     * the provider itself.
     */
    override fun invoke(singleton: ProviderDsl): IDeviceLocationFetcher =
        DeviceLocationFetcher(singleton.get(), singleton.get(), singleton.get<IAppContextProvider>().appContext)
}

internal object CyranexAppModuleProvider17 : (ProviderDsl) -> ILocationAppShortcutBuilder {
    /**
     * A single graph lookup, typed by the builder's constructor parameter.
     */
    override fun invoke(singleton: ProviderDsl): ILocationAppShortcutBuilder = LocationAppShortcutBuilder(singleton.get())
}

internal object CyranexAppModuleProvider18 : (ProviderDsl) -> IAuthenticatedNetworkCallExecutor {
    /**
     * Only the authenticator comes from the graph; the underlying executor is taken from
     * NetworkCallExecutorFactory.get, outside the graph.
     */
    override fun invoke(singleton: ProviderDsl): IAuthenticatedNetworkCallExecutor = AuthenticatedNetworkCallExecutor(
        userAuthenticator = singleton.get(),
        networkCallExecutor = NetworkCallExecutorFactory.get
    )
}

internal object CyranexAppModuleProvider19 : (ProviderDsl) -> INotificationUtils {
    /**
     * Built from one graph dependency, resolved by the constructor's parameter type.
     */
    override fun invoke(singleton: ProviderDsl): INotificationUtils = NotificationUtils(singleton.get())
}

internal object CyranexAppModuleProvider20 : (ProviderDsl) -> IWeatherParameterMapper {
    /**
     * Ignores the ProviderDsl and returns whatever WeatherParameterMapperFactory.get yields, so
     * nothing is resolved from the graph.
     */
    override fun invoke(singleton: ProviderDsl): IWeatherParameterMapper = WeatherParameterMapperFactory.get
}

internal object CyranexAppModuleProvider21 : (ProviderDsl) -> ActionInvoker {
    /**
     * The matcher list is assembled by CyranexAppModule.getActionMatchers with this same
     * ProviderDsl, so its entries are resolved before the invoker is constructed.
     */
    override fun invoke(singleton: ProviderDsl): ActionInvoker = ActionInvoker(
        actionMatchers = CyranexAppModule.getActionMatchers(singleton),
        appScopeProvider = singleton.get()
    )
}

internal object CyranexAppModuleProvider22 : (ProviderDsl) -> IDeepLinkIntentExecutor {
    /**
     * Built from one graph dependency, resolved by the executor's constructor parameter type.
     */
    override fun invoke(singleton: ProviderDsl): IDeepLinkIntentExecutor = DeepLinkIntentExecutor(singleton.get())
}
