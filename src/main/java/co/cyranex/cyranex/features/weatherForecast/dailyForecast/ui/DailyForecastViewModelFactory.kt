package co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui

import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.features.forecastWatcher.domain.IForecastWatcherUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase

class DailyForecastViewModelFactory(private val selectedAssetUseCase: ISelectedLocationUseCase,
                                    private val forecastWatcherUseCase: IForecastWatcherUseCase): IDailyForecastViewModelFactory {

    // Instantiates the view model reflectively through its (selected location, forecast watcher) constructor
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        // The view model needs a public constructor taking exactly these two types in this order;
        // otherwise getConstructor throws NoSuchMethodException.
        return modelClass
            .getConstructor(ISelectedLocationUseCase::class.java,
                IForecastWatcherUseCase::class.java)
            .newInstance(selectedAssetUseCase, forecastWatcherUseCase)
    }
}
