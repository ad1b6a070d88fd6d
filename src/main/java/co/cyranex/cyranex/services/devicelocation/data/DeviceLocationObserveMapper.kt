/*
 * Maps one generic StatefulData emission from the store into a typed Location state held in a new
 * MutableLiveData. Success with a Location passes the data through, and Success with any other
 * payload becomes a type mismatch error. Loading is carried over through a callback that reads the
 * loading data only when invoked, and Error passes its throwable on.
 */
package co.cyranex.cyranex.services.devicelocation.data

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.StatefulLiveDataTypeMismatchException
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading

object DeviceLocationObserveMapper :
    Function<StatefulData<Any>, MutableLiveData<StatefulData<Location>>> {
    override fun apply(data: StatefulData<Any>): MutableLiveData<StatefulData<Location>> {
        // A new LiveData is made per call, so no state is shared between emissions.
        val result = MutableLiveData<StatefulData<Location>>()
        when (data) {
            is StatefulData.Success -> {
                // A null payload fails the is check and is reported as a type mismatch naming
                // Location, not as data.
                if (data.data is Location) result.putData(data.data as Location)
                else result.putError(
                    StatefulLiveDataTypeMismatchException(
                        Location::class.java,
                        data.data
                    )
                )
            }

            is StatefulData.Loading -> result.putLoading(ObserveLoadingCallback(data))
            is StatefulData.Error -> result.putError(data.throwable)
        }
        return result
    }
}

/**
 * Hands on the loading data of a Loading state when invoked; the state must be Loading.
 */
private class ObserveLoadingCallback(private val statefulData: StatefulData<Any>) : () -> Any? {
    /**
     * The cast throws ClassCastException if the state is not Loading; the mapper only builds this
     * callback in the Loading branch.
     */
    override fun invoke(): Any? = (statefulData as StatefulData.Loading).loadingData
}
