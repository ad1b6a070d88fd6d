/*
 * Shows the user's personal alert feed in a sticky-header list and swaps between list, zero, empty
 * and loading layouts. The view model's feed emits StatefulData: Success goes to handleFeedItems,
 * which fills the adapter and sets the Main state, while Loading and Error only set a content
 * state. The content-state observer then applies the matching layout. An item id passed to
 * selectItemWithId waits until the next non-empty feed, then the list scrolls to that card and
 * clicks it. Card clicks send analytics and open a bottom sheet for the alert type, and the menu
 * button opens a context menu whose actions call back into the view model.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentPersonalFeedBinding
import co.cyranex.cyranex.features.alerts.subFeatures.alertsTabContainer.ui.AlertsTabContainerFragment
import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.ui.CustomAlertBottomSheet
import co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.di.IPersonalFeedInjectable
import co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.adapter.CustomAlertPersonalFeedUIModel
import co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.adapter.PersonalFeedGroupieAdapter
import co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.adapter.PrecipitationAlertPersonalFeedUIModel
import co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.adapter.SevereWeatherPersonalFeedUIModel
import co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.adapter.items.IPersonalFeedItem
import co.cyranex.cyranex.features.alerts.subFeatures.precipitation.ui.PrecipitationAlertBottomSheet
import co.cyranex.cyranex.features.noLocationsPrompt.ui.NoLocationsPromptFragment
import co.cyranex.cyranex.features.severeWeatherAlerts.ui.SevereWeatherAlertsSheet
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.analytics.IViewPagerTabAnalyticsReportFragment
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.personalFeed.domain.APersonalFeedItem
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.setColoredText
import co.cyranex.cyranex.utils.groupie.StickyGroupieAdapter
import co.cyranex.cyranex.utils.groupie.getFirstItemPositionFor
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.cyranex.views.extensions.trySmoothScrollToItemInPosition
import co.cyranex.cyranex.views.styleableContextMenu.CheckableStyleableContextMenuItem
import co.cyranex.cyranex.views.styleableContextMenu.SimpleStyleableContextMenuItem
import co.cyranex.cyranex.views.styleableContextMenu.StyleableContextMenu
import co.cyranex.cyranex.views.styleableContextMenu.StyleableContextMenuItem
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.daysCountSince
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.statefulLiveData.core.StatefulData
import com.jay.widget.StickyHeadersLinearLayoutManager
import com.xwray.groupie.Section
import java.util.Date
import org.rewedigital.katana.androidx.viewmodel.viewModel
import co.cyranex.core.extensions.dpToPx
import com.xwray.groupie.Item

/**
 * Space left above a selected feed item when the list scrolls to it.
 */
private val SCROLL_PADDING = 16.dpToPx()

/**
 * The fragment implements IPersonalFeedItemSelectable so a container can ask it to scroll to and
 * open a given alert.
 */
class PersonalFeedFragment : CyraNexFragment(), IPersonalFeedInjectable, IViewPagerTabAnalyticsReportFragment,
    IPersonalFeedItemSelectable {

    // Source of both the feed LiveData and the content-state LiveData observed below.
    private val viewModel: PersonalFeedViewModel by viewModel()
    // The fragment owns the adapter, not the view, so its items and itemCount outlive a recreated
    // view; the listener is attached once here.
    private val feedAdapter = StickyGroupieAdapter<PersonalFeedGroupieAdapter.IPersonalFeedItemListener>().apply {
        itemListener = createAdapterItemListener()
    }
    // One sheet instance is reused for every precipitation click and reconfigured before each
    // show.
    private val precipitationAlertBottomSheet by lazy { PrecipitationAlertBottomSheet() }
    // Null when the fragment has no context at first access; lazy keeps whatever the first access
    // returned.
    private val feedContextMenu: StyleableContextMenu<APersonalFeedItem>? by lazy { createFeedContextMenu() }
    // One shared instance; onMenuClick sets its checked state before each show so it matches the
    // tapped alert.
    private val enablePushContextMenuItem: CheckableStyleableContextMenuItem<APersonalFeedItem> by lazy {
        createEnablePushContextMenuItem()
    }

    // Pending selection, consumed and reset to null by handleFeedItems after the first non-empty
    // feed.
    private var selectItemServerId: String? = null
    // Keeps the no-locations prompt to at most one opening per fragment instance.
    private var wasNoLocationsPromptOpened = false
    // Assigned in onCreateView; any access before that throws.
    private lateinit var viewBinding: FragmentPersonalFeedBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentPersonalFeedBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    // The view binding and listeners are set up before the LiveData observers are registered.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSubtitleLabel()
        setListeners()
        observeContentState()
        setAdapter()
        observeAlerts()
        setupConnectivityErrorView()
    }

    override fun reportScreenName() {
        // Reports this tab under the fixed name "AlertCenter".
        with(Tracked) { Tracked.AlertCenter.Events.TabClicked().tabName("AlertCenter") }.track()
    }

    // Only stores the id; nothing scrolls until handleFeedItems runs with a non-empty feed.
    override fun selectItemWithId(itemId: String) {
        selectItemServerId = itemId
    }

    private fun selectItemIfPossible(selectedItemId: String) {
        // Finds the first adapter position whose item is an IPersonalFeedItem with the matching
        // server id; -1 means the alert is not in the current feed.
        val selectedItemPosition =
            feedAdapter.getFirstItemPositionFor<Item<*>> { it is IPersonalFeedItem && it.alertItemServerId == selectedItemId }
        if (selectedItemPosition == -1) return
        with(viewBinding.personalFeedFragmentList) {
            // Posting waits until after the layout pass that follows adapter.update, so the new
            // positions exist.
            post {
                try {
                    trySmoothScrollToItemInPosition(
                        selectedItemPosition,
                        SCROLL_PADDING
                    )
                    // The view holder is null if the target row is not laid out yet; in that case
                    // no click happens. Any exception from the scroll or click is swallowed.
                    findViewHolderForAdapterPosition(selectedItemPosition)?.itemView?.performClick()
                } catch (ex: Exception) {

                }
            }
        }
    }

    private fun setSubtitleLabel() {
        // The CTA text is appended after a space, then setColoredText tints that substring and
        // makes it open the alert settings.
        val fullText = "${getString(R.string.alertscenter_emptysubtitle)} ${getString(R.string.alertscenter_emptycta)}"
        viewBinding.personalFeedFragmentEmptyState.alertCenterEmptyStateLayoutSubtitle.setColoredText(
            fullText,
            getString(R.string.alertscenter_emptycta),
            getColor(R.color.colorTextAccent)
        ) { goToAlertsSettings() }
    }

    private fun setListeners() {
        viewBinding.personalFeedFragmentZeroState.alertCenterZeroStateLayoutButton.setOnClickListener { goToAlertsSettings() }
    }

    private fun goToAlertsSettings() {
        // Opens the alerts container on its Management tab.
        AlertsTabContainerFragment.open(this, AlertsTabContainerFragment.AlertsTabContainerTab.Management)
    }

    private fun observeContentState() {
        viewModel.contentState.observe(viewLifecycleOwner) {
            setLayoutByContentState(it)
        }
    }

    private fun setAdapter() {
        with(viewBinding.personalFeedFragmentList) {
            // A vertical, non-reversed layout that keeps group headers from the sections pinned at
            // the top.
            layoutManager = StickyHeadersLinearLayoutManager<StickyGroupieAdapter<PersonalFeedGroupieAdapter.IPersonalFeedItemListener>>(
                context,
                RecyclerView.VERTICAL,
                false
            )
            adapter = feedAdapter
            // Changes from feedAdapter.update are applied without item animations.
            itemAnimator = null
        }
    }

    private fun observeAlerts() {
        viewModel.personalFeed.observe(viewLifecycleOwner) {
            // Loading and Error never touch the adapter, so earlier items stay in it.
            when (it) {
                is StatefulData.Success -> handleFeedItems(it.data)
                is StatefulData.Loading -> viewModel.setContentState(PersonalFeedContentState.Loading)
                is StatefulData.Error -> viewModel.setContentState(PersonalFeedContentState.Error)
            }
        }
    }

    private fun setupConnectivityErrorView() {
        viewBinding.personalFeedFragmentConnectivityErrorLayout.bind(this)
    }

    private fun handleFeedItems(alerts: List<Section>) {
        // An empty feed leaves the adapter's previous items in place, and setNoItemsContentState
        // decides the state.
        if (alerts.isEmpty()) {
            viewModel.setNoItemsContentState()
            return
        }
        feedAdapter.update(alerts)
        viewModel.setContentState(PersonalFeedContentState.Main)
        // Selection runs only after real items are loaded. The id is cleared before scrolling so
        // later feed updates do not reselect it.
        selectItemServerId?.let {
            selectItemServerId = null
            selectItemIfPossible(it)
        }
    }

    // Each visible state sets the list, zero and empty views explicitly, so switching in from any
    // earlier state leaves no stale view showing.
    private fun setLayoutByContentState(contentState: PersonalFeedContentState) {
        when (contentState) {
            PersonalFeedContentState.Main -> {
                viewBinding.personalFeedFragmentList.show()
                viewBinding.personalFeedFragmentZeroState.root.hide()
                viewBinding.personalFeedFragmentEmptyState.root.hide()
                showLoading(false)
            }
            PersonalFeedContentState.Zero -> {
                viewBinding.personalFeedFragmentList.hide()
                viewBinding.personalFeedFragmentZeroState.root.show()
                viewBinding.personalFeedFragmentEmptyState.root.hide()
                showLoading(false)
                // Entering the Zero state can open the no-locations prompt.
                openNoLocationsPromptIfNeeded()
            }
            PersonalFeedContentState.EmptyFeed -> {
                viewBinding.personalFeedFragmentList.hide()
                viewBinding.personalFeedFragmentZeroState.root.hide()
                viewBinding.personalFeedFragmentEmptyState.root.show()
                showLoading(false)
            }
            PersonalFeedContentState.Loading -> {
                // While loading, the list stays visible if the adapter still has items, so a
                // refresh draws over the old content.
                viewBinding.personalFeedFragmentList.showOrHideByCondition(feedAdapter.itemCount > 0)
                viewBinding.personalFeedFragmentZeroState.root.hide()
                viewBinding.personalFeedFragmentEmptyState.root.hide()
                showLoading(true)
            }
            PersonalFeedContentState.Error -> {
                showError()
            }
        }
    }

    private fun openNoLocationsPromptIfNeeded() {
        // With no context the method returns before setting the flag, so a later Zero state can
        // still open the prompt.
        if (wasNoLocationsPromptOpened || !viewModel.shouldShowNoLocationsPrompt(
                context ?: return
            )
        ) return
        NoLocationsPromptFragment.open(this)
        wasNoLocationsPromptOpened = true
    }

    private fun showError() {
    }

    private fun showLoading(shouldShow: Boolean) {
        // Two indicators: the small progress shows while loading over existing items, and the full
        // loading view shows only when the adapter is empty.
        val hasNoItems = feedAdapter.itemCount == 0
        // Example: loading with 5 items gives true && true, so the progress shows. Loading with 0
        // items hides it.
        viewBinding.personalFeedFragmentProgress.showOrHideByCondition(shouldShow && !hasNoItems)
        // Posted, so the check runs after the current frame; the guard below covers a view
        // destroyed in the meantime.
        view?.post {
            if (view == null) return@post
            // Skips the change when the loading view already matches the request. Example:
            // shouldShow=false while the view is gone returns early; shouldShow=true with 0 items
            // and the view gone shows it.
            if (shouldShow == (viewBinding.personalFeedFragmentLoading.visibility == View.VISIBLE)) return@post
            viewBinding.personalFeedFragmentLoading.showOrHideByCondition(shouldShow && hasNoItems)
        }
    }

    private fun createAdapterItemListener() = object : PersonalFeedGroupieAdapter.IPersonalFeedItemListener {

        override fun onSevereAlertClick(personalFeedItem: SevereWeatherPersonalFeedUIModel) {
            // daysAhead is computed once and used for both the analytics event and the sheet.
            val daysAhead = getDaysAhead(personalFeedItem.alert.time)
            reportAlertCardClicked(daysAhead, personalFeedItem.alert.analyticsName)
            tryOpenSevereAlertSheet(personalFeedItem, daysAhead)
        }

        override fun onCustomAlertClick(personalFeedItem: CustomAlertPersonalFeedUIModel) {
            val daysAhead = getDaysAhead(personalFeedItem.alert.time)
            reportAlertCardClicked(daysAhead, personalFeedItem.alert.analyticsName)
            // The click is already tracked before these checks; if settings, data type or text is
            // missing, no sheet opens.
            val customTypeSettings = personalFeedItem.alert.data.customTypeSettings ?: return
            val weatherDataType = customTypeSettings.weatherDataType ?: return
            val text = personalFeedItem.alert.data.text ?: return
            // The sheet height comes from the grandparent fragment's view and is null when any
            // link in that chain is missing.
            CustomAlertBottomSheet.openSheet(
                personalFeedItem.location,
                weatherDataType,
                personalFeedItem.alert.time,
                text,
                daysAhead,
                customTypeSettings.id,
                parentFragmentManager,
                parentFragment?.parentFragment?.view?.height,
                true
            )
        }

        override fun onPrecipitationAlertClick(personalFeedItem: PrecipitationAlertPersonalFeedUIModel) {
            val daysAhead = getDaysAhead(personalFeedItem.alert.time)
            reportAlertCardClicked(daysAhead, personalFeedItem.alert.analyticsName)
            tryOpenPrecipitationAlert(personalFeedItem, daysAhead)
        }

        override fun onMenuClick(feedItem: APersonalFeedItem, anchorView: View) {
            val alertsSettings = viewModel.getAlertsSettingsForType(feedItem)
            // observeOnce takes one value of the push setting, sets the toggle's checked state,
            // then shows the menu anchored to the tapped view.
            alertsSettings.observeOnce(viewLifecycleOwner) { isPushEnabled ->
                feedContextMenu?.let { menu ->
                    enablePushContextMenuItem.isChecked = isPushEnabled
                    menu.show(feedItem, anchorView)
                }
            }
        }
    }

    private fun reportAlertCardClicked(daysAhead: Int, alertType: String) {
        with(Tracked) {
            Tracked.AlertCenter.Events.AlertCardClicked().alertType(alertType).daysAhead(daysAhead)
        }.track()
    }

    // Counts days from the alert time against SystemDate.now(), read when the card is clicked.
    private fun getDaysAhead(time: Date) = time.daysCountSince(SystemDate.now())

    private fun tryOpenPrecipitationAlert(
        personalFeedPrecipitationAlertData: PrecipitationAlertPersonalFeedUIModel,
        daysAhead: Int
    ) {
        // The reused sheet gets this alert's location and days before show, replacing values from
        // the previous click.
        precipitationAlertBottomSheet.setLocationAndDaysAhead(personalFeedPrecipitationAlertData.location, daysAhead)
        precipitationAlertBottomSheet.setShowOptions(true)
        // Unlike the custom sheet, the height here comes from the direct parent fragment's view.
        precipitationAlertBottomSheet.show(parentFragmentManager, parentFragment?.view?.height)
    }

    private fun tryOpenSevereAlertSheet(personalFeedItem: SevereWeatherPersonalFeedUIModel, daysAhead: Int) {
        SevereWeatherAlertsSheet.openSheet(
            personalFeedItem.alert.data.severeAlert,
            parentFragmentManager,
            parentFragment?.view?.height,
            daysAhead,
            true
        )
    }

    private fun createFeedContextMenu(): StyleableContextMenu<APersonalFeedItem>? {
        // The builder needs a context; without one the menu is null and onMenuClick shows nothing.
        val context = context ?: return null
        return StyleableContextMenu.Builder<APersonalFeedItem>(context)
            .add(*createFeedContextMenuItems())
            .create()
    }

    // The label switches between the turn-on and turn-off strings by checked state; clicking
    // passes the alert to togglePushStateForAlert and returns true.
    private fun createEnablePushContextMenuItem() =
        CheckableStyleableContextMenuItem.create<APersonalFeedItem>(
            isChecked = false,
            textResId = R.string.alertcenter_turnonpushnotification,
            checkedTextResId = R.string.alertcenter_turnoffpushnotification,
            onItemClick = {
                viewModel.togglePushStateForAlert(it)
                true
            },
            icon = R.drawable.alerts_icon,
            colorResId = R.color.colorTextAccent
        )

    // The push toggle is the same lazy instance that onMenuClick updates, so its checked state
    // shows in the menu.
    private fun createFeedContextMenuItems() = arrayOf<StyleableContextMenuItem<APersonalFeedItem>>(
        enablePushContextMenuItem,
        SimpleStyleableContextMenuItem.create(
            textResId = R.string.alertcenter_dontshowinalertscenter,
            onItemClick = {
                viewModel.hideInAlertCenterForAlert(it)
                true
            },
            icon = R.drawable.ic_visibility_eye_off
        ),
        SimpleStyleableContextMenuItem.create(
            textResId = R.string.alerts_editalert,
            onItemClick = {
                viewModel.openAlertSettings(it, this)
                true
            },
            icon = R.drawable.ic_edit
        )
    )

    companion object {
        // All three helpers use the literal key "selectedItemId"; changing it in one place breaks
        // the round trip through the Bundle.
        fun createSelectedItemIdBundle(selectedItemId: String) = bundleOf(Pair("selectedItemId", selectedItemId))
        fun getSelectedItemIdFromBundle(bundle: Bundle?): String? = bundle?.getString("selectedItemId")
        // Removing the key after reading it keeps a retained Bundle from selecting the same item
        // again.
        fun removeSelectedItemIdFromBundle(bundle: Bundle?) = bundle?.remove("selectedItemId")
    }
}
