/*
 * Shows a bottom sheet where the user picks how many minutes before precipitation an alert fires,
 * with AlertPrecipitationMinutesBeforeAdapter supplying the rows. create puts the starting value
 * and the listener into fields. setAdapter copies that value into the adapter once the view
 * exists. Apply copies the adapter's value back, passes it to the listener and closes the sheet.
 * Cancel closes the sheet without calling the listener, so a row tapped in the list is discarded.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertPrecipitationMinutesBeforeBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import co.cyranex.cyranex.databinding.SheetAlertPrecipitationMinutesBeforeBinding
import co.cyranex.cyranex.infra.CyranexBottomSheetFragment

internal class AlertPrecipitationMinutesBeforeBottomSheet : CyranexBottomSheetFragment() {

    companion object {

        /**
         * Both values go into plain fields rather than fragment arguments, so they exist only on
         * this instance.
         */
        fun create(
            minutesBefore: Int,
            listener: IAlertPrecipitationMinutesBeforeBottomSheetListener
        ) =
            AlertPrecipitationMinutesBeforeBottomSheet().apply {
                this.selectedMinutesBefore = minutesBefore
                this.listener = listener
            }

    }

    private var listener: IAlertPrecipitationMinutesBeforeBottomSheetListener? = null

    /**
     * Assigned in onCreateView, which runs before onViewCreated uses it in setAdapter and
     * setListeners.
     */
    private lateinit var viewBinding: SheetAlertPrecipitationMinutesBeforeBinding

    private var selectedMinutesBefore = 30

    /**
     * Created together with the fragment and reused if the view is built again, so it keeps the
     * last tapped row between view rebuilds.
     */
    private val alertPrecipitationMinutesBeforeAdapter =
        AlertPrecipitationMinutesBeforeAdapter()

    override val tagName: String = "AlertPrecipitationMinutesBeforeBottomSheet"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system without the listener that only its opener holds: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        SheetAlertPrecipitationMinutesBeforeBinding.inflate(
            inflater,
            container,
            false
        ).also { viewBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setAdapter()
        setListeners()
    }

    private fun setAdapter() {
        viewBinding.sheetAlertPrecipitationConditionList.apply {
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = alertPrecipitationMinutesBeforeAdapter
        }

        // Runs every time the view is built, so the list starts from the sheet's value rather than
        // the adapter's own default of 30.
        alertPrecipitationMinutesBeforeAdapter.selectedMinutesBefore = selectedMinutesBefore
    }

    private fun setListeners() {
        viewBinding.apply {
            sheetAlertPrecipitationConditionApply.setOnClickListener {
                selectedMinutesBefore = alertPrecipitationMinutesBeforeAdapter.selectedMinutesBefore
                // If create was given no listener, the value is only stored here, and the sheet
                // still closes.
                listener?.onMinutesBeforeSelected(selectedMinutesBefore)
                dismiss()
            }

            sheetAlertPrecipitationConditionCancel.setOnClickListener {
                dismiss()
            }
        }
    }


    /**
     * Implemented by the caller of create. It receives the chosen minutes only when Apply is
     * pressed, never on Cancel.
     */
    internal interface IAlertPrecipitationMinutesBeforeBottomSheetListener {
        fun onMinutesBeforeSelected(minutesBefore: Int)
    }


}
