package co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui

import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.features.forecastWatcher.domain.IForecastWatcherUseCase
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase

class DailyForecastViewModelFactory(private val selectedAssetUseCase: ISelectedLocationUseCase,
                                    private val forecastWatcherUseCase: IForecastWatcherUseCase,
                                    private val dailyForecastItemUIModelsCreator: IDailyForecastItemUIModelsCreator,
                                    private val connectivityUseCase: IConnectivityUseCase): IDailyForecastViewModelFactory {

    // Builds the view model with the four collaborators that its weather feed module passes, the dispatcher left at its default
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        // Any class other than DailyForecastViewModel makes the cast throw ClassCastException.
        return modelClass.cast(DailyForecastViewModel(selectedAssetUseCase, forecastWatcherUseCase,
            dailyForecastItemUIModelsCreator, connectivityUseCase))
    }
}
