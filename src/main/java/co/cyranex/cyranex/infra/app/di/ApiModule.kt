/*
 * Builds and caches the Katana dependency-injection module named "Api", which binds each remote
 * API interface to a concrete client. Most clients get the same three inputs, resolved when the
 * binding runs: the authenticated network call executor, the weather base path derived from the
 * app context, and the app context provider. The historical weather and time zone clients are
 * built from their own factories instead. Callers obtain the module through get, which builds it
 * once and then returns that instance; the binding lambdas run only when a component resolves
 * them.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.api.timeZoneDbApi.timeZone.ITimeZoneApi
import co.cyranex.api.timeZoneDbApi.timeZone.TimeZoneApiFactory
import co.cyranex.api.weather.WeatherBasePathResolver
import co.cyranex.api.weather.historical.HistoricalWeatherApiFactory
import co.cyranex.cyranex.features.severeWeatherAlerts.data.ISevereWeatherAlertsApi
import co.cyranex.cyranex.features.severeWeatherAlerts.data.SevereWeatherAlertsApi
import co.cyranex.cyranex.features.storms.data.IStormsApi
import co.cyranex.cyranex.features.storms.data.StormsApi
import co.cyranex.cyranex.services.actionInvoker.triggerAction.ActionInvokerApi
import co.cyranex.cyranex.services.actionInvoker.triggerAction.IActionInvokerApi
import co.cyranex.cyranex.services.activities.data.ActivitiesMetadataApi
import co.cyranex.cyranex.services.activities.data.IActivitiesMetadataApi
import co.cyranex.cyranex.services.alertTypes.data.IPredefinedAlertTypesApi
import co.cyranex.cyranex.services.alertTypes.data.PredefinedAlertTypesApi
import co.cyranex.cyranex.services.alertsSettings.data.AlertsSettingsApi
import co.cyranex.cyranex.services.alertsSettings.data.IAlertsSettingsApi
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.cyranex.services.authentication.IUserAuthenticator
import co.cyranex.cyranex.services.estimatedLocation.data.EstimatedLocationApi
import co.cyranex.cyranex.services.estimatedLocation.data.IEstimatedLocationApi
import co.cyranex.cyranex.services.farmPlots.data.FarmMetadataApi
import co.cyranex.cyranex.services.farmPlots.data.FarmPlotsApi
import co.cyranex.cyranex.services.farmPlots.data.IFarmMetadataApi
import co.cyranex.cyranex.services.farmPlots.data.IFarmPlotsApi
import co.cyranex.cyranex.services.inAppMessaging.data.GetInAppMessages
import co.cyranex.cyranex.services.inAppMessaging.data.IGetInAppMessagesApi
import co.cyranex.cyranex.services.lightnings.data.ILightningsApi
import co.cyranex.cyranex.services.lightnings.data.LightningsApi
import co.cyranex.cyranex.services.personalFeed.data.IPersonalFeedApi
import co.cyranex.cyranex.services.personalFeed.data.PersonalFeedApi
import co.cyranex.cyranex.services.user.data.IUserApi
import co.cyranex.cyranex.services.user.data.UserApi
import co.cyranex.cyranex.services.weather.data.HistoricalCCWeatherApi
import co.cyranex.cyranex.services.weather.data.IHistoricalCCWeatherApi
import co.cyranex.cyranex.services.weather.data.activities.ActivitiesTimelineApi
import co.cyranex.cyranex.services.weather.data.activities.IActivitiesTimelineApi
import co.cyranex.cyranex.services.weather.data.unified.IUnifiedCCWeatherApi
import co.cyranex.cyranex.services.weather.data.unified.UnifiedCCWeatherApi
import co.cyranex.cyranex.services.weatherX.data.IWeatherXApi
import co.cyranex.cyranex.services.weatherX.data.WeatherXApi
import org.rewedigital.katana.Module
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.factory
import org.rewedigital.katana.dsl.get
import org.rewedigital.katana.dsl.singleton

/**
 * Holds one lazily created Module, so every caller that adds the Api module to a component gets
 * the same module object.
 */
object ApiModule {
  /**
   * Null until the first get call; after that it keeps the module returned by create, and nothing
   * here resets it.
   */
  private var module: Module? = null
  fun get(): Module {
    // On the first call module is null, so create builds the Module and stores it; a second call
    // skips this branch and returns the stored object.
    if (module == null) {
      module = create()
    }

    // The non-null assertion holds because the branch above assigns the field whenever it is null.
    return module!!
  }

  /**
   * Returns the weather api base path resolved from the app context
   */
  fun getWeatherBasePath(providerDsl: ProviderDsl): String {
    // IAppContextProvider is looked up through the DSL scope of the binding being created, so this
    // only works inside a provider lambda whose component can supply that interface. The resolver
    // turns the context into the base path string passed to the clients below.
    val context = providerDsl.get<IAppContextProvider>().appContext
    return WeatherBasePathResolver.getWeatherBasePath(context)
  }

  /**
   * Creates the module
   */
  private fun create(): Module {
    // IAuthenticatedNetworkCallExecutor, IAppContextProvider and IUserAuthenticator are requested
    // here but not bound in this module, so the component using it must also include modules that
    // bind them, or resolving these bindings fails.
    return Module("Api") {

      // A singleton binding creates its client once per component, so the base path is resolved a
      // single time and reused by every later injection of this interface.
      singleton<IUnifiedCCWeatherApi> {
        UnifiedCCWeatherApi(
          authenticatedNetworkCallExecutor = get<IAuthenticatedNetworkCallExecutor>(),
          weatherBasePath = getWeatherBasePath(this),
          appContextProvider = get<IAppContextProvider>()
        )
      }

      singleton<IActivitiesTimelineApi> {
        ActivitiesTimelineApi(
          authenticatedNetworkCallExecutor = get<IAuthenticatedNetworkCallExecutor>(),
          activitiesTimelineBasePath = getWeatherBasePath(this),
          appContextProvider = get<IAppContextProvider>()
        )
      }

      // This client wraps a historical weather client made by its factory from the app context. It
      // authenticates through IUserAuthenticator rather than the network call executor and takes
      // no base path.
      singleton<IHistoricalCCWeatherApi> {
        HistoricalCCWeatherApi(
          historicalWeatherApi = HistoricalWeatherApiFactory.get(context = get<IAppContextProvider>().appContext),
          userAuthenticator = get<IUserAuthenticator>()
        )
      }

      // No dependency is resolved here; the binding hands out whatever TimeZoneApiFactory.get
      // holds, once per component.
      singleton<ITimeZoneApi> {
        TimeZoneApiFactory.get
      }

      // Every constructor in this module gets the same value from getWeatherBasePath.
      singleton<ISevereWeatherAlertsApi> {
        // The same resolved base path is passed here under the parameter name baseUrl rather than
        // weatherBasePath.
        SevereWeatherAlertsApi(
          authenticatedNetworkCallExecutor = get<IAuthenticatedNetworkCallExecutor>(),
          baseUrl = getWeatherBasePath(this),
          appContextProvider = get<IAppContextProvider>()
        )
      }

      singleton<IUserApi> {
        UserApi(
          authenticatedNetworkCallExecutor = get<IAuthenticatedNetworkCallExecutor>(),
          weatherBasePath = getWeatherBasePath(this),
          appContextProvider = get<IAppContextProvider>()
        )
      }

      singleton<IActivitiesMetadataApi> {
        ActivitiesMetadataApi(
          authenticatedNetworkCallExecutor = get<IAuthenticatedNetworkCallExecutor>(),
          weatherBasePath = getWeatherBasePath(this),
          appContextProvider = get<IAppContextProvider>()
        )
      }

      singleton<IGetInAppMessagesApi> {
        GetInAppMessages(
          authenticatedNetworkCallExecutor = get<IAuthenticatedNetworkCallExecutor>(),
          weatherBasePath = getWeatherBasePath(this),
          appContextProvider = get<IAppContextProvider>()
        )
      }

      singleton<IPersonalFeedApi> {
        PersonalFeedApi(
          authenticatedNetworkCallExecutor = get<IAuthenticatedNetworkCallExecutor>(),
          weatherBasePath = getWeatherBasePath(this),
          appContextProvider = get<IAppContextProvider>()
        )
      }

      singleton<IPredefinedAlertTypesApi> {
        PredefinedAlertTypesApi(
          authenticatedNetworkCallExecutor = get<IAuthenticatedNetworkCallExecutor>(),
          weatherBasePath = getWeatherBasePath(this),
          appContextProvider = get<IAppContextProvider>()
        )
      }

      singleton<ILightningsApi> {
        LightningsApi(
          authenticatedNetworkCallExecutor = get<IAuthenticatedNetworkCallExecutor>(),
          weatherBasePath = getWeatherBasePath(this),
          appContextProvider = get<IAppContextProvider>()
        )
      }

      singleton<IAlertsSettingsApi> {
        AlertsSettingsApi(
          authenticatedNetworkCallExecutor = get<IAuthenticatedNetworkCallExecutor>(),
          weatherBasePath = getWeatherBasePath(this),
          appContextProvider = get<IAppContextProvider>()
        )
      }

      // From here down the bindings are factories: each injection builds a new client and calls
      // getWeatherBasePath again, while the singletons above keep the instance and path they were
      // first built with.
      factory<IFarmMetadataApi> {
        FarmMetadataApi(
          authenticatedNetworkCallExecutor = get<IAuthenticatedNetworkCallExecutor>(),
          weatherBasePath = getWeatherBasePath(this),
          appContextProvider = get<IAppContextProvider>()
        )
      }

      factory<IFarmPlotsApi> {
        FarmPlotsApi(
          authenticatedNetworkCallExecutor = get<IAuthenticatedNetworkCallExecutor>(),
          weatherBasePath = getWeatherBasePath(this),
          appContextProvider = get<IAppContextProvider>()
        )
      }

      factory<IEstimatedLocationApi> {
        EstimatedLocationApi(
          authenticatedNetworkCallExecutor = get<IAuthenticatedNetworkCallExecutor>(),
          weatherBasePath = getWeatherBasePath(this),
          appContextProvider = get<IAppContextProvider>()
        )
      }

      factory<IWeatherXApi> {
        WeatherXApi(
          authenticatedNetworkCallExecutor = get<IAuthenticatedNetworkCallExecutor>(),
          weatherBasePath = getWeatherBasePath(this),
          appContextProvider = get<IAppContextProvider>()
        )
      }

      factory<IActionInvokerApi> {
        ActionInvokerApi(
          authenticatedNetworkCallExecutor = get<IAuthenticatedNetworkCallExecutor>(),
          weatherBasePath = getWeatherBasePath(this),
          appContextProvider = get<IAppContextProvider>()
        )
      }

      // To add a client, follow the same pattern: use singleton to share one instance per
      // component or factory for a fresh one per request, and pass the executor, base path and
      // context provider resolved from this scope.
      factory<IStormsApi> {
        StormsApi(
          authenticatedNetworkCallExecutor = get<IAuthenticatedNetworkCallExecutor>(),
          weatherBasePath = getWeatherBasePath(this),
          appContextProvider = get<IAppContextProvider>()
        )
      }
    }
  }
}
