/*
 * Shows the observation-window adapter in a bottom sheet list and passes a tapped window to the
 * sheet's listener before closing itself. create() stores the current selection and listener on a
 * new instance, and the adapter is built lazily so it picks up that selection.
 * setCustomAlertObservationWindows passes lists straight to the adapter. onViewCreated sets the
 * title and attaches that same adapter to the RecyclerView.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager

import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.SheetListBinding
import co.cyranex.cyranex.infra.CyranexBottomSheetFragment
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertObservationWindow

private const val TAG = "WeatherParameterBottomSheet"

class CustomAlertObservationWindowBottomSheet : CyranexBottomSheetFragment() {

    companion object {
        /**
         * Without create, the sheet keeps the DEFAULT selection and a null listener, so clicks are
         * reported to no one.
         */
        fun create(
            selectedCustomAlertObservationWindow: CustomAlertObservationWindow,
            sheetListener: ICustomAlertObservationWindowBottomSheetListener
        ): CustomAlertObservationWindowBottomSheet {
            val sheet = CustomAlertObservationWindowBottomSheet()
            sheet.selectedCustomAlertObservationWindow = selectedCustomAlertObservationWindow
            sheet.sheetListener = sheetListener
            return sheet
        }
    }

    override val tagName: String
        get() = TAG
    private var sheetListener: ICustomAlertObservationWindowBottomSheetListener? = null
    private var selectedCustomAlertObservationWindow: CustomAlertObservationWindow =
        CustomAlertObservationWindow.DEFAULT
    /**
     * Built when the sheet is constructed, but it reads sheetListener only when a row is clicked,
     * so it uses the listener that create assigns afterwards.
     */
    private val adapterListener = createAdapterListener()

    // created on first use so that the selection passed to create() is applied
    private val customAlertObservationWindowAdapter by lazy {
        CustomAlertObservationWindowAdapter(
            selectedCustomAlertObservationWindow,
            adapterListener
        )
    }
    private lateinit var viewBinding: SheetListBinding

    // region fragment overrides

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = SheetListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitle()
        setupList()
    }

    // endregion

    // region public

    fun setCustomAlertObservationWindows(items: List<CustomAlertObservationWindow>) {
        // This may run before the view exists: it creates the adapter, which keeps the list until
        // setupList attaches it.
        customAlertObservationWindowAdapter.setCustomAlertObservationWindows(items)
    }

    // endregion

    // region private

    private fun setupTitle() {
        viewBinding.sheetListTitle.text = getString(R.string.alerts_happens)
    }

    private fun setupList() {
        viewBinding.sheetListList.apply {
            // Lets RecyclerView skip measuring itself again when only the adapter's contents
            // change.
            setHasFixedSize(true)
            adapter = customAlertObservationWindowAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    // endregion

    // region inner classes/interfaces

    interface ICustomAlertObservationWindowBottomSheetListener {
        fun onCustomAlertObservationWindowClicked(customAlertObservationWindow: CustomAlertObservationWindow)
    }

    private fun createAdapterListener() = object :
        CustomAlertObservationWindowAdapter.ICustomAlertObservationWindowListener {
        override fun onCustomAlertObservationWindowClicked(customAlertObservationWindow: CustomAlertObservationWindow) {
            // The listener is notified first and the sheet then closes, so each tap ends the sheet
            // after a single callback.
            sheetListener?.onCustomAlertObservationWindowClicked(customAlertObservationWindow)
            dismiss()
        }
    }

    // endregion
}
