/*
 * Gives the UI the current no-locations prompt state by passing the held user use case to
 * NoLocationsState.
 */
package co.cyranex.cyranex.features.noLocationsPrompt.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.features.noLocationsPrompt.domain.NoLocationsState
import co.cyranex.cyranex.services.user.domain.IUserUseCase

class NoLocationsPromptViewModel(private val userUseCase: IUserUseCase) : ViewModel() {
    /**
     * Nothing is cached here, so each call recomputes the state with the caller's Context.
     */
    fun getCurrentState(context: Context): NoLocationsState {
        return NoLocationsState.getCurrentNoLocationsState(context, userUseCase)
    }
}
