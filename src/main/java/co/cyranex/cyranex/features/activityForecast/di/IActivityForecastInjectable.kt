/*
 * Supplies the dependency wiring for the activity forecast feature. A Katana module binds each
 * builder and resolver interface to its implementation and builds the feature's view model from
 * them. Implementers get this module plus the app-level component, so use cases, the context
 * provider and connectivity come from the app component while the feature's own builders come from
 * here.
 */
package co.cyranex.cyranex.features.activityForecast.di

import co.cyranex.cyranex.features.activityForecast.domain.ActivityPointWeatherResolver
import co.cyranex.cyranex.features.activityForecast.domain.CompleteDaysActivityPointsBuilder
import co.cyranex.cyranex.features.activityForecast.domain.IActivityPointWeatherResolver
import co.cyranex.cyranex.features.activityForecast.domain.ICompleteDaysActivityPointsBuilder
import co.cyranex.cyranex.features.activityForecast.domain.IWeatherBasedActivityForecastDatesBuilder
import co.cyranex.cyranex.features.activityForecast.domain.WeatherBasedActivityForecastDatesBuilder
import co.cyranex.cyranex.features.activityForecast.ui.ActivityForecastGraphDataSetBuilder
import co.cyranex.cyranex.features.activityForecast.ui.ActivityForecastViewModel
import co.cyranex.cyranex.features.activityForecast.ui.IActivityForecastGraphDataSetBuilder
import co.cyranex.cyranex.features.activityForecast.ui.INextMostSignificantDateBuilder
import co.cyranex.cyranex.features.activityForecast.ui.INextMostSignificantDateLabelBuilder
import co.cyranex.cyranex.features.activityForecast.ui.IWeatherDataTypeUIModelsBuilder
import co.cyranex.cyranex.features.activityForecast.ui.NextMostSignificantDateBuilder
import co.cyranex.cyranex.features.activityForecast.ui.NextMostSignificantDateLabelBuilder
import co.cyranex.cyranex.features.activityForecast.ui.WeatherDataTypeUIModelsBuilder
import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.locations.domain.ILocationDataUseCase

import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.factory
import org.rewedigital.katana.dsl.get

interface IActivityForecastInjectable : IInjectable {

    /**
     * Bindings not declared in the module below are resolved through this parent component: the
     * activities, location, premium and connectivity use cases and the app context provider.
     */
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    /**
     * A getter, so each read builds a new Module instance instead of reusing one.
     */
    override val modules: List<Module>
        get() = listOf(createActivityForecastModule())

    private fun createActivityForecastModule() : Module {
        return Module("ActivityForecast") {

            // The eleven arguments are resolved by type and passed by position, so their order
            // must match the ActivityForecastViewModel constructor.
            viewModel {
                ActivityForecastViewModel(
                    get<IActivitiesUseCase>(),
                    get<ILocationDataUseCase>(),
                    get<IActivityForecastGraphDataSetBuilder>(),
                    get<IAppContextProvider>(),
                    get<IPremiumUseCase>(),
                    get<INextMostSignificantDateBuilder>(),
                    get<IWeatherDataTypeUIModelsBuilder>(),
                    get<IWeatherBasedActivityForecastDatesBuilder>(),
                    get<ICompleteDaysActivityPointsBuilder>(),
                    get<INextMostSignificantDateLabelBuilder>(),
                    get<IConnectivityUseCase>())
            }

            // Each factory binding creates a fresh instance on every lookup, so no builder
            // instance is shared between consumers.
            factory<IActivityForecastGraphDataSetBuilder> { ActivityForecastGraphDataSetBuilder() }
            factory<INextMostSignificantDateBuilder> { NextMostSignificantDateBuilder() }
            // This depends on IActivityPointWeatherResolver, which is bound further down. Katana
            // runs this lambda only when an instance is requested, so declaration order inside the
            // module does not matter.
            factory<IWeatherDataTypeUIModelsBuilder> {
                WeatherDataTypeUIModelsBuilder(
                    get<IAppContextProvider>(),
                    get<IActivityPointWeatherResolver>()
                )
            }
            factory<IActivityPointWeatherResolver> {  ActivityPointWeatherResolver()  }
            // Needs the app context provider from the parent component, like the view model and
            // the UI models builder.
            factory<INextMostSignificantDateLabelBuilder> { NextMostSignificantDateLabelBuilder(
                get<IAppContextProvider>()
            )  }

            factory<IWeatherBasedActivityForecastDatesBuilder> { WeatherBasedActivityForecastDatesBuilder()  }
            factory<ICompleteDaysActivityPointsBuilder> { CompleteDaysActivityPointsBuilder()  }
        }
    }
}
