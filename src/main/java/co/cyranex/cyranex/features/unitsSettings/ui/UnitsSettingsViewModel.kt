package co.cyranex.cyranex.features.unitsSettings.ui

import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.timeFormat.TimeClockFormat
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.extensions.analyticsName
import co.cyranex.cyranex.utils.extensions.getAnalyticsName
import co.cyranex.core.common.UnitSystem
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import kotlinx.coroutines.runBlocking
import java.util.Locale

/**
 * ViewModel for the units and clock format settings screen.
 */
class UnitsSettingsViewModel(
    private val userUseCase: IUserUseCase,
    private val selectedLocationUserCase: ISelectedLocationUseCase,
    private val savedLocationsUseCase: ISavedLocationsUseCase,
) : ViewModel() {

    /**
     * Read once when the view model is created.
     */
    val currentLocale: Locale = userUseCase.userLocale

    /**
     * Starts at the app default and is only applied when applyNewTimeFormat is called.
     */
    var selectedTimeClockFormat = TimeClockFormat.default
        private set

    /**
     * Returns the user's currently selected unit system.
     * Used to display the current selection on the UI.
     */
    fun getUserUnitSystem() = userUseCase.userUnitSystem

    fun setSelectedTimeClockFormat(is24Hours: Boolean) {
        selectedTimeClockFormat =
            if (is24Hours) TimeClockFormat.Time24Hour else TimeClockFormat.Time12Hour
        reportClockSelected()
    }

    /**
     * Applies the newly selected time format to the application's
     * default clock format, blocking until it has been persisted.
     */
    fun applyNewTimeFormat() {
        // Blocks the calling thread until the format is persisted.
        runBlocking {
            TimeClockFormat.setDefaultAndWaitForPersistence(selectedTimeClockFormat)
        }
    }

    /**
     * - Sets the new unit system provided.
     * - Reports the change.
     * - Loads updated data for all saved locations to load data with the new unit system.
     */
    fun setUserUnitSystem(unitSystem: UnitSystem) {
        // An unchanged selection sends no event and triggers no reload.
        if (getUserUnitSystem() != unitSystem) {
            // Must run before the setter, because the old value is read back from the use case.
            reportUnitSystem(getUserUnitSystem(), unitSystem)
            userUseCase.setUserUnitSystem(unitSystem)
            loadWeatherDataForAllSavedLocations()
        }
    }

    /**
     * Tracks the change of the user's selected clock format.
     * @see TimeClockFormat
     */
    private fun reportClockSelected() {
        val clockChanges = getCurrentChanges()

        with(Tracked) {
            Tracked.Settings.Events.ClockSelected()
                .changedFromTimeFormat(clockChanges.changeFrom.analyticsName)
                .changedToTimeFormat(clockChanges.changeTo.analyticsName)
                .track()
        }
    }

    private class TimeClockFormatChanges(
        val changeFrom: TimeClockFormat,
        val changeTo: TimeClockFormat
    )

    /**
     * The previous format is inferred as the opposite of the current selection rather than stored,
     * so choosing 24-hour always reports a change from 12-hour to 24-hour.
     */
    private fun getCurrentChanges() = TimeClockFormatChanges(
        changeFrom = if (selectedTimeClockFormat == TimeClockFormat.Time12Hour) TimeClockFormat.Time24Hour else TimeClockFormat.Time12Hour,
        changeTo = if (selectedTimeClockFormat == TimeClockFormat.Time12Hour) TimeClockFormat.Time12Hour else TimeClockFormat.Time24Hour,
    )


    /**
     * Creates the Units Selected event and sends it.
     */
    private fun reportUnitSystem(
        oldUnitSystem: UnitSystem,
        newUnitSystem: UnitSystem
    ) {
        with(Tracked) {
            Tracked.Settings.Events.UnitsSelected()
                .changedFromUnitSystem(oldUnitSystem.getAnalyticsName())
                .changedToUnitSystem(newUnitSystem.getAnalyticsName())
                .track()
        }
    }

    /**
     * When a change has been made to the unit system. get the weather data that
     * is needed and relevant in the new unit system.
     */
    private fun loadWeatherDataForAllSavedLocations() {
        val mustLoadForIsLabel = "weather for selected location due to setting a unit system"
        // Cached data was fetched in the previous unit system, so it must not be reused.
        val existingDataReadPolicy = ExistingDataReadPolicy.IgnoreExisting
        selectedLocationUserCase.loadData(mustLoadForIsLabel, existingDataReadPolicy)
        // The selected location was loaded just above, so it is excluded here to avoid fetching it
        // twice.
        savedLocationsUseCase.loadSavedLocationsDataExceptSelectedLocation(
            "weather for saved locations due to setting a unit system",
            existingDataReadPolicy
        )
    }
}
