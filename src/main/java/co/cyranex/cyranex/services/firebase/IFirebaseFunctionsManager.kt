/*
 * Contract for running function calls, either observed as LiveData of StatefulData or awaited as a
 * suspending result.
 */
package co.cyranex.cyranex.services.firebase

import androidx.lifecycle.LiveData
import co.cyranex.statefulLiveData.core.StatefulData

interface IFirebaseFunctionsManager {

    /**
     * waitForAuthentication defaults to true in both methods.
     */
    fun <T:Any> call(firebaseFunctionCall: FirebaseFunctionCall<T>, waitForAuthentication: Boolean = true): LiveData<StatefulData<T>>
    suspend fun <T:Any> suspendingCall(firebaseFunctionCall: FirebaseFunctionCall<T>, waitForAuthentication: Boolean = true): T
}
