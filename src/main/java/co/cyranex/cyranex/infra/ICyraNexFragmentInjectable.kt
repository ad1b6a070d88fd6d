/*
 * Supplies a default factory for a Katana Component whose module creates CyraNexFragmentViewModel,
 * with CyraNexApp.appInjector as a dependency, so the view model's constructor argument is
 * resolved from there.
 */
package co.cyranex.cyranex.infra

import co.cyranex.cyranex.infra.app.CyraNexApp

import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface ICyraNexFragmentInjectable {

    fun createCyraNexFragmentInjector(): Component = Component(
        listOf(createCyraNexFragmentModule()),
        listOf(CyraNexApp.appInjector)
    )

    private fun createCyraNexFragmentModule() =
        Module(name = "CyraNexFragment") {
            viewModel {
                CyraNexFragmentViewModel(
                    get(),
                )
            }
        }
}
