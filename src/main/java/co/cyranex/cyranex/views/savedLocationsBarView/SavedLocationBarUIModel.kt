/*
 * Holds what one saved-location bar item shows, plus a mutable selection flag that switches its
 * tint and label colors.
 */
package co.cyranex.cyranex.views.savedLocationsBarView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.locations.domain.LocationDescriptor

class SavedLocationBarUIModel(
        val locationDescriptor: LocationDescriptor,
        val displayName: String = "",
        @DrawableRes val imageResource: Int = 0,
        @DrawableRes val badgeImageResource: Int = 0
) {
    /**
     * Not part of the constructor; callers flip it, and both color getters read it on every call.
     */
    var isSelected = false

    @ColorRes
    fun getTintColor(): Int {
        if (isSelected) {
            return R.color.colorOnPrimaryBackground
        }
        return R.color.colorTextPrimary
    }

    @ColorRes
    fun getLabelColor(): Int {
        if (isSelected) {
            return R.color.colorOnPrimaryBackground
        }
        return R.color.colorTextPrimary
    }
}
