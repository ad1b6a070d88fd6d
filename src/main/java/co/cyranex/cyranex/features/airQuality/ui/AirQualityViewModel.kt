package co.cyranex.cyranex.features.airQuality.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.core.common.AirQualityLevel
import co.cyranex.statefulLiveData.core.mapToLiveData
import kotlin.math.roundToInt

class AirQualityViewModel(selectedLocationUseCase: ISelectedLocationUseCase) : ViewModel() {
    val airQualityLevel: LiveData<AirQualityLevel> =
        Transformations.map(
            selectedLocationUseCase
                .locationWeatherData
                .mapToLiveData()
        ) { airQualityValue ->
            AirQualityLevel.getByValue(
                airQualityValue?.weatherData?.realtime?.airQuality?.amount?.roundToInt() ?: 0
            )
        }
}
