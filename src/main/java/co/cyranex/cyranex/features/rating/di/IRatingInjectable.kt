/*
 * Lets any class that takes on this interface get a Katana module named "Rating" that builds the
 * rating view model. Its userIdProvider is resolved from the graph, with the app-wide injector as
 * the source.
 */
package co.cyranex.cyranex.features.rating.di

import co.cyranex.cyranex.features.rating.ui.RatingViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IRatingInjectable : IInjectable {
    override val dependencyInjectors get() = listOf(CyraNexApp.appInjector)

    override val modules: List<Module> get() = listOf(createRatingModule())

    private fun createRatingModule() = Module("Rating") {
        viewModel {
            RatingViewModel(userIdProvider = get())
        }
    }
}
