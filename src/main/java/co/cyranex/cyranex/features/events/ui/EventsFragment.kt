/*
 * Shows a toolbar and a two-page pager, with a calendar tab and a locations tab, kept in step with
 * a tab layout through TabLayoutMediator. open() navigates here with an optional event id.
 * onCreate hands that id's arguments to the calendar tab's fragment and remembers that tab's
 * index. onViewCreated selects that tab once the pager and tabs exist. Two page-change callbacks
 * run on each page selection: one reports the tab's screen name for analytics, and the other asks
 * the view model to refresh the selected tab's content.
 */
package co.cyranex.cyranex.features.events.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentEventsBinding
import co.cyranex.cyranex.features.calendar.ui.CalendarFragment
import co.cyranex.cyranex.features.forecastWatcher.ui.ForecastWatcherFragment
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.analytics.IViewPagerTabAnalyticsReportFragment
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.TabLayoutFragment
import co.cyranex.cyranex.utils.extensions.lastIndex
import co.cyranex.cyranex.views.TabLayoutAdapter
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.ranges.coerceIn

class EventsFragment : CyraNexFragment() {

    private lateinit var viewModel: EventsViewModel
    private lateinit var viewBinding: FragmentEventsBinding
    /**
     * Set in onCreate, before any view exists, and consumed and cleared in onViewCreated, so the
     * tab is selected once and not again when the view is recreated.
     */
    private var pendingTabIndex: Int? = null

    /**
     * Built once per fragment instance; list order gives the pager positions (0 calendar, 1
     * locations), and the type lookups below return the first entry of each type.
     */
    private val eventsTabs = listOf(
        TabLayoutFragment(CalendarFragment(), R.string.all_calendar),
        TabLayoutFragment(ForecastWatcherFragment(), R.string.all_locations)
    )

    companion object {
        // A null calendarEventId still puts the key in the bundle, but getString then yields null
        // and extractArguments treats that as no event.
        fun open(calendarEventId: String?, fragment: Fragment) {
            NavHostFragment.findNavController(fragment).navigate(
                R.id.eventsFragment,
                bundleOf("eventId" to calendarEventId),
                NavigationUtils.slideFromRightNavOptions
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so that pendingTabIndex is ready before onViewCreated uses it.
        extractArguments()
        viewModel = ViewModelProvider(this).get(EventsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentEventsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setToolbar()
        setupViewPagerAndTabLayout()
        // Must come after setupViewPagerAndTabLayout, because selecting a tab needs the adapter
        // attached and the tabs populated.
        pendingTabIndex?.let { selectTabAtIndex(it); pendingTabIndex = null }
    }

    /**
     * Example: with an "eventId" present and the calendar at index 0, the calendar fragment
     * receives this fragment's whole arguments bundle, this fragment's arguments become null so
     * the id is handled only once, and pendingTabIndex becomes 0. Without an id or a calendar tab,
     * nothing changes.
     */
    private fun extractArguments() {
        val eventId = arguments?.getString("eventId") ?: return
        val calendarTabIndex =
            eventsTabs.indexOfFirst { it.fragment is CalendarFragment }.takeIf { it != -1 }
                ?: return
        eventsTabs[calendarTabIndex].fragment.arguments = arguments
        arguments = null
        pendingTabIndex = calendarTabIndex
    }

    private fun selectTabAtIndex(selectedTabIndex: Int) {
        // Clamps the index into 0..the tab layout's lastIndex, so an out-of-range pending index
        // still picks an existing tab. The indicator and the pager are then both moved, and the
        // pager jumps without a smooth scroll.
        val newTabPosition = selectedTabIndex.coerceIn(0, viewBinding.eventsFragmentTabLayout.lastIndex)
        viewBinding.eventsFragmentTabLayout.setScrollPosition(newTabPosition,0f,true)
        viewBinding.eventsFragmentViewPager.setCurrentItem(newTabPosition, false)
    }

    private fun setToolbar() {
        viewBinding.eventsFragmentToolbar.apply {
            setTitle(getString(R.string.all_events), 17)
            bindBackButton(this@EventsFragment)
            hideBottomDivider()
        }
    }

    /**
     * Returns null when no tab holds a CalendarFragment.
     */
    private fun getCalendarFragment() =
        eventsTabs.firstOrNull { it.fragment is CalendarFragment }?.fragment as? CalendarFragment

    private fun getForecastWatcher() =
        eventsTabs.firstOrNull { it.fragment is ForecastWatcherFragment }
            ?.fragment as? ForecastWatcherFragment

    private fun setupViewPagerAndTabLayout() {
        viewBinding.eventsFragmentViewPager.adapter = TabLayoutAdapter(this, eventsTabs)
        // Each tab's text comes from getTabTitle for its position.
        TabLayoutMediator(
            viewBinding.eventsFragmentTabLayout,
            viewBinding.eventsFragmentViewPager
        ) { newTab, position -> newTab.text = getTabTitle(position) }.attach()
        setTabsListeners()
        addPageChangeAnalyticsReporter()
    }

    private fun addPageChangeAnalyticsReporter() {
        viewBinding.eventsFragmentViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                reportSelectedTabScreenShow(position)
            }
        })
    }

    /**
     * Tab fragments that do not implement the analytics interface are skipped silently.
     */
    private fun reportSelectedTabScreenShow(position: Int) {

        (eventsTabs[position].fragment as? IViewPagerTabAnalyticsReportFragment)
            ?.reportScreenName()
    }

    private fun setTabsListeners() {
        viewBinding.eventsFragmentViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onTabPositionSelected(position)
            }
        })
    }

    /**
     * Picks the branch whose fragment type first appears at this position. A position that matches
     * neither type does nothing, and so does a missing fragment.
     */
    private fun onTabPositionSelected(position: Int) {
        when {
            isCalendarPosition(position) -> {
                val calendarFragment = getCalendarFragment() ?: return
                viewModel.refreshCalendarEventsIfError(calendarFragment)
            }
            isForecastWatcherPosition(position) -> {
                val forecastWatcher = getForecastWatcher() ?: return
                viewModel.refreshForecastTracker(forecastWatcher)
            }
        }
    }

    /**
     * Recomputed on each call; a missing type gives -1, which never equals a pager position.
     */
    private fun isCalendarPosition(position: Int) = eventsTabs.indexOfFirst {
        it.fragment is CalendarFragment
    } == position

    private fun isForecastWatcherPosition(position: Int) = eventsTabs.indexOfFirst {
        it.fragment is ForecastWatcherFragment
    } == position

    /**
     * An out-of-range position falls back to the last tab's title, e.g. position 2 with two tabs
     * shows the locations title.
     */
    private fun getTabTitle(position: Int) =
        if (position < 0 || position >= eventsTabs.size) {
            getString(eventsTabs[eventsTabs.lastIndex].tabStringResourceId)
        } else {
            getString(eventsTabs[position].tabStringResourceId)
        }
}
