/*
 * Drives Google sign-in for calendar access during onboarding. signInCompleted is the shared
 * status: it starts as data false, turns to loading when an intent is requested, and becomes an
 * error if getting the intent fails. registerToCalendarEvents turns the use case's result into
 * loading, data true or an error.
 */
package co.cyranex.cyranex.infra.onboardingActivity.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.features.calendar.domain.IGoogleSignInUseCase
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.mutableStatefulLiveDataOf
import co.cyranex.statefulLiveData.core.observeOnce
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading

private const val TAG = "OnboardingCalendarViewModel"

class OnboardingCalendarViewModel(
    private val googleSingInUseCase: IGoogleSignInUseCase
) : ViewModel() {
    /**
     * Starts as Success(false), meaning sign-in has not finished yet.
     */
    val signInCompleted = MutableLiveData<StatefulData<Boolean>>().apply { putData(false) }

    fun getGoogleSignInIntent(fragmentActivity: FragmentActivity): LiveData<StatefulData<Intent>> {
        // Stays loading after the intent arrives and only changes once registerToCalendarEvents
        // reports a result or the intent request fails.
        signInCompleted.putLoading()
        // Each call returns a new LiveData that starts as Loading and holds either the intent or
        // the error.
        return mutableStatefulLiveDataOf<Intent>(StatefulData.Loading()).apply {
            // Launched in viewModelScope, which is cancelled when the ViewModel is cleared.
            viewModelScope.launchAndForget {
                try {
                    val signInIntent =
                        googleSingInUseCase.getGoogleSignInIntent(fragmentActivity)
                    putData(signInIntent)
                } catch (e: Exception) {
                    // The failure is sent to both the returned LiveData and signInCompleted, so
                    // either observer sees it.
                    putError(e)
                    signInCompleted.putError(e)
                    LoggerFactory.get.error(TAG, "Failed to get google sign-in intent - $e")
                }
            }
        }
    }

    fun registerToCalendarEvents(intent: Intent?) {
        // The intent, which may be null, is passed on unchanged. Only the change that observeOnce
        // delivers is mapped onto signInCompleted.
        googleSingInUseCase.registerToCalendarEvents(intent).observeOnce(onChanged = {
            when (it) {
                is StatefulData.Success -> {
                    signInCompleted.putData(true)
                }
                is StatefulData.Loading -> {
                    signInCompleted.putLoading()
                }
                is StatefulData.Error -> {
                    LoggerFactory.get.error(TAG, "Failed to register to calendar events - ${it.throwable}")
                    // A registration failure sets signInCompleted to an error carrying the same
                    // throwable.
                    signInCompleted.putError(it.throwable)
                }
            }
        })
    }
}
