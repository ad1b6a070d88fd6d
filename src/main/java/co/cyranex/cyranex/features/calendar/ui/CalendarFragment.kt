/*
 * Shows the user's calendar events as sticky-header sections and lets each event be watched at a
 * saved location or unwatched. The view model's calendarEvents stream drives the screen: its
 * Loading, Success and Error states are turned into a CalendarContentType that the fragment writes
 * back to the view model. A second observer of contentType then toggles which layout is visible.
 * Sign-in starts an intent for result, and onActivityResult clears the didRequestSignIn flag and
 * passes the result data to registerToCalendarEvents. Watch and unwatch calls set the row to
 * Loading first, then to Checked or UnChecked from the response, redrawing the adapter each time.
 */
package co.cyranex.cyranex.features.calendar.ui

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.databinding.FragmentCalendarBinding
import co.cyranex.cyranex.features.calendar.calendarDetails.ui.CalendarEventDetailsBottomSheet
import co.cyranex.cyranex.features.calendar.data.EventCheckState
import co.cyranex.cyranex.features.calendar.di.ICalendarInjectable
import co.cyranex.cyranex.features.calendar.domain.CalendarServiceMissingGoogleTokenException
import co.cyranex.cyranex.features.calendar.quickSavedLocations.ui.QuickSavedLocationsView
import co.cyranex.cyranex.features.search.ui.SearchFragment
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.analytics.IViewPagerTabAnalyticsReportFragment
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationDescriptor
import co.cyranex.cyranex.utils.groupie.IGroupieItemListener
import co.cyranex.cyranex.utils.groupie.StickyGroupieAdapter
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.statefulLiveData.core.StatefulData
import com.jay.widget.StickyHeadersLinearLayoutManager
import com.xwray.groupie.Section
import org.rewedigital.katana.androidx.viewmodel.viewModel

private const val TAG = "CalendarFragment"
/**
 * Only results with this request code reach the sign-in handling in onActivityResult; any other
 * code is ignored.
 */
private const val GOOGLE_SIGN_IN_REQUEST_CODE = 1

/**
 * The Events screen's calendar tab: the user's Google calendar events grouped by month and day,
 * each of which can be watched at one of the saved locations.
 */
class CalendarFragment : CyraNexFragment(), ICalendarInjectable, IViewPagerTabAnalyticsReportFragment {

    /**
     * Row callbacks handed to calendar items through the adapter. The checkState passed to
     * onWatchClick is the row's current state and decides whether a watch starts or stops.
     * locationInWindow is passed on to the quick saved locations view.
     */
    interface ICalendarGroupieItemListener : IGroupieItemListener {
        fun onWatchClick(calendarEventItem: CalendarEventListItem, checkState: EventCheckState, locationInWindow: Point)
        fun onDetailsClick(calendarEventItem: CalendarEventListItem, position: Int)
    }

    /**
     * Holds the content type, the sign-in flag and the dismissed-header setting that the fragment
     * both reads and writes.
     */
    private val viewModel: CalendarViewModel by viewModel()
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: FragmentCalendarBinding

    /**
     * Created once per fragment instance, so it outlives view recreation; setList attaches it to
     * each new RecyclerView.
     */
    private val calendarEventsAdapter = StickyGroupieAdapter<ICalendarGroupieItemListener>().apply {
        itemListener = createCalendarItemListener()
    }

    /**
     * The event to open once the events have loaded, from the "eventId" argument that
     * EventsFragment forwards (a calendar alert notification).
     */
    private var pendingDetailsEventId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared by openPendingEventDetails on the first Success, so the details sheet opens at
        // most once per fragment instance.
        pendingDetailsEventId = arguments?.getString("eventId")
        // Loading begins before any view exists; observeCalendarEvents picks up its state once
        // onViewCreated runs.
        viewModel.refreshCalendarEvents()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentCalendarBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setList()
        setListeners()
        // Keeps the info header hidden on later visits once the dismiss button has stored the
        // user's choice.
        hideInfoHeaderIfNeeded()
        observeContentType()
        observeCalendarEvents()
    }

    /**
     * Only the sign-in result is handled. The flag is cleared so the sign-in button works again,
     * and the data, which may be null, goes to registerToCalendarEvents whatever resultCode says.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != GOOGLE_SIGN_IN_REQUEST_CODE) return
        viewModel.didRequestSignIn = false
        viewModel.registerToCalendarEvents(data)
    }

    /**
     * Reports the signed-out screen only while a sign-in layout is showing. Any other value,
     * including null before the first one is set, is reported as signed in.
     */
    override fun reportScreenName() {
        when (viewModel.contentType.value) {
            CalendarContentType.SignIn, CalendarContentType.SignInError -> Tracked.Calendar.Screens.SignedOut().track()
            else -> Tracked.Calendar.Screens.SignedIn().track()
        }
    }

    /**
     * Called by the Events screen when this tab is selected: loads again only after an error.
     */
    fun refreshCalendarEvents() {
        viewModel.refreshCalendarEventsIfError()
    }

    // region Views

    private fun setList() {
        viewBinding.calendarFragmentList.apply {
            // A vertical, non-reversed list. The type argument must match the adapter attached
            // below, because the layout manager asks that adapter which positions are sticky
            // headers.
            layoutManager = StickyHeadersLinearLayoutManager<StickyGroupieAdapter<ICalendarGroupieItemListener>>(
                context, RecyclerView.VERTICAL, false
            )
            adapter = calendarEventsAdapter
        }
    }

    private fun setListeners() {
        // The header is hidden at once, and the dismissal is stored so hideInfoHeaderIfNeeded
        // hides it on later visits.
        viewBinding.calendarFragmentDismissButton.setOnClickListener {
            viewBinding.calendarFragmentInfoHeader.hide()
            viewModel.setUserDismissedInfoHeader()
        }
        viewBinding.calendarFragmentSignInLayout.signInLayoutSignInButton.setOnClickListener { requestSignIn() }
        viewBinding.calendarFragmentErrorLayout.calendarErrorLayoutTryAgain.setOnClickListener {
            // After a failed sign-in the retry signs in again; otherwise it reloads the events.
            if (viewModel.contentType.value == CalendarContentType.SignInError) requestSignIn()
            else viewModel.refreshCalendarEvents()
        }
        viewBinding.calendarFragmentNoEventsLayout.calendarNoEventsLayoutTryAgain.setOnClickListener {
            viewModel.refreshCalendarEvents()
        }
    }

    private fun hideInfoHeaderIfNeeded() {
        if (viewModel.didUserDismissedInfoHeader()) viewBinding.calendarFragmentInfoHeader.hide()
    }

    private fun observeContentType() {
        // Each layout's visibility depends only on the current value, so at most one group shows
        // at a time. Main shows both the content and the list, the two error types share one
        // layout, and null hides everything.
        viewModel.contentType.observe(viewLifecycleOwner) { contentType ->
            viewBinding.calendarFragmentMainContent.showOrHideByCondition(contentType == CalendarContentType.Main)
            viewBinding.calendarFragmentList.showOrHideByCondition(contentType == CalendarContentType.Main)
            viewBinding.calendarFragmentLoadingLayout.root.showOrHideByCondition(contentType == CalendarContentType.Loading)
            viewBinding.calendarFragmentNoEventsLayout.root.showOrHideByCondition(contentType == CalendarContentType.NoEvents)
            viewBinding.calendarFragmentSignInLayout.root.showOrHideByCondition(contentType == CalendarContentType.SignIn)
            viewBinding.calendarFragmentErrorLayout.root.showOrHideByCondition(
                contentType == CalendarContentType.GeneralError || contentType == CalendarContentType.SignInError
            )
        }
    }

    private fun observeCalendarEvents() {
        // A missing Google token becomes SignIn. Any other error becomes GeneralError, whose
        // try-again button reloads the events.
        viewModel.calendarEvents.observe(viewLifecycleOwner) { statefulSections ->
            when (statefulSections) {
                is StatefulData.Loading -> viewModel.setContentType(CalendarContentType.Loading)
                is StatefulData.Success -> setSections(statefulSections.data)
                is StatefulData.Error -> {
                    LoggerFactory.get.error(TAG, "Failed to load calendar events - ${statefulSections.throwable}")
                    viewModel.setContentType(
                        if (statefulSections.throwable is CalendarServiceMissingGoogleTokenException) CalendarContentType.SignIn
                        else CalendarContentType.GeneralError
                    )
                }
            }
        }
    }

    private fun setSections(sections: List<Section>) {
        // The adapter is filled before the content type changes, so the list already holds the
        // sections when Main makes it visible. An empty list gives NoEvents.
        calendarEventsAdapter.update(sections)
        viewModel.setContentType(if (sections.isEmpty()) CalendarContentType.NoEvents else CalendarContentType.Main)
        // Runs on every Success but does nothing unless an event id is still pending.
        openPendingEventDetails(sections)
    }

    private fun openPendingEventDetails(sections: List<Section>) {
        val eventId = pendingDetailsEventId ?: return
        // Cleared before the search, so an id missing from the first loaded sections is dropped
        // rather than retried on the next load.
        pendingDetailsEventId = null
        // Walks every item of every section in order, including header items, which the type
        // filter skips. It takes the first event row whose eventId matches.
        val calendarEventItem = sections.asSequence()
            .flatMap { section -> (0 until section.itemCount).asSequence().map { section.getItem(it) } }
            .filterIsInstance<CalendarEventListItem>()
            .firstOrNull { it.event.eventId == eventId } ?: return
        showEventDetails(calendarEventItem)
    }

    // endregion

    // region Sign in

    private fun requestSignIn() {
        // A sign-in already on screen is not asked for again.
        if (viewModel.didRequestSignIn) return
        // Cleared again by onActivityResult, or below when fetching the intent fails.
        viewModel.didRequestSignIn = true
        Tracked.Calendar.Events.SignInClicked().track()
        // Each accepted click adds a new observer. Loading shows the loading layout while the
        // intent is prepared, and Error shows the error layout, whose retry calls requestSignIn
        // again.
        viewModel.getGoogleSignInIntent(requireActivity()).observe(viewLifecycleOwner) { statefulIntent ->
            when (statefulIntent) {
                is StatefulData.Success -> startActivityForResult(statefulIntent.data, GOOGLE_SIGN_IN_REQUEST_CODE)
                is StatefulData.Error -> {
                    viewModel.didRequestSignIn = false
                    viewModel.setContentType(CalendarContentType.SignInError)
                }
                is StatefulData.Loading -> viewModel.setContentType(CalendarContentType.Loading)
            }
        }
    }

    // endregion

    // region Watching events

    private fun createCalendarItemListener() = object : ICalendarGroupieItemListener {
        override fun onWatchClick(calendarEventItem: CalendarEventListItem, checkState: EventCheckState, locationInWindow: Point) {
            // A Loading row ignores taps, so a watch or unwatch already in progress can't be
            // started a second time.
            when (checkState) {
                EventCheckState.UnChecked -> showQuickSavedLocations(calendarEventItem, locationInWindow)
                EventCheckState.Checked -> stopWatchingEvent(calendarEventItem)
                EventCheckState.Loading -> Unit
            }
        }

        override fun onDetailsClick(calendarEventItem: CalendarEventListItem, position: Int) {
            // Opens the same details sheet that openPendingEventDetails uses for an event id.
            Tracked.Calendar.Events.TrackedEventClicked().track()
            showEventDetails(calendarEventItem)
        }
    }

    private fun showQuickSavedLocations(calendarEventItem: CalendarEventListItem, locationInWindow: Point) {
        QuickSavedLocationsView(
            eventName = calendarEventItem.event.displayName,
            locationInWindow = locationInWindow,
            listener = object : QuickSavedLocationsView.IQuickSavedLocationsListener {
                override fun onSavedLocationClicked(savedLocation: LocationDescriptor) {
                    // A descriptor without a location returns early, leaving the row UnChecked and
                    // the event unwatched.
                    watchEvent(calendarEventItem, savedLocation.location ?: return)
                }

                override fun onSearchButtonClick() {
                    SearchFragment.open(this@CalendarFragment)
                }
            }
        ).show(childFragmentManager, QuickSavedLocationsView.TAG)
    }

    private fun watchEvent(calendarEventItem: CalendarEventListItem, location: Location) {
        // The row stays Loading until the add call answers. Success marks it Checked and reports
        // the location type and coordinates; Error puts it back to UnChecked.
        setCheckState(calendarEventItem, EventCheckState.Loading)
        viewModel.addCalendarEvent(calendarEventItem.event, location).observe(viewLifecycleOwner) { response ->
            when (response) {
                is StatefulData.Success -> {
                    setCheckState(calendarEventItem, EventCheckState.Checked)
                    with(Tracked) {
                        Tracked.Calendar.Events.TrackEvent()
                            .locationType(location.getLocationTypeAnalyticsName())
                            .targetLocationLat(location.coordinate.latitude)
                            .targetLocationLon(location.coordinate.longitude)
                            .track()
                    }
                }
                is StatefulData.Error -> setCheckState(calendarEventItem, EventCheckState.UnChecked)
                is StatefulData.Loading -> Unit
            }
        }
    }

    private fun stopWatchingEvent(calendarEventItem: CalendarEventListItem) {
        // Returns before any report or state change when the event has no alertId.
        val alertId = calendarEventItem.event.alertId ?: return
        // Reported first: the success below clears the event's coordinate that the report reads.
        viewModel.reportUntrackEvent(calendarEventItem)
        setCheckState(calendarEventItem, EventCheckState.Loading)
        // On Error, Checked is restored so the row matches its state before the tap.
        viewModel.disableCalendarEvent(alertId).observe(viewLifecycleOwner) { response ->
            when (response) {
                is StatefulData.Success -> setCheckState(calendarEventItem, EventCheckState.UnChecked)
                is StatefulData.Error -> setCheckState(calendarEventItem, EventCheckState.Checked)
                is StatefulData.Loading -> Unit
            }
        }
    }

    private fun setCheckState(calendarEventItem: CalendarEventListItem, checkState: EventCheckState) {
        calendarEventItem.checkState = checkState
        // Rebinds every row, not just this one; the item itself keeps the new state for later
        // binds.
        calendarEventsAdapter.notifyDataSetChanged()
    }

    private fun showEventDetails(calendarEventItem: CalendarEventListItem) {
        // Removal inside the sheet comes back through didRemoveForecastWatch and runs
        // stopWatchingEvent, the same path as tapping a Checked row. The row state and the untrack
        // report therefore update the same way.
        CalendarEventDetailsBottomSheet().apply {
            setCalendarEvent(calendarEventItem)
            listener = object : CalendarEventDetailsBottomSheet.ICalendarEventDetailsBottomSheetListener {
                override fun didRemoveForecastWatch(calendarEventItem: CalendarEventListItem?, isRemoved: Boolean) {
                    if (isRemoved && calendarEventItem != null) stopWatchingEvent(calendarEventItem)
                }
            }
        }.show(childFragmentManager, parentFragment?.view?.height)
    }

    // endregion
}
