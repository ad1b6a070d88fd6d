/*
 * Builds the confirmation sheet shown before unfollowing a creator, passing its title, subtitle,
 * button labels and colors to the shared ConfirmationBottomSheetFragment base.
 */
package co.cyranex.cyranex.services.weatherX.ui

import co.cyranex.cyranex.R
import co.cyranex.cyranex.infra.confirmationBottomSheet.ConfirmationBottomSheetFragment

private const val TAG = "UnfollowCreatorConfirmationSheet"

class UnfollowCreatorConfirmationSheet(private val creatorName: String = "") : ConfirmationBottomSheetFragment() {
    override val tagName: String = TAG

    override fun setTitle(): String = creatorName
    /**
     * The creator name is formatted into the subtitle resource; with the empty default, both title
     * and subtitle carry no name.
     */
    override fun setSubtitle(): String = getString(R.string.weatherx_unfollowing_confirmation_format, creatorName)
    override fun setPositiveText(): String = getString(R.string.all_unfollow)
    override fun setPositiveTextColor(): Int? = R.color.colorDestructiveAction
    override fun setNegativeText(): String = getString(R.string.all_cancel)
    override fun setNegativeTextColor(): Int? = R.color.colorTextAccent
}
