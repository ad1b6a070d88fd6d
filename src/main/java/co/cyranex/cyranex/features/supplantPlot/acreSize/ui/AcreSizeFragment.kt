/*
 * Shows the acre-size step of the add-plot flow. The fragment inflates its binding, fills a number
 * picker with labels from AcreSizeViewModel inside a coroutine tied to the view lifecycle, and
 * then enables the Next button. Next stores the acre size for the chosen index on the shared
 * add-plot view model and advances the flow. Previous clears that value and goes back. Every call
 * on the shared view model uses ?., so it is skipped when getAddPlotSharedViewModel returned null.
 */
package co.cyranex.cyranex.features.supplantPlot.acreSize.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.cyranex.cyranex.databinding.FragmentAcreSizeBinding
import co.cyranex.cyranex.features.supplantPlot.acreSize.di.IAcreSizeInjectable
import co.cyranex.cyranex.features.supplantPlot.addPlot.ui.IAddPlotNavFragment
import co.cyranex.cyranex.features.supplantPlot.addPlot.ui.getAddPlotSharedViewModel
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import org.rewedigital.katana.androidx.viewmodel.viewModel

class AcreSizeFragment : CyraNexFragment(), IAddPlotNavFragment, IAcreSizeInjectable {
    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: FragmentAcreSizeBinding
    internal val viewModel: AcreSizeViewModel by viewModel()
    /**
     * Resolved on first access from the activity at that moment, and the result may be null.
     */
    internal val addPlotSharedViewModel by lazy {
        getAddPlotSharedViewModel(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentAcreSizeBinding.inflate(inflater, container, false).run {
        viewBinding = this
        root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists because setupSizePicker reads viewBinding.
        setupSizePicker()
    }

    override fun onPreviousClicked() {
        // Clears the stored size so that leaving this step keeps no stale selection.
        addPlotSharedViewModel?.setAcreSize(null)
        handleBackPress()
    }

    private fun setupSizePicker() = viewLifecycleScope.launchAndForget {
        try {
            viewBinding.acreSizeFragmentSizePicker.apply {
                // The labels are set before maxValue so that the range matches their count. For
                // example, five labels give indices 0 to 4. An empty list makes the picker throw,
                // and that error is caught and logged below.
                displayedValues = viewModel.getAcreSizeDisplayValues()
                minValue = 0
                maxValue = displayedValues.size - 1
                value = viewModel.getDefaultAcreSizeIndex()
                // Scrolling stops at the first and last label instead of wrapping around.
                wrapSelectorWheel = false
                // Each change replaces the Next listener with one bound to the new index, so Next
                // always uses the latest selection.
                setOnValueChangedListener { _, _, newVal ->
                    viewBinding.acreSizeFragmentNextButton.setOnClickListener(
                        createNextButtonClickListenerForIndex(newVal)
                    )
                }
            }
            viewBinding.acreSizeFragmentNextButton.apply {
                // The button is only made enabled and fully opaque after the picker setup above
                // completes without throwing.
                isEnabled = true
                alpha = 1f
                setOnClickListener(
                    createNextButtonClickListenerForIndex(viewBinding.acreSizeFragmentSizePicker.value)
                )
            }
        } catch (e: Throwable) {
            // Cancellation is the normal end when the view goes; other failures are logged.
            if (!e.isCoroutineCancellationException()) {
                LoggerFactory.get.warning("AcreSizeFragment", "Failed while setting size picker - $e")
            }
        }
    }

    /**
     * The index is captured when the listener is created, which is why the listener is rebuilt on
     * every picker change.
     */
    private fun createNextButtonClickListenerForIndex(
        index: Int
    ) = View.OnClickListener {
        viewLifecycleScope.launchAndForget {
            // The size is stored before advance() so that the next step can read it.
            addPlotSharedViewModel?.setAcreSize(viewModel.getAcreSizeForIndex(index))
            addPlotSharedViewModel?.advance()
        }
    }
}
