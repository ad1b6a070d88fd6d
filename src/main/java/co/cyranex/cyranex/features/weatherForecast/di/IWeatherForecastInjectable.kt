/*
 * Wires the weather forecast screen's dependencies for the Katana container through default
 * property getters on an interface. The `dependencyInjectors` property names the parent components
 * that can satisfy lookups not bound here. The `modules` property supplies the bindings: a module
 * built in this interface plus the nowcast and report card modules. The local module registers the
 * forecast view models, two shared singletons and several factory-made builders. Constructor
 * arguments are filled by `get()` calls that resolve by type across all of these.
 */
package co.cyranex.cyranex.features.weatherForecast.di

import co.cyranex.cyranex.features.activityForecast.domain.CompleteDaysActivityPointsBuilder
import co.cyranex.cyranex.features.activityForecast.domain.ICompleteDaysActivityPointsBuilder
import co.cyranex.cyranex.features.activityForecast.domain.IWeatherBasedActivityForecastDatesBuilder
import co.cyranex.cyranex.features.activityForecast.domain.WeatherBasedActivityForecastDatesBuilder
import co.cyranex.cyranex.features.activityForecast.ui.INextMostSignificantDateLabelBuilder
import co.cyranex.cyranex.features.activityForecast.ui.NextMostSignificantDateLabelBuilder
import co.cyranex.cyranex.features.rating.domain.IRatingUseCase
import co.cyranex.cyranex.features.rating.domain.RatingUseCase
import co.cyranex.cyranex.features.weatherForecast.activitiesForecast.domain.ISuggestedActivityFinder
import co.cyranex.cyranex.features.weatherForecast.activitiesForecast.domain.SuggestedActivityFinder
import co.cyranex.cyranex.features.weatherForecast.activitiesForecast.ui.ActivitiesForecastViewModel
import co.cyranex.cyranex.features.weatherForecast.activitiesForecast.ui.ActivityUIModelBuilder
import co.cyranex.cyranex.features.weatherForecast.activitiesForecast.ui.IActivityUIModelBuilder
import co.cyranex.cyranex.features.weatherForecast.adsForecast.ui.AdsForecastViewModel
import co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui.DailyForecastItemUIModelsCreator
import co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui.DailyForecastViewModel
import co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui.EqualizerResourceCreator
import co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui.IDailyForecastItemUIModelsCreator
import co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui.IEqualizerResourceCreator
import co.cyranex.cyranex.features.weatherForecast.healthForecast.ui.HealthForecastViewModel
import co.cyranex.cyranex.features.weatherForecast.hourlyForecast.ui.HourlyForecastViewModel
import co.cyranex.cyranex.features.weatherForecast.inAppMessagingHelper.ui.InAppMessagingViewModel
import co.cyranex.cyranex.features.weatherForecast.inAppPurchase.ui.InAppPurchaseForecastViewModel
import co.cyranex.cyranex.features.weatherForecast.lightningAlertUIController.ui.LightningAlertViewModel
import co.cyranex.cyranex.features.weatherForecast.mapForecast.ui.MapForecastViewModel
import co.cyranex.cyranex.features.weatherForecast.pollenForecast.ui.PollenForecastViewModel
import co.cyranex.cyranex.features.weatherForecast.precipitationForecast.ui.PrecipitationForecastViewModel
import co.cyranex.cyranex.features.weatherForecast.realtimeForecast.ui.RealtimeForecastViewModel
import co.cyranex.cyranex.features.weatherForecast.reportForecast.di.WeatherXReportCardModule
import co.cyranex.cyranex.features.weatherForecast.reportForecast.ui.ReportForecastViewModel
import co.cyranex.cyranex.features.weatherForecast.severeWeatherAlertsForecast.ui.SevereWeatherForecastViewModel
import co.cyranex.cyranex.features.weatherForecast.snowForecast.ui.SnowForecastViewModel
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.ads.di.MainActivityInterstitialAdInjectorProvider
import co.cyranex.cyranex.services.nowcast.di.NowcastModule
import co.cyranex.cyranex.views.timeOfDayView.ITimeOfDayCalculator
import co.cyranex.cyranex.views.timeOfDayView.TimeOfDayCalculator
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.factory
import org.rewedigital.katana.dsl.get
import org.rewedigital.katana.dsl.singleton

/**
 * Implementers inherit both overrides, so they only need to implement `IInjectable` through this
 * interface to get the forecast wiring.
 */
interface IWeatherForecastInjectable : IInjectable {
    /**
     * The getter runs on every read and returns a new list holding the app-wide component and the
     * interstitial ad component. Types requested by `get()` that no module in `modules` binds must
     * come from one of these.
     */
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector, MainActivityInterstitialAdInjectorProvider.get)

    /**
     * Each read calls `createWeatherFeedModule()` again and so builds a new `Module` object.
     * Reading it twice yields two equal but separate module instances.
     */
    override val modules: List<Module>
        get() = listOf(
            createWeatherFeedModule(),
            NowcastModule.create(),
            WeatherXReportCardModule.create()
        )

    /**
     * The string is the module's name within Katana. The lambda holds the declarations and is run
     * by Katana, not by this function.
     */
    private fun createWeatherFeedModule() = Module("WeatherForecast") {
        // Every `get()` takes its type from the matching constructor parameter, so the number of
        // `get()` calls must equal the parameter count. If a parameter's type is bound nowhere,
        // Katana fails when the view model is requested, not when the module is built.
        viewModel { WeatherForecastViewModel(get(), get(), get(), get(), get()) }
        viewModel { InAppMessagingViewModel(get()) }
        viewModel { AdsForecastViewModel(get(), get(), get(), get()) }
        viewModel { PrecipitationForecastViewModel(get()) }
        viewModel { HourlyForecastViewModel(get(), get(), get()) }
        viewModel { LightningAlertViewModel(get(), get(), get(), get(), get()) }
        viewModel { RealtimeForecastViewModel(get(), get(), get(), get()) }
        viewModel { HealthForecastViewModel(get(), get()) }
        viewModel { PollenForecastViewModel(get()) }
        // This one takes six dependencies; several are likely the builder and finder factories
        // declared below in this same module.
        viewModel { ActivitiesForecastViewModel(get(), get(), get(), get(), get(), get()) }
        viewModel { DailyForecastViewModel(get(), get(), get(), get()) }
        viewModel { InAppPurchaseForecastViewModel(get(), get(), get()) }
        viewModel { SnowForecastViewModel(get()) }
        viewModel { MapForecastViewModel(get(), get()) }
        viewModel { ReportForecastViewModel(get(), get(), get(), get(), get()) }
        viewModel { SevereWeatherForecastViewModel(get(), get(), get(), get()) }
        // `singleton` keeps one `RatingUseCase` per component built from this module, and every
        // consumer asking for `IRatingUseCase` receives that same instance.
        singleton<IRatingUseCase> { RatingUseCase(get()) }
        // Registered under its interface type, so consumers must request `ITimeOfDayCalculator`,
        // not the concrete class. They share one instance.
        singleton<ITimeOfDayCalculator> { TimeOfDayCalculator() }
        // `factory` builds a new `ActivityUIModelBuilder` on each request, so two view models
        // asking for it never share an instance.
        factory<IActivityUIModelBuilder> { ActivityUIModelBuilder(get(), get(), get(), get(), get()) }
        factory<INextMostSignificantDateLabelBuilder> { NextMostSignificantDateLabelBuilder(get()) }
        // These two builders take no constructor arguments, so they resolve without any other
        // binding.
        factory<IWeatherBasedActivityForecastDatesBuilder> { WeatherBasedActivityForecastDatesBuilder() }
        factory<ICompleteDaysActivityPointsBuilder> { CompleteDaysActivityPointsBuilder() }
        factory<ISuggestedActivityFinder> { SuggestedActivityFinder(get()) }
        factory<IEqualizerResourceCreator> { EqualizerResourceCreator(get()) }
        // Its two arguments are resolved by type when it is created. Any binding declared in this
        // module, such as `IEqualizerResourceCreator`, can satisfy one of them.
        factory<IDailyForecastItemUIModelsCreator> { DailyForecastItemUIModelsCreator(get(), get()) }
    }
}
