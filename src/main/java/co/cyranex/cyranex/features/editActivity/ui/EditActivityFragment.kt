/*
 * Shows a screen for editing the locations tied to one activity, adding a location through the
 * search screen, saving the edits or removing the activity. Arguments are read in onCreate, so the
 * view model has its activity id before the view is built. onViewCreated then fills the toolbar
 * and header from one metadata value, attaches a ConcatAdapter to the list, tries to store a
 * location returned from search, and loads the saved locations once. The confirm button and the
 * remove action both hand the edited list to the view model and then leave through
 * handleBackPress. Callers use open to navigate here and wasClosedDueToActivityRemoval to read the
 * result this screen may post.
 */
package co.cyranex.cyranex.features.editActivity.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentEditActivityBinding
import co.cyranex.cyranex.features.editActivity.di.IEditActivityInjectable
import co.cyranex.cyranex.features.search.ui.SearchFragment
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.activities.domain.ActivityAndStateMetadata
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.extensions.addAdapterIfMissing
import co.cyranex.cyranex.utils.extensions.getLimitationsText
import co.cyranex.cyranex.utils.extensions.highlight
import co.cyranex.cyranex.utils.glide.GlideSafely
import co.cyranex.cyranex.utils.glide.toGlideUrl
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.core.extensions.dpToPx
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import org.rewedigital.katana.androidx.viewmodel.viewModel

/**
 * These keys are shared by open, which writes them, and extractArguments, which reads them; the
 * removal flag key is also read by wasClosedDueToActivityRemoval.
 */
private const val ACTIVITY_ID_KEY = "activityId"
private const val RESULT_REQUEST_KEY_KEY = "resultRequestKey"
private const val CLOSED_DUE_TO_ACTIVITY_REMOVAL_KEY = "closedDueToActivityRemoval"
/**
 * Converted with dpToPx and applied only when the limitations notice is visible.
 */
private const val LIST_TOP_PADDING_DP = 16

class EditActivityFragment : CyraNexFragment(), IEditActivityInjectable {

    private val viewModel by viewModel<EditActivityViewModel>()

    /**
     * Evaluates to the class's simple name, and that same string is passed both to the search
     * request and to saveAddedLocation.
     */
    private val addLocationRequesterId = this::class.java.simpleName

    private lateinit var viewBinding: FragmentEditActivityBinding
    /**
     * These adapters are fragment fields, so they outlive a destroyed view; the ConcatAdapter
     * starts with only the location list, and the action rows are appended once saved locations
     * load.
     */
    private val editActivityAdapter = EditActivityAdapter()
    private val addLocationActionStaticAdapter =
        createAddLocationActionStaticAdapter()
    private val removeActivityActionStaticAdapter =
        createRemoveActivityActionStaticAdapter()
    private val concatAdapter = ConcatAdapter(editActivityAdapter)
    /**
     * Snapshot of the first loaded locations, which stays empty until the load emits; on confirm
     * it is compared against the adapter's edited list.
     */
    private var lastActivityLocationUIModels = listOf<ActivityLocationUIModel>()
    /**
     * Left empty when no key was passed, in which case removal posts no fragment result.
     */
    private var resultRequestKey = ""

    // Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        extractArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = FragmentEditActivityBinding.inflate(
            inflater,
            container,
            false
        )

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupList runs before observeSavedLocations because that observer fills the adapters it
        // attaches; retrieveAddedLocation runs on every view creation, including the return from
        // search.
        setToolbar()
        setupHeader()
        setupList()
        setupConfirmButton()
        retrieveAddedLocation()
        observeSavedLocations()
    }

    private fun retrieveAddedLocation() {
        // When no added location could be saved, draw attention to the limitations notice
        val wasAddedLocationSaved = viewModel.saveAddedLocation(
            fragmentActivity = activity,
            requesterId = addLocationRequesterId
        )

        // A saved location needs no further feedback; only the failure case continues to the
        // highlight.
        if (wasAddedLocationSaved) return

        val viewLayoutRoot = viewBinding.editActivityFragmentLimitedActivityNoticeLayout
            .limitedActivityNoticeLayoutRootLayout
        // post queues the highlight on the view rather than running it during view setup.
        viewLayoutRoot.post {
            viewLayoutRoot.highlight(
                accentColor = R.color.colorSingleSurface,
                baseColor = R.color.colorBackgroundPrimary
            )
        }
    }

    private fun setupHeader() {
        // observeOnce takes a single value; a null one leaves the icon, text and notice as
        // inflated.
        viewModel.activityAndStateMetadata.observeOnce(viewLifecycleOwner) { metadata ->
            metadata ?: return@observeOnce

            // GlideSafely.with can return null, and the safe calls then skip loading the icon.
            GlideSafely.with(this)
                ?.load(metadata.iconUrl.toGlideUrl(viewBinding.root.context))
                ?.into(viewBinding.editActivityFragmentIcon)

            viewBinding.editActivityFragmentSelectionText.text =
                metadata.activitySelectionDescription

            setupLimitationsNotice(metadata)
        }
    }

    /**
     * The text falls back to an empty string when the fragment has no context. A blank text hides
     * the notice and keeps the list padding unchanged. Otherwise the notice is shown and only the
     * list's top padding is set to 16 dp, so the list clears the notice.
     */
    private fun setupLimitationsNotice(activityAndStateMetadata: ActivityAndStateMetadata) {
        // Retrieve text
        val limitationsText = context?.let { context ->
            activityAndStateMetadata.getLimitationsText(context)
        } ?: ""

        // Show / hide notice
        if (limitationsText.isBlank()) {
            viewBinding.editActivityFragmentLimitedActivityNoticeLayout.root.hide()
        } else {
            viewBinding.editActivityFragmentLimitedActivityNoticeLayout
                .apply {
                    limitedActivityNoticeLayoutText.text = limitationsText
                    root.show()
                }

            // Adjust list top padding
            viewBinding.editActivityFragmentList.apply {
                setPadding(
                    paddingLeft,
                    LIST_TOP_PADDING_DP.dpToPx(),
                    paddingRight,
                    paddingBottom,
                )
            }
        }
    }

    private fun setToolbar() {
        // A null metadata value still sets a title, an empty one, and still binds the back button.
        viewModel.activityAndStateMetadata.observeOnce(viewLifecycleOwner) { metadata ->
            val activityName = metadata?.activityName ?: ""

            viewBinding.editActivityFragmentToolbar.apply {
                setTitle(
                    title = activityName,
                    gravity = Gravity.CENTER,
                )
                bindBackButton(cyraNexFragment = this@EditActivityFragment)
            }
        }
    }

    private fun setupConfirmButton() {
        // The view model receives both the edited and the originally loaded lists, and the screen
        // exits right after the call returns.
        viewBinding.editActivityFragmentButton.setOnClickListener {
            viewModel.updateActivity(
                currentActivityLocationUIModels = editActivityAdapter.currentActivityLocationUIModels,
                lastActivityLocationUIModels = lastActivityLocationUIModels,
            )

            exitFragment()
        }
    }

    private fun observeSavedLocations() {
        // Only the first emission is applied, so later changes to saved locations do not refresh
        // this list.
        viewModel.getSavedLocationsForActivity().observeOnce(viewLifecycleOwner) {
            lastActivityLocationUIModels = it
            editActivityAdapter.setActivityLocationUIModels(it)
            addMissingActionStaticAdapters()
        }
    }

    /**
     * addAdapterIfMissing keeps the action rows from being added twice when the view is recreated
     * and this same ConcatAdapter is attached again. The add-location row is always present. The
     * remove row appears only if the loaded snapshot has at least one registered location.
     */
    private fun addMissingActionStaticAdapters() {
        concatAdapter.addAdapterIfMissing(addLocationActionStaticAdapter)

        val isAtLeastOneLocationRegistered = viewModel.isAtLeastOneLocationRegistered(
            activityLocationUIModels = lastActivityLocationUIModels,
        )

        if (isAtLeastOneLocationRegistered) {
            concatAdapter.addAdapterIfMissing(removeActivityActionStaticAdapter)
        }
    }

    private fun createAddLocationActionStaticAdapter() =
        AddLocationActionStaticAdapter(
            addLocationActionListener = object : AddLocationActionStaticAdapter.IAddLocationActionListener {
                override fun onAddLocationActionClick() {
                    // Requests a general location under this screen's requester id, with
                    // upsertToSavedLocations false; the pick is stored later by
                    // retrieveAddedLocation.
                    SearchFragment.searchForLocation(
                        locationType = LocationType.General,
                        navControllerContainerFragment = this@EditActivityFragment,
                        requestorId = addLocationRequesterId,
                        upsertToSavedLocations = false,
                    )
                }
            }
        )

    private fun createRemoveActivityActionStaticAdapter() =
        RemoveActivityActionStaticAdapter(
            removeActivityActionListener = object : RemoveActivityActionStaticAdapter.IRemoveActivityActionListener {
                override fun onRemoveActivityActionClick() {
                    // Removal uses the adapter's current list, not the loaded snapshot, and the
                    // result is posted before navigating back so the caller can read it on return.
                    viewModel.removeActivity(
                        activityLocationUIModels = editActivityAdapter.currentActivityLocationUIModels,
                    )

                    // With the default empty key no result is sent.
                    if (resultRequestKey.isNotBlank()) {
                        setFragmentResult(
                            requestKey = resultRequestKey,
                            result = bundleOf(CLOSED_DUE_TO_ACTIVITY_REMOVAL_KEY to true),
                        )
                    }

                    handleBackPress()
                }
            }
        )

    private fun setupList() {
        // If you have fixed size, set this
        viewBinding.editActivityFragmentList.setHasFixedSize(true)

        // Adapters
        viewBinding.editActivityFragmentList.adapter = concatAdapter

        // Layout manager
        viewBinding.editActivityFragmentList.layoutManager =
            LinearLayoutManager(viewBinding.editActivityFragmentList.context, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Keys that are absent leave the view model's id and resultRequestKey unchanged. If the
     * activity id is still empty afterwards, the screen calls exitFragment at once.
     */
    private fun extractArguments() {
        arguments?.let {
            it.getString(ACTIVITY_ID_KEY)?.let { activityId -> viewModel.activityId = activityId }
            it.getString(RESULT_REQUEST_KEY_KEY)?.let { requestKey ->
                resultRequestKey = requestKey
            }
        }

        if (viewModel.activityId.isEmpty()) {
            // Something went wrong, exit screen
            exitFragment()
        }
    }

    // Behavior
    private fun exitFragment() = handleBackPress()

    companion object {
        // Bundles the id and the optional result key; the default empty key means removal posts no
        // result.
        fun open(
            hostFragment: Fragment,
            activityId: String,
            resultRequestKey: String = "",
        ) {
            val bundle = bundleOf(
                ACTIVITY_ID_KEY to activityId,
                RESULT_REQUEST_KEY_KEY to resultRequestKey,
            )
            hostFragment.findNavController().open(bundle)
        }

        // Returns false when the flag is absent, for example in a result bundle not posted by the
        // remove action.
        fun wasClosedDueToActivityRemoval(bundle: Bundle) =
            bundle.getBoolean(CLOSED_DUE_TO_ACTIVITY_REMOVAL_KEY, false)

        // Navigates to the editActivityFragment destination with the slide-from-right options from
        // NavigationUtils.
        private fun NavController.open(bundle: Bundle) {
            navigate(
                resId = R.id.editActivityFragment,
                args = bundle,
                navOptions = NavigationUtils.slideFromRightNavOptions,
            )
        }
    }
}
