/*
 * Builds the nowcast cards for the weather forecast screen, keeps them in one list, and drives
 * their visibility and state from two view models. createNowcastCard has to add a card before
 * observeNowcast can start collecting, because collection waits for a non-empty list and a settled
 * root layout. Collection then runs two flows in the fragment's view lifecycle scope. The first is
 * the card view model's view states, which show or hide every card. The second is the hours
 * options picked through the shared listener, which are emitted into the forecast view model and
 * rebuilt into states for all cards.
 */
package co.cyranex.cyranex.features.weatherForecast.precipitationForecast.ui

import android.content.Context
import android.view.View
import co.cyranex.cyranex.features.nowcast.nowcastView.NowcastFeedCardView
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastFragment
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastUIController
import co.cyranex.cyranex.services.nowcast.domain.PrecipitationNowcastTimeline
import co.cyranex.cyranex.services.nowcast.ui.NowcastCardViewModel
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.cyranex.views.nowcastView.NowcastViewNew
import co.cyranex.cyranex.views.nowcastView.NowcastViewState
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.rewedigital.katana.KatanaTrait
import org.rewedigital.katana.androidx.viewmodel.viewModel

class PrecipitationForecastUIController(
    weatherForecastFragment: WeatherForecastFragment
) : WeatherForecastUIController(weatherForecastFragment) {

    /**
     * Holds every card made by createNowcastCard; hiding, showing and applying state act on all of
     * them together.
     */
    private val nowcastCards = mutableListOf<NowcastFeedCardView>()
    private val viewModel by (weatherForecastFragment as KatanaTrait).viewModel<PrecipitationForecastViewModel>()
    /**
     * Lazy, so the first card creates the listener and every later card reuses that same object.
     */
    private val nowcastListener by lazy { createNowcastListener() }

    /**
     * Returns null when the fragment has no context. Each successful call adds a new hidden card
     * and calls initialize on the card view model again with the location weather flow.
     */
    fun createNowcastCard(): NowcastFeedCardView? {
        val context = weatherForecastFragment?.context
            ?: return null

        val nowcastCard = createNowcastFeedCardView(context) ?: return null

        // Cards start hidden and appear only once a view state with a timeline other than None
        // arrives.
        hideNowcastCard(nowcastCard)
        nowcastCards.add(nowcastCard)
        nowcastCardViewModel.initialize(viewModel.locationWeatherDataFlow)
        return nowcastCard
    }

    private fun createNowcastListener() = object : NowcastViewNew.INowcastListener {
        override fun onDetailsClick() {
            val fragmentManager = weatherForecastFragment?.fragmentManager ?: return
            nowcastCardViewModel.onNowcastDetailsClick(fragmentManager)
        }

        override fun onPremiumHintClick() {
            val context = weatherForecastFragment ?: return
            nowcastCardViewModel.onNowcastPremiumHintClick(context)
        }

        override fun onAddAlertClicked() {
            nowcastCardViewModel.onNowcastAddAlertClicked()
        }

        // Reports the selection, then emits it into the flow that collectNowcastViewStates reads.
        // If the fragment has no view lifecycle scope, the report is still made but nothing is
        // emitted.
        override fun onNowcastHoursOptionSelected(nowcastHoursOption: NowcastHours) {
            nowcastCardViewModel.onNowcastHoursOptionSelected()
            val coroutineScope = weatherForecastFragment?.viewLifecycleScope ?: return
            coroutineScope.launchAndForget {
                viewModel.selectedNowcastHoursOptionFlow.emit(nowcastHoursOption)
            }

        }

        override fun onGraphScrolled() {
            nowcastCardViewModel.onNowcastGraphScrolled()
        }
    }

    private fun createNowcastFeedCardView(context: Context): NowcastFeedCardView {
        val nowcastFeedCardView = NowcastFeedCardView(context)
        nowcastFeedCardView.setNowcastListener(nowcastListener)
        return nowcastFeedCardView
    }

    /**
     * Hides the set-alert button along with the card; showing a card later makes only the card
     * itself visible again.
     */
    private fun hideNowcastCard(nowcastFeedCardView: NowcastFeedCardView) {
        nowcastFeedCardView.hideSetAlertButton()
        nowcastFeedCardView.hide()
    }

    fun observeNowcast() {
        val view = weatherForecastFragment?.viewBinding?.root ?: return
        // Starts observing only once the root view has been laid out and a card exists: the first
        // card initializes the card view model, and on a rebuilt screen the feed comes after the
        // first layout.
        if (view.isLaidOut && !view.isLayoutRequested && nowcastCards.isNotEmpty()) {
            val coroutineScope = weatherForecastFragment?.viewLifecycleScope ?: return
            coroutineScope.launchAndForget { collectNowcastViewStates() }
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Layouts that happen before any card exists are ignored, and the listener
                    // stays registered so a later layout can still start collection.
                    if (nowcastCards.isEmpty()) return
                    (v as View).removeOnLayoutChangeListener(this)
                    val coroutineScope = weatherForecastFragment?.viewLifecycleScope ?: return
                    coroutineScope.launchAndForget { collectNowcastViewStates() }
                }
            })
        }
    }

    /**
     * A null state is ignored and leaves the cards as they are. For any other state, each card is
     * shown and reported separately. A card whose layout is settled gets the state at once;
     * otherwise NowcastCardLayoutListener applies it after the card's next layout.
     */
    internal fun showNowcastCardInCaseOfPrecipitation(nowcastViewState: NowcastViewState?) {
        if (nowcastViewState == null)
            return
        if (nowcastViewState.precipitationNowcastTimeline == PrecipitationNowcastTimeline.None) {
            hideNowcastCards()
        } else {
            nowcastCards.forEach { nowcastCard ->
                nowcastCard.show()
                nowcastCardViewModel.reportNowcastCardShow()
                if (nowcastCard.isLaidOut && !nowcastCard.isLayoutRequested) {
                    nowcastCard.applyState(nowcastViewState)
                } else {
                    nowcastCard.addOnLayoutChangeListener(NowcastCardLayoutListener(nowcastCard,nowcastViewState))
                }
            }
        }
    }

    /**
     * Shows the cards for the view state of the selected location, and applies to them the state
     * of each hours option that the user picks.
     */
    private suspend fun collectNowcastViewStates() = coroutineScope {
        // Both collectors are children of this coroutineScope, so the function suspends until both
        // end or the view lifecycle scope is cancelled.
        launch {
            nowcastCardViewModel.nowcastViewState.collect { showNowcastCardInCaseOfPrecipitation(it) }
        }
        launch {
            // If no state can be built for the chosen hours, that emission is skipped and the
            // cards keep their current state.
            viewModel.selectedNowcastHoursOptionFlow.collect { nowcastHours ->
                val nowcastViewState = nowcastCardViewModel.buildNowcastViewState(nowcastHours) ?: return@collect
                nowcastCards.forEach { it.applyState(nowcastViewState) }
            }
        }
    }

    private fun hideNowcastCards() {
        nowcastCards.forEach { hideNowcastCard(it) }
    }

    private val nowcastCardViewModel by (weatherForecastFragment as KatanaTrait).viewModel<NowcastCardViewModel>()
}
