/*
 * Declares the Katana module "Nowcast" that wires up the nowcast card. It registers
 * NowcastCardViewModel with every constructor argument resolved by get(). It also binds three
 * nowcast interfaces to factories that build a new implementation on each resolution.
 */
package co.cyranex.cyranex.services.nowcast.di

import co.cyranex.cyranex.services.nowcast.domain.INowcastGraphViewDataSetBuilder
import co.cyranex.cyranex.services.nowcast.domain.IPrecipitationNowcastTimelineResolver
import co.cyranex.cyranex.services.nowcast.domain.NowcastGraphViewDataSetBuilder
import co.cyranex.cyranex.services.nowcast.domain.PrecipitationNowcastTimelineResolver
import co.cyranex.cyranex.services.nowcast.ui.AlertUIModelCreator
import co.cyranex.cyranex.services.nowcast.ui.IAlertUIModelCreator
import co.cyranex.cyranex.services.nowcast.ui.NowcastCardViewModel
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.factory
import org.rewedigital.katana.dsl.get

object NowcastModule {

    fun create() =
        Module("Nowcast") {
            // Three of these arguments are served by the factories below. The others have no
            // binding in this module, so they must be resolvable from the component the module is
            // installed in.
            viewModel {
                NowcastCardViewModel(
                    premiumUseCase = get(),
                    precipitationNowcastTimelineResolver = get(),
                    nowcastGraphViewDataSetBuilder = get(),
                    alertUIModelCreator = get(),
                    appContextProvider = get(),
                    userUseCase = get(),
                    alertsSettingsUseCase = get(),
                    savedLocationsUseCase = get(),
                    alertsUseCase = get(),
                    appScopeProvider = get()
                )
            }
            factory<IPrecipitationNowcastTimelineResolver> { PrecipitationNowcastTimelineResolver() }
            // The builder's weatherParameterMapper is likewise resolved by get() and is not bound
            // in this module.
            factory<INowcastGraphViewDataSetBuilder> { NowcastGraphViewDataSetBuilder(weatherParameterMapper = get()) }
            factory<IAlertUIModelCreator> { AlertUIModelCreator() }
        }
}
