/*
 * Sets up injection for the main activity: the app-wide component and the interstitial-ad
 * component are the sources to resolve from, and one module named "MainActivity" builds its view
 * model. Both property getters build a new list on each read.
 */
package co.cyranex.cyranex.infra.mainActivity.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.infra.mainActivity.ui.MainActivityViewModel
import co.cyranex.cyranex.services.ads.di.MainActivityInterstitialAdInjectorProvider

import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IMainActivityInjectable : IInjectable {

    override val dependencyInjectors: List<Component>
        get() = listOf(
                CyraNexApp.appInjector,
                MainActivityInterstitialAdInjectorProvider.get
        )

    override val modules: List<Module>
        get() = listOf(createMainActivityModule())

    private fun createMainActivityModule() = Module(name = "MainActivity") {
        viewModel {
            // Each get() resolves one argument by its inferred type from the listed components, so
            // all nine must be resolvable there and their count must match this constructor.
            MainActivityViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}
