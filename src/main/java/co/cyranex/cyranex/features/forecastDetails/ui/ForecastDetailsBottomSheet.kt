/*
 * Displays one day's forecast for a location in a bottom sheet: an hourly forecast, daily values
 * such as humidity, wind, visibility, pressure, sunrise and sunset, optional native ads, and a
 * stop-watching action for tracked days. The caller must call setDateAndMeasurementType before the
 * sheet is created, because onCreate passes the stored date and location to the view model. From
 * then on, the view model's locationWeatherData stream drives the loading, error and content
 * states. On success the view model derives the hourly list and daily point, which are rendered
 * before ads are decided. Dismissing clears the selection and tells the listener whether the watch
 * was removed.
 */
package co.cyranex.cyranex.features.forecastDetails.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.SheetFragmentForecastDetailsBinding
import co.cyranex.cyranex.features.forecastDetails.di.IForecastDetailsInjectable
import co.cyranex.cyranex.features.forecastWatcher.ui.stopWatchingConfirmationSheet.StopWatchingConfirmationSheet
import co.cyranex.cyranex.infra.CyranexBottomSheetFragment
import co.cyranex.cyranex.infra.confirmationBottomSheet.IConfirmationBottomSheetListener
import co.cyranex.cyranex.services.ads.domain.AdHandler
import co.cyranex.cyranex.services.ads.domain.AdsBehaviorVersion
import co.cyranex.cyranex.services.ads.ui.AdView
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.utils.convertToDayName
import co.cyranex.cyranex.utils.convertToHourAndMinutesAMPM
import co.cyranex.cyranex.utils.convertToMonthNameAndDayOfMonth
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.cyranex.views.setParameter
import co.cyranex.cyranex.views.setParameterImage
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint
import co.cyranex.core.models.publicApi.HYPForecastPoint
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.subscribe
import java.util.Date
import org.rewedigital.katana.androidx.viewmodel.viewModel

/**
 * The fields below are set from outside before creation and read again in onCreate, setTitles and
 * stopWatchingThisDay.
 */
class ForecastDetailsBottomSheet : CyranexBottomSheetFragment(), IForecastDetailsInjectable {
    var listener: IForecastDetailsBottomSheetListener? = null
    override val tagName = "ForecastDetailsBottomSheet"

    private lateinit var viewBinding: SheetFragmentForecastDetailsBinding

    override var showExpanded = true

    /**
     * dayDate and location are cleared in dismiss, so a reused instance must receive them again
     * before it is shown.
     */
    private var dayDate: Date? = null
    private var forecastTrackerId: String? = null
    private var location: Location? = null
    private var daysAhead: Int? = null

    /**
     * This becomes true only after a confirmed stop-watching request with both a date and a
     * location, and reset() sets it back to false for each new view.
     */
    private var isRemoved = false
    private var isWeatherDataLoaded = false

    private val viewModel: ForecastDetailsViewModel by viewModel()
    /**
     * This guard keeps a second success emission from starting another ad decision while one is
     * pending; showOrHideAds clears it.
     */
    private var isLoadingAds = false

    /**
     * One confirmation listener instance is made when the sheet is constructed and attached to the
     * confirmation sheet on each tap.
     */
    private val confirmationListener = createConfirmationListener()
    private val stopWatchingConfirmationSheet by lazy { StopWatchingConfirmationSheet() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This only works if setDateAndMeasurementType ran before the fragment was created;
        // otherwise the view model receives nulls.
        updateSelectedDateAndLocation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = SheetFragmentForecastDetailsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading view is shown before subscribing, so it is visible until the first state
        // arrives.
        reset()
        observeLocationWeatherData()
        setTitles()
        setCloseButton()
    }

    override fun dismiss() {
        super.dismiss()
        dayDate = null
        location = null
        isWeatherDataLoaded = false
        // The listener is told after the base dismiss, with false unless the day was actually
        // removed.
        listener?.didRemoveForecastWatch(isRemoved)
    }

    /**
     * This only stores values and triggers no loading itself; the values are read in onCreate.
     */
    fun setDateAndMeasurementType(newDate: Date, newLocation: Location, newForecastTrackerId: String? = null, daysAhead: Int? = null, isWeatherDataLoaded: Boolean = false) {
        this.dayDate = newDate
        this.location = newLocation
        this.forecastTrackerId = newForecastTrackerId
        this.daysAhead = daysAhead
        this.isWeatherDataLoaded = isWeatherDataLoaded
    }

    private fun reset() {
        viewBinding.forecastDetailsFragmentLoading.show()
        viewBinding.forecastDetailsFragmentError.hide()
        isRemoved = false
    }

    private fun observeLocationWeatherData() {
        // The subscription is tied to the view lifecycle, so it stops when the view is destroyed
        // and starts again for a new view.
        viewModel.locationWeatherData.subscribe(viewLifecycleOwner)
            .onSuccess {
                viewBinding.forecastDetailsFragmentError.hide()
                viewBinding.forecastDetailsFragmentLoading.hide()
                setStopWatchingDay()
                setLocationWeatherData(it)
            }
            .onLoading {
                viewBinding.forecastDetailsFragmentError.hide()
                viewBinding.forecastDetailsFragmentLoading.show()
            }
            .onError {
                viewBinding.forecastDetailsFragmentError.show()
                viewBinding.forecastDetailsFragmentLoading.hide()
                // The stop-watching row is updated on error too, so a tracked day can still be
                // removed when its data failed to load.
                setStopWatchingDay()
            }
            .observe()
    }

    private fun setLocationWeatherData(locationWeatherData: LocationWeatherData) {
        // The hourly list is rendered first, then the daily point, and both are passed to setAds,
        // which decides which ad slot to use.
        val selectedDayHourlyWeatherData = viewModel.calculateSelectedDayHourlyWeatherData(locationWeatherData)
        setHourlyForecastData(selectedDayHourlyWeatherData)

        val selectedDayWeatherData = viewModel.calculateNewSelectedDayWeatherData(locationWeatherData)
        setDryParameters(selectedDayWeatherData)

        setAds(selectedDayHourlyWeatherData, selectedDayWeatherData)
    }

    private fun setAds(
        selectedDayHourlyWeatherData: List<HYPForecastPoint>,
        selectedDayWeatherData: HYPDailyForecastPoint?,
    ) {
        if (isLoadingAds) return
        isLoadingAds = true

        // When user-triggered ads are off, ads are hidden without checking premium status.
        if (!AdsBehaviorVersion.shouldShowUserTriggeredAds) {
            showOrHideAds(false, selectedDayHourlyWeatherData, selectedDayWeatherData)
            return
        }

        // Only the first emission is used. If the user is premium, ads are hidden. If the premium
        // check fails, ads are shown. Any other state falls to the empty branch.
        viewModel.isPremiumUser.observeOnce(viewLifecycleOwner) {
            when (it) {
                is StatefulData.Success -> {
                    showOrHideAds(
                        it.data.not(),
                        selectedDayHourlyWeatherData,
                        selectedDayWeatherData
                    )
                }
                is StatefulData.Error -> {
                    showOrHideAds(true, selectedDayHourlyWeatherData, selectedDayWeatherData)
                }
                else -> Unit
            }
        }
    }

    private fun showOrHideAds(shouldShow: Boolean, selectedDayHourlyWeatherData: List<HYPForecastPoint>, selectedDayWeatherData: HYPDailyForecastPoint?) {
        if (shouldShow) {
            loadAdsIfNeeded(selectedDayHourlyWeatherData, selectedDayWeatherData)
        } else {
            hideAds()
        }
        isLoadingAds = false
    }

    private fun hideAds() {
        viewBinding.forecastDetailsFragmentTopAd.destroyNativeAd()
        viewBinding.forecastDetailsFragmentBottomAd.destroyNativeAd()
    }

    private fun loadAdsIfNeeded(
        selectedDayHourlyWeatherData: List<HYPForecastPoint>,
        selectedDayWeatherData: HYPDailyForecastPoint?
    ) {
        // If the fragment is detached, this returns without loading or hiding ads.
        val activity = activity ?: return

        if (!viewModel.adsToShow.isDailyAdEnabled) {
            hideAds()
            return
        }

        // If hourly data exists, the medium ad goes above the content. Otherwise the large bottom
        // ad is used. For example, an empty hourly list with a daily point requests the bottom ad.
        if (selectedDayHourlyWeatherData.isNotEmpty()) {
            viewModel.getAds(activity, getTopAdHandler())
            return
        }

        // When both the hourly list and the daily point are missing, the existing ads are removed,
        // but the bottom ad is still requested afterwards.
        if (selectedDayWeatherData == null) {
            hideAds()
        }

        viewModel.getAds(activity, getBottomAdHandler())
    }

    private fun getTopAdHandler() = AdHandler(
        onAdLoaded = {
            setBottomSheetBottomGravity()
            viewBinding.forecastDetailsFragmentTopAd.setAd(it, AdView.AdLayoutType.Medium)
            true
        }
    )

    private fun getBottomAdHandler() = AdHandler(
        onAdLoaded = {
            setBottomSheetBottomGravity()
            viewBinding.forecastDetailsFragmentBottomAd.setAd(it, AdView.AdLayoutType.Large)
            true
        }
    )

    /**
     * Once an ad has loaded, the sheet is pinned to the bottom-centre of its CoordinatorLayout
     * parent. If the parent uses other layout params, nothing changes.
     */
    private fun setBottomSheetBottomGravity() {
        getBottomSheetView()?.apply {
            (layoutParams as? CoordinatorLayout.LayoutParams)?.gravity = Gravity.BOTTOM or Gravity.CENTER
        }
    }

    private fun setStopWatchingDay() {
        // The row is shown only for a non-blank tracker id; null, "" or "  " hide it.
        if (forecastTrackerId.isNullOrBlank().not()) {
            viewBinding.forecastDetailsFragmentStopWatchingDayGroup.show()
        } else {
            viewBinding.forecastDetailsFragmentStopWatchingDayGroup.hide()
        }

        // The click handler is set again on every success or error; each new handler replaces the
        // previous one.
        viewBinding.forecastDetailsFragmentStopWatchingDay.setOnClickListener {
            fragmentManager?.let {
                // The listener is assigned just before showing, so the shared lazy sheet always
                // reports back to this fragment.
                stopWatchingConfirmationSheet.listener = confirmationListener
                stopWatchingConfirmationSheet.show(it)
            }
        }
    }

    private fun createConfirmationListener(): IConfirmationBottomSheetListener {
        return object : IConfirmationBottomSheetListener {
            override fun onPositive() {
                stopWatchingThisDay()
            }

            override fun onNegative() {
                /* Do nothing */
            }
        }
    }

    private fun stopWatchingThisDay() {
        // The mutable fields are copied into locals so that the null checks below smart-cast them.
        val location = this@ForecastDetailsBottomSheet.location
        val dayDate = this@ForecastDetailsBottomSheet.dayDate

        if (location != null && dayDate != null) {
            viewModel.stopWatchingThisDay(dayDate, location.coordinate, location.name)
            isRemoved = true
        }
        // The sheet closes after confirmation even when the date or location is missing and
        // nothing was removed.
        dismiss()
    }

    private fun setTitles() {
        // The view is checked so the binding is only used once a view exists.
        view ?: return

        // A missing date leaves both title fields empty instead of failing.
        viewBinding.forecastDetailsFragmentDate.text = dayDate?.convertToMonthNameAndDayOfMonth() ?: ""
        viewBinding.forecastDetailsFragmentDay.text = dayDate?.convertToDayName() ?: ""
    }

    private fun updateSelectedDateAndLocation() {
        viewModel.setNewDayDateAndLocation(dayDate, location, isWeatherDataLoaded)
    }

    private fun setHourlyForecastData(selectedDayHourlyWeatherData: List<HYPForecastPoint>) {
        // An empty list returns early, so the hourly view keeps whatever visibility the layout
        // gave it.
        if (selectedDayHourlyWeatherData.isEmpty()) return

        viewBinding.forecastDetailsFragmentHourlyForecastView.run {
            setData(selectedDayHourlyWeatherData, true)
            show()
        }
    }

    private fun setDryParameters(selectedDayWeatherData: HYPDailyForecastPoint?) {
        // Without a daily point, the dry-parameters block is left as it is and never shown.
        if (selectedDayWeatherData == null) return

        viewBinding.forecastDetailsFragmentDryParametersView.apply {
            dryParametersForecastDetailsLayoutHumidity.setParameter(
                hypDailyForecastPoint = selectedDayWeatherData,
                weatherDataType = WeatherDataType.Humidity
            )
            dryParametersForecastDetailsLayoutWind.setParameter(
                hypDailyForecastPoint = selectedDayWeatherData,
                weatherDataType = WeatherDataType.Wind
            )
            dryParametersForecastDetailsLayoutVisibility.setParameter(
                hypDailyForecastPoint = selectedDayWeatherData,
                weatherDataType = WeatherDataType.Visibility
            )
            dryParametersForecastDetailsLayoutPressure.setParameter(
                hypDailyForecastPoint = selectedDayWeatherData,
                weatherDataType = WeatherDataType.Pressure
            )
            // Sunrise and sunset are formatted as hour and minutes with AM/PM; a missing value
            // passes null to setParameter.
            dryParametersForecastDetailsLayoutSunrise.setParameter(
                value = selectedDayWeatherData.sunrise?.value?.convertToHourAndMinutesAMPM(),
                title = getString(R.string.all_sunrise)
            )
            dryParametersForecastDetailsLayoutSunset.setParameter(
                value = selectedDayWeatherData.sunset?.value?.convertToHourAndMinutesAMPM(),
                title = getString(R.string.all_sunset)
            )

            // This runs after the wind row is filled, so the direction icon is added to that row.
            setWindDirection(selectedDayWeatherData)

            // The block is shown only after every row has been filled.
            root.show()
        }
    }

    private fun setWindDirection(hypDailyForecastPoint: HYPDailyForecastPoint) {
        // The wind direction's degrees are used directly as the icon rotation. Without a wind
        // direction measurement the direction icon is left unset.
        hypDailyForecastPoint.measurementForType(WeatherDataType.WindDirection)?.let {
            viewBinding.forecastDetailsFragmentDryParametersView.dryParametersForecastDetailsLayoutWind.setParameterImage(
                imageResource = R.drawable.ic_wind_direction,
                tint = R.color.colorTextSecondary,
                rotationAngle = it.amount.toFloat()
            )
        }
    }

    private fun setCloseButton() {
        viewBinding.forecastDetailsFragmentClose.setOnClickListener {
            // Closing goes through the overridden dismiss, so the listener is still notified with
            // the current removal state.
            dismiss()
        }
    }
}
