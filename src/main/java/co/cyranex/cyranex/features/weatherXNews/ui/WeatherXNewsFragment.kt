/*
 * Shows a news feed made of a header section, a static title and a paged list, all stacked in one
 * RecyclerView through a ConcatAdapter. onCreate asks the view model to load the first page unless
 * the header is already loaded, and to watch for connectivity coming back. onViewRecreated
 * rebuilds the list and the retry button, and onViewRestored starts collectors for paged data,
 * header data and content type. The paged collector waits for the view model's first-page job,
 * then hands PagingData to the adapter, whose load-state listener sets the content type to Main;
 * the content-type collector switches between the list, loading and error layouts. Clicks are
 * passed to ActionInvoker as deep-link action strings, including follow and unfollow schemes built
 * from creator data.
 */
package co.cyranex.cyranex.features.weatherXNews.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentWeatherxNewsBinding
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView
import co.cyranex.cyranex.features.weatherXNews.di.IWeatherXNewsInjectable
import co.cyranex.cyranex.infra.mainNavigation.ui.NavigationFragment
import co.cyranex.cyranex.infra.toolbar.INavigationToolbarableFragment
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.actionInvoker.FollowCreatorActionMatcher
import co.cyranex.cyranex.services.actionInvoker.UnfollowCreatorActionMatcher
import co.cyranex.cyranex.services.analytics.TrackableScreen
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.inAppContent.domain.IInAppContentFeedItem
import co.cyranex.cyranex.services.weatherX.domain.FollowClickSource
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.TitleStaticAdapter
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning

import org.rewedigital.katana.androidx.viewmodel.viewModel
import co.cyranex.core.extensions.dpToPx

/**
 * The title above the paged reports: its text size and padding.
 */
private val FEED_TITLE_SIZE_PX = 20.dpToPx().toFloat()
/**
 * The horizontal padding is passed twice in createPagedReportsTitleAdapter, in the first and third
 * padding positions, so both sides of the title get the same inset.
 */
private val FEED_TITLE_HORIZONTAL_PADDING_PX = 16.dpToPx()
private val FEED_TITLE_TOP_PADDING_PX = 24.dpToPx()
private val FEED_TITLE_BOTTOM_PADDING_PX = 8.dpToPx()

class WeatherXNewsFragment : NavigationFragment<FragmentWeatherxNewsBinding>(), IWeatherXNewsInjectable {

    // region Companion Object

    companion object {

        /**
         * Navigates the host's NavController to this screen with no arguments and slide-from-right
         * options; findNavController throws IllegalStateException if hostFragment is not inside a
         * NavHostFragment.
         */
        fun open(hostFragment: Fragment) {
            NavHostFragment.findNavController(hostFragment).navigate(
                R.id.weatherXNewsFragment,
                null,
                NavigationUtils.slideFromRightNavOptions
            )
        }
    }

    // endregion

    // region Injected Components

    private val viewModel: WeatherXNewsViewModel by viewModel()

    // endregion

    // region Members

    private var isFeedObserved = false
    // Both adapters are lazy and belong to the fragment, not its view, so a recreated view reuses
    // the same instances and whatever data they already hold.
    internal val headerReportsAdapter by lazy { createWeatherXNewsHeaderLayoutAdapter() }
    internal val pagedReportsAdapter by lazy { createReportsAdapter() }

    // endregion

    // region Analytics

    override val analyticsTrackableScreen: TrackableScreen = Tracked.WeatherX.Screens.NewsFeed()

    // endregion

    // region Lifecycle Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate rather than on view creation, so the load request runs once per
        // fragment instance instead of on every view rebuild; the retry button calls the same
        // method.
        viewModel.loadNewsFirstPageIfHeaderWasNotAlreadyLoaded()
        viewModel.observeOnChangeToOnlineConnectivity()
    }

    // attachToParent is false because the fragment framework attaches the returned root view
    // itself.
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentWeatherxNewsBinding.inflate(inflater, container, false)

    override fun onViewRecreated(view: View, savedInstanceState: Bundle?) {
        // Resets the guard checked by observePagedReports, so a fresh view gets its own paged-data
        // collector.
        isFeedObserved = false
        setReportsList()
        setupErrorContent()
    }

    override fun onViewRestored(view: View, savedInstanceState: Bundle?) {
        // Each call launches in viewLifecycleScope; only the paged collector is guarded against
        // being started twice for the same view.
        observePagedReports()
        observeHeaderReports()
        observeContentType()
        setupConnectivityErrorView()
    }

    // endregion

    // region Toolbar

    override fun setNavigationToolbar(navigationToolbarableFragment: INavigationToolbarableFragment) {
        (navigationToolbarableFragment.askForAnyToolbar(INavigationToolbarableFragment.NavigationToolbarType.Title) as TitleToolbarView).setTitle(
            getString(R.string.all_weathernews),
            Gravity.CENTER
        )
    }

    // endregion

    // region Observers

    private fun observeHeaderReports() = viewLifecycleScope.launchAndForget {
        // Null header emissions are skipped, so the adapter keeps its last model. Cancellation
        // ends silently, while any other failure is logged and stops header updates for this view.
        try {
            viewModel.headerFlow.collect { headerReports ->
                headerReports?.let { headerReportsAdapter.setUIModel(LayoutWeatherxNewsHeaderUIModel(it)) }
            }
        } catch (e: Throwable) {
            if (e.isCoroutineCancellationException()) return@launchAndForget
            LoggerFactory.get.warning("WeatherXNewsFragment", "Failed to set first page results - $e")
        }
    }

    private fun observeContentType() = viewLifecycleScope.launchAndForget {
        try {
            viewModel.contentTypeFlow.collect { contentType ->
                when (contentType) {
                    WeatherXNewsContentType.Main -> {
                        uiIntensiveViewBinding.weatherXNewsFragmentList.show()
                        uiIntensiveViewBinding.weatherXNewsFragmentLoadingLayout.hide()
                        uiIntensiveViewBinding.weatherXNewsFragmentErrorLayout.root.hide()
                    }
                    WeatherXNewsContentType.Loading -> {
                        uiIntensiveViewBinding.weatherXNewsFragmentList.hide()
                        uiIntensiveViewBinding.weatherXNewsFragmentLoadingLayout.show()
                        uiIntensiveViewBinding.weatherXNewsFragmentErrorLayout.root.hide()
                    }
                    WeatherXNewsContentType.Error -> {
                        uiIntensiveViewBinding.weatherXNewsFragmentList.hide()
                        uiIntensiveViewBinding.weatherXNewsFragmentLoadingLayout.hide()
                        uiIntensiveViewBinding.weatherXNewsFragmentErrorLayout.root.show()
                    }
                }
            }
        } catch (e: Throwable) {
            if (e.isCoroutineCancellationException()) return@launchAndForget
            LoggerFactory.get.warning("WeatherXNewsFragment", "Failed to set content type - $e")
        }
    }

    // endregion

    // region Paged List

    private fun setReportsList() {
        uiIntensiveViewBinding.weatherXNewsFragmentList.apply {
            // Tells RecyclerView that content changes do not alter its own size, which lets it
            // skip relayout when items change.
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Order sets the screen order: header first, then the title, then paged reports. The
            // title adapter is created again on each call, while the other two are the shared lazy
            // instances.
            adapter = ConcatAdapter(
                headerReportsAdapter,
                createPagedReportsTitleAdapter(),
                pagedReportsAdapter
            )
        }
    }

    // endregion

    // region Connectivity Error

    private fun setupConnectivityErrorView() {
        uiIntensiveViewBinding.weatherXNewsFragmentConnectivityErrorLayout.bind(this)
    }

    // endregion

    // region Error Content

    private fun setupErrorContent() {
        // Retry calls the same loader as onCreate, so it follows the same header-already-loaded
        // check.
        uiIntensiveViewBinding.weatherXNewsFragmentErrorLayout.errorLayoutTryAgain.setOnClickListener {
            viewModel.loadNewsFirstPageIfHeaderWasNotAlreadyLoaded()
        }
    }

    // endregion

    // region Observers

    private fun observePagedReports() {
        // Stops a second collector from submitting to the same paged adapter when onViewRestored
        // runs again without a preceding onViewRecreated.
        if (isFeedObserved) return

        isFeedObserved = true

        viewLifecycleScope.launchAndForget {
            try {
                // The feed is collected only once the first page has been loaded
                viewModel.loadFirstPageJob.join()
                viewModel.feedFlow.collect { pagingData ->
                    pagedReportsAdapter.submitData(pagingData)
                }
            } catch (e: Throwable) {
                if (e.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.warning("WeatherXNewsFragment", "Failed to set paged results - $e")
            }
        }
    }

    // endregion

    // region Header

    private fun createWeatherXNewsHeaderLayoutAdapter(): WeatherXNewsHeaderLayoutAdapter {
        return WeatherXNewsHeaderLayoutAdapter(object :
            WeatherXNewsHeaderLayoutAdapter.IWeatherXNewsHeaderListener {
            // Report and creator clicks pass their deep-link string straight to ActionInvoker,
            // with this fragment as the caller.
            override fun onReportClick(reportDeepLinkAction: String) {
                ActionInvoker.invoke(reportDeepLinkAction, this@WeatherXNewsFragment)
            }

            override fun onCreatorClick(creatorDeepLinkAction: String) {
                ActionInvoker.invoke(creatorDeepLinkAction, this@WeatherXNewsFragment)
            }

            override fun onFollowClick(isFollowing: Boolean, creatorId: String, creatorName: String) {
                doOnFollowClick(isFollowing, creatorId, creatorName)
            }
        })
    }

    private fun doOnFollowClick(isFollowing: Boolean, creatorId: String, creatorName: String) {

        // Both follow and unfollow schemes carry this source string, so the action records that it
        // came from the news page.
        val followClickSource = FollowClickSource.WeatherNewsPage.analyticsString
        // true builds the follow scheme and false builds the unfollow scheme; creatorId and
        // creatorName are passed unchanged into either one.
        val scheme = if (isFollowing) {
            FollowCreatorActionMatcher.createSchemeWithData(creatorId, creatorName, followClickSource)
        } else {
            UnfollowCreatorActionMatcher.createSchemeWithData(creatorId, creatorName, followClickSource)
        }

        ActionInvoker.invoke(scheme, this)
    }

    // endregion

    // region Paged Adapter

    private fun createReportsAdapter(): WeatherXNewsAdapter {
        return WeatherXNewsAdapter().apply {
            listener = object : WeatherXNewsAdapter.IListener {
                override fun onItemClick(item: IInAppContentFeedItem) {
                    // Items whose deeplinkAction is null do nothing when clicked.
                    item.deeplinkAction?.let {
                        ActionInvoker.invoke(it, this@WeatherXNewsFragment)
                    }
                }
            }

            // Only a refresh in the NotLoading state switches the content type to Main. Refresh
            // Loading and Error states leave the current content type as it is.
            addLoadStateListener { loadState ->
                if (loadState.refresh is LoadState.NotLoading) {
                    viewModel.setContentType(WeatherXNewsContentType.Main)
                }
            }
        }
    }

    private fun createPagedReportsTitleAdapter(): TitleStaticAdapter {
        return TitleStaticAdapter(
            getString(R.string.metx_newsfeedtitle),
            FEED_TITLE_SIZE_PX,
            context?.let {
                // When the fragment is detached, context is null and null is passed in place of
                // the font.
                ResourcesCompat.getFont(it, R.font.font_semi_bold)
            },
            getColor(R.color.weatherXTextPrimaryColor),
            getColor(R.color.colorCardBackground),
            FEED_TITLE_HORIZONTAL_PADDING_PX,
            FEED_TITLE_TOP_PADDING_PX,
            FEED_TITLE_HORIZONTAL_PADDING_PX,
            FEED_TITLE_BOTTOM_PADDING_PX
        )
    }

    // endregion
}
