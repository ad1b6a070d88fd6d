/*
 * Lets the user choose metric, imperial or custom units, see the current language and switch
 * between 12- and 24-hour time. The chosen unit system lives in selectedUnitSystem: it is loaded
 * from the view model in onCreate, changed by row taps and by the custom units screen's result,
 * and written back only in onDestroy. Flipping the time switch passes the choice to the view model
 * and opens a restart sheet. Confirming applies the format and restarts the app; declining flips
 * the switch back, with isRevertingTimeFormat keeping that flip from opening the sheet again.
 */
package co.cyranex.cyranex.features.unitsSettings.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentUnitsSettingsBinding
import co.cyranex.cyranex.features.languages.ui.restartconfirmationsheet.RestartConfirmationSheet
import co.cyranex.cyranex.features.unitsSettings.di.IUnitsSettingsInjectable
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.infra.confirmationBottomSheet.IConfirmationBottomSheetListener
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.utils.AppUtils
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.navigate
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.extensions.invisible
import co.cyranex.core.extensions.show
import org.rewedigital.katana.androidx.viewmodel.viewModel

class UnitsSettingsFragment : CyraNexFragment(), IUnitsSettingsInjectable
{
    private val viewModel: UnitsSettingsViewModel by viewModel()
    // Assigned in onCreate, which runs before onViewCreated reads it to draw the checkmarks.
    private lateinit var selectedUnitSystem: UnitSystem
    private lateinit var viewBinding: FragmentUnitsSettingsBinding

    private val restartConfirmationSheet by lazy { RestartConfirmationSheet() }
    private val restartListener by lazy { createRestartListener() }
    private var fragmentResultListenerWasSet = false // Ensures the fragment result listener is registered only once
    // True only while onNegative flips the switch back, so the checked-change listener skips the
    // sheet for that flip.
    private var isRevertingTimeFormat = false

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        initUserSelectedUnitSystem()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        viewBinding = FragmentUnitsSettingsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        setToolbar()
        setUnitSystemViews()
        setLanguageViews()
        setTimeViews()
    }

    override fun onResume()
    {
        super.onResume()
        Tracked.Settings.Screens.Units().track()
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // The unit system is saved once, on leaving, so it includes any custom map returned while
        // the screen was open.
        setUserUnitSystem()
    }

    private fun setLanguageViews()
    {
        val currentLocale = viewModel.currentLocale
        viewBinding.unitsSettingsFragmentLanguageHint.text = currentLocale.getDisplayLanguage(currentLocale)
        viewBinding.unitsSettingsFragmentLanguageView.setOnClickListener {
            Tracked.Settings.Events.LanguageClicked().track()
            navigateTo(R.id.languagesFragment)
        }
    }

    private fun navigateTo(destinationId: Int)
    {
        findNavController().navigate(resId = destinationId, navOptions = NavigationUtils.slideFromRightNavOptions)
    }

    private fun setUserUnitSystem() = viewModel.setUserUnitSystem(selectedUnitSystem)

    private fun setUnitSystemViews()
    {
        setUnitSystem(selectedUnitSystem)
        setUnitSystemOnClickListeners()
    }

    private fun setTimeViews()
    {
        // The switch is set before its listener is attached, so showing the stored format does not
        // open the restart sheet.
        setTimeFormat()

        viewBinding.unitsSettingsFragmentIs24hours.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSelectedTimeClockFormat(isChecked)
            if(!isRevertingTimeFormat) showConfirmationAndDestroy()
        }

        viewBinding.unitsSettingsFragmentTimeView.setOnClickListener {
            // toggle() fires the checked-change listener, so tapping the row behaves like tapping
            // the switch.
            viewBinding.unitsSettingsFragmentIs24hours.toggle()
        }
    }

    private fun setTimeFormat() { viewBinding.unitsSettingsFragmentIs24hours.isChecked = viewModel.selectedTimeClockFormat.is24Hours() }

    private fun showConfirmationAndDestroy()
    {
        // With no fragment manager no sheet appears, but the view model keeps the new selection.
        fragmentManager?.let {
            // The lazy sheet and listener are created once and reused on each change.
            restartConfirmationSheet.apply {
                listener = restartListener
                show(it)
            }
        }
    }

    private fun createRestartListener() = object : IConfirmationBottomSheetListener
    {
        override fun onPositive()
        {
            viewModel.applyNewTimeFormat()
            // The format is applied before the restart, and the restart is skipped when the
            // fragment has no context.
            context?.let { AppUtils.restartApp(it) }
        }

        override fun onNegative()
        {
            isRevertingTimeFormat = true
            // Flipping the switch back undoes the change, and its listener passes the previous
            // value to the view model.
            viewBinding.unitsSettingsFragmentIs24hours.toggle()
            isRevertingTimeFormat = false
        }
    }

    private fun setUnitSystemOnClickListeners()
    {
        viewBinding.unitsSettingsFragmentMetricView.setOnClickListener { setUnitSystem(UnitSystem.Metric) }
        viewBinding.unitsSettingsFragmentImperialView.setOnClickListener { setUnitSystem(UnitSystem.Imperial) }
        viewBinding.unitsSettingsFragmentCustomView.setOnClickListener {
            // Wraps the current unit map in Custom, so leaving Metric carries its map into the
            // custom screen as the starting point.
            setUnitSystem(selectedUnitSystem.unitMap.let { map -> UnitSystem.Custom(map) })
            setFragmentResultListenerIfNeeded()
            CustomUnitsFragment.open(this@UnitsSettingsFragment, selectedUnitSystem)
        }
    }

    private fun setFragmentResultListenerIfNeeded()
    {
        // The flag keeps repeated taps on the custom row from registering the listener again.
        if(fragmentResultListenerWasSet) return

        // The result replaces selectedUnitSystem without redrawing, since the custom checkmark is
        // already shown.
        setFragmentResultListener("unitMapResultKey") { _, bundle ->
            selectedUnitSystem = CustomUnitsFragment.getUnitMapFromBundle(bundle).let { UnitSystem.Custom(it) }
        }
        fragmentResultListenerWasSet = true
    }

    private fun initUserSelectedUnitSystem() { selectedUnitSystem = viewModel.getUserUnitSystem() }

    private fun setToolbar()
    {
        viewBinding.unitsSettingsFragmentToolbar.apply {
            setTitle(getString(R.string.settings_unitsandlanguage), Gravity.START or Gravity.CENTER_VERTICAL)
            bindBackButton(this@UnitsSettingsFragment)
        }
    }

    private fun setUnitSystem(unitSystem: UnitSystem)
    {
        selectedUnitSystem = unitSystem

        // Any system other than Metric or Imperial, such as Custom with any map, falls through to
        // the custom checkmark.
        if(unitSystem == UnitSystem.Metric)
        {
            viewBinding.unitsSettingsFragmentMetricChecked.show()
            viewBinding.unitsSettingsFragmentImperialChecked.invisible()
            viewBinding.unitsSettingsFragmentCustomChecked.invisible()
        }
        else if(unitSystem == UnitSystem.Imperial)
        {
            viewBinding.unitsSettingsFragmentMetricChecked.invisible()
            viewBinding.unitsSettingsFragmentImperialChecked.show()
            viewBinding.unitsSettingsFragmentCustomChecked.invisible()
        }
        else
        {
            viewBinding.unitsSettingsFragmentMetricChecked.invisible()
            viewBinding.unitsSettingsFragmentImperialChecked.invisible()
            viewBinding.unitsSettingsFragmentCustomChecked.show()
        }
    }
}
