/*
 * Shows a slider of soil options loaded from SoilTypeViewModel and writes the chosen option into
 * the add-plot shared view model. Once the view exists, a coroutine tied to the view lifecycle
 * fetches the options, sets the slider's formatter, size and labels, and only then enables the
 * Next button. Next stores the option at the slider's current index and advances. Previous clears
 * the stored soil type before going back.
 */
package co.cyranex.cyranex.features.supplantPlot.soilType.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.cyranex.api.extensions.safeGet
import co.cyranex.cyranex.databinding.FragmentSoilTypeBinding
import co.cyranex.cyranex.features.supplantPlot.addPlot.ui.AddPlotSharedViewModel
import co.cyranex.cyranex.features.supplantPlot.addPlot.ui.IAddPlotNavFragment
import co.cyranex.cyranex.features.supplantPlot.addPlot.ui.getAddPlotSharedViewModel
import co.cyranex.cyranex.features.supplantPlot.soilType.di.ISoilTypeInjectable
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.cyranex.views.valueSlider.ValueSlider
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import org.rewedigital.katana.androidx.viewmodel.viewModel

class SoilTypeFragment : CyraNexFragment(), IAddPlotNavFragment, ISoilTypeInjectable {

    private val viewModel: SoilTypeViewModel by viewModel()
    /**
     * This is null when getAddPlotSharedViewModel returns null for the activity; every use is
     * null-safe, so setting and advancing are then skipped.
     */
    private val addPlotSharedViewModel: AddPlotSharedViewModel? by lazy { getAddPlotSharedViewModel(activity) }
    private lateinit var viewBinding: FragmentSoilTypeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentSoilTypeBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTypeSelector()
    }

    override fun onPreviousClicked() {
        // Clears any soil type stored by an earlier Next, so going back leaves no selection
        // behind.
        addPlotSharedViewModel?.setSoilType(null)
        handleBackPress()
    }

    private fun setupTypeSelector() {
        viewLifecycleScope.launchAndForget {
            try {
                val typeOptions = viewModel.getSoilOptions()
                viewBinding.soilTypeFragmentTypeSelector.apply {
                    valueFormatter = createValueFormatter(typeOptions)
                    valueSetSize = typeOptions.size
                    setLabels(getSoilTypeLabels(typeOptions))
                }
                // The button is enabled only after the options have loaded, so a click always has
                // typeOptions to read; if loading fails, this line is never reached.
                setupNextButton(typeOptions)
            } catch (throwable: Throwable) {
                // Cancellation when the view is destroyed is expected and returns quietly; other
                // errors are logged and leave the selector unconfigured.
                if (throwable.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.warning(TAG, "Failed while setting type selector - $throwable")
            }
        }
    }

    private fun setupNextButton(typeOptions: List<String>) {
        with(viewBinding.soilTypeFragmentNextButton) {
            isEnabled = true
            alpha = 1f
            setOnClickListener {
                // The index is read at click time rather than at setup, so it reflects the
                // slider's latest position.
                val selectedIndex = viewBinding.soilTypeFragmentTypeSelector.selectedValueIndex.value
                addPlotSharedViewModel?.setSoilType(typeOptions.safeGet(selectedIndex))
                addPlotSharedViewModel?.advance()
            }
        }
    }

    // Shows the soil option name for the selected slider index
    private fun createValueFormatter(typeOptions: List<String>): ValueSlider.IValueFormatter =
        object : ValueSlider.IValueFormatter {
            override fun formatValue(index: Int): String = typeOptions.safeGet(index).orEmpty()
        }

    // With more than three options, only the first, middle and last get a label
    private fun getSoilTypeLabels(typeOptions: List<String>) = when {
        // For five options the labels are at indices 0, 2 and 4; for four options, at 0, 2 and 3.
        typeOptions.size <= 3 -> typeOptions
        else -> listOf(typeOptions[0], typeOptions[typeOptions.size / 2], typeOptions[typeOptions.lastIndex])
    }

    companion object {
        private const val TAG = "SoilTypeFragment"
    }
}
