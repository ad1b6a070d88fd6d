/*
 * Creates air-quality view models by reflection, passing the held selected-location use case to a
 * public constructor taking only that type; any other constructor shape makes getConstructor
 * throw.
 */
package co.cyranex.cyranex.features.airQuality.ui

import androidx.lifecycle.ViewModel

import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase

class AirQualityViewModelFactory(
    private val selectedLocationUseCase: ISelectedLocationUseCase
) : IAirQualityViewModelFactory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass
            .getConstructor(ISelectedLocationUseCase::class.java)
            .newInstance(selectedLocationUseCase)
}
