/*
 * Authenticates the user, either through returned LiveData or through a suspend call that may
 * publish into LiveData the caller supplies.
 */
package co.cyranex.cyranex.services.authentication

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.cyranex.statefulLiveData.core.StatefulData

interface IUserAuthenticator {
    fun authenticate(): LiveData<StatefulData<Boolean>>
    suspend fun suspendingAuthenticate(isAuthenticated: MutableLiveData<StatefulData<Boolean>>? = null)
}
