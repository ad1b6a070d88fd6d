/*
 * Runs a two-step date entry inside the add-plot flow. The first step takes a plant date, as a
 * month and year, from a calendar view. The second takes a day-precise bud-breaking date from a
 * date picker. The view model's selectedStep flow decides which step is open: header taps and the
 * next button change it, and observeSelectedStep redraws both sections on every emission. On the
 * last step both dates go to the shared add-plot view model and the flow advances, and the
 * disabled next button then acts as the flag that blocks going back.
 */
package co.cyranex.cyranex.features.supplantPlot.plantDate.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentPlantDateBinding
import co.cyranex.cyranex.features.supplantPlot.addPlot.ui.AddPlotSharedViewModel
import co.cyranex.cyranex.features.supplantPlot.addPlot.ui.IAddPlotNavFragment
import co.cyranex.cyranex.features.supplantPlot.addPlot.ui.getAddPlotSharedViewModel
import co.cyranex.cyranex.features.supplantPlot.plantDate.di.IPlantDateInjectable
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.utils.extensions.getDrawable
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.getFontByCondition
import co.cyranex.core.extensions.getStringByCondition
import co.cyranex.core.extensions.setRotateRTL
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import org.rewedigital.katana.androidx.viewmodel.viewModel
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CancellationException

class PlantDateFragment : CyraNexFragment(), IAddPlotNavFragment, IPlantDateInjectable {
    private val viewModel: PlantDateViewModel by viewModel()
    /**
     * Every use below goes through ?., so when this resolves to null the dates and the advance are
     * silently skipped.
     */
    private val addPlotSharedViewModel: AddPlotSharedViewModel? by lazy { getAddPlotSharedViewModel(activity) }

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: FragmentPlantDateBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = FragmentPlantDateBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Default dates are set before the step observer starts, so whichever section is shown
        // first already holds today's value.
        initDefaultDates()
        setPlotIcon()
        setClickListeners()
        observeSelectedStep()
    }

    override fun onPreviousClicked() {
        // Once finishAddPlotFlow has disabled the next button, back presses are ignored so the
        // dates already handed to the shared model are not cleared while it advances.
        if (didFinishAddPlotFlow()) {
            return
        }

        // On the first step, back clears this step's shared values and leaves the fragment. On the
        // second step, back only reopens the first step and stays in this fragment.
        when (viewModel.selectedStep.value) {
            PlantDateStep.PlantDate -> {
                // Clear this step's data, then go back
                addPlotSharedViewModel?.setPlantTime(null)
                addPlotSharedViewModel?.setInitialStageDate(null)
                // Calls the base implementation directly because this class's handleBackPress
                // routes back into onPreviousClicked and would recurse.
                super.handleBackPress()
            }
            PlantDateStep.BudBreaking -> {
                viewModel.setSelectedStep(PlantDateStep.PlantDate)
            }
        }
    }

    override fun handleBackPress() {
        onPreviousClicked()
    }

    private fun initDefaultDates() {
        val today = SystemDate.now()

        viewBinding.plantDateFragmentPlantDateCalendarView.setValue(today)

        viewBinding.plantDateFragmentBudBreakingDatePickerView.date = today.time
        // Writes the picked day back into the view as a midnight timestamp, so setBudBreakDate
        // later reads a date with the time of day removed.
        viewBinding.plantDateFragmentBudBreakingDatePickerView.setOnDateChangeListener { view, year, month, dayOfMonth ->
                view.date = fragmentedDateToDate(dayOfMonth, month, year).time
            }
    }

    private fun setPlotIcon() {
    }

    private fun setClickListeners() {
        viewBinding.plantDateFragmentPlantDateHeaderClickOverlay.setOnClickListener {
            viewModel.setSelectedStep(PlantDateStep.PlantDate)
        }

        viewBinding.plantDateFragmentBudBreakingDateHeaderClickOverlay.setOnClickListener {
            viewModel.setSelectedStep(PlantDateStep.BudBreaking)
        }

        viewBinding.plantDateFragmentNextButton.setOnClickListener {
            // On the first step the button only moves on; on the second it commits both dates and
            // then finishes.
            when (viewModel.selectedStep.value) {
                PlantDateStep.PlantDate -> {
                    viewModel.setSelectedStep(PlantDateStep.BudBreaking)
                }
                PlantDateStep.BudBreaking -> {
                    // Both dates are stored before advance() runs, so the shared model already
                    // holds them when the flow moves on.
                    setPlantDate()
                    setBudBreakDate()
                    finishAddPlotFlow()
                }
            }
        }
    }

    private fun observeSelectedStep() {
        viewLifecycleScope.launchAndForget {
            try {
                // collect suspends for as long as the view lifecycle scope lives. The
                // CancellationException raised when that scope ends is expected and not logged;
                // any other failure is logged and ends the observation.
                viewModel.selectedStep.collect { applySelectedStep(it) }
            } catch (e: Throwable) {
                if (e !is CancellationException) {
                    LoggerFactory.get.warning("PlantDateFragment", "Failed to observe selectedStep - $e")
                }
            }
        }
    }

    /**
     * Each branch sets both sections, so exactly one is expanded and the button label matches the
     * final step.
     */
    fun applySelectedStep(selectedStep: PlantDateStep) {
        when (selectedStep) {
            PlantDateStep.PlantDate -> {
                setPlantDateSelected(true)
                setBudBreakingSelected(false)
                setNextButtonLabel(false)
            }
            PlantDateStep.BudBreaking -> {
                setPlantDateSelected(false)
                setBudBreakingSelected(true)
                setNextButtonLabel(true)
            }
        }
    }

    private fun setPlantDateSelected(isSelected: Boolean) {
        viewBinding.plantDateFragmentPlantDateHeader.isEnabled = isSelected
        viewBinding.plantDateFragmentPlantDateHeaderIcon.isEnabled = isSelected
        viewBinding.plantDateFragmentPlantDateHeaderText.isEnabled = isSelected
        viewBinding.plantDateFragmentPlantDateHeaderArrow.setRotateRTL(getAngleBySelectedState(isSelected), 300L)
        // Only the plant-date header swaps its icon: a checkmark while collapsed marks that step
        // as passed.
        viewBinding.plantDateFragmentPlantDateHeaderIcon.setImageResource(if (isSelected) R.drawable.ic_planting else R.drawable.ic_checkmark)
        viewBinding.plantDateFragmentPlantDateHeaderText.typeface = getFontByCondition(isSelected, R.font.font_heavy, R.font.font_semi_bold)

        viewBinding.plantDateFragmentPlantDateCalendarView.showOrHideByCondition(isSelected)
    }

    private fun setBudBreakingSelected(isSelected: Boolean) {
        viewBinding.plantDateFragmentBudBreakingDateHeader.isEnabled = isSelected
        viewBinding.plantDateFragmentBudBreakingDateHeaderIcon.isEnabled = isSelected
        viewBinding.plantDateFragmentBudBreakingDateHeaderText.isEnabled = isSelected
        viewBinding.plantDateFragmentBudBreakingDateHeaderArrow.setRotateRTL(getAngleBySelectedState(isSelected), 300L)
        viewBinding.plantDateFragmentBudBreakingDateHeaderText.typeface = getFontByCondition(isSelected, R.font.font_heavy, R.font.font_semi_bold)

        viewBinding.plantDateFragmentBudBreakingDatePickerView.showOrHideByCondition(isSelected)
    }

    private fun setNextButtonLabel(isFinished: Boolean) {
        // The final step shows the done label with no icon; the first step shows next with an
        // arrow.
        viewBinding.plantDateFragmentNextButton.text = getStringByCondition(isFinished, R.string.all_done, R.string.all_next)
        viewBinding.plantDateFragmentNextButton.icon = if (isFinished) null else getDrawable(R.drawable.ic_arrow)
    }

    private fun setPlantDate() {
        val month = viewBinding.plantDateFragmentPlantDateCalendarView.month
        // The day is fixed to 1, so only month and year matter. The view's month is passed
        // straight to Calendar.set, which counts months from 0: a month of 6 gives the first of
        // July.
        val plantDate = fragmentedDateToDate(1, month, viewBinding.plantDateFragmentPlantDateCalendarView.year)
        addPlotSharedViewModel?.setPlantTime(plantDate)
    }

    private fun setBudBreakDate() {
        addPlotSharedViewModel?.setInitialStageDate(Date(viewBinding.plantDateFragmentBudBreakingDatePickerView.date))
    }

    private fun finishAddPlotFlow() {
        // Disabling the button blocks a second tap from advancing twice, and it is the state that
        // didFinishAddPlotFlow reads.
        viewBinding.plantDateFragmentNextButton.isEnabled = false

        addPlotSharedViewModel?.advance()
    }

    private fun didFinishAddPlotFlow(): Boolean {
        // No separate field tracks completion; the enabled state of the button is the only record.
        return !viewBinding.plantDateFragmentNextButton.isEnabled
    }

    private fun fragmentedDateToDate(day: Int, month: Int, year: Int): Date {
        val calendar = Calendar.getInstance()
        // clear() resets every field, including the current time that getInstance fills in, so the
        // result is midnight in the default time zone.
        calendar.clear()
        calendar.set(year, month, day)
        return calendar.time
    }

    private fun getAngleBySelectedState(isSelected: Boolean): Float {
        // 90 degrees for the open section's arrow, 0 for a closed one.
        return if (isSelected) 90f else 0f
    }
}
