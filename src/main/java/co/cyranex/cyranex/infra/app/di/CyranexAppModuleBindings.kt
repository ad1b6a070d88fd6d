/*
 * Registers the app module's shared services with the Katana dependency injection container.
 * Katana calls invoke with the module's binding context. Each call there ties one interface or
 * class key to a provider object wrapped in DefaultProvider, always as an unnamed singleton. This
 * object only decides which provider answers each key, so a lookup shaped like Key.of(type, null)
 * finds these bindings by class alone.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.infra.app.IAppLifecycleObserver
import co.cyranex.cyranex.infra.app.ILoggedInAppLifecycleObserver
import co.cyranex.cyranex.infra.appShortcuts.IAppShortcutsSetter
import co.cyranex.cyranex.infra.deepLink.IDeepLinkIntentExecutor
import co.cyranex.cyranex.infra.deepLink.IDeepLinkStepQueueBundleHandler
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.actionInvoker.OpenForecastActionExecutor
import co.cyranex.cyranex.services.activities.data.IActivitiesDataFetcher
import co.cyranex.cyranex.services.analytics.IAnalyticsReporting
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.cyranex.services.authentication.IUserAuthenticator
import co.cyranex.cyranex.services.connectivity.data.IConnectivityStatusService
import co.cyranex.cyranex.services.devicelocation.data.IDeviceLocationFetcher
import co.cyranex.cyranex.services.firebase.IFirebaseFunctionsManager
import co.cyranex.cyranex.services.locationAppShortcutBuilder.ILocationAppShortcutBuilder
import co.cyranex.cyranex.services.locations.data.ILocationWeatherActivitiesDataLoader
import co.cyranex.cyranex.services.locations.data.IWeatherDataFetcher
import co.cyranex.cyranex.services.notifications.INotificationUtils
import co.cyranex.cyranex.services.notifications.domain.INotificationHandler
import co.cyranex.cyranex.services.purchases.data.IPlayStoreBillingClient
import co.cyranex.cyranex.services.remoteConfig.IRemoteConfigManager
import co.cyranex.cyranex.services.trackedAnalyticsReports.domain.TrackedAnalyticsReporting
import co.cyranex.cyranex.utils.ISetSelectedLocationBundleHandler
import co.cyranex.hypmap.utils.IGeocoderManager
import co.cyranex.persistence.dataPersistor.IExpiringCacheItemsRemover
import co.cyranex.presentationmapper.IWeatherParameterMapper

import com.google.firebase.functions.FirebaseFunctions

import org.rewedigital.katana.Declaration
import org.rewedigital.katana.DefaultProvider
import org.rewedigital.katana.ModuleBindingContext
import org.rewedigital.katana.dsl.internal.declaration

// Registers every app-wide singleton binding of the Cyranex app module.
internal object CyranexAppModuleBindings : (ModuleBindingContext) -> Unit {
    /**
     * Makes 27 declarations, one per key, each with a null name, the false flag and the SINGLETON
     * type. The container therefore keeps one instance per key and hands that same instance to
     * every request in the component. Adding a service means adding one more call in the same
     * shape.
     */
    override fun invoke(context: ModuleBindingContext) {
        // The key is the interface, so callers request IWeatherDataFetcher rather than the
        // concrete class that WeatherDataFetcherProvider builds.
        context.declaration(IWeatherDataFetcher::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(WeatherDataFetcherProvider))
        // The numbered providers match their call's position in this method: 2 is the second
        // declaration, and 14 to 22 are the fourteenth to twenty-second. Their numbers therefore
        // say nothing about what they build, and the key beside each one is the only guide.
        context.declaration(IActivitiesDataFetcher::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(CyranexAppModuleProvider2))
        context.declaration(IGeocoderManager::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(GeocoderManagerDefinition))
        context.declaration(IAppLifecycleObserver::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(AppLifecycleObserverDefinition))
        context.declaration(IUserAuthenticator::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(UserAuthenticatorDefinition))
        context.declaration(INotificationHandler::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(NotificationHandlerDefinition))
        context.declaration(ISetSelectedLocationBundleHandler::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(SetSelectedLocationBundleHandlerDefinition))
        context.declaration(IAnalyticsReporting::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(AnalyticsReportingDefinition))
        context.declaration(IPlayStoreBillingClient::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(PlayStoreBillingClientDefinition))
        // FirebaseFunctions is bound as the library class itself rather than an interface, so code
        // asking for it gets the one shared instance that FirebaseFunctionsProvider returns.
        context.declaration(FirebaseFunctions::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(FirebaseFunctionsProvider))
        context.declaration(IAppShortcutsSetter::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(AppShortcutsSetterProvider))
        context.declaration(IDeepLinkStepQueueBundleHandler::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(DeepLinkStepQueueBundleHandlerProvider))
        context.declaration(IFirebaseFunctionsManager::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(FirebaseFunctionsManagerProvider))
        // This key is distinct from IAppLifecycleObserver, which is bound earlier with its own
        // provider. The two therefore resolve to separate singletons, each built by its own
        // provider.
        context.declaration(ILoggedInAppLifecycleObserver::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(CyranexAppModuleProvider14))
        context.declaration(ILocationWeatherActivitiesDataLoader::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(CyranexAppModuleProvider15))
        context.declaration(IDeviceLocationFetcher::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(CyranexAppModuleProvider16))
        context.declaration(ILocationAppShortcutBuilder::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(CyranexAppModuleProvider17))
        context.declaration(IAuthenticatedNetworkCallExecutor::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(CyranexAppModuleProvider18))
        context.declaration(INotificationUtils::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(CyranexAppModuleProvider19))
        context.declaration(IWeatherParameterMapper::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(CyranexAppModuleProvider20))
        // ActionInvoker here and OpenForecastActionExecutor below are keyed by concrete class, so
        // a request must name exactly that class. Asking for one of their supertypes finds no
        // binding in this method.
        context.declaration(ActionInvoker::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(CyranexAppModuleProvider21))
        context.declaration(IDeepLinkIntentExecutor::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(CyranexAppModuleProvider22))
        context.declaration(OpenForecastActionExecutor::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(OpenForecastActionExecutorDefinition))
        // This is a concrete class key kept apart from IAnalyticsReporting, so it has its own
        // singleton built by TrackedAnalyticsReportingDefinition.
        context.declaration(TrackedAnalyticsReporting::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(TrackedAnalyticsReportingDefinition))
        context.declaration(IExpiringCacheItemsRemover::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(ExpiringCacheItemsRemoverDefinition))
        context.declaration(IRemoteConfigManager::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(RemoteConfigManagerDefinition))
        // Each class appears once in this method, so no key here is declared twice.
        context.declaration(IConnectivityStatusService::class.java, null, false,
            Declaration.Type.SINGLETON, DefaultProvider(ConnectivityStatusServiceDefinition))
    }
}
