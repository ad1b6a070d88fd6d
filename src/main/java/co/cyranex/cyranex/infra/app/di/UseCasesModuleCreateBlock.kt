/*
 * Registers the app's use-case interfaces with a Katana module binding context, so code that
 * depends on an interface can have it injected without knowing its implementation. A single invoke
 * call makes 34 declarations, each pairing one interface class with a provider object wrapped in
 * DefaultProvider, and all of them except one are scoped as singletons. No use case is built here:
 * Katana only records the bindings and runs a provider when its type is requested. Because of
 * this, the order of these calls does not have to follow any dependencies between the use cases.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.features.calendar.domain.IGoogleSignInUseCase
import co.cyranex.cyranex.features.forecastWatcher.domain.IForecastWatcherUseCase
import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.ISevereWeatherAlertsUseCase
import co.cyranex.cyranex.features.storms.domain.IStormsUseCase
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.IWeatherForecastAdsOrderUseCase
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.IWeatherForecastOrderUseCase
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.IWidgetDataUseCase
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.alertTypes.domain.IPredefinedAlertTypesUseCase
import co.cyranex.cyranex.services.alerts.domain.IAlertsUseCase
import co.cyranex.cyranex.services.alertsSettings.domain.IAlertsSettingsUseCase
import co.cyranex.cyranex.services.appTheme.domain.IAppThemeUseCase
import co.cyranex.cyranex.services.attribution.IDeferredInstallationAttributionUseCase
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase
import co.cyranex.cyranex.services.estimatedLocation.domain.IEstimatedLocationUseCase
import co.cyranex.cyranex.services.farmPlots.domain.IFarmMetadataUseCase
import co.cyranex.cyranex.services.farmPlots.domain.IFarmPlotsUseCase
import co.cyranex.cyranex.services.frequentLocations.domain.IFrequentLocationsUseCase
import co.cyranex.cyranex.services.inAppMessaging.domain.IInAppMessagesUseCase
import co.cyranex.cyranex.services.lightnings.domain.ILightningsUseCase
import co.cyranex.cyranex.services.locale.domain.ILocaleUseCase
import co.cyranex.cyranex.services.locations.domain.ILocationDataUseCase
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.notifications.domain.INotificationsUseCase
import co.cyranex.cyranex.services.onboardingFlow.domain.IOnboardingFlowUseCase
import co.cyranex.cyranex.services.personalFeed.domain.IPersonalFeedUseCase
import co.cyranex.cyranex.services.purchases.domain.IPurchasesUseCase
import co.cyranex.cyranex.services.pushNotifications.domain.IPushNotificationsUseCase
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.services.weatherX.domain.IWeatherXUseCase
import co.cyranex.cyranex.services.webUrlLauncher.domain.IWebUrlLauncherUseCase

import org.rewedigital.katana.Declaration
import org.rewedigital.katana.DefaultProvider
import org.rewedigital.katana.ModuleBindingContext
import org.rewedigital.katana.dsl.internal.declaration

/**
 * The object implements the plain function type (ModuleBindingContext) -> Unit, which has the same
 * shape as a receiver block ModuleBindingContext.() -> Unit, so it can be passed wherever Katana
 * expects a module body. Being an object with no fields, the single instance can be reused for any
 * number of contexts.
 */
private object UseCasesModuleCreateBlock : (ModuleBindingContext) -> Unit {
    /**
     * Every declaration uses a null name, so each binding is keyed by its interface class alone.
     * Registering the same class twice in one context would therefore clash with the first
     * binding. Each of the 34 interface classes below appears exactly once.
     */
    override fun invoke(bindingContext: ModuleBindingContext) {
        // The positional arguments are the key class, the optional name (null), the internal flag
        // (false), the scope and the provider. A new entry needs the same five arguments in the
        // same order, and its provider must produce an instance of the key interface.
        bindingContext.declaration(ISelectedLocationUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(SelectedLocationUseCaseProvider))
        // Some provider objects end in Definition and others in Provider. Both kinds are wrapped
        // in DefaultProvider and passed the same way, so the suffix makes no difference to how
        // they are bound here.
        bindingContext.declaration(ISavedLocationsUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(SavedLocationsUseCaseDefinition))
        bindingContext.declaration(IDeviceLocationUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(DeviceLocationUseCaseDefinition))
        bindingContext.declaration(IOnboardingFlowUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(OnboardingFlowUseCaseProvider))
        bindingContext.declaration(IUserUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(UserUseCaseProvider))
        // With SINGLETON, Katana builds the instance at most once per component, on its first
        // request. Every later dependent then receives that same object, so any state a use case
        // such as IAlertsUseCase keeps is shared by all its dependents in that component.
        bindingContext.declaration(IAlertsUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(AlertsUseCaseProvider))
        bindingContext.declaration(IPersonalFeedUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(PersonalFeedUseCaseProvider))
        bindingContext.declaration(IPredefinedAlertTypesUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(PredefinedAlertTypesUseCaseProvider))
        bindingContext.declaration(IWebUrlLauncherUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(WebUrlLauncherUseCaseProvider))
        bindingContext.declaration(IPurchasesUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(PurchasesUseCaseProvider))
        bindingContext.declaration(IPremiumUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(PremiumUseCaseProvider))
        bindingContext.declaration(IFrequentLocationsUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(FrequentLocationsUseCaseProvider))
        bindingContext.declaration(IForecastWatcherUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(ForecastWatcherUseCaseProvider))
        bindingContext.declaration(ISevereWeatherAlertsUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(SevereWeatherAlertsUseCaseProvider))
        bindingContext.declaration(ILocationDataUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(LocationDataUseCaseProvider))
        bindingContext.declaration(IAppThemeUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(AppThemeUseCaseProvider))
        bindingContext.declaration(IActivitiesUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(ActivitiesUseCaseProvider))
        bindingContext.declaration(INotificationsUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(NotificationsUseCaseProvider))
        bindingContext.declaration(IInAppMessagesUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(InAppMessagesUseCaseProvider))
        bindingContext.declaration(IPushNotificationsUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(PushNotificationsUseCaseDefinition))
        bindingContext.declaration(IWidgetDataUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(WidgetDataUseCaseDefinition))
        bindingContext.declaration(IGoogleSignInUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(GoogleSignInUseCaseDefinition))
        bindingContext.declaration(ILightningsUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(LightningsUseCaseDefinition))
        bindingContext.declaration(ILocaleUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(LocaleUseCaseDefinition))
        bindingContext.declaration(IAlertsSettingsUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(AlertsSettingsUseCaseDefinition))
        bindingContext.declaration(IFarmMetadataUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(FarmMetadataUseCaseDefinition))
        bindingContext.declaration(IFarmPlotsUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(FarmPlotsUseCaseDefinition))
        // IWeatherForecastOrderUseCase and IWeatherForecastAdsOrderUseCase come from the same
        // package but are separate keys. A dependent that asks for one never receives the other's
        // instance.
        bindingContext.declaration(IWeatherForecastOrderUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(WeatherForecastOrderUseCaseDefinition))
        bindingContext.declaration(IWeatherForecastAdsOrderUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(WeatherForecastAdsOrderUseCaseDefinition))
        bindingContext.declaration(IEstimatedLocationUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(EstimatedLocationUseCaseDefinition))
        // IWeatherXUseCase is the only FACTORY binding. Each injection or lookup invokes
        // WeatherXUseCaseDefinition again and gets a fresh instance, so state held in one instance
        // is never seen by another. Changing it to SINGLETON would make all of its dependents
        // share a single object.
        bindingContext.declaration(IWeatherXUseCase::class.java, null, false, Declaration.Type.FACTORY,
            DefaultProvider(WeatherXUseCaseDefinition))
        bindingContext.declaration(IDeferredInstallationAttributionUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(DeferredInstallationAttributionUseCaseProvider))
        bindingContext.declaration(IStormsUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(StormsUseCaseProvider))
        // When adding a use case, also add its interface import above. Keep one declaration per
        // interface, and choose SINGLETON unless each consumer needs its own instance, as the
        // FACTORY binding above does.
        bindingContext.declaration(IConnectivityUseCase::class.java, null, false, Declaration.Type.SINGLETON,
            DefaultProvider(ConnectivityUseCaseProvider))
    }
}
