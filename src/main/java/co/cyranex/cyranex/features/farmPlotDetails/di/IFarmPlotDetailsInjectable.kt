/*
 * Supplies the Katana dependency-injection setup for the farm plot details screen. Any class that
 * implements the interface inherits it. Lookups that neither local module can satisfy fall back to
 * the app-wide injector component. The local module registers the screen's view model and
 * factories for the activity-forecast builders it needs. Each get() in a constructor call is
 * resolved by type from these modules or the parent component.
 */
package co.cyranex.cyranex.features.farmPlotDetails.di

import co.cyranex.cyranex.features.activityForecast.domain.CompleteDaysActivityPointsBuilder
import co.cyranex.cyranex.features.activityForecast.domain.ICompleteDaysActivityPointsBuilder
import co.cyranex.cyranex.features.activityForecast.domain.IWeatherBasedActivityForecastDatesBuilder
import co.cyranex.cyranex.features.activityForecast.domain.WeatherBasedActivityForecastDatesBuilder
import co.cyranex.cyranex.features.activityForecast.ui.INextMostSignificantDateLabelBuilder
import co.cyranex.cyranex.features.activityForecast.ui.NextMostSignificantDateLabelBuilder
import co.cyranex.cyranex.features.farmPlotDetails.ui.FarmPlotDetailsViewModel
import co.cyranex.cyranex.features.weatherForecast.activitiesForecast.ui.ActivityUIModelBuilder
import co.cyranex.cyranex.features.weatherForecast.activitiesForecast.ui.IActivityUIModelBuilder
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.nowcast.di.NowcastModule
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.factory
import org.rewedigital.katana.dsl.get

interface IFarmPlotDetailsInjectable : IInjectable {
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)
    /**
     * The getter runs on every read, so each access builds fresh Module instances rather than
     * returning a cached list.
     */
    override val modules: List<Module>
        get() = listOf(createFarmPlotDetailsModule(), NowcastModule.create())

    private fun createFarmPlotDetailsModule() = Module("FarmPlotDetails") {
        // The nine get() calls resolve positionally by parameter type, so the order must follow
        // the FarmPlotDetailsViewModel constructor.
        viewModel<FarmPlotDetailsViewModel> {
            FarmPlotDetailsViewModel(
                get(), get(), get(), get(), get(),
                get(), get(), get(), get()
            )
        }

        // A factory binding creates a new instance on every request; nothing here is shared as a
        // singleton.
        factory<IActivityUIModelBuilder> {
            ActivityUIModelBuilder(get(), get(), get(), get(), get())
        }

        factory<INextMostSignificantDateLabelBuilder> { NextMostSignificantDateLabelBuilder(get()) }
        // These two builders take no dependencies, so their factories need no get() calls.
        factory<IWeatherBasedActivityForecastDatesBuilder> { WeatherBasedActivityForecastDatesBuilder() }
        factory<ICompleteDaysActivityPointsBuilder> { CompleteDaysActivityPointsBuilder() }
    }
}
