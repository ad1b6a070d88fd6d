/*
 * Builds activities-forecast view models through reflection. Every instance it creates gets the
 * same activities use case, selected-location use case and app context provider that were passed
 * to this factory. modelClass is not checked beforehand, so any ViewModel class can be requested.
 */
package co.cyranex.cyranex.features.weatherForecast.activitiesForecast.ui

import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase

class ActivitiesForecastViewModelFactory(
    private val activitiesUseCase: IActivitiesUseCase,
    private val selectedLocationUseCase: ISelectedLocationUseCase,
    private val appContextProvider: IAppContextProvider
) : IActivitiesForecastViewModelFactory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The parameter types must match the target constructor in number, type and order
        // (activities, location, context), otherwise getConstructor throws; errors from the
        // constructor itself come back through newInstance.
        return modelClass.getConstructor(
            IActivitiesUseCase::class.java,
            ISelectedLocationUseCase::class.java,
            IAppContextProvider::class.java
        )
            .newInstance(activitiesUseCase, selectedLocationUseCase, appContextProvider)
    }
}
