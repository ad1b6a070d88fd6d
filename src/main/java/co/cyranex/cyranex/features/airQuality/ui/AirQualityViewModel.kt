/*
 * Exposes the selected location's air quality as a level. The location's weather data becomes
 * LiveData, and its rounded air-quality amount is mapped through AirQualityLevel.getByValue.
 */
package co.cyranex.cyranex.features.airQuality.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.core.common.AirQualityLevel
import co.cyranex.statefulLiveData.core.mapToLiveData
import kotlin.math.roundToInt

class AirQualityViewModel(selectedLocationUseCase: ISelectedLocationUseCase) : ViewModel() {
    val airQualityLevel: LiveData<AirQualityLevel> =
        selectedLocationUseCase
            .locationWeatherData
            .mapToLiveData()
            .map { airQualityValue ->
            AirQualityLevel.getByValue(
                airQualityValue?.weatherData?.realtime?.airQuality?.amount?.roundToInt() ?: 0
            )
        }
}
