/*
 * Lets the user pick one unit per weather measurement type, starting from a unit system's map, and
 * hands the edited map back to the caller. open() packs the map into navigation arguments, and
 * onViewCreated unpacks it into currentUnitMap. Each option starts selected when it matches
 * currentUnitMap, and one shared listener writes every choice back into that map. On destroy the
 * map is posted as a fragment result under UNIT_MAP_RESULT_KEY, which the caller decodes with
 * getUnitMapFromBundle.
 */
package co.cyranex.cyranex.features.unitsSettings.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.NavHostFragment
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentCustomUnitsBinding
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.extensions.settingsDisplayName
import co.cyranex.cyranex.utils.extensions.toBundle
import co.cyranex.cyranex.utils.extensions.toUnitMap
import co.cyranex.cyranex.views.SelectorControl
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.common.WeatherUnitType
import co.cyranex.core.common.WeatherUnits

class CustomUnitsFragment : CyraNexFragment() {

    // Properties

    private lateinit var viewBinding: FragmentCustomUnitsBinding

    /**
     * One listener serves all five selectors, because each option carries its own type and unit.
     */
    private val selectorControlListener = createSelectorControlListener()

    /**
     * Filled from the arguments in onViewCreated and changed in place by the listener, so it holds
     * the final choices posted as the result.
     */
    private var currentUnitMap: MutableMap<WeatherUnitType, WeatherUnits> = mutableMapOf()

    // Companion object

    companion object {
        // open() writes the arguments with this key, while the result bundle is written and read
        // with UNIT_MAP_BUNDLE_KEY.
        private const val UNIT_MAP_ARGUMENTS_KEY = "unitMapArgumentsKey"
        private const val UNIT_MAP_BUNDLE_KEY = "unitMapBundleKey"

        // Public so a caller can listen for the fragment result under this key.
        const val UNIT_MAP_RESULT_KEY = "unitMapResultKey"

        fun open(hostFragment: Fragment, unitSystem: UnitSystem) {
            NavHostFragment.findNavController(hostFragment).navigate(
                R.id.customUnitsFragment,
                unitSystem.unitMap.toBundle(UNIT_MAP_ARGUMENTS_KEY),
                NavigationUtils.slideFromRightNavOptions
            )
        }

        fun getUnitMapFromBundle(bundle: Bundle): Map<WeatherUnitType, WeatherUnits> =
            bundle.toUnitMap(UNIT_MAP_BUNDLE_KEY)
    }

    // Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentCustomUnitsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val unitMap = arguments?.toUnitMap(UNIT_MAP_ARGUMENTS_KEY)
        // A missing or empty map leaves nothing to edit, so the screen goes back and skips setup;
        // onDestroy then posts the still-empty initial map.
        if (unitMap.isNullOrEmpty()) {
            handleBackPress()
            return
        }

        // Copies the map into a new mutable map, so edits don't touch the map read from the
        // arguments.
        currentUnitMap = unitMap.toMutableMap()
        setToolbar()
        setCustomUnitsView()
    }

    override fun onResume() {
        super.onResume()
        Tracked.Settings.Screens.CustomUnits().track()
    }

    override fun onDestroy() {
        // Posting once here, rather than on each tap, gives the caller the final map however the
        // user left the screen.
        setFragmentResult(UNIT_MAP_RESULT_KEY, currentUnitMap.toBundle(UNIT_MAP_BUNDLE_KEY))
        super.onDestroy()
    }

    // Functions

    private fun setToolbar() {
        viewBinding.customUnitsFragmentToolbar.apply {
            setTitle(getString(R.string.settings_customunits), Gravity.START or Gravity.CENTER_VERTICAL)
            bindBackButton(this@CustomUnitsFragment)
        }
    }

    private fun setCustomUnitsView() {
        // Each selector offers only units of one type, so a tap replaces that one entry; for
        // example, tapping Knots sets currentUnitMap[Speed] to Knots.
        viewBinding.customUnitsFragmentCustomTemperatureSelector.options = listOf(
            createSelectorOption(WeatherUnits.Fahrenheit, WeatherUnitType.Temperature),
            createSelectorOption(WeatherUnits.Celsius, WeatherUnitType.Temperature)
        )
        viewBinding.customUnitsFragmentCustomTemperatureSelector.listener = selectorControlListener

        viewBinding.customUnitsFragmentCustomSpeedSelector.options = listOf(
            createSelectorOption(WeatherUnits.Knots, WeatherUnitType.Speed),
            createSelectorOption(WeatherUnits.MilePerHour, WeatherUnitType.Speed),
            createSelectorOption(WeatherUnits.KilometerPerHour, WeatherUnitType.Speed),
            createSelectorOption(WeatherUnits.MeterPerSecond, WeatherUnitType.Speed)
        )
        viewBinding.customUnitsFragmentCustomSpeedSelector.listener = selectorControlListener

        viewBinding.customUnitsFragmentCustomPrecipitationSelector.options = listOf(
            createSelectorOption(WeatherUnits.InchPerHour, WeatherUnitType.Precipitation),
            createSelectorOption(WeatherUnits.MillimeterPerHour, WeatherUnitType.Precipitation)
        )
        viewBinding.customUnitsFragmentCustomPrecipitationSelector.listener = selectorControlListener

        viewBinding.customUnitsFragmentCustomVisibilitySelector.options = listOf(
            createSelectorOption(WeatherUnits.Mile, WeatherUnitType.Distance),
            createSelectorOption(WeatherUnits.Kilometer, WeatherUnitType.Distance)
        )
        // The visibility selector stores its choice under WeatherUnitType.Distance.
        viewBinding.customUnitsFragmentCustomVisibilitySelector.listener = selectorControlListener

        viewBinding.customUnitsFragmentCustomPressureSelector.options = listOf(
            createSelectorOption(WeatherUnits.InHg, WeatherUnitType.Pressure),
            createSelectorOption(WeatherUnits.HectoPascal, WeatherUnitType.Pressure)
        )
        viewBinding.customUnitsFragmentCustomPressureSelector.listener = selectorControlListener
    }

    /**
     * The label is empty when there is no context. An option starts selected only if
     * currentUnitMap already holds that unit for its type, so this must run after currentUnitMap
     * is set.
     */
    private fun createSelectorOption(unit: WeatherUnits, type: WeatherUnitType) =
        SelectorControl.SelectorControlOption(
            context?.let { unit.settingsDisplayName(it) } ?: "",
            currentUnitMap[type] == unit,
            SelectorOptionData(unit, type)
        )

    /**
     * Attached to each option as its payload, so the listener knows which map entry to update.
     */
    private class SelectorOptionData(
        val unit: WeatherUnits,
        val type: WeatherUnitType
    )

    private fun createSelectorControlListener() =
        object : SelectorControl.ISelectorControlListener {
            override fun onOptionSelected(option: SelectorControl.SelectorControlOption) {
                // An option with any other payload is ignored, and the map stays unchanged.
                val data = option.data as? SelectorOptionData ?: return
                currentUnitMap[data.type] = data.unit
            }
        }
}
