/*
 * Shows the measurement types in a bottom sheet and reports the user's pick to a caller-supplied
 * listener before closing. create() sets the current type and the listener on the new instance as
 * plain fields. These are read later, when the adapter is first built and when a row is tapped.
 * The adapter reports taps through adapterListener, which forwards the type to sheetListener and
 * then dismisses the sheet.
 */
package co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.SheetListBinding
import co.cyranex.cyranex.features.MeasurementType
import co.cyranex.cyranex.infra.CyranexBottomSheetFragment

class WeatherParameterBottomSheet : CyranexBottomSheetFragment() {

    interface IWeatherParameterBottomSheetListener {
        fun onWeatherParameter(selectedMeasurementType: MeasurementType)
    }

    // Region - Views

    private lateinit var viewBinding: SheetListBinding

    // Endregion

    // Region - Data members

    private var selectedMeasurementType = MeasurementType.DEFAULT
    /**
     * Optional; when null, a selection still dismisses the sheet but is reported to no one.
     */
    private var sheetListener: IWeatherParameterBottomSheetListener? = null

    /**
     * Built during construction, but it reads sheetListener only when a row is tapped, so the
     * value later set by create() is the one used.
     */
    private var adapterListener: WeatherParameterAdapter.IWeatherParameterListener = createAdapterListener()

    // Created on first use so that the type set by create() is the one shown as selected
    private val weatherParameterAdapter by lazy { WeatherParameterAdapter(selectedMeasurementType, adapterListener) }

    override val tagName = "WeatherParameterBottomSheet"

    // Endregion

    // Region - Lifecycle Callbacks

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // viewBinding is assigned here and read by setupTitle and setupList, which onViewCreated
        // runs afterwards.
        viewBinding = SheetListBinding.inflate(inflater, container, false)

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupTitle()
        setupList()
    }

    // Endregion

    // Region - Functions

    private fun setupTitle() {

        viewBinding.sheetListTitle.text = getString(R.string.parameters_parameters)
    }

    private fun setupList() {


        viewBinding.sheetListList.apply {
            // Tells the RecyclerView that its own size does not change with adapter content
            // changes.
            setHasFixedSize(true)
            adapter = weatherParameterAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    // Endregion

    // Creator

    private fun createAdapterListener() =

        object : WeatherParameterAdapter.IWeatherParameterListener {
            override fun onWeatherParameter(selectedMeasurementType: MeasurementType) {
                // The type is forwarded before dismiss, so the caller receives it even though the
                // sheet then closes.
                sheetListener?.onWeatherParameter(selectedMeasurementType)
                dismiss()
            }
        }

    companion object {

        fun create(
            selectedMeasurementType: MeasurementType,
            sheetListener: IWeatherParameterBottomSheetListener? = null
        ): WeatherParameterBottomSheet {

            val fragment = WeatherParameterBottomSheet()
            // Set on the fresh instance before it is shown; the lazy adapter reads this value only
            // when setupList first uses it.
            fragment.selectedMeasurementType = selectedMeasurementType
            fragment.sheetListener = sheetListener

            return fragment
        }
    }
}
