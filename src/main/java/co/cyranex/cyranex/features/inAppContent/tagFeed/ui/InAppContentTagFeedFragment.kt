/*
 * Shows a paged, two-column feed of in-app content for one tag and reports usage to analytics. The
 * tag arrives through navigation arguments set by open and is stored on the view model in
 * onCreate. After that it is read for the title, the feed query and most analytics events. Paging
 * data from the view model flows into an adapter held by the fragment, and that adapter's load
 * states drive the loading view, the error view and pagination events, while a footer adapter
 * offers retry. Updates to premium status can trigger a refresh depending on whether ad items are
 * loaded, and the time from onCreate to onDestroy is reported as the open duration.
 */
package co.cyranex.cyranex.features.inAppContent.tagFeed.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentInAppContentTagFeedBinding
import co.cyranex.cyranex.features.inAppContent.tagFeed.di.IInAppContentTagFeedInjectable
import co.cyranex.cyranex.features.inAppContent.ui.InAppContentFeedAdapter
import co.cyranex.cyranex.features.inAppContent.ui.LoadingInAppContentFeedAdapter
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.inAppContent.domain.InAppContentAnalytics
import co.cyranex.cyranex.services.inAppContent.domain.InAppContentFeedAdItem
import co.cyranex.cyranex.services.inAppContent.domain.InAppContentFeedItem
import co.cyranex.cyranex.services.inAppContent.domain.InAppContentTag
import co.cyranex.cyranex.utils.AnalyticsUtils
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.SimpleSpanSizeLookup
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.statefulLiveData.core.observeSuccess
import org.rewedigital.katana.androidx.viewmodel.viewModel

private const val TAG_ID_KEY = "tagId"
private const val TAG_NAME_KEY = "tagName"
private const val NOT_SET = -1L

class InAppContentTagFeedFragment : CyraNexFragment(), IInAppContentTagFeedInjectable {

    private val viewModel by viewModel<InAppContentTagFeedViewModel>()
    /**
     * NOT_SET means no start time is held. reportOpenDuration resets it, so each stored start time
     * is reported only once.
     */
    private var openStartTime: Long = NOT_SET
    private lateinit var viewBinding: FragmentInAppContentTagFeedBinding

    /**
     * Declared before feedAdapter because property initializers run in order and the adapter takes
     * this listener. The listener reads viewModel only when a click happens.
     */
    private val feedListener: InAppContentFeedAdapter.IInAppContentFeedListener = createFeedAdapterListener()
    private val feedAdapter =
        InAppContentFeedAdapter(feedListener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads viewModel.inAppContentTag. That property is lateinit and
        // is read in onResume, onViewCreated and the analytics calls.
        extractArguments()
        startOpenDurationCounter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentInAppContentTagFeedBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        reportOpenDuration()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back to this screen from another one counts again.
        with(Tracked) { Tracked.IAC.Screens.TagFeed().tagId(viewModel.inAppContentTag.tagId) }.track()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar()
        setFeedItemsList()
        setSwipeRefresh()
        setListeners()
        // The list and its adapter are set up before the observers, so submitted data and load
        // states have a view to render into.
        observeFeedItems()
        observeUserPremiumState()
    }

    private fun createFeedAdapterListener() =
        object : InAppContentFeedAdapter.IInAppContentFeedListener {

            override fun onItemClick(feedItem: InAppContentFeedItem) {
                viewModel.executeDeepLinkIntent(feedItem.action.actionUrl, this@InAppContentTagFeedFragment)

                InAppContentAnalytics.reportInAppContentFeedItemClicked(feedItem, viewModel.inAppContentTag.tagId)
            }

            override fun onShareClick(feedItem: InAppContentFeedItem) {
                feedItem.shareUrl?.let { viewModel.shareText(it, this@InAppContentTagFeedFragment) }
                InAppContentAnalytics.reportInAppContentFeedItemShared(feedItem, viewModel.inAppContentTag.tagId)
            }
        }

    private fun createLoadingInAppContentFeedAdapter() =
        LoadingInAppContentFeedAdapter(
            listener = object : LoadingInAppContentFeedAdapter.ILoadingInAppContentListener {
                override fun onTryAgainClick() {
                    feedAdapter.retry()
                }
            }
        )

    private fun extractArguments() {
        // If the arguments, the id or the name is missing, the screen goes back instead of setting
        // the tag.
        val args = arguments ?: return handleBackPress()
        val tagId = args.getString(TAG_ID) ?: return handleBackPress()
        val tagName = args.getString(TAG_NAME) ?: return handleBackPress()
        viewModel.inAppContentTag = InAppContentTag(tagId, tagName)
    }

    /**
     * A load while the adapter already holds items means another page is being appended, and that
     * is reported as pagination. An empty feed reports nothing.
     */
    private fun handleAppendState(appendState: LoadState) {
        when (appendState) {
            is LoadState.Loading -> {
                if (!isFeedEmpty()) {
                    InAppContentAnalytics.reportInAppContentFeedPagination()
                }
            }
            else -> Unit
        }
    }

    /**
     * The full-screen loading view appears only for an empty feed, so a refresh over existing
     * items keeps them visible. A refresh with items present is also reported as pagination for
     * the tag.
     */
    private fun handleRefreshState(refreshState: LoadState) {
        val isLoading = refreshState is LoadState.Loading
        showLoading(isLoading && isFeedEmpty())
        showError(refreshState is LoadState.Error)
        if (isLoading && !isFeedEmpty()) {
            InAppContentAnalytics.reportInAppContentFeedPagination(viewModel.inAppContentTag.tagId)
        }
    }

    private fun isFeedEmpty() = feedAdapter.itemCount == 0

    private fun observeFeedItems() {
        // Each new paging data first stops the pull-to-refresh spinner and is then submitted
        // against the view lifecycle, so collection ends with the view.
        viewModel.getFeedItemsPagingData().observe(viewLifecycleOwner) {
            turnOffSwipeRefreshIfNeeded()
            feedAdapter.submitData(viewLifecycleOwner.lifecycle, it)
        }
    }

    private fun observeUserPremiumState() {
        viewModel.isPremiumUser.observeSuccess(viewLifecycleOwner) {
            // Null success values are ignored.
            it ?: return@observeSuccess
            if (shouldRefreshData(it)) feedAdapter.refresh()
        }
    }

    private fun reportOpenDuration() {
        // Example: opened at 10000 ms and destroyed at 13500 ms reports 3500. If the start was
        // already cleared, NOT_SET (-1) is reported instead.
        val duration = openStartTime.let {
            openStartTime = NOT_SET
            if (it == NOT_SET) NOT_SET
            else System.currentTimeMillis() - it
        }
        InAppContentAnalytics.reportInAppContentFeedClosed(duration, viewModel.inAppContentTag.tagId)
    }

    /**
     * Positions past the feed items, such as the load-state footer at index itemCount, take both
     * of the 2 grid spans and fill the full width. For example, with 6 items, position 6 returns
     * 2.
     */
    private fun resolveSpanSize(position: Int) =
        if (position in 0 until feedAdapter.itemCount) {
            feedAdapter.getGridItemSpanForPosition(position)
        } else 2

    /**
     * Stored as one lambda instance so that removeLoadStateListener can match it.
     */
    private val feedLoadStateListener: (CombinedLoadStates) -> Unit = { loadStates ->
        handleRefreshState(loadStates.refresh)
        handleAppendState(loadStates.append)
    }

    private fun setFeedAdapterLoadStateListener() {
        // The fragment, and with it the adapter, can outlive its view. Removing the listener first
        // keeps a recreated view from registering it twice.
        feedAdapter.removeLoadStateListener(feedLoadStateListener)
        feedAdapter.addLoadStateListener(feedLoadStateListener)
    }

    private fun setFeedItemsList() {
        viewBinding.inAppContentTagFeedFragmentList.run {
            setHasFixedSize(true)

            adapter = this@InAppContentTagFeedFragment.feedAdapter.withLoadStateFooter(
                createLoadingInAppContentFeedAdapter()
            )

            val gridLayoutManager = GridLayoutManager(
                context,
                2,
                GridLayoutManager.VERTICAL,
                false
            )
            gridLayoutManager.spanSizeLookup =
                SimpleSpanSizeLookup { this@InAppContentTagFeedFragment.resolveSpanSize(it) }
            layoutManager = gridLayoutManager

            addOnScrollListener(
                AnalyticsUtils.getReportOnScrollRecyclerViewListener(
                    trackableAnalytics = Tracked.IAC.Events.FeedScrolled()
                )
            )
        }
    }

    private fun setListeners() {
        setSwipeRefreshListener()
        setFeedAdapterLoadStateListener()
    }

    private fun setSwipeRefresh() {
        viewBinding.inAppContentTagFeedFragmentSwipeRefresh.run {
            setColorSchemeResources(R.color.colorOnPrimaryBackground)
            setProgressBackgroundColorSchemeResource(R.color.colorBackgroundPrimary)
        }
    }

    private fun setSwipeRefreshListener() {
        viewBinding.inAppContentTagFeedFragmentSwipeRefresh.setOnRefreshListener {
            feedAdapter.refresh()
            InAppContentAnalytics.reportInAppContentFeedRefreshed(viewModel.inAppContentTag.tagId)
        }
    }

    private fun setToolbar() {
        viewBinding.inAppContentTagFeedFragmentToolbar.run {
            setTitle(viewModel.inAppContentTag.tagName, Gravity.CENTER)
            bindBackButton(this@InAppContentTagFeedFragment)
        }
    }

    /**
     * True exactly when the premium flag equals whether any ad item is loaded. A premium user with
     * ads refreshes, and so does a non-premium user without ads. Example: isPremiumUser=true,
     * containsAds=true gives !((false||false)&&(true||true)) = !false = true.
     */
    private fun shouldRefreshData(isPremiumUser: Boolean): Boolean {
        val containsAds = feedAdapter.snapshot().any { it is InAppContentFeedAdItem }
        return !((!isPremiumUser || !containsAds) && (isPremiumUser || containsAds))
    }

    private fun showError(show: Boolean) {
        // On error with an empty feed, the error layout appears and its retry refreshes the
        // adapter. With items already loaded, only a toast appears and the items stay.
        if (!show) {
            viewBinding.inAppContentTagFeedFragmentErrorLayout.hide()
        } else if (isFeedEmpty()) {
            viewBinding.inAppContentTagFeedFragmentErrorLayout.run {
                show()
                viewBinding.inAppContentTagFeedFragmentError.errorLayoutTryAgain.setOnClickListener { feedAdapter.refresh() }
            }
        } else {
            Toast.makeText(context, R.string.inappcontent_refreshfailure, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showLoading(show: Boolean) {
        viewBinding.inAppContentTagFeedFragmentLoadingLayout.showOrHideByCondition(show)
    }

    private fun startOpenDurationCounter() {
        openStartTime = System.currentTimeMillis()
    }

    private fun turnOffSwipeRefreshIfNeeded() {
        viewBinding.inAppContentTagFeedFragmentSwipeRefresh.run {
            // Clears the spinner only if it is currently showing.
            if (isRefreshing) isRefreshing = false
        }
    }

    companion object {
        private const val TAG_ID = "tagId"
        private const val TAG_NAME = "tagName"

        /**
         * Passes the id and name under the same keys that extractArguments reads back.
         */
        fun open(fragment: Fragment, tagId: String, tagName: String) {
            fragment.findNavController().navigate(
                R.id.inAppContentTagFeedFragment,
                bundleOf(TAG_ID to tagId, TAG_NAME to tagName),
                NavigationUtils.slideFromRightNavOptions
            )
        }
    }

}
