/*
 * Registers a Katana module that builds the follow-creator button's view model from an
 * IWeatherXUseCase, which another loaded module has to bind.
 */
package co.cyranex.cyranex.services.weatherX.di

import co.cyranex.cyranex.services.weatherX.domain.IWeatherXUseCase
import co.cyranex.cyranex.services.weatherX.ui.WeatherXFollowCreatorButtonViewModel
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

object WeatherXFollowCreatorButtonModule {

    fun create() = Module("WeatherXCreatorButton") {

        viewModel {
            WeatherXFollowCreatorButtonViewModel(
                get<IWeatherXUseCase>()
            )
        }
    }
}
