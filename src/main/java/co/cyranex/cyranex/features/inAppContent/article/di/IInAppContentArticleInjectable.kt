/*
 * Wires the article screen's view model. The app-wide injector supplies IWebUrlLauncherUseCase,
 * and a single module builds InAppContentArticleViewModel from it.
 */
package co.cyranex.cyranex.features.inAppContent.article.di

import co.cyranex.cyranex.features.inAppContent.article.ui.InAppContentArticleViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.webUrlLauncher.domain.IWebUrlLauncherUseCase
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IInAppContentArticleInjectable : IInjectable{

    /**
     * This is a getter, so each read builds a fresh list. The same holds for modules, so each
     * access creates a new Module.
     */
    override val dependencyInjectors get() = listOf(CyraNexApp.appInjector)

    override val modules get() = listOf(
        createInAppContentArticleModule()
    )

    /**
     * IWebUrlLauncherUseCase is not bound in this module, so it must be resolvable via
     * CyraNexApp.appInjector.
     */
    private fun createInAppContentArticleModule() = Module(name = "InAppContentArticle") {
        viewModel {
            InAppContentArticleViewModel(
                get<IWebUrlLauncherUseCase>()
            )
        }
    }

}
