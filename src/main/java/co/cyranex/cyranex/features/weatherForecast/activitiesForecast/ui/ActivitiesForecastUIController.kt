/*
 * Drives the activities forecast cards inside the weather forecast screen. createActivitiesCard
 * builds hidden cards and keeps them in a list. observeActivitiesForecast collects two view-model
 * flows while the view is STARTED and pushes the UI models and the visibility to every card in
 * that list. All cards share one click listener. Each click launches a coroutine in the view
 * lifecycle scope that opens the activity forecast, a missing-saved-location dialog or the
 * add-activities screen. Any error other than cancellation is logged as a warning and swallowed.
 */
package co.cyranex.cyranex.features.weatherForecast.activitiesForecast.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import co.cyranex.cyranex.features.activityForecast.ui.ActivityForecastFragment
import co.cyranex.cyranex.features.addActivities.ui.AddActivitiesFragment
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastFragment
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastUIController
import co.cyranex.cyranex.services.activities.domain.LocationActivitiesData
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.cyranex.utils.firstDefinitiveState
import co.cyranex.cyranex.views.ActivitiesForecastCardView
import co.cyranex.cyranex.views.activityListView.ActivityListView
import co.cyranex.cyranex.views.activityListView.ActivityUIModel
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import co.cyranex.statefulLiveData.core.StatefulData
import java.util.concurrent.CancellationException
import org.rewedigital.katana.androidx.viewmodel.viewModel

/**
 * Holds the same string as the companion object's TAG.
 */
private const val TAG = "ActivitiesForecastUIController"

class ActivitiesForecastUIController(weatherForecastFragment: WeatherForecastFragment) :
    WeatherForecastUIController(weatherForecastFragment) {

    /**
     * Resolved through the host fragment's Katana viewModel delegate rather than constructed here.
     */
    internal val viewModel: ActivitiesForecastViewModel by weatherForecastFragment.viewModel()

    /**
     * Lazy, so a single listener instance is created on first use and shared by every card.
     */
    private val activityListAdapterListener by lazy {
        createActivityListAdapterListener()
    }

    /**
     * This list is the fan-out target for showCards and applyActivityUIModels; a card that is not
     * in it gets no updates.
     */
    private val activitiesForecastViews = mutableListOf<ActivitiesForecastCardView>()

    /**
     * A getter, so the fragment reference is re-read on each access; it yields null once that
     * reference is null.
     */
    private val weatherForecastFragmentViewLifecycleScope
        get() = weatherForecastFragment?.viewLifecycleScope

    /**
     * Returns null when the fragment or its context is gone. Otherwise the new card starts hidden,
     * gets the shared listener and joins the card list.
     */
    fun createActivitiesCard() =
        weatherForecastFragment?.context?.let { context ->
            ActivitiesForecastCardView(context).also { activitiesForecastCardView ->
                activitiesForecastCardView.setAdapterListener(activityListAdapterListener)
                // The card stays hidden until shouldShowCard emits true.
                activitiesForecastCardView.hide()
                activitiesForecastViews.add(activitiesForecastCardView)
            }
        }

    /**
     * Each call launches two more independent collectors, so calling it twice for the same view
     * makes every emission get applied twice.
     */
    fun observeActivitiesForecast() {
        weatherForecastFragmentViewLifecycleScope?.launchAndForget {
            try {
                // repeatOnLifecycle starts collecting each time the view reaches STARTED and
                // cancels the collection when the view drops below STARTED, so cards are updated
                // only while visible.
                weatherForecastFragment?.viewLifecycleOwner?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.activityUIModelsFlow.collect { activityUIModels ->
                        activityUIModels?.let {
                            applyActivityUIModels(it)
                        }
                    }
                }
            } catch (e: Throwable) {
                // Cancellation from the view lifecycle ending is expected and not logged. Any
                // other error ends this collector after a single warning.
                if (e !is CancellationException) {
                    LoggerFactory.get.warning(TAG, "Failed to observe activity UI models - $e")
                }
            }
        }
        weatherForecastFragmentViewLifecycleScope?.launchAndForget {
            try {
                // Same lifecycle-bound pattern as the first collector, but this one drives card
                // visibility.
                weatherForecastFragment?.viewLifecycleOwner?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.shouldShowCard.collect { shouldShow ->
                        showCards(shouldShow)
                    }
                }
            } catch (e: Throwable) {
                if (e !is CancellationException) {
                    LoggerFactory.get.warning(TAG, "Failed to observe should show card - $e")
                }
            }
        }
    }

    /**
     * Every registered card gets the same visibility.
     */
    internal fun showCards(shouldShow: Boolean) {
        activitiesForecastViews.forEach { it.showOrHideByCondition(shouldShow) }
    }

    /**
     * Every registered card gets the same model list.
     */
    internal fun applyActivityUIModels(activityUIModels: List<ActivityUIModel>) {
        activitiesForecastViews.forEach { it.setActivityUIModels(activityUIModels) }
    }

    /**
     * Does nothing when the view model has no selected location.
     */
    internal suspend fun openActivitiesLibrary(
        weatherForecastFragment: WeatherForecastFragment,
    ) {
        AddActivitiesFragment.open(
            hostFragment = weatherForecastFragment,
            requestLocation = viewModel.getSelectedLocation() ?: return
        )
    }

    /**
     * A single object serves all cards. It reads the fragment reference on each click instead of
     * capturing it at creation.
     */
    private fun createActivityListAdapterListener() =
        object : ActivityListView.IActivityListViewListener {
            override fun onActivityClick(activityId: String) {
                // The click is ignored if the fragment is already gone. The local val gives the
                // coroutine a non-null fragment.
                val weatherForecastFragment = weatherForecastFragment ?: return
                weatherForecastFragment.viewLifecycleScope.launchAndForget {
                    try {
                        // Only opens the activity forecast once the selected location's activities loaded successfully
                        val selectedLocationActivitiesData =
                            (viewModel.selectedLocationActivitiesStatefulDataFlow.firstDefinitiveState() as? StatefulData.Success<LocationActivitiesData>)?.data
                                ?: return@launchAndForget
                        // The forecast opens for the location carried by the loaded data, not the
                        // one from getSelectedLocation.
                        ActivityForecastFragment.open(
                            weatherForecastFragment,
                            activityId,
                            selectedLocationActivitiesData.location
                        )
                    } catch (e: Throwable) {
                        if (e !is CancellationException) {
                            LoggerFactory.get.warning(TAG, "Failed to handle activity click - $e")
                        }
                    }
                }
            }

            override fun onAddActivityClick(activityId: String) {
                // Same guard as onActivityClick.
                val weatherForecastFragment = weatherForecastFragment ?: return
                weatherForecastFragment.viewLifecycleScope.launchAndForget {
                    try {
                        // When the selected location still has to be saved, the activity ID is
                        // handed to the dialog instead of being added here.
                        if (viewModel.shouldSelectedLocationBeSaved()) {
                            MissingSavedLocationDialog.open(
                                hostFragment = weatherForecastFragment,
                                activityId = activityId
                            )
                            return@launchAndForget
                        }
                        // A false result stops here, so the library opens only after the activity
                        // was added.
                        if (!viewModel.addActivity(activityId)) {
                            return@launchAndForget
                        }
                        openActivitiesLibrary(weatherForecastFragment)
                    } catch (e: Throwable) {
                        if (e !is CancellationException) {
                            LoggerFactory.get.warning(TAG, "Failed to handle add activity click - $e")
                        }
                    }
                }
            }

            override fun onAddActivitiesClick() {
                val weatherForecastFragment = weatherForecastFragment ?: return
                weatherForecastFragment.viewLifecycleScope.launchAndForget {
                    try {
                        // Same save check as onAddActivityClick, but no activity ID goes to the
                        // dialog.
                        if (viewModel.shouldSelectedLocationBeSaved()) {
                            MissingSavedLocationDialog.open(hostFragment = weatherForecastFragment)
                            return@launchAndForget
                        }
                        // Reached only when the selected location needs no saving.
                        openActivitiesLibrary(weatherForecastFragment)
                    } catch (e: Throwable) {
                        if (e !is CancellationException) {
                            LoggerFactory.get.warning(TAG, "Failed to handle add activities click - $e")
                        }
                    }
                }
            }
        }

    /**
     * Inside the class, log calls use this TAG.
     */
    private companion object {
        const val TAG = "ActivitiesForecastUIController"
    }
}
