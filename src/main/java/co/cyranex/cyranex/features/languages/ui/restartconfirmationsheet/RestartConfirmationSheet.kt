/*
 * Gives the shared confirmation bottom sheet its restart prompt: title, subtitle and button labels
 * from string resources, and button colours as colour resource ids.
 */
package co.cyranex.cyranex.features.languages.ui.restartconfirmationsheet

import co.cyranex.cyranex.R
import co.cyranex.cyranex.infra.confirmationBottomSheet.ConfirmationBottomSheetFragment

private const val TAG = "RestartConfirmationSheet"

class RestartConfirmationSheet : ConfirmationBottomSheetFragment() {
    /**
     * Fixed tag shared by every instance of this sheet.
     */
    override val tagName: String = TAG

    override fun setTitle(): String = getString(R.string.all_restartconfirmtitle)

    override fun setSubtitle(): String = getString(R.string.all_restartconfirmsubtitle)

    override fun setPositiveText(): String = getString(R.string.all_restart)

    override fun setPositiveTextColor(): Int = R.color.colorTextAccent

    override fun setNegativeText(): String = getString(R.string.all_cancel)

    override fun setNegativeTextColor(): Int = R.color.colorDestructiveAction
}
