/*
 * Supplies the dependency graph for the languages screen. It resolves from the app-wide injector
 * and adds a module that builds LanguagesViewModel with the user use case from that injector. Any
 * class that implements this interface picks up both lists.
 */
package co.cyranex.cyranex.features.languages.di

import co.cyranex.cyranex.features.languages.ui.LanguagesViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.user.domain.IUserUseCase

import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface ILanguagesInjectable : IInjectable {
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    override val modules: List<Module>
        get() = listOf(createLanguagesModule())

    private fun createLanguagesModule() =
        Module("Languages") {

            // Registered as a ViewModel binding, so the same instance survives configuration
            // changes of the owner.
            viewModel {
                LanguagesViewModel(
                    userUseCase = get<IUserUseCase>()
                )
            }
        }
}
