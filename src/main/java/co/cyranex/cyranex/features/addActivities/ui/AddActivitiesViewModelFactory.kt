/*
 * Creates add-activities view models by reflection, handing the two use cases it holds to the
 * requested class's constructor.
 */
package co.cyranex.cyranex.features.addActivities.ui

import androidx.lifecycle.ViewModel

import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.webUrlLauncher.domain.IWebUrlLauncherUseCase

class AddActivitiesViewModelFactory(
    private val activitiesUseCase: IActivitiesUseCase,
    private val webUrlLauncherUseCase: IWebUrlLauncherUseCase
) : IAddActivitiesViewModelFactory {

    /**
     * Requires a public constructor taking exactly these two types in this order; otherwise
     * getConstructor throws NoSuchMethodException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass
            .getConstructor(
                IActivitiesUseCase::class.java,
                IWebUrlLauncherUseCase::class.java
                )
            .newInstance(activitiesUseCase, webUrlLauncherUseCase)
}
