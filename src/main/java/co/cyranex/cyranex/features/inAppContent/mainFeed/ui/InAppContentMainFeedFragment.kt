/*
 * Shows a paged, two-column feed of in-app content with a horizontal tag bar above it, and reports
 * usage to analytics. Taps on tags and items go to the view model, which selects the tag, opens
 * deep links or shares URLs. Paged data from the view model is submitted to the feed adapter, and
 * the adapter's load states drive the full-screen loading layout, the error layout and toasts. A
 * change in premium state can trigger a refresh. Navigation selection, deselection, pause and
 * destroy share two fields that measure how long the feed stays open.
 */
package co.cyranex.cyranex.features.inAppContent.mainFeed.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentInAppContentMainFeedBinding
import co.cyranex.cyranex.features.inAppContent.mainFeed.di.IInAppContentMainFeedInjectable
import co.cyranex.cyranex.features.inAppContent.mainFeed.ui.tags.InAppContentTagUIModel
import co.cyranex.cyranex.features.inAppContent.mainFeed.ui.tags.InAppContentTagsBarAdapter
import co.cyranex.cyranex.features.inAppContent.ui.InAppContentFeedAdapter
import co.cyranex.cyranex.features.inAppContent.ui.LoadingInAppContentFeedAdapter
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView
import co.cyranex.cyranex.infra.mainNavigation.ui.NavigationFragment
import co.cyranex.cyranex.infra.toolbar.INavigationToolbarableFragment
import co.cyranex.cyranex.infra.toolbar.INavigationToolbarableFragment.NavigationToolbarType
import co.cyranex.cyranex.services.analytics.TrackableScreen
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.inAppContent.domain.InAppContentAnalytics
import co.cyranex.cyranex.services.inAppContent.domain.InAppContentFeedAdItem
import co.cyranex.cyranex.services.inAppContent.domain.InAppContentFeedItem
import co.cyranex.cyranex.utils.AnalyticsUtils
import co.cyranex.cyranex.utils.SimpleSpanSizeLookup
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.observeSuccess
import org.rewedigital.katana.androidx.viewmodel.viewModel

/**
 * Sentinel start time meaning no open period is being timed; it is also reported as the duration
 * when there is nothing to measure.
 */
private const val NOT_SET = -1L

class InAppContentMainFeedFragment : NavigationFragment<FragmentInAppContentMainFeedBinding>(), IInAppContentMainFeedInjectable {

    private val viewModel: InAppContentMainFeedViewModel by viewModel()

    /**
     * Forwards item and share taps to the view model first and then records the matching analytics
     * event.
     */
    private val feedListener = object : InAppContentFeedAdapter.IInAppContentFeedListener {
        override fun onItemClick(feedItem: InAppContentFeedItem) {
            viewModel.executeDeepLinkIntent(feedItem.action.actionUrl, this@InAppContentMainFeedFragment)

            InAppContentAnalytics.reportInAppContentFeedItemClicked(feedItem)

        }
        override fun onShareClick(feedItem: InAppContentFeedItem) {
            // Sharing happens only when the item has a share URL, but the share event is reported
            // either way.
            feedItem.shareUrl?.let { shareUrl ->
                viewModel.shareText(shareUrl, this@InAppContentMainFeedFragment)
            }

            InAppContentAnalytics.reportInAppContentFeedItemShared(feedItem)

        }
    }

    private val barListener = object : InAppContentTagsBarAdapter.IInAppContentTagsBarListener {
        override fun onItemSelected(inAppContentTagUIModel: InAppContentTagUIModel) {
            viewModel.selectTag(inAppContentTagUIModel, this@InAppContentMainFeedFragment)

            InAppContentAnalytics.reportInAppContentFeedTagClicked(inAppContentTagUIModel.id)

        }
    }
    private val barAdapter: InAppContentTagsBarAdapter = InAppContentTagsBarAdapter(barListener)
    private val feedAdapter: InAppContentFeedAdapter = InAppContentFeedAdapter(feedListener)

    private var openStartTime = NOT_SET
    private var didPauseWhileCounting = false
    override val analyticsTrackableScreen: TrackableScreen = Tracked.IAC.Screens.MainFeed()

    private fun setTagsBar() {

        uiIntensiveViewBinding.inAppContentMainFeedFragmentTagsBar.run {
            setHasFixedSize(true)
            adapter = barAdapter
            layoutManager = LinearLayoutManager(
                this.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        }

        // Only a Success state fills the bar; loading or error states leave the tag adapter
        // unchanged.
        viewModel.feedTags.observeOnce(viewLifecycleOwner) {
            if (it is StatefulData.Success) {
                barAdapter.setData(it.data)
            }
        }
    }

    private fun setFeedItemsList() {
        uiIntensiveViewBinding.inAppContentMainFeedFragmentList.run {
            setHasFixedSize(true)

            // withLoadStateFooter wraps the feed adapter with the footer adapter, so the list
            // holds feed positions followed by footer positions, and the footer's try-again
            // retries the failed page load.
            adapter = feedAdapter.withLoadStateFooter(
                footer = LoadingInAppContentFeedAdapter(object :
                    LoadingInAppContentFeedAdapter.ILoadingInAppContentListener {
                    override fun onTryAgainClick() {
                        feedAdapter.retry()
                    }
                })
            )

            // Two spans per row; each position's width comes from resolveSpanSize.
            layoutManager = GridLayoutManager(context,
                2,
                GridLayoutManager.VERTICAL,
                false).apply {
                    spanSizeLookup = SimpleSpanSizeLookup {
                        resolveSpanSize(it)
                    }
            }

            addOnScrollListener(
                AnalyticsUtils.getReportOnScrollRecyclerViewListener(
                    Tracked.IAC.Events.FeedScrolled()
                )
            )

        }
    }

    // Positions outside the feed items (e.g. the load state footer) take the full row
    private fun resolveSpanSize(position: Int): Int {
        // With 10 loaded items, positions 0 to 9 ask the feed adapter for their span, and position
        // 10, the footer, gets 2.
        return if(position >= 0 && position < feedAdapter.itemCount) {
            feedAdapter.getGridItemSpanForPosition(position)
        } else {
            2
        }
    }

    private fun handleAppendState(appendState: LoadState) {
        // Counts as pagination only when a next page loads while items are already shown, not
        // during the first fill.
        if (appendState is LoadState.Loading && !isFeedEmpty()) {
            InAppContentAnalytics.reportInAppContentFeedPagination()
        }
    }

    private fun handleRefreshState(refreshState: LoadState) {
        // The full-screen loader appears only for a refresh with no items yet; a refresh over
        // existing items leaves the list visible.
        showLoading(refreshState is LoadState.Loading && isFeedEmpty())
        showError(refreshState is LoadState.Error)
    }

    private fun setSwipeRefresh() {
        uiIntensiveViewBinding.inAppContentMainFeedFragmentSwipeRefresh.run {
            setColorSchemeResources(R.color.colorOnPrimaryBackground)
            setProgressBackgroundColorSchemeResource(R.color.colorBackgroundPrimary)
        }
    }

    private fun turnOffSwipeRefreshIfNeeded() {
        uiIntensiveViewBinding.inAppContentMainFeedFragmentSwipeRefresh.run {
            if (this.isRefreshing) {
                this.isRefreshing = false
            }
        }
    }

    private fun setListeners() {
        setSwipeRefreshListener()
        setFeedAdapterLoadStateListener()
    }

    private fun observeFeedItems() {
        viewModel.getFeedItemsPagingData().observe(viewLifecycleOwner) {
            // New paging data means a refresh has been answered, so the pull-to-refresh spinner is
            // stopped here.
            turnOffSwipeRefreshIfNeeded()

            // Passing the view lifecycle stops submission work once the view is destroyed.
            feedAdapter.submitData(viewLifecycleOwner.lifecycle, it)
        }
    }

    private fun setSwipeRefreshListener() {
        uiIntensiveViewBinding.inAppContentMainFeedFragmentSwipeRefresh.setOnRefreshListener {
            feedAdapter.refresh()
            InAppContentAnalytics.reportInAppContentFeedRefreshed()
        }
    }

    private fun setFeedAdapterLoadStateListener() {
        feedAdapter.addLoadStateListener {
            handleRefreshState(it.refresh)
            handleAppendState(it.append)
        }
    }

    private fun showLoading(show: Boolean) {
        uiIntensiveViewBinding.inAppContentMainFeedFragmentLoadingLayout.showOrHideByCondition(show)
    }

    private fun showError(show: Boolean) {
        if (!show) {
            uiIntensiveViewBinding.inAppContentMainFeedFragmentErrorLayout.hide()
            return
        }

        // An empty feed gets the error layout with a retry button; a failure over existing items
        // only shows a toast and keeps the list. The click listener is set again each time the
        // error is shown.
        if (isFeedEmpty()) {
            uiIntensiveViewBinding.inAppContentMainFeedFragmentErrorLayout.show()
            uiIntensiveViewBinding.inAppContentMainFeedFragmentError.errorLayoutTryAgain.setOnClickListener {
                feedAdapter.refresh()
            }
        } else {
            Toast.makeText(context, R.string.inappcontent_refreshfailure, Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun observeUserPremiumState() {
        viewModel.isPremiumUser.observeSuccess(viewLifecycleOwner) { isPremiumUser ->
            isPremiumUser ?: return@observeSuccess
            if (shouldRefreshData(isPremiumUser)) {
                feedAdapter.refresh()
            }
        }
    }

    // Refresh when the presence of ads in the feed doesn't match the premium state
    private fun shouldRefreshData(isPremiumUser: Boolean): Boolean {
        // snapshot() holds only the pages loaded so far, so ads in pages not yet loaded are not
        // counted.
        val containsAd = feedAdapter.snapshot().any { it is InAppContentFeedAdItem }

        return !((isPremiumUser && containsAd) || (!isPremiumUser && !containsAd))
    }

    /**
     * Counts feed items only; footer positions are excluded.
     */
    private fun isFeedEmpty() = feedAdapter.itemCount == 0

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentInAppContentMainFeedBinding =
        FragmentInAppContentMainFeedBinding.inflate(inflater, container, false)

    override fun onDestroy() {
        super.onDestroy()
        // Reports on destroy too, in case the feed is destroyed while still selected.
        reportOpenDurationIfNeeded()
    }

    override fun setNavigationToolbar(navigationToolbarableFragment: INavigationToolbarableFragment) {
        (navigationToolbarableFragment.askForAnyToolbar(NavigationToolbarType.Title) as TitleToolbarView)
            .setTitle(getString(R.string.all_stories), Gravity.CENTER)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onNavigationFragmentDeselected() {
        super.onNavigationFragmentDeselected()

        reportOpenDurationIfNeeded()
    }

    override fun onNavigationFragmentSelected(
        wasFragmentJustAdded: Boolean,
        wasReselected: Boolean
    ) {
        super.onNavigationFragmentSelected(wasFragmentJustAdded, wasReselected)
        startOpenDurationCounter()
    }

    override fun onPause() {
        super.onPause()

        // Marks that a pause happened, so the next report is skipped and the next selection keeps
        // the current start time.
        didPauseWhileCounting = true
    }

    private fun startOpenDurationCounter() {
        // After a pause, selection only clears the flag and keeps the earlier start time, so a
        // later report measures from the original open.
        if (didPauseWhileCounting) {
            didPauseWhileCounting = false
            return
        }
        openStartTime = System.currentTimeMillis()
    }

    private fun reportOpenDurationIfNeeded() {
        // While the pause flag is set, nothing is reported and the start time stays as it is.
        if (didPauseWhileCounting) {
            return
        }
        val startTime = openStartTime
        // The start time is reset before reporting, so a second call reports NOT_SET instead of
        // counting again. For example, with a start of 1000 and a current time of 4500,
        // deselection reports 3500 and a following onDestroy reports -1.
        openStartTime = NOT_SET

        val openDuration = startTime.let { if (it != NOT_SET) System.currentTimeMillis() - it else NOT_SET }

        InAppContentAnalytics.reportInAppContentFeedClosed(openDuration)
    }

    override fun onViewRecreated(view: View, savedInstanceState: Bundle?) {
        // Adapters, layout managers and listeners are attached here; the data observers are
        // started in onViewRestored.
        setTagsBar()
        setFeedItemsList()
        setSwipeRefresh()
        setListeners()
    }

    override fun onViewRestored(view: View, savedInstanceState: Bundle?) {
        // Observers are registered with the view lifecycle owner, so they stop when the view is
        // destroyed.
        observeFeedItems()
        observeUserPremiumState()
    }

}
