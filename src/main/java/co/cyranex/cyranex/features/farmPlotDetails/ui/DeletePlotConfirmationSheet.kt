/*
 * Fills in the hooks of ConfirmationBottomSheetFragment to build a plot deletion confirmation
 * sheet, titled with the plot name.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.R
import co.cyranex.cyranex.infra.confirmationBottomSheet.ConfirmationBottomSheetFragment

private const val TAG = "DeletePlotConfirmationSheet"

/**
 * With no argument, plotName is empty, so the sheet's title is blank.
 */
class DeletePlotConfirmationSheet(private val plotName: String = "") : ConfirmationBottomSheetFragment() {

	override val tagName: String = TAG

	override fun setTitle() = plotName

	override fun setSubtitle() = getString(R.string.supplant_delete_plot_confirmation_subtitle)

	override fun setPositiveText() = getString(R.string.supplant_delete_plot_confirmation_action)

	/**
	 * Returns a colour resource id, not a resolved colour value.
	 */
	override fun setPositiveTextColor() = R.color.colorDestructiveAction

	override fun setNegativeText() = getString(R.string.all_cancel)

	override fun setNegativeTextColor() = R.color.colorTextAccent
}
