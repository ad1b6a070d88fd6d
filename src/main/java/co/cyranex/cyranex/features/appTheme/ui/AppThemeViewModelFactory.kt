/*
 * Creates ViewModels by reflection and passes the one shared IAppThemeUseCase to each of them.
 */
package co.cyranex.cyranex.features.appTheme.ui

import androidx.lifecycle.ViewModel

import co.cyranex.cyranex.services.appTheme.domain.IAppThemeUseCase

class AppThemeViewModelFactory(
    private val appThemeUseCase: IAppThemeUseCase
) : IAppThemeViewModelFactory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class needs a public constructor that takes exactly an IAppThemeUseCase;
        // otherwise getConstructor throws NoSuchMethodException.
        return modelClass
            .getConstructor(IAppThemeUseCase::class.java)
            .newInstance(appThemeUseCase)
    }
}
