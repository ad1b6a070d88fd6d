/*
 * Drives the Google sign-in part of the calendar onboarding step and exposes its progress through
 * signInCompleted, which starts as false. Requesting the sign-in intent sets that state to
 * loading. A failure to build the intent sets it to an error. Passing an Intent to
 * registerToCalendarEvents then maps the registration result onto it, so only a successful
 * registration turns it true.
 */
package co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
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
    private val googleSingInUseCase: IGoogleSignInUseCase,
) : ViewModel() {

    /**
     * Starts as a successful false so observers see "not signed in" before any sign-in attempt.
     */
    val signInCompleted: MutableLiveData<StatefulData<Boolean>> = MutableLiveData<StatefulData<Boolean>>().apply {
        putData(false)
    }

    fun getGoogleSignInIntent(fragmentActivity: FragmentActivity): LiveData<StatefulData<Intent>> {
        signInCompleted.putLoading()

        // The returned LiveData starts as Loading and is later replaced by the intent or an error.
        // On failure signInCompleted also gets the error, so it does not stay stuck in loading.
        return mutableStatefulLiveDataOf<Intent>(StatefulData.Loading()).apply {
            viewModelScope.launchAndForget {
                try {
                    val intent = googleSingInUseCase.getGoogleSignInIntent(fragmentActivity)
                    putData(intent)
                } catch (ex: Exception) {
                    putError(ex)
                    signInCompleted.putError(ex)

                    LoggerFactory.get.error(TAG, "Failed to get google sign-in intent - $ex")
                }
            }
        }
    }

    fun registerToCalendarEvents(intent: Intent?) {
        googleSingInUseCase
            .registerToCalendarEvents(intent)
            .observeOnce(Observer {
                // Only Success sets true; Loading and Error pass through as they are.
                when (it) {
                    is StatefulData.Success -> signInCompleted.putData(true)
                    is StatefulData.Loading -> signInCompleted.putLoading()
                    is StatefulData.Error -> {
                        LoggerFactory.get.error(TAG, "Failed to register to calendar events - ${it.throwable}")
                        signInCompleted.putError(it.throwable)
                    }
                }
            })
    }
}
