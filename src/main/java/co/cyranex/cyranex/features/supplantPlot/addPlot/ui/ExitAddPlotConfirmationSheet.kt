/*
 * Fills in a confirmation bottom sheet by overriding its base class hooks: texts come from string
 * resources through getString, so they need the fragment attached to a context, and both button
 * colours are returned as color resource ids rather than resolved colour values.
 */
package co.cyranex.cyranex.features.supplantPlot.addPlot.ui

import co.cyranex.cyranex.R
import co.cyranex.cyranex.infra.confirmationBottomSheet.ConfirmationBottomSheetFragment

private const val TAG = "ExitAddPlotConfirmationSheet"

class ExitAddPlotConfirmationSheet: ConfirmationBottomSheetFragment() {
    override val tagName = TAG

    override fun setTitle(): String = getString(R.string.supplant_welcome_cta)
    override fun setSubtitle(): String = getString(R.string.supplant_exit_flow_description)
    override fun setPositiveText(): String = getString(R.string.supplant_exit_flow_action)
    override fun setPositiveTextColor(): Int? = R.color.colorDestructiveAction
    override fun setNegativeText(): String = getString(R.string.all_cancel)
    override fun setNegativeTextColor(): Int? = R.color.colorTextAccent
}
