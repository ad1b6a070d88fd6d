/*
 * Shows the user's registered activities as a vertical list followed by one add-activities row, or
 * an empty-state layout when there are none. The list is a ConcatAdapter that starts with
 * RegisteredActivityAdapter. Each emission of the view model's activities data is pushed into that
 * adapter, appends the static add row if it is not already there, and sets a content type on the
 * view model, whose contentType LiveData then switches which view is visible. Item actions come
 * back through a delegator that opens the forecast or edit screen, or builds a share image through
 * the view model, shares it with generated text and records an analytics event. The observers and
 * the highlight handling use lateinit adapters created in setupList, so setupViews must run before
 * any of them.
 */
package co.cyranex.cyranex.features.registeredActivities.ui

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentRegisteredActivitiesBinding
import co.cyranex.cyranex.features.activityForecast.ui.ActivityForecastFragment
import co.cyranex.cyranex.features.addActivities.ui.AddActivitiesFragment
import co.cyranex.cyranex.features.editActivity.ui.EditActivityFragment
import co.cyranex.cyranex.features.registeredActivities.di.IRegisteredActivitiesInjectable
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView
import co.cyranex.cyranex.infra.mainNavigation.ui.NavigationFragment
import co.cyranex.cyranex.infra.toolbar.INavigationToolbarableFragment
import co.cyranex.cyranex.services.activities.domain.ActivityAndStateMetadata
import co.cyranex.cyranex.services.analytics.TrackableScreen
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.glide.GlideSafely
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.cyranex.utils.shareUtil.OnActivitySharedListener
import co.cyranex.cyranex.utils.shareUtil.ShareUtil
import co.cyranex.cyranex.views.shareViews.common.IShareFinishedListener
import co.cyranex.cyranex.views.shareViews.common.ShareSource
import co.cyranex.cyranex.views.shareViews.common.ShareStringGenerator
import co.cyranex.cyranex.views.shareViews.common.ShareType
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.statefulLiveData.core.StatefulData
import org.rewedigital.katana.androidx.viewmodel.viewModel

class RegisteredActivitiesFragment : NavigationFragment<FragmentRegisteredActivitiesBinding>(),
    IRegisteredActivitiesInjectable {

    private val viewModel: RegisteredActivitiesViewModel by viewModel()

    private lateinit var concatAdapter: ConcatAdapter
    private lateinit var registeredActivityAdapter: RegisteredActivityAdapter
    /**
     * Both objects are built when the fragment is constructed, before any view exists. The
     * delegator reads viewModel and viewLifecycleOwner only when its methods run, so the same
     * instance can be handed to every RegisteredActivityAdapter that setupList creates.
     */
    private val registeredActivityDelegator = createRegisteredActivityDelegator()
    private val addActivitiesActionStaticAdapter = createAddActivitiesActionsStaticAdapter()

    override val analyticsTrackableScreen: TrackableScreen = Tracked.Activities.Screens.ActivitiesScreen()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentRegisteredActivitiesBinding.inflate(inflater, container, false)

    override fun onViewRecreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
    }

    override fun onViewRestored(view: View, savedInstanceState: Bundle?) {
        observeContentType()
        observeRegisteredActivitiesLocationsActivitiesData()
    }

    override fun onNavigationFragmentSelected(wasFragmentJustAdded: Boolean, wasReselected: Boolean) {
        super.onNavigationFragmentSelected(wasFragmentJustAdded, wasReselected)

        handleHighlightIfNeeded()
    }

    /**
     * Depends on setupList having already created registeredActivityAdapter.
     */
    private fun handleHighlightIfNeeded() {
        arguments?.let { args ->
            val shouldHighlightShare = args.getBoolean(SHOULD_HIGHLIGHT_SHARE_KEY)
            // The key is removed right after it is read, so the request applies once per
            // navigation. On later selections getBoolean finds no key and returns false.
            args.remove(SHOULD_HIGHLIGHT_SHARE_KEY)

            // The flag is only ever switched on here. A false argument leaves whatever value the
            // adapter already holds.
            if (shouldHighlightShare)
                registeredActivityAdapter.shouldHighlightShare = true
        }
    }

    override fun setNavigationToolbar(navigationToolbarableFragment: INavigationToolbarableFragment) {
        // The cast assumes the Title toolbar type yields a TitleToolbarView. Any other view type
        // would throw ClassCastException.
        val titleToolbarView = navigationToolbarableFragment.askForAnyToolbar(INavigationToolbarableFragment.NavigationToolbarType.Title) as TitleToolbarView
        titleToolbarView.setTitle(
            title = getString(R.string.all_activities),
            gravity = Gravity.CENTER
        )
    }

    private fun observeContentType() {
        // Empty shows the empty-state layout and hides the list. Main does the reverse.
        viewModel.contentType.observe(viewLifecycleOwner) {
            when (it) {
                RegisteredActivitiesContentType.Empty -> showEmptyContent()
                RegisteredActivitiesContentType.Main -> showMainContent()
            }
        }
    }

    private fun showEmptyContent() {
        uiIntensiveViewBinding.registeredActivitiesFragmentEmptyStateLayout.root.show()
        uiIntensiveViewBinding.registeredActivitiesFragmentRegisteredActivityList.hide()
    }

    private fun showMainContent() {
        uiIntensiveViewBinding.registeredActivitiesFragmentEmptyStateLayout.root.hide()
        uiIntensiveViewBinding.registeredActivitiesFragmentRegisteredActivityList.show()
    }

    private fun setupViews() {
        setupList()
        setupEmptyState()
    }

    private fun setupEmptyState() {
        uiIntensiveViewBinding.registeredActivitiesFragmentEmptyStateLayout.registeredActivitiesEmptyStateLayoutButton
            .setOnClickListener { onAddActivitiesClick() }
    }

    private fun observeRegisteredActivitiesLocationsActivitiesData() {
        viewModel.registeredActivitiesLocationsActivitiesData.observe(viewLifecycleOwner) { registeredActivitiesLocationsActivitiesData ->
            registeredActivityAdapter.setRegisteredActivitiesLocationsActivitiesData(registeredActivitiesLocationsActivitiesData)

            // Without this check, every emission would append another add row. concatAdapter is
            // rebuilt in setupList, so after a view recreation the row is added again on the first
            // emission. Example: emission 1 appends the row, and emission 2 finds it and skips.
            if (!concatAdapter.adapters.contains(addActivitiesActionStaticAdapter)) {
                concatAdapter.addAdapter(addActivitiesActionStaticAdapter)
            }

            // An empty list selects Empty, which hides the whole list, add row included. The
            // empty-state button then offers the same add action.
            if (registeredActivitiesLocationsActivitiesData.isEmpty()) {
                viewModel.setContentType(RegisteredActivitiesContentType.Empty)
            } else {
                viewModel.setContentType(RegisteredActivitiesContentType.Main)
            }
        }
    }

    private fun setupList() {
        registeredActivityAdapter = RegisteredActivityAdapter(
            containerLifecycleOwner = this,
            registeredActivityDelegator = registeredActivityDelegator,
            glideRequestManager = GlideSafely.with(this)
        )
        // The activity adapter goes in first, so the add row appended later always comes after
        // every activity item.
        concatAdapter = ConcatAdapter(registeredActivityAdapter)

        uiIntensiveViewBinding.registeredActivitiesFragmentRegisteredActivityList.apply {
            this.adapter = concatAdapter
            this.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            this.setHasFixedSize(true)
        }
    }

    private fun createRegisteredActivityDelegator() =
        object : RegisteredActivityAdapter.IRegisteredActivityDelegator {

            // Each row gets its own LiveData from the view model for the activity it displays.
            override fun getActivityAndStateMetaData(activityId: String): LiveData<ActivityAndStateMetadata?> {
                return viewModel.getActivityAndStateMetadata(activityId)
            }

            override fun onActivityLocationClick(
                activityId: String,
                location: Location
            ) {
                ActivityForecastFragment.open(this@RegisteredActivitiesFragment, activityId, location)
            }

            override fun onEditActivityClick(activityId: String) {
                EditActivityFragment.open(this@RegisteredActivitiesFragment, activityId)
            }

            override fun onShareClick(
                activityId: String,
                location: Location,
                shareFinishedListener: IShareFinishedListener?
            ) {
                // Only Success and Error are handled, and other states such as loading fall to
                // Unit. finished() is therefore called once a share either succeeds or fails, and
                // the caller can end its share UI on either outcome.
                viewModel.createShareCardViewImage(activityId, location, viewLifecycleOwner)
                    .observeOnce(viewLifecycleOwner) { statefulData ->
                        when (statefulData) {
                            is StatefulData.Success -> {
                                // context is nullable here. If it is null, shareCardImage does
                                // nothing, but finished() is still reported.
                                shareCardImage(statefulData.data, activityId, context)
                                shareFinishedListener?.finished()
                            }
                            is StatefulData.Error -> {
                                showShareError(context)
                                shareFinishedListener?.finished()
                            }
                            else -> Unit
                        }
                    }
            }
        }

    private fun shareCardImage(
        shareImage: Bitmap,
        activityId: String,
        context: Context?
    ) {
        context?.let { ctx ->
            viewModel.getActivityAndStateMetadata(activityId).observeOnce(viewLifecycleOwner) { metadata ->
                val shareString = ShareStringGenerator.getShareStringByCategory(ctx, activityId, metadata?.activityName ?: "")
                ShareUtil.shareImage(shareImage, shareString, ctx, OnActivitySharedListener::class.java)

                with(Tracked) {
                    // The with block evaluates to the Shared event builder with share type, source
                    // and activity id set, and track() is then called on that result.
                    Tracked.Activities.Events.Shared().activityShareType(ShareType.Card.analyticsValue)
                        .activityShareSource(ShareSource.Activities.analyticsValue)
                        .activityId(activityId)
                }.track()
            }
        }
    }

    private fun showShareError(context: Context?) {
        Toast.makeText(context, R.string.share_error, Toast.LENGTH_LONG).show()
    }

    private fun createAddActivitiesActionsStaticAdapter() =
        AddActivitiesActionStaticAdapter(object : AddActivitiesActionStaticAdapter.IAddActivitiesActionListener {
            override fun onAddActivitiesActionClick() {
                // The qualified this makes the call go to the fragment's own method. Without it,
                // the name would be looked up on the anonymous listener first.
                this@RegisteredActivitiesFragment.onAddActivitiesClick()
            }
        })

    /**
     * Both the empty-state button and the add row in the list end here, so both record AddClicked
     * before opening the add screen.
     */
    private fun onAddActivitiesClick() {
        Tracked.Activities.Events.AddClicked().track()
        AddActivitiesFragment.open(this)
    }

    companion object {
        private const val SHOULD_HIGHLIGHT_SHARE_KEY = "shouldHighlightShare"

        /**
         * The flag travels in the arguments bundle and is consumed by handleHighlightIfNeeded when
         * the fragment is selected. For example, open(true, f) leads to share highlighting being
         * switched on once.
         */
        fun open(shouldHighlightShare: Boolean, fragment: Fragment) {
            NavHostFragment.findNavController(fragment).navigate(
                R.id.registeredActivitiesFragment,
                bundleOf(SHOULD_HIGHLIGHT_SHARE_KEY to shouldHighlightShare),
                NavigationUtils.slideFromRightNavOptions
            )
        }
    }
}
