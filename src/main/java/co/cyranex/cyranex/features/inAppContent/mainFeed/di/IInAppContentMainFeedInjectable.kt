package co.cyranex.cyranex.features.inAppContent.mainFeed.di

import co.cyranex.cyranex.features.inAppContent.mainFeed.ui.InAppContentMainFeedViewModel
import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.inAppContent.domain.IInAppContentUseCase
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IInAppContentMainFeedInjectable : IInjectable{

    override val dependencyInjectors get() = listOf(CyraNexApp.appInjector)

    override val modules get() = listOf(
        createInAppContentMainFeedModule()
    )

    /**
     * Neither use case is bound here; both must come from CyraNexApp.appInjector. The get calls
     * fill the constructor arguments by position and type.
     */
    private fun createInAppContentMainFeedModule() = Module(name = "InAppContentMainFeed") {
        viewModel {
            InAppContentMainFeedViewModel(
                get<IInAppContentUseCase>(),
                get<IPremiumUseCase>()
            )
        }
    }

}
