/*
 * Contract for the two-step Google sign-in: build the sign-in intent, then register using the
 * intent it returns.
 */
package co.cyranex.cyranex.features.calendar.domain

import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData

import co.cyranex.statefulLiveData.core.StatefulData

interface IGoogleSignInUseCase {
    suspend fun getGoogleSignInIntent(fragmentActivity: FragmentActivity): Intent
    fun registerToCalendarEvents(intent: Intent?): LiveData<StatefulData<Unit>>
}
