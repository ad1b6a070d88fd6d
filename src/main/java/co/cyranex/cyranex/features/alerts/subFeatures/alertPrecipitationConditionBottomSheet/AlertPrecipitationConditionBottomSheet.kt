/*
 * Bottom sheet where the user picks the precipitation AlertCondition. create() puts the starting
 * condition and the listener on a new instance. onViewCreated passes that condition to the
 * adapter, which then tracks taps. Apply copies the adapter's choice back, reports it to the
 * listener and closes. Cancel closes without reporting. Neither the condition nor the listener is
 * saved in state, so a sheet rebuilt from saved state closes itself.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertPrecipitationConditionBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import co.cyranex.cyranex.databinding.SheetAlertPrecipitationConditionBinding
import co.cyranex.cyranex.infra.CyranexBottomSheetFragment
import co.cyranex.cyranex.services.nowcast.ui.AlertCondition

class AlertPrecipitationConditionBottomSheet :
    CyranexBottomSheetFragment() {
    /**
     * Keeps the StartsAndStops default when the sheet is built without create().
     */
    private var selectedAlertCondition: AlertCondition = AlertCondition.StartsAndStops
    /**
     * Stays null unless set by create(); when it is null, Apply only closes the sheet.
     */
    private var listener: IAlertPrecipitationConditionBottomSheetListener? = null

    /**
     * Set in onCreateView, so touching it before the view exists throws.
     */
    private lateinit var viewBinding: SheetAlertPrecipitationConditionBinding

    override val tagName: String = "AlertPrecipitationConditionBottomSheet"

    /**
     * Belongs to the fragment, not the view, so it is reused if the view is recreated.
     */
    private val alertPrecipitationConditionAdapter =
        AlertPrecipitationConditionAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system without the listener that only its opener holds: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = SheetAlertPrecipitationConditionBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAdapter()
        setListeners()
    }

    private fun setAdapter() {
        viewBinding.sheetAlertPrecipitationConditionList.setLayoutManager(
            LinearLayoutManager(
                viewBinding.sheetAlertPrecipitationConditionList.getContext()
            )
        )
        viewBinding.sheetAlertPrecipitationConditionList
            .setAdapter(alertPrecipitationConditionAdapter)
        // Each view creation resets the adapter's selection to the sheet's stored condition.
        alertPrecipitationConditionAdapter.setSelectedAlertCondition(selectedAlertCondition)
    }

    private fun setListeners() {
        viewBinding.sheetAlertPrecipitationConditionApply.setOnClickListener {
            // Stored before notifying, so the sheet's field matches what the listener receives.
            selectedAlertCondition =
                alertPrecipitationConditionAdapter.getSelectedAlertCondition()
            listener?.onConditionSelected(selectedAlertCondition)
            dismiss()
        }
        viewBinding.sheetAlertPrecipitationConditionCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Called only from Apply, never from Cancel.
     */
    interface IAlertPrecipitationConditionBottomSheetListener {
        fun onConditionSelected(alertCondition: AlertCondition)
    }

    companion object {
        fun create(
            alertCondition: AlertCondition,
            listener: IAlertPrecipitationConditionBottomSheetListener
        ): AlertPrecipitationConditionBottomSheet {
            val bottomSheet = AlertPrecipitationConditionBottomSheet()
            bottomSheet.selectedAlertCondition = alertCondition
            bottomSheet.listener = listener
            return bottomSheet
        }
    }
}
