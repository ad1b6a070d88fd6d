/*
 * Holds the state for a screen that shows one day's forecast at one location.
 * setNewDayDateAndLocation stores the chosen day and relays one weather result into
 * locationWeatherData, or puts an error there if the input is missing. The two calculate methods
 * then narrow that data to the stored day's hourly points and its daily point. The native ad
 * service is created on the first getAds call and reused after that.
 */
package co.cyranex.cyranex.features.forecastDetails.ui

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.features.forecastWatcher.domain.IForecastWatcherUseCase
import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.services.ads.domain.AdHandler
import co.cyranex.cyranex.services.ads.domain.AdsDisplayVersion
import co.cyranex.cyranex.services.ads.domain.IAdServiceProvider
import co.cyranex.cyranex.services.ads.domain.INativeAdService
import co.cyranex.cyranex.services.locations.domain.ILocationDataUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.core.common.Coordinate
import co.cyranex.core.extensions.equalsByDate
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint
import co.cyranex.core.models.enterpriseApi.hoursOfDay
import co.cyranex.core.models.publicApi.HYPForecastPoint
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.observeOnce
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putValue
import java.util.Date

class ForecastDetailsViewModel(
    private val locationDataUseCase: ILocationDataUseCase,
    private val forecastWatcherUseCase: IForecastWatcherUseCase,
    private val adServiceProvider: IAdServiceProvider,
    premiumUseCase: IPremiumUseCase,
) : ViewModel() {
    //region fields
    private var nativeAdService: INativeAdService? = null
    /**
     * This is set only by setNewDayDateAndLocation, and while it is null both calculate methods
     * return empty results.
     */
    private var dayDate: Date? = null
    //endregion fields

    //region public liveData
    val locationWeatherData = MutableLiveData<StatefulData<LocationWeatherData>>()
    /**
     * This is obtained once, when the view model is built.
     */
    val isPremiumUser = premiumUseCase.isPremiumUser()
    //endregion public liveData

    //region public methods
    val adsToShow: AdsDisplayVersion
        get() = AdsDisplayVersion.getByRawValueOrDefault(RemoteConfigManager.config.adsDisplayVersion.toInt())

    /**
     * The activity is used only when the ad service is first created, and later calls reuse that
     * service.
     */
    fun getAds(activity: Activity, adHandler: AdHandler) {
        initAdServiceIfNeeded(activity)
        nativeAdService?.getAds(adHandler)
    }

    fun setNewDayDateAndLocation(newDayDate: Date?, newLocation: Location?, weatherDataLoaded: Boolean) {
        if (newDayDate == null || newLocation == null) {
            // A missing day or location puts ForecastDetailsNoDataException in the LiveData, and
            // dayDate keeps its previous value.
            locationWeatherData.putError(ForecastDetailsNoDataException())
            return
        }

        dayDate = newDayDate

        // If the data is already loaded, the existing data is only observed; otherwise a load
        // starts and is passed a descriptive label.
        val locationLiveData = if (weatherDataLoaded)
            locationDataUseCase.observeWeatherData(newLocation)
        else locationDataUseCase.loadWeatherData(newLocation, "weather for forecast details")

        // The result from either branch is relayed into this view model's own LiveData, so the UI
        // observes one source.
        locationLiveData.observeOnce(Observer { locationWeatherData.putValue(it) })
    }

    /**
     * @see IForecastWatcherUseCase.stopForecastTracking
     */
    fun stopWatchingThisDay(date: Date, coordinate: Coordinate, locationName: String) {
        forecastWatcherUseCase.stopForecastTracking(date, coordinate, locationName)
    }

    /**
     * The hourly series is filtered to the stored day with hoursOfDay, and an empty list comes
     * back when no day is set or no hour matches.
     */
    fun calculateSelectedDayHourlyWeatherData(locationWeatherData: LocationWeatherData): List<HYPForecastPoint> =
        dayDate?.let { day ->
            locationWeatherData.weatherData.hourly.hoursOfDay(day).takeIf { it.isNotEmpty() } ?: listOf()
        } ?: listOf()

    /**
     * @param locationWeatherData the current location data
     * @return the daily data of the selected day, or null if there is none
     *
     * @see HYPDailyForecastPoint
     */
    fun calculateNewSelectedDayWeatherData(locationWeatherData: LocationWeatherData): HYPDailyForecastPoint? {
        // The daily points are scanned in order and compared by date, and the first match is
        // returned at once, so for duplicate dates the earliest in the list wins.
        dayDate?.let { day ->

            locationWeatherData.weatherData.daily.forEach { dailyForecastPoint ->
                if (day.equalsByDate(dailyForecastPoint.observationTime.value)) return dailyForecastPoint
            }
        }

        return null
    }
    //endregion public methods

    //region private methods
    private fun initAdServiceIfNeeded(activity: Activity) {
        // An existing service is kept, so only the first call creates one, using the ad id from
        // remote config.
        this.nativeAdService = nativeAdService ?: adServiceProvider.getNativeAdService(
            activity,
            RemoteConfigManager.config.adId
        )
    }
    //endregion private methods
}
