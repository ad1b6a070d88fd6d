/*
 * Backs a custom alert screen that shows an hourly graph for one location and weather data type.
 * extractArguments reads the alert's time, location, weather data type, text and days ahead from
 * the fragment's argument bundle, starts a cached weather load and sets the selected hour. The
 * weather state passes through mediatorLocationWeatherData into a lazily built mediator that also
 * watches the premium state. Each change of either input launches a background build of the graph
 * model. extractArguments has to run before any graph can be built, because a build returns early
 * while selectedWeatherDataType is null.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.locations.domain.ILocationDataUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.CoroutineConflatedExecutor
import co.cyranex.cyranex.utils.extensions.isNullOrLoading
import co.cyranex.cyranex.utils.hourlyGraphUtils.HourlyGraphNoDataException
import co.cyranex.cyranex.utils.hourlyGraphUtils.HourlyGraphUtils
import co.cyranex.cyranex.views.hourlyGraphView.HourlyGraphUIModel
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.common.WebMarkup
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.convertToDateAndHourOnly
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading
import co.cyranex.statefulLiveData.core.putValue
import java.util.Date
import kotlinx.coroutines.Dispatchers

class CustomAlertViewModel(
    private val locationDataUseCase: ILocationDataUseCase,
    private val appContextProvider: IAppContextProvider,
    premiumUseCase: IPremiumUseCase,
) : ViewModel() {

    /**
     * Keeps the current weather source so it can be detached from the mediator before a new one is
     * attached.
     */
    private var locationWeatherDataSource: LiveData<StatefulData<LocationWeatherData>>? = null
    private val selectedHourDateLiveData = MutableLiveData<Date>()
    /**
     * Relays whichever weather source is current, so switching sources never requires rewiring the
     * graph mediator that listens to it.
     */
    private val mediatorLocationWeatherData = MediatorLiveData<StatefulData<LocationWeatherData>>()
    private val currentDateHourlyDetailsGraphUIModelCoroutineConflatedExecutor =
        CoroutineConflatedExecutor()

    var selectedLocation: Location? = null
    var alertText: WebMarkup? = null
    var selectedWeatherDataType: WeatherDataType? = null

    //day ahead
    var daysAhead: Int? = null

    val selectedHourDate: LiveData<Date> = selectedHourDateLiveData
    val arePremiumFeaturesEnabled: LiveData<StatefulData<Boolean>> =
        premiumUseCase.arePremiumFeaturesEnabled

    //Rebuilt whenever the weather data or the premium state changes
    private val mutableHourlyGraphUIModel: MediatorLiveData<StatefulData<HourlyGraphUIModel>> by lazy {
        // Each callback pairs the new value with the latest value of the other input. Until that
        // input has emitted, null is passed, and the build then shows a loading state.
        MediatorLiveData<StatefulData<HourlyGraphUIModel>>().apply {
            addSource(mediatorLocationWeatherData) { createHourlyGraphUIModel(it, arePremiumFeaturesEnabled.value) }
            addSource(arePremiumFeaturesEnabled) { createHourlyGraphUIModel(mediatorLocationWeatherData.value, it) }
        }
    }

    val hourlyGraphUIModel: LiveData<StatefulData<HourlyGraphUIModel>> by lazy {
        mutableHourlyGraphUIModel
    }

    //Arguments

    fun extractArguments(arguments: Bundle?): Boolean {
        if (arguments == null) {
            return false
        }

        // All five keys must be present. A missing key, a null parcelable or a wrongly typed
        // serializable returns false.
        if (arguments.containsKey("time") &&
                arguments.containsKey("location") &&
                arguments.containsKey("weatherDataType") &&
                arguments.containsKey("alertText") &&
                arguments.containsKey("daysAhead")) {
            val time = arguments.getLong("time")
            // The time is read as epoch milliseconds and passed through convertToDateAndHourOnly
            // before it becomes the selected hour.
            val date = Date(time).convertToDateAndHourOnly()
            val location = arguments.getParcelable<Location>("location") ?: return false
            val weatherDataType = arguments.getSerializable("weatherDataType") as? WeatherDataType ?: return false
            selectedWeatherDataType = weatherDataType
            selectedLocation = location
            alertText = arguments.getParcelable<WebMarkup>("alertText") ?: return false
            daysAhead = arguments.getInt("daysAhead")
            // The location and weather data type are already assigned at this point, so any graph
            // build triggered by the new source can use them.
            getWeatherDataForCoordinate(location)
            setSelectedHourDate(date)
        } else {
            return false
        }

        return true
    }

    //Invoke trigger action for premium experiment
    fun invokePremiumTriggerAction(fragment: Fragment) {
        ActionInvoker.invoke(
            RemoteConfigManager.config.iapModalDeepLinkExperiment,
            fragment
        )
    }

    fun setSelectedHourDate(hourDate: Date) {
        // Equal dates are skipped so observers are not notified again. Date equality compares
        // milliseconds, so two separately created Dates for the same hour count as equal.
        if (selectedHourDateLiveData.value != null && selectedHourDateLiveData.value == hourDate) {
            return
        }
        selectedHourDateLiveData.putValue(hourDate)
    }

    private fun getWeatherDataForCoordinate(location: Location) {
        // Without this removal, a previously loaded location would keep writing into the same
        // mediator alongside the new one.
        locationWeatherDataSource?.let { mediatorLocationWeatherData.removeSource(it) }
        val source =
            locationDataUseCase.loadWeatherData(location, "weather for custom alert", existingDataReadPolicy = ExistingDataReadPolicy.ReadFromCache)
        locationWeatherDataSource = source
        // Forwards each loading, success or error state unchanged.
        mediatorLocationWeatherData.addSource(source) {
            mediatorLocationWeatherData.putValue(it)
        }
    }

    /**
     * Graph UI model generation
     */

    @SuppressWarnings("multiple_suspend_functions")
    private fun createHourlyGraphUIModel(locationWeatherData: StatefulData<LocationWeatherData>?,
                                         arePremiumFeaturesEnabled: StatefulData<Boolean>?) {
        // The build runs on Dispatchers.Default through the conflated executor. Any exception it
        // throws is caught, logged and published as the graph's error state.
        viewModelScope.launchAndForget(Dispatchers.Default){
            try {
                currentDateHourlyDetailsGraphUIModelCoroutineConflatedExecutor.conflate {
                    createHourlyGraphUIModelSuspended(locationWeatherData, arePremiumFeaturesEnabled)
                }
            } catch (e: Exception) {
                LoggerFactory.get.error(
                        "CustomAlertViewModel",
                        "Error while trying to create hourly graph UI model - $e")
                mutableHourlyGraphUIModel.putError(e)
            }
        }
    }

    @SuppressWarnings("multiple_suspend_functions")
    private suspend fun createHourlyGraphUIModelSuspended(
        locationWeatherData: StatefulData<LocationWeatherData>?,
        arePremiumFeaturesEnabled: StatefulData<Boolean>?
    ) {
        // Without a weather data type there is nothing to graph, so the current graph state is
        // left untouched.
        val selectedWeatherDataType = selectedWeatherDataType ?: return
        when {
            locationWeatherData.isNullOrLoading ||
                    arePremiumFeaturesEnabled.isNullOrLoading -> {
                // While either input is null or loading, the last successful graph is reused as
                // the loading payload, or the empty-state placeholder if there is none. This keeps
                // the graph from blanking during a refresh.
                val currentHourlyUIModel = mutableHourlyGraphUIModel.value
                val loadingHourlyUIModel = (currentHourlyUIModel as? StatefulData.Success)?.data
                    ?: HourlyGraphUIModel.EMPTY_STATE_DETAILS_GRAPH
                mutableHourlyGraphUIModel.putLoading(loadingHourlyUIModel)
            }
            // A weather load failure is passed through as the graph's error, with the original
            // throwable.
            locationWeatherData is StatefulData.Error -> {
                mutableHourlyGraphUIModel.putError(
                    locationWeatherData.throwable
                )
            }
            locationWeatherData is StatefulData.Success -> {
                // Premium counts as enabled only when the state is Success holding true. The
                // loading case is handled above, so an Error premium state reaching this point
                // falls back to the non-premium graph.
                var isPremiumEnabled = arePremiumFeaturesEnabled is StatefulData.Success &&
                        arePremiumFeaturesEnabled.data
                val context = appContextProvider.appContext
                val hourlyGraphUIModel = HourlyGraphUtils.generateHourlyGraphUIModel(
                    locationWeatherData.data,
                    selectedWeatherDataType,
                    isPremiumEnabled,
                    true,
                    context
                )
                // HourlyGraphUtils may return null for data it cannot graph. That case becomes a
                // HourlyGraphNoDataException error rather than leaving the previous state in
                // place.
                hourlyGraphUIModel?.let {
                    mutableHourlyGraphUIModel.putData(it)
                }
                    ?: mutableHourlyGraphUIModel.putError(
                        HourlyGraphNoDataException()
                    )
            }
            else -> {
                // Any weather state that is not loading, error or success is reported as having no
                // data.
                mutableHourlyGraphUIModel.putError(
                    HourlyGraphNoDataException()
                )
            }
        }
    }
}
