/*
 * Shows a two-column grid of activities, with a label filter bar in the toolbar, and either opens
 * an activity for editing or applies it to a location. The companion's entry points each navigate
 * here with one bundle argument. onCreate turns that argument into a selection location and a mode
 * before any view exists. onViewCreated then builds the toolbar and the list and subscribes to the
 * filtered activities. Clicks on activities and labels go to callback objects that forward them to
 * the view model, which holds the label selection and the filtering.
 */
package co.cyranex.cyranex.features.addActivities.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentAddActivitiesBinding
import co.cyranex.cyranex.features.addActivities.di.IAddActivitiesInjectable
import co.cyranex.cyranex.features.addActivities.ui.activityItems.AddActivitiesAdapter
import co.cyranex.cyranex.features.addActivities.ui.labelItems.ActivityLabelsBarAdapter
import co.cyranex.cyranex.features.addActivities.ui.labelItems.ActivityLabelsBarItemUIModel
import co.cyranex.cyranex.features.editActivity.ui.EditActivityFragment
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.activities.domain.ActivityAndStateMetadata
import co.cyranex.cyranex.services.activities.domain.ActivityLabel
import co.cyranex.cyranex.services.activities.domain.getActivityName
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.analytics.Tracked.activityId
import co.cyranex.cyranex.services.analytics.Tracked.activityName
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.GridSpacingItemDecoration
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.extensions.getIntDefaultNull
import co.cyranex.cyranex.utils.glide.GlideSafely
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.core.extensions.dpToPx
import org.rewedigital.katana.androidx.viewmodel.viewModel

/**
 * The activities grid: two columns with 16 dp between them.
 */
private const val LIST_NUM_COLUMNS = 2
/**
 * Converted to pixels once, when the file's top-level values are initialized, and shared by every
 * instance.
 */
private val LIST_INTER_ITEM_SPACING = 16.dpToPx()

class AddActivitiesFragment : CyraNexFragment(), IAddActivitiesInjectable {

    // Every UI callback here reads or writes state through this view model rather than holding its
    // own copy of labels or activities.
    private val viewModel: AddActivitiesViewModel by viewModel()

    private lateinit var viewBinding: FragmentAddActivitiesBinding
    private lateinit var addActivitiesAdapter: AddActivitiesAdapter
    private lateinit var concatAdapter: ConcatAdapter
    // These three callback objects are built when the fragment is constructed, before any view
    // exists; they touch the view model or the view only when invoked.
    private val activityLabelsBarListener = createActivityLabelsBarListener()
    private val addActivitiesDelegator = createAddActivitiesDelegator()
    private val suggestActivityActionStaticAdapter = createSuggestActivityActionStaticAdapter()

    // region AddActivitiesSelectionMode

    private var selectionLocation: Location? = null

    enum class Mode {
        Edit,
        Selection
    }

    // Starts as Edit and is reassigned only in onCreate, so setupList and observeActivities always
    // see the resolved value.
    private var mode: Mode = Mode.Edit

    // endregion

    // region Companion

    companion object {
        private const val ADD_ACTIVITIES_SELECTION_LOCATION_KEY = "addActivitiesSelectionLocationKey"
        private const val ADD_ACTIVITIES_SELECTION_SAVED_LOCATION_ORDINAL_KEY = "addActivitiesSelectionSavedLocationOrdinalKey"
        private const val ADD_ACTIVITIES_SELECTION_DEVICE_LOCATION_KEY = "addActivitiesSelectionDeviceLocationKey"

        /**
         * With a null location the key is still written, but getParcelable yields null, so
         * resolution falls through to the later sources.
         */
        fun open(hostFragment: Fragment, requestLocation: Location? = null) {
            open(hostFragment, bundleOf(ADD_ACTIVITIES_SELECTION_LOCATION_KEY to requestLocation))
        }

        /**
         * Each open variant writes exactly one key; getSelectionLocationAndSetMode checks them in
         * its fixed priority order.
         */
        fun open(hostFragment: Fragment, savedLocationOrdinal: Int) {
            open(hostFragment, bundleOf(ADD_ACTIVITIES_SELECTION_SAVED_LOCATION_ORDINAL_KEY to savedLocationOrdinal))
        }

        fun openForUserLocation(hostFragment: Fragment) {
            open(hostFragment, bundleOf(ADD_ACTIVITIES_SELECTION_DEVICE_LOCATION_KEY to true))
        }

        private fun open(hostFragment: Fragment, bundle: Bundle) {
            NavHostFragment.findNavController(hostFragment).navigate(
                    R.id.addActivitiesFragment, bundle, NavigationUtils.slideFromRightNavOptions)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, because setupList reads mode and observeActivities passes
        // selectionLocation to the view model.
        getSelectionLocationAndSetMode()
    }

    // Resolves the location to select for: explicit location, then saved location ordinal, then device location
    private fun getSelectionLocationAndSetMode() {
        // An explicit location counts only if tryGetSavedLocation maps it to a non-null result;
        // otherwise the ordinal argument is tried next.
        selectionLocation = arguments?.getParcelable<Location>(ADD_ACTIVITIES_SELECTION_LOCATION_KEY)
                ?.let { viewModel.tryGetSavedLocation(it) }
                ?: arguments?.getIntDefaultNull(ADD_ACTIVITIES_SELECTION_SAVED_LOCATION_ORDINAL_KEY)
                        ?.let { viewModel.tryGetSavedLocationOrdinal(it) }
        // getBoolean returns false for a missing key, so the device location is used only when
        // that flag was set and nothing earlier resolved.
        selectionLocation = selectionLocation ?: if (arguments?.getBoolean(ADD_ACTIVITIES_SELECTION_DEVICE_LOCATION_KEY) ?: false)
                    viewModel.getDeviceLocation() else null

        // Any resolved location, whatever its source, switches the screen to Selection mode.
        this.mode = if (selectionLocation != null) Mode.Selection else Mode.Edit
    }

    // endregion

    // region Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentAddActivitiesBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupList()
        observeActivities()
    }

    // endregion

    // region Toolbar

    private fun setupToolbar() {
        // The bar is built only inside the inner callback, once both the selected labels and the
        // label metadata are available; the !! means selectedLabels must deliver a non-null set.
        viewModel.selectedLabels.observeOnce(viewLifecycleOwner) { currentSelectedLabels ->
            viewModel.labelsMetadata.observeOnce(viewLifecycleOwner) { labelsMetadata ->
                val activityLabelsBarAdapter = createActivityLabelsBarAdapter(currentSelectedLabels!!, labelsMetadata)
                viewBinding.addActivitiesFragmentToolbar.apply {
                    setTitle(getString(R.string.activities_addactivities), 17)
                    bindBackButton(this@AddActivitiesFragment)
                    setBarAdapter(activityLabelsBarAdapter)
                }
            }
        }
    }

    private fun createActivityLabelsBarAdapter(currentSelectedLabels: Set<String>,
                                               labelsMetadata: List<ActivityLabel>): ActivityLabelsBarAdapter =
            ActivityLabelsBarAdapter(activityLabelsBarListener, GlideSafely.with(this))
                .apply {
                    setActivityLabelsBarItems(getActivityLabelsBarItems(currentSelectedLabels, labelsMetadata))
                }

    private fun getActivityLabelsBarItems(currentSelectedLabels: Set<String>,
                                          labelsMetadata: List<ActivityLabel>): List<ActivityLabelsBarItemUIModel> =
            if (currentSelectedLabels.isEmpty())
                labelsMetadata.map { ActivityLabelsBarItemUIModel(it.id, it.name, it.iconUrl) }
            else
                labelsMetadata.map { ActivityLabelsBarItemUIModel(it.id, it.name, it.iconUrl, currentSelectedLabels.contains(it.id)) }

    // endregion

    // region List

    private fun setupList() {
        // Location counts appear on the cards only in Edit mode.
        addActivitiesAdapter = AddActivitiesAdapter(addActivitiesDelegator, GlideSafely.with(this),
                viewLifecycleOwner, shouldShowLocationsCount = mode == Mode.Edit)
        // Wrapped in a ConcatAdapter so the suggest-activity footer can be appended after the
        // activities later.
        concatAdapter = ConcatAdapter(addActivitiesAdapter).apply {
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // When an item moves within the list, the list scrolls to the item's new position
                // so it stays in view.
                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                    viewBinding.addActivitiesFragmentList.scrollToPosition(toPosition)
                }
            })
        }
        viewBinding.addActivitiesFragmentList.apply {
            // The list's own size does not depend on its contents, so adapter changes need not
            // trigger a full relayout.
            setHasFixedSize(true)
            adapter = concatAdapter
            layoutManager = GridLayoutManager(context, LIST_NUM_COLUMNS, GridLayoutManager.VERTICAL, false)
            addItemDecoration(GridSpacingItemDecoration(LIST_NUM_COLUMNS, LIST_INTER_ITEM_SPACING,
                    includeEdge = false))
        }
    }

    private fun createAddActivitiesDelegator() = object : AddActivitiesAdapter.IAddActivitiesDelegator {
        override fun onActivityClick(activityId: String) {
            // The when is used as an expression, so the apply block runs after either branch and a
            // click is reported in both modes.
            when (mode) {
                Mode.Selection -> updateSelection(activityId)
                Mode.Edit -> EditActivityFragment.open(this@AddActivitiesFragment, activityId)
            }.apply {
                reportAnalytics(activityId)
            }
        }

        override fun getActivityAndStateMetaData(activityId: String): LiveData<ActivityAndStateMetadata?> =
                viewModel.getActivityAndStateMetaData(activityId)

        // region Analytics

        private fun reportAnalytics(activityId: String) =
                viewModel.getActivityAndStateMetaData(activityId).observeOnce(this@AddActivitiesFragment.viewLifecycleOwner) {
                    Tracked.Activities.Events.SelectedFromLibrary()
                            .activityId(activityId)
                            .activityName(activityId.getActivityName(it))
                            .track()
                }

        // endregion
    }

    private fun updateSelection(activityId: String) {
        // Does nothing when no location was resolved; otherwise the location the view model
        // returns replaces the stored one, so the next click starts from the updated location.
        selectionLocation?.let { selectionLocationSafe ->
            val newSelectionLocation = viewModel.updateActivityAndReturnLocation(activityId, selectionLocationSafe)
            selectionLocation = newSelectionLocation
        }
    }

    private fun createActivityLabelsBarListener() = object : ActivityLabelsBarAdapter.IActivityLabelBarListener {
        override fun onItemSelected(activityLabelsBarItemUIModel: ActivityLabelsBarItemUIModel) {
            // Selection state lives in the view model; the bar only reports toggles.
            viewModel.selectLabel(activityLabelsBarItemUIModel)
        }

        override fun onItemDeselected(activityLabelsBarItemUIModel: ActivityLabelsBarItemUIModel) {
            viewModel.deselectLabel(activityLabelsBarItemUIModel)
        }
    }

    private fun createSuggestActivityActionStaticAdapter(): SuggestActivityActionStaticAdapter {
        val listener = object : SuggestActivityActionStaticAdapter.ISuggestActivityActionListener {
            override fun onSuggestActivityActionClick() {
                // Passes the fragment's current context, which is nullable, straight to the view
                // model.
                viewModel.launchSuggestActivityForm(context)
            }
        }
        return SuggestActivityActionStaticAdapter(listener)
    }

    // endregion

    // region ObserveActivities

    private fun observeActivities() {
        // Subscribes once per view, with the selection location resolved in onCreate.
        viewModel.getFilteredActivities(selectionLocation).observe(viewLifecycleOwner, Observer { filteredActivitiesPerLocation ->
            addActivitiesAdapter.setActivities(filteredActivitiesPerLocation)
            // The contains check keeps later emissions from adding the footer again; it is added
            // on the first emission, and only in Edit mode, so it always follows the activities.
            if (!concatAdapter.adapters.contains(suggestActivityActionStaticAdapter) && mode == Mode.Edit) {
                concatAdapter.addAdapter(suggestActivityActionStaticAdapter)
            }
        })
    }

    // endregion
}
