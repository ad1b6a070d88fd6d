/*
 * Builds registered-activities view models by reflection, handing each new instance the same
 * activities use case and app context provider this factory was created with.
 */
package co.cyranex.cyranex.features.registeredActivities.ui

import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider

class RegisteredActivitiesViewModelFactory(
    private val activitiesUseCase: IActivitiesUseCase,
    private val appContextProvider: IAppContextProvider
) : IRegisteredActivitiesViewModelFactory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class needs a public constructor with exactly these two parameter types in
        // this order, otherwise getConstructor throws NoSuchMethodException.
        return modelClass.getConstructor(
            IActivitiesUseCase::class.java,
            IAppContextProvider::class.java
        )
            .newInstance(activitiesUseCase, appContextProvider)
    }
}
