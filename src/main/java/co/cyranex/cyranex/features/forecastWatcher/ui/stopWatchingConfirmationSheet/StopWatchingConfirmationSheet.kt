/*
 * Fills in the shared confirmation bottom sheet for stopping a forecast watch, returning the
 * title, subtitle, button texts and button colors from overrides of its base fragment.
 */
package co.cyranex.cyranex.features.forecastWatcher.ui.stopWatchingConfirmationSheet

import co.cyranex.cyranex.R
import co.cyranex.cyranex.infra.confirmationBottomSheet.ConfirmationBottomSheetFragment

class StopWatchingConfirmationSheet : ConfirmationBottomSheetFragment() {

    override val tagName = TAG

    /**
     * getString needs a fragment attached to a context, so these overrides must run after
     * attachment.
     */
    override fun setTitle() = getString(R.string.forecasttracker_stopwatching)
    override fun setSubtitle() = getString(R.string.forecasttracker_stopconfirm)
    override fun setPositiveText() = getString(R.string.forecasttracker_stopwatching)
    override fun setPositiveTextColor() = R.color.colorDestructiveAction
    override fun setNegativeText() = getString(R.string.all_cancel)
    override fun setNegativeTextColor() = R.color.colorTextAccent
}
