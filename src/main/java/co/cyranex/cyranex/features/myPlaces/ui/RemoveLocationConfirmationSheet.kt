/*
 * Supplies the title, texts and colours for the shared confirmation bottom sheet that asks before
 * a place is removed.
 */
package co.cyranex.cyranex.features.myPlaces.ui

import co.cyranex.cyranex.R
import co.cyranex.cyranex.infra.confirmationBottomSheet.ConfirmationBottomSheetFragment

private const val TAG = "RemoveLocationConfirmationSheet"

class RemoveLocationConfirmationSheet(private val locationName: String = "") :
    ConfirmationBottomSheetFragment() {
    override val tagName: String = TAG

    override fun setTitle(): String = locationName

    /**
     * getString needs the fragment attached to a context, so these setters must run after attach.
     */
    override fun setSubtitle(): String = getString(R.string.all_removeplaceconfirm)

    override fun setPositiveText(): String = getString(R.string.all_remove)

    /**
     * Returns a colour resource id, not a colour value.
     */
    override fun setPositiveTextColor(): Int? = R.color.colorDestructiveAction

    override fun setNegativeText(): String = getString(R.string.all_cancel)

    override fun setNegativeTextColor(): Int? = R.color.colorTextAccent
}
