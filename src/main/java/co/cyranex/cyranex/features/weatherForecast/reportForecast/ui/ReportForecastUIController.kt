/*
 * Builds ReportCard views for the weather forecast screen, keeps each one it creates, and pushes
 * every WeatherReportUIModel the view model emits to all of them. Clicks on any card go to one
 * shared listener, which hands the card's deep link action, or a follow or unfollow scheme it
 * builds, to ActionInvoker together with the fragment. Cards must come from createReportCard to
 * receive updates, and observeWeatherReports must be called for any data to arrive.
 */
package co.cyranex.cyranex.features.weatherForecast.reportForecast.ui

import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastFragment
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastUIController
import co.cyranex.cyranex.features.weatherXReportCard.data.WeatherReportUIModel
import co.cyranex.cyranex.features.weatherXReportCard.ui.ReportCard
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.actionInvoker.FollowCreatorActionMatcher
import co.cyranex.cyranex.services.actionInvoker.UnfollowCreatorActionMatcher
import co.cyranex.cyranex.services.weatherX.domain.FollowClickSource
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import kotlinx.coroutines.flow.collect
import org.rewedigital.katana.androidx.viewmodel.viewModel

class ReportForecastUIController(
    weatherForecastFragment: WeatherForecastFragment
) : WeatherForecastUIController(weatherForecastFragment) {

    /**
     * Resolved through Katana's viewModel delegate on the fragment, so it is tied to that
     * fragment.
     */
    private val viewModel: ReportForecastViewModel by weatherForecastFragment.viewModel()

    /**
     * Holds every card created here, and no card is ever removed from it.
     */
    private val reportCardViews = mutableListOf<ReportCard>()

    /**
     * Lazy, so every card shares a single listener instance.
     */
    private val listener: ReportCard.IReportCardListener by lazy {
        createReportCardViewListener()
    }


    /**
     * Returns null when the fragment is gone or has no context. Otherwise each call adds the new
     * card to the tracked list and tells the view model that a card is showing.
     */
    fun createReportCard(): ReportCard? {
        val context = weatherForecastFragment?.context ?: return null

        return ReportCard(context).also {
            it.listener = listener
            reportCardViews += it
            viewModel.setIsAnyCardShowing(true)
        }
    }


    fun observeWeatherReports(){
        // launchWhenStarted pauses collection while the view lifecycle is below STARTED, and
        // nothing is launched when the fragment is null.
        weatherForecastFragment?.viewLifecycleScope?.launchWhenStarted {
            viewModel.weatherReportUIModel.collect { setReportData(it) }
        }
    }

    /**
     * Only cards already in the list receive this value, and a null model is assigned as it is.
     */
    private fun setReportData(reportUIModel: WeatherReportUIModel?) {
        reportCardViews.forEach {
            it.report = reportUIModel
        }
    }

    private fun createReportCardViewListener() = object : ReportCard.IReportCardListener {
        override fun onReportClick(reportDeepLinkAction: String) {
            // When the fragment is gone, the click is dropped.
            weatherForecastFragment?.let { ActionInvoker.invoke(reportDeepLinkAction, it) }
        }

        override fun onCreatorClick(creatorDeepLinkAction: String) {
            weatherForecastFragment?.let { ActionInvoker.invoke(creatorDeepLinkAction, it) }
        }

        override fun onFollowClick(
            isFollowing: Boolean,
            creatorId: String,
            creatorName: String
        ) {
            val source = FollowClickSource.Card.analyticsString
            // When isFollowing is true the follow scheme is built, and when it is false the
            // unfollow scheme is built. Both are tagged with the Card click source.
            val followAction = if (isFollowing) {
                FollowCreatorActionMatcher.createSchemeWithData(
                    creatorId,
                    creatorName,
                    source
                )
            } else {
                UnfollowCreatorActionMatcher.createSchemeWithData(
                    creatorId,
                    creatorName,
                    source
                )
            }
            weatherForecastFragment?.let { ActionInvoker.invoke(followAction, it) }
        }

        // The URL goes to ActionInvoker in the same way as the deep link actions above.
        override fun onMoreReportsClick(moreReportsUrl: String) {
            weatherForecastFragment?.let { ActionInvoker.invoke(moreReportsUrl, it) }
        }
    }
}
