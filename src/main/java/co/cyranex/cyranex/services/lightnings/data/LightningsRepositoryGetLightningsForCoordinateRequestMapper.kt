/*
 * Maps a state that holds untyped data onto a new LiveData that holds the same state typed as a
 * lightnings response. A Success state carries its data on only when that data is a
 * CCLightningsResponse. Any other data becomes an error naming the expected class and the actual
 * value. An Error state passes its throwable through. A Loading state is wrapped in an action that
 * returns its loading data when invoked.
 */
package co.cyranex.cyranex.services.lightnings.data

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import co.cyranex.cyranex.services.lightnings.domain.CCLightningsResponse
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.StatefulLiveDataTypeMismatchException
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading

object LightningsRepositoryGetLightningsForCoordinateRequestMapper :
    Function<StatefulData<Any>, MutableLiveData<StatefulData<CCLightningsResponse>>> {
    override fun apply(input: StatefulData<Any>): MutableLiveData<StatefulData<CCLightningsResponse>> {
        // A fresh LiveData is created on every call, so no two inputs share a holder.
        val liveData = MutableLiveData<StatefulData<CCLightningsResponse>>()

        when (input) {
            is StatefulData.Success -> {
                if (input.data is CCLightningsResponse) liveData.putData(input.data as CCLightningsResponse)
                else liveData.putError(
                    StatefulLiveDataTypeMismatchException(
                        CCLightningsResponse::class.java,
                        input.data
                    )
                )
            }
            is StatefulData.Error -> liveData.putError(input.throwable)
            is StatefulData.Loading -> liveData.putLoading(LightningsForCoordinateLoadingAction(input))
        }

        return liveData
    }
}

/**
 * Hands on the loading data of a Loading state when invoked; the state must be Loading.
 */
private class LightningsForCoordinateLoadingAction(private val statefulData: StatefulData<Any>) : () -> Any? {
    /**
     * This cast holds because the mapper builds this action only in its Loading branch. Built from
     * any other state, it would throw here.
     */
    override fun invoke(): Any? = (statefulData as StatefulData.Loading).loadingData
}
