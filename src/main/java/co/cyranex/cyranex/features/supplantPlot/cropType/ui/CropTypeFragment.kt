/*
 * Hosts the crop-type step of the add-plot flow, with one list of unselected crop types and one of
 * selected ones. Both lists are fed by flows in CropTypeViewModel. Tapping an item in either list
 * hands it back to the view model, and the flows then refresh both adapters. The next button
 * appears only when the view model's flag says so. Pressing it copies the current selection into
 * the shared add-plot view model and advances the flow. Back presses first undo selections one at
 * a time. Only when nothing is left to pop does the fragment clear the shared crop data and leave.
 */
package co.cyranex.cyranex.features.supplantPlot.cropType.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentCropTypeBinding
import co.cyranex.cyranex.features.supplantPlot.addPlot.ui.AddPlotSharedViewModel
import co.cyranex.cyranex.features.supplantPlot.addPlot.ui.IAddPlotNavFragment
import co.cyranex.cyranex.features.supplantPlot.addPlot.ui.getAddPlotSharedViewModel
import co.cyranex.cyranex.features.supplantPlot.cropType.di.ICropTypeInjectable
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.utils.LinearSpacingItemDecoration
import co.cyranex.cyranex.utils.SeparatorItemDecoration
import co.cyranex.cyranex.utils.extensions.getDrawable
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.dpToPx
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import org.rewedigital.katana.androidx.viewmodel.viewModel

private const val TAG = "CropTypeFragment"
/**
 * Converted from 8dp once, when this file's top level is initialised, and internal so other code
 * in the module can reuse the same spacing.
 */
internal val CROP_TYPE_ITEMS_INTER_SPACING = 8.dpToPx()

class CropTypeFragment: CyraNexFragment(),
    IAddPlotNavFragment,
    ICropTypeInjectable {
    companion object {
        private const val TAG = "CropTypeFragment"
    }

    private lateinit var viewBinding: FragmentCropTypeBinding
    private val viewModel: CropTypeViewModel by viewModel()
    // Lazy because activity is still null when the fragment is constructed. Every use goes through
    // ?., so a null result silently skips storing data and advancing.
    private val addPlotSharedViewModel: AddPlotSharedViewModel? by lazy {
        getAddPlotSharedViewModel(activity)
    }
    // Adapters are fields rather than view state, so they outlive view recreation and are rebound
    // to the new lists in setupCropTypeLists.
    private val selectedCropTypeUIModelsAdapter: SelectedCropTypeAdapter by lazy {
        SelectedCropTypeAdapter(createOnRemoveItemClickListener())
    }
    private val unselectedCropTypeUIModelsAdapter: CropTypeAdapter by lazy {
        CropTypeAdapter(createOnItemClickListener())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onViewCreated, so the list is initialised once per fragment
        // instance and not again each time the view is rebuilt.
        viewModel.initializeCropTypeList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager inserts the returned view itself.
        viewBinding = FragmentCropTypeBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lists are wired to their adapters before the observers start, so the first emissions
        // land in adapters that are already attached.
        setupCropTypeLists()
        setupNextButton()
        observeCropTypeItemUIModels()
        observeShouldShowNextButton()
    }

    // The system back button shares the exact logic of the on-screen previous action.
    override fun handleBackPress() {
        onPreviousClicked()
    }

    override fun onPreviousClicked() {
        // Returns whether a selection was removed. For example, with two crops selected, the first
        // two back presses each pop one, and only the third reaches the branch below.
        val didPopCropType = viewModel.popLastSelectedCropType()

        if (!didPopCropType) {
            // The shared crop data is cleared before the base class handles the back press and
            // leaves the step.
            addPlotSharedViewModel?.setCropTypesData(null)
            super.handleBackPress()
        }
    }

    private fun setupCropTypeLists() {
        with(viewBinding.cropTypeFragmentItemsList) {
            layoutManager = LinearLayoutManager(context)
            adapter = unselectedCropTypeUIModelsAdapter
            addItemDecoration(LinearSpacingItemDecoration(CROP_TYPE_ITEMS_INTER_SPACING))
        }

        with(viewBinding.cropTypeFragmentSelectedItemsList) {
            layoutManager = LinearLayoutManager(context)
            adapter = selectedCropTypeUIModelsAdapter
            // The separator is added only when the drawable resolves; a null drawable leaves the
            // list without separators.
            getDrawable(R.drawable.separator_item_decoration)?.let {
                addItemDecoration(SeparatorItemDecoration(it, LinearLayoutManager.VERTICAL))
            }
        }
    }

    private fun setupNextButton() {
        viewBinding.cropTypeFragmentNextButton.setOnClickListener {
            // The data is stored before advance() so the next step reads the selection as it was
            // when the button was pressed.
            addPlotSharedViewModel?.setCropTypesData(viewModel.getCurrentSelectedCropTypesData())
            addPlotSharedViewModel?.advance()
        }
    }

    // Collection runs in the view lifecycle scope, so it stops when the view is destroyed. Any
    // other failure is logged and ends this observer for the life of the view, with no retry.
    private fun observeShouldShowNextButton() = viewLifecycleScope.launchAndForget {
        try {
            viewModel.shouldShowNextButton.collect { shouldShowNextButton ->
                viewBinding.cropTypeFragmentNextButton.showOrHideByCondition(shouldShowNextButton)
            }
        } catch (t: Throwable) {
            // Cancellation is the normal outcome of view teardown, so it ends the coroutine
            // quietly instead of being logged as a failure.
            if (t.isCoroutineCancellationException()) return@launchAndForget

            LoggerFactory.get.warning(TAG, "Failed to observe should show next button - $t")
        }
    }

    private fun observeCropTypeItemUIModels() {
        // Each list gets its own coroutine, so a failure in one flow doesn't stop updates to the
        // other.
        observeSelectedCropTypeItemUIModels()
        observeUnselectedCropTypeItemUIModels()
    }

    private fun observeUnselectedCropTypeItemUIModels() = viewLifecycleScope.launchAndForget {
        try {
            viewModel.unselectedCropTypeUIModels.collect { cropTypeItemsUIModel ->
                unselectedCropTypeUIModelsAdapter.setCropTypeItemUIModels(cropTypeItemsUIModel)
            }
        } catch (t: Throwable) {
            if (t.isCoroutineCancellationException()) return@launchAndForget

            LoggerFactory.get.warning(TAG, "Failed to observe unselected crop type item UI models - $t")
        }
    }

    private fun observeSelectedCropTypeItemUIModels() = viewLifecycleScope.launchAndForget {
        try {
            viewModel.selectedCropTypeUIModels.collect { cropTypeItemsUIModel ->
                selectedCropTypeUIModelsAdapter.setCropTypeItemUIModels(cropTypeItemsUIModel)
            }
        } catch (t: Throwable) {
            if (t.isCoroutineCancellationException()) return@launchAndForget

            LoggerFactory.get.warning(TAG, "Failed to observe selected crop type item UI models - $t")
        }
    }

    private fun createOnItemClickListener(): CropTypeAdapter.IOnItemClickListener {
        return object : CropTypeAdapter.IOnItemClickListener {
            /**
             * No local list change happens here; the updated lists arrive through the collected
             * flows.
             */
            override fun onItemClick(item: CropTypeItemUIModel) = viewModel.selectCropTypeItemUIModel(item)
        }
    }

    private fun createOnRemoveItemClickListener(): SelectedCropTypeAdapter.IOnRemoveItemClickListener {
        return object : SelectedCropTypeAdapter.IOnRemoveItemClickListener {
            /**
             * Removal likewise only notifies the view model, and both adapters refresh from its
             * flows.
             */
            override fun onRemoveItemClick(item: CropTypeItemUIModel) = viewModel.unselectCropTypeItemUIModel(item)
        }
    }
}
