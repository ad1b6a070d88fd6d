/*
 * Converts a loosely typed StatefulData into a new MutableLiveData carrying StatefulData of the
 * storm forecast response. Loading and Error states are forwarded with their loading data or
 * throwable. A Success whose payload is not a GetSpecificStormForecastResponse becomes an error
 * state holding a type-mismatch exception.
 */
package co.cyranex.cyranex.features.storms.data

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.StatefulLiveDataTypeMismatchException
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading

object SpecificStormForecastMapper : Function<StatefulData<Any?>, MutableLiveData<StatefulData<GetSpecificStormForecastResponse>>> {
    override fun apply(input: StatefulData<Any?>): MutableLiveData<StatefulData<GetSpecificStormForecastResponse>> {
        return MutableLiveData<StatefulData<GetSpecificStormForecastResponse>>().apply {
            when (input) {
                is StatefulData.Success -> {
                    // A null payload fails the is-check and falls to the else branch, so it is
                    // reported as a type mismatch.
                    when (input.data) {
                        is GetSpecificStormForecastResponse -> putData(input.data as GetSpecificStormForecastResponse)
                        else -> putError(StatefulLiveDataTypeMismatchException(GetSpecificStormForecastResponse::class.java, input.data))
                    }
                }
                is StatefulData.Loading -> putLoading { input.loadingData }
                is StatefulData.Error -> putError(input.throwable)
            }
        }
    }
}
